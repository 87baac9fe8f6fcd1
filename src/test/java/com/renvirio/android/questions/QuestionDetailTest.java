/*
 * Exercises QuestionDetailActivity for one question with one answer from a second user; both users
 * are registered with nobody logged in, so each test decides who is current. open starts the
 * screen with the question as a parcel extra and waits for the single answer row before any tap.
 * Each action is checked in the views and again through RenvirioApi, so the server state confirms
 * it. star, saved, likes and answers read those values for waitFor, returning -1 when a query
 * throws so the wait keeps trying.
 */
package com.renvirio.android.questions;

import static com.renvirio.android.questions.Q.all;
import static com.renvirio.android.questions.Q.answer;
import static com.renvirio.android.questions.Q.app;
import static com.renvirio.android.questions.Q.ask;
import static com.renvirio.android.questions.Q.login;
import static com.renvirio.android.questions.Q.next;
import static com.renvirio.android.questions.Q.register;
import static com.renvirio.android.questions.Q.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirio.android.Looping;
import com.renvirio.android.QuestionDetailActivity;
import com.renvirio.android.R;
import com.renvirio.android.SendActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.view.QuestionDetailAnswerView;
import com.renvirio.android.view.QuestionDetailHeaderView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A question's screen: its answers, favourite, like, answer and reply. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo ann;
    private UserInfo bob;
    /**
     * Reassigned in one test, so open uses a copy of the question fetched from another list; likes
     * reads its id too.
     */
    private Question question;

    @Before
    public void setUp() throws Exception {
        Q.start();
        ann = register("ann");
        bob = register("bob");
        question = ask(ann, "Where is the night market?");
        // The one answer makes open wait for exactly one row.
        answer(bob, question, "Rot Fai, on weekends.");
    }


    private QuestionDetailActivity open() throws Exception {
        Intent intent = new Intent(app(), QuestionDetailActivity.class).putExtra("question", question);
        QuestionDetailActivity detail = Looping.open(QuestionDetailActivity.class, intent);
        // Exactly one row, as setUp made one answer; tests that add answers count again with
        // answers.
        waitFor(() -> all(detail, QuestionDetailAnswerView.class).size() == 1);
        return detail;
    }

    @Test
    public void showsTheQuestionAndItsAnswers() throws Exception {
        QuestionDetailActivity detail = open();
        QuestionDetailAnswerView row = all(detail, QuestionDetailAnswerView.class).get(0);
        assertEquals("Rot Fai, on weekends.", ((TextView) row.findViewById(R.id.detail)).getText().toString());
        QuestionDetailHeaderView header = all(detail, QuestionDetailHeaderView.class).get(0);
        assertEquals("Where is the night market?",
                ((TextView) header.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void favouriteNeedsLoginThenIconAndCountFollow() throws Exception {
        QuestionDetailActivity detail = open();
        // With nobody logged in, the favourite tap starts the login screen instead of saving.
        detail.findViewById(R.id.lt_right).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity().getComponent().getClassName()
                .endsWith("LoginActivity"));

        // Logging in on the same open screen is enough for the next tap to save.
        login("carol", 0);
        TextView count = (TextView) all(detail, QuestionDetailHeaderView.class).get(0)
                .findViewById(R.id.tv_fav_num);
        detail.findViewById(R.id.lt_right).performClick();
        // Matching "1 " with its space keeps a count such as 10 from passing.
        waitFor(() -> count.getText().toString().startsWith("1 "));
        assertEquals(1, RenvirioApi.getMyFavoriteQuestions(app(), LoginUser.getId(), 1).getList().size());

        // A second tap undoes the favourite, bringing the count back to 0.
        detail.findViewById(R.id.lt_right).performClick();
        waitFor(() -> count.getText().toString().startsWith("0 "));
        assertEquals(0, RenvirioApi.getMyFavoriteQuestions(app(), LoginUser.getId(), 1).getList().size());
    }

    @Test
    public void aSavedQuestionShowsItsStarWhenOpenedAgain() throws Exception {
        UserInfo carol = login("carol", 0);
        QuestionDetailActivity first = open();
        first.findViewById(R.id.lt_right).performClick();
        waitFor(() -> saved(carol) == 1);

        // from tab 0's list, which doesn't know who saved it: the answers' load tells
        question = RenvirioApi.getCountryQuestions(app(), "th", 1).getList().get(0);
        QuestionDetailActivity fromList = open();
        waitFor(() -> star(fromList) == R.drawable.title_favorite);

        // from the favourites list, which does: the star is full at once, and a tap unsaves it
        question = RenvirioApi.getMyFavoriteQuestions(app(), carol.getId(), 1).getList().get(0);
        QuestionDetailActivity again = Looping.open(QuestionDetailActivity.class,
                new Intent(app(), QuestionDetailActivity.class).putExtra("question", question));
        // A copy from the favourites list is known to be saved, so the star is asserted without
        // waiting.
        assertEquals(R.drawable.title_favorite, star(again));
        again.findViewById(R.id.lt_right).performClick();
        waitFor(() -> saved(carol) == 0);
        waitFor(() -> star(again) == R.drawable.title_unfavorite);
    }

    /**
     * The resource id Robolectric recorded for the star's current drawable.
     */
    private static int star(QuestionDetailActivity detail) {
        ImageView star = (ImageView) detail.findViewById(R.id.iv_right);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /**
     * -1 on a failed query keeps waitFor from taking an error for a count of 0 or 1.
     */
    private static int saved(UserInfo user) {
        try {
            return RenvirioApi.getMyFavoriteQuestions(app(), user.getId(), 1).getList().size();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void likeAndUnlikeAnAnswer() throws Exception {
        login("carol", 0);
        QuestionDetailActivity detail = open();
        QuestionDetailAnswerView row = all(detail, QuestionDetailAnswerView.class).get(0);
        // Tapping the image frame toggles this user's like on the answer.
        row.findViewById(R.id.image_frame).performClick();
        waitFor(() -> likes() == 1);
        waitFor(() -> ((TextView) row.findViewById(R.id.like)).getText().toString().contains("1"));
        row.findViewById(R.id.image_frame).performClick();
        waitFor(() -> likes() == 0);
    }

    @Test
    public void answerFromTheDetailEarnsPoints() throws Exception {
        // The user starts with 0 points; after one answer the server reports 2.
        UserInfo dave = login("dave", 0);
        QuestionDetailActivity detail = open();
        detail.findViewById(R.id.ll_answer).performClick();
        SendActivity send = next(detail, SendActivity.class);
        ((EditText) send.findViewById(R.id.send_content)).setText("The one at Srinagarindra.");
        send.findViewById(R.id.lt_right).performClick();
        // the screen reloads its answers when told the answer was sent
        waitFor(() -> answers(detail) == 2);
        assertEquals(2, RenvirioApi.getUserById(app(), dave.getId(), dave.getId()).getUserinfo().getPoints());
    }

    @Test
    public void replyToAnAnswer() throws Exception {
        login("carol", 0);
        QuestionDetailActivity detail = open();
        // The answer's question frame opens SendActivity to reply to that answer.
        all(detail, QuestionDetailAnswerView.class).get(0).findViewById(R.id.question_frame).performClick();
        SendActivity send = next(detail, SendActivity.class);
        ((EditText) send.findViewById(R.id.send_content)).setText("Is it open on Monday?");
        send.findViewById(R.id.lt_right).performClick();
        // a reply to bob's answer is one of the answers bob receives
        waitFor(() -> {
            try {
                // Exactly one received answer: the reply, as the answerer had received nothing
                // before.
                return RenvirioApi.getUserAnswerResults(app(), bob.getId(), 1).getList().size() == 1;
            } catch (Exception e) {
                return false;
            }
        });
    }

    private static int answers(QuestionDetailActivity detail) {
        ListAdapter adapter = ((ListView) detail.findViewById(R.id.list_view)).getAdapter();
        // The list has a header, so the row count comes from the wrapped adapter and excludes it.
        return ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount();
    }

    private int likes() {
        try {
            // The like count of the question's first answer on page 1.
            return RenvirioApi.getQuestionAnswers(app(), "", question.getId(), 1).getList().get(0).getLikeNum();
        } catch (Exception e) {
            return -1;
        }
    }
}
