/*
 * Drives the received-questions, received-answers and paid-questions screens under Robolectric,
 * with each test's data made first through Q's API helpers so every screen loads real server data.
 * Every test resets login and settings through Q.start and registers an asker who is not logged
 * in. Tests then pick the current user with LoginUser.setUser, login or service before opening a
 * screen, because each inbox lists what belongs to whoever is logged in. After each tap, waitFor
 * runs the looper until the screen's server tasks finish. Assertions check both the views and the
 * server's answers, so every UI action is matched by stored state.
 */
package com.renvirio.android.questions;

import static com.renvirio.android.questions.Q.all;
import static com.renvirio.android.questions.Q.answer;
import static com.renvirio.android.questions.Q.app;
import static com.renvirio.android.questions.Q.ask;
import static com.renvirio.android.questions.Q.login;
import static com.renvirio.android.questions.Q.next;
import static com.renvirio.android.questions.Q.register;
import static com.renvirio.android.questions.Q.reply;
import static com.renvirio.android.questions.Q.service;
import static com.renvirio.android.questions.Q.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirio.android.Looping;
import com.renvirio.android.QuestionDetailActivity;
import com.renvirio.android.R;
import com.renvirio.android.ReceivedAnswerListActivity;
import com.renvirio.android.ReceivedPayQuestionListActivity;
import com.renvirio.android.ReceivedQuestionListActivity;
import com.renvirio.android.SendActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.view.AnswerResultItemView;
import com.renvirio.android.view.QuestionItemView;
import com.renvirio.server.RenvirioServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The inbox of tab 2: questions for me, answers to my questions, paid questions for experts. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

    @Rule
    public final Looping looping = new Looping();

    /**
     * The asker in most tests. It is registered, not logged in, so tests that need it as the
     * current user call LoginUser.setUser themselves.
     */
    private UserInfo ann;

    @Before
    public void setUp() throws Exception {
        // Clears any login and reloads settings before anything else, so a user left logged in by
        // an earlier test never decides which inbox a screen shows.
        Q.start();
        ann = register("ann");
    }


    @Test
    public void questionsForMeOpenTheQuestionAndClearTheCount() throws Exception {
        ask(ann, "Where is the night market?");
        // login makes this second user current, so the screen opened below lists that user's
        // received questions.
        UserInfo bob = login("bob", 0);
        // Raises the unread count to at least 1, so the zero asserted after opening proves the
        // screen reset it rather than it already being zero.
        MessageUnread.getInstance(bob).addQuestionNum();
        ReceivedQuestionListActivity inbox = Looping.open(ReceivedQuestionListActivity.class,
                new Intent(app(), ReceivedQuestionListActivity.class));
        assertEquals(0, MessageUnread.getInstance(bob).getQuestionNum());
        // The list fills asynchronously from the server; tapping before the row exists would have
        // nothing to open.
        waitFor(() -> all(inbox, QuestionItemView.class).size() == 1);
        ListView list = (ListView) inbox.findViewById(R.id.list_view);
        // Position 0 is the first question row, because this list has no header row in front of
        // it.
        list.performItemClick(null, 0, 0);
        // next asserts that the started intent targets QuestionDetailActivity; the parcelled title
        // then proves the tapped row's question was passed on.
        Question opened = next(inbox, QuestionDetailActivity.class).getIntent().getParcelableExtra("question");
        assertEquals("Where is the night market?", opened.getTitle());
    }

    @Test
    public void answersToMyQuestionsClearTheCountAndAreJudgedWithAGrade() throws Exception {
        Question question = ask(ann, "Where is the night market?");
        answer(register("bob"), question, "Rot Fai.");
        // register never logs in, so the asker is made current here to see the answers to its own
        // question.
        LoginUser.setUser(app(), ann);
        MessageUnread.getInstance(ann).addAnswerNum();
        ReceivedAnswerListActivity inbox = Looping.open(ReceivedAnswerListActivity.class,
                new Intent(app(), ReceivedAnswerListActivity.class));
        assertEquals(0, MessageUnread.getInstance(ann).getAnswerNum());
        waitFor(() -> all(inbox, AnswerResultItemView.class).size() == 1);
        AnswerResultItemView row = all(inbox, AnswerResultItemView.class).get(0);
        // the asker may mark it not helpful, and neither edit nor hide it
        assertEquals(View.GONE, row.findViewById(R.id.iv_menu_more).getVisibility());
        row.findViewById(R.id.lt_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits until the grade grid holds its three choices, so the dialog has finished loading
        // before the comment is typed and sent.
        waitFor(() -> ((android.widget.GridView) dialog.findViewById(R.id.gv_answer_grade)).getAdapter()
                .getCount() == 3);
        ((EditText) dialog.findViewById(R.id.et_answer_comment)).setText("It closed in 2015.");
        dialog.findViewById(R.id.tv_ok).performClick();
        // The invalid mark shows on the same row once the judgement is saved, with no reload of
        // the screen.
        waitFor(() -> row.findViewById(R.id.iv_invalid).getVisibility() == View.VISIBLE);
        // The server now counts one bad mark on that answer, so the row's change is backed by
        // stored state.
        assertEquals(1, RenvirioApi.getUserAnswerResults(app(), ann.getId(), 1).getList().get(0).getBadCount());

        ((ListView) inbox.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        // Tapping the first row must start the question's detail screen; next fails the test if
        // anything else was started.
        next(inbox, QuestionDetailActivity.class);
    }

    @Test
    public void onlyTheAuthorEditsAndOnlyTheAuthorOrAskerHides() throws Exception {
        UserInfo bob = register("bob");
        UserInfo carol = register("carol");
        Question question = ask(ann, "Where is the night market?");
        answer(bob, question, "Rot Fai.");
        // Reads the answer's id back from the question's first page of answers, since sendAnswer
        // is not used for its result.
        String answerId = RenvirioApi.getQuestionAnswers(app(), "", question.getId(), 1).getList().get(0).getId();

        // The third user is neither author nor asker, so the edit is refused. The run of empty
        // strings leaves the optional fields unset, and the question's id and the asker's id come
        // last.
        assertFalse(RenvirioApi.updateAnswer(app(), carol.getId(), answerId, "Mine now", null, null, "", "",
                "", "", "", "", "", question.getId(), ann.getId()).isSuccessful());
        assertTrue(RenvirioApi.updateAnswer(app(), bob.getId(), answerId, "Rot Fai 2.", null, null, "", "",
                "", "", "", "", "", question.getId(), ann.getId()).isSuccessful());
        assertFalse(RenvirioApi.hideAnswer(app(), carol.getId(), question.getId(), answerId, bob.getId())
                .isSuccessful());
        // The asker, though not the author, may hide the answer.
        assertTrue(RenvirioApi.hideAnswer(app(), ann.getId(), question.getId(), answerId, bob.getId())
                .isSuccessful());
        // Once hidden, the answer drops out of the question's answer list entirely, leaving page 1
        // empty.
        assertTrue(RenvirioApi.getQuestionAnswers(app(), "", question.getId(), 1).getList().isEmpty());
    }

    @Test
    public void theAuthorEditsTheirOwnAnswer() throws Exception {
        Question question = ask(ann, "Where is the night market?");
        UserInfo bob = register("bob");
        answer(bob, question, "Rot Fai.");
        reply(ann, question, bob, "Is it open on Monday?");
        LoginUser.setUser(app(), ann);
        ReceivedAnswerListActivity inbox = openAnswers();
        // The asker's inbox holds two rows: the other user's answer and the asker's own reply to
        // it.
        waitFor(() -> all(inbox, AnswerResultItemView.class).size() == 2);
        // ann's own reply, newest first: only its author may edit it
        AnswerResultItemView row = all(inbox, AnswerResultItemView.class).get(0);
        row.findViewById(R.id.iv_menu_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_edit).getVisibility());
        menu.findViewById(R.id.tv_edit).performClick();

        // The edit item starts SendActivity, prefilled with the reply's current text.
        SendActivity send = next(inbox, SendActivity.class);
        EditText text = (EditText) send.findViewById(R.id.send_content);
        assertEquals("Is it open on Monday?", text.getText().toString());
        text.setText("Is it open on Monday night?");
        send.findViewById(R.id.lt_right).performClick();
        // Send finishes only after the edit was sent, so the server check below starts once the
        // request has gone out.
        waitFor(() -> send.isFinishing());
        // Index 0 is the newest result, the edited reply, whose stored detail must now be the new
        // text.
        Looping.waitUntil(() -> "Is it open on Monday night?".equals(
                RenvirioApi.getUserAnswerResults(app(), ann.getId(), 1).getList().get(0).getDetail()));
        // the list shows the edited text
        waitFor(() -> "Is it open on Monday night?".equals(((TextView) all(inbox, AnswerResultItemView.class)
                .get(0).findViewById(R.id.tv_detail)).getText().toString()));
    }

    @Test
    public void theServiceCountsAsksAnewAndHidesTheAskersReplyToIt() throws Exception {
        Question question = ask(ann, "Where is the night market?");
        // service() logs the service account in and reply does not change that, so the inbox
        // opened below is the service's own.
        UserInfo service = service();
        answer(service, question, "Rot Fai, on weekends.");
        reply(ann, question, service, "Which one is nearer to Silom?");
        ReceivedAnswerListActivity inbox = openAnswers();
        waitFor(() -> all(inbox, AnswerResultItemView.class).size() == 1);
        AnswerResultItemView row = all(inbox, AnswerResultItemView.class).get(0);

        TextView count = (TextView) row.findViewById(R.id.tv_count);
        // The count label doubles as a button: "Accept" before the tap, "Accepted" after.
        assertEquals("Accept", count.getText().toString());
        count.performClick();
        waitFor(() -> "Accepted".equals(count.getText().toString()));
        // The server stores the acceptance as mark 1 on the received reply.
        assertEquals(1, serviceInbox(service).get(0).getMark());

        row.findViewById(R.id.iv_menu_more).performClick();
        // The menu is a dialog and its choice opens a confirm dialog, so getLatestDialog is read
        // again after each tap to reach the newest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ask).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // the reply is ann's new question
        Looping.waitUntil(() -> RenvirioApi.getUserQuestions(app(), ann.getId(), 1).getList().size() == 2);
        assertEquals("Which one is nearer to Silom?",
                RenvirioApi.getUserQuestions(app(), ann.getId(), 1).getList().get(0).getTitle());

        row.findViewById(R.id.iv_menu_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // After the delete choice is confirmed, the reply leaves the service's received list,
        // leaving it empty.
        Looping.waitUntil(() -> serviceInbox(service).isEmpty());
    }

    @Test
    public void aClosedQuestionTakesRepliesFromTheServiceOnly() throws Exception {
        Question question = ask(ann, "Where is the night market?");
        UserInfo dan = register("dan");
        // Sets this user's identity on the server, before any UserInfo for it is fetched again
        // below.
        RenvirioServer.setIdentity(dan.getId(), 1);
        answer(dan, question, "Rot Fai.");
        UserInfo service = service();
        answer(service, question, "Rot Fai, on weekends.");
        reply(ann, question, dan, "Is it open on Monday?");
        reply(ann, question, service, "Which one is nearer to Silom?");
        // The service's only received answer is the asker's reply, whose id turnAsk takes.
        String replyId = serviceInbox(service).get(0).getId();
        assertTrue(RenvirioApi.turnAsk(app(), service.getId(), question.getId(), replyId).isSuccessful());

        // the question is closed: the service may still answer
        ReceivedAnswerListActivity inbox = openAnswers();
        waitFor(() -> all(inbox, AnswerResultItemView.class).size() == 1);
        TextView answer = (TextView) all(inbox, AnswerResultItemView.class).get(0).findViewById(R.id.tv_answer);
        // The service sees "Closed" too, yet its tap still opens SendActivity.
        assertEquals("Closed", answer.getText().toString());
        answer.performClick();
        next(inbox, SendActivity.class);

        // an expert is told it is closed
        LoginUser.setUser(app(), RenvirioApi.getUserById(app(), dan.getId(), dan.getId()).getUserinfo());
        ReceivedAnswerListActivity expert = openAnswers();
        // The expert's inbox holds the asker's reply to the expert's answer.
        waitFor(() -> all(expert, AnswerResultItemView.class).size() == 1);
        TextView closed = (TextView) all(expert, AnswerResultItemView.class).get(0).findViewById(R.id.tv_answer);
        assertEquals("Closed", closed.getText().toString());
        closed.performClick();
        // No activity should start, so there is no condition to wait for; a fixed number of frames
        // lets the click and its toast run.
        Looping.frames(100);
        assertEquals("This question is closed", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(expert).getNextStartedActivity());
    }

    /**
     * Opens the received-answers list for whoever is logged in at the time of the call.
     */
    private static ReceivedAnswerListActivity openAnswers() {
        return Looping.open(ReceivedAnswerListActivity.class,
                new Intent(app(), ReceivedAnswerListActivity.class));
    }

    /**
     * Page 1 of the answers this user received, read straight from the server without any screen.
     */
    private static List<com.renvirio.android.model.Answer> serviceInbox(UserInfo service) throws Exception {
        return RenvirioApi.getUserAnswerResults(app(), service.getId(), 1).getList();
    }

    @Test
    public void paidQuestionsKeepTheChosenOrder() throws Exception {
        Question older = ask(ann, "Can you book a cooking class for me?");
        Question newer = ask(ann, "Can you translate a menu?");
        RenvirioServer.payQuestionReward(older.getId(), 30);
        RenvirioServer.payQuestionReward(newer.getId(), 20);
        UserInfo expert = login("expert", 0);
        // An expert identity is set so this user is shown the paid questions.
        RenvirioServer.setIdentity(expert.getId(), 1);
        answer(register("bob"), older, "Try Silom Thai.");

        ReceivedPayQuestionListActivity screen = openPaid();
        waitFor(() -> titles(screen).size() == 2);
        assertEquals(newer.getTitle(), titles(screen).get(0));

        screen.findViewById(R.id.lt_right).performClick();
        // The order choice sits in a popup window, not a dialog, so it is reached through the
        // application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_order_answer).performClick();
        waitFor(() -> titles(screen).size() == 2 && titles(screen).get(0).equals(older.getTitle()));

        // the order chosen is kept for the next visit
        ReceivedPayQuestionListActivity again = openPaid();
        waitFor(() -> titles(again).size() == 2);
        assertEquals(older.getTitle(), titles(again).get(0));
    }

    private static ReceivedPayQuestionListActivity openPaid() {
        return Looping.open(ReceivedPayQuestionListActivity.class,
                new Intent(app(), ReceivedPayQuestionListActivity.class));
    }

    /**
     * Reads the titles of the rows shown, in layout order, so index 0 is the top row.
     */
    private static List<String> titles(ReceivedPayQuestionListActivity screen) {
        List<String> titles = new ArrayList<String>();
        for (QuestionItemView row : all(screen, QuestionItemView.class)) {
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }
}
