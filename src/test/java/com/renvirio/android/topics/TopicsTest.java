/*
 * Exercises the app's screens under Robolectric by creating users and content through RenvirioApi,
 * adjusting roles, levels and chosen answers with RenvirioServer, then signing a user in with
 * LoginUser before a screen opens. Each test opens an activity with Looping, clicks real views,
 * follows the intent that was started, and waits with Looping.waitUntil until rows built from
 * server replies appear. Results are checked on screen and then again through RenvirioApi, so a
 * click must have reached the server. The helpers at the bottom build users and read rows out of
 * ListViews.
 */
package com.renvirio.android.topics;

import static com.renvirio.android.questions.Q.all;
import static com.renvirio.android.questions.Q.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirio.android.LocalServiceDetailActivity;
import com.renvirio.android.LoginActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.R;
import com.renvirio.android.ReceivedAnswerListActivity;
import com.renvirio.android.ReceivedPayQuestionListActivity;
import com.renvirio.android.ReceivedTopicListActivity;
import com.renvirio.android.SendActivity;
import com.renvirio.android.ServiceRechargeCommentListActivity;
import com.renvirio.android.TopicListActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.fragment.MessageListFragment;
import com.renvirio.android.model.AppInfo;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Level;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.Topic;
import com.renvirio.android.model.TopicAnswer;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.view.AnswerResultItemView;
import com.renvirio.android.view.LocalServiceDetailFooterView;
import com.renvirio.android.view.LocalServiceDetailHeaderView;
import com.renvirio.android.view.ServiceRechargeCommentItemView;
import com.renvirio.android.view.TopicAnswerNumView;
import com.renvirio.android.view.TopicAnswerResultItemView;
import com.renvirio.android.view.TopicDetailHeaderView;
import com.renvirio.server.RenvirioServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A paying expert's rows of the messages tab, a topic's own screen (saved,
 * answered, its answers filtered and liked), and an expert's local service opened from an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    /**
     * The tests call Looping's static open, waitUntil and frames; this rule instance is what JUnit
     * applies around each test.
     */
    @Rule
    public final Looping looping = new Looping();

    /**
     * Runs before every test, so each starts signed out, with Thailand (Country.getThailaid) as
     * the country and the AppInfo singleton filled from the server.
     */
    @Before
    public void setUp() throws Exception {
        // Without this, a user stored by an earlier test would still be signed in, and the
        // signed-out test would get past its login check.
        LoginUser.clearUserLogin(app());
        LoginUser.setCountry(app(), Country.getThailaid());
        AppInfo.getInstance().setAppInfo(RenvirioApi.getAppInfo(app()));
    }

    @Test
    public void aPayingExpertSeesTopicsAndPaidQuestionsAndOpensThem() throws Exception {
        // register only creates the account, and login stores it locally. A plain user gets four
        // inbox rows, and none of them is the received-topics row.
        UserInfo plain = register("plain");
        login(plain);
        MainActivity main = Looping.open(MainActivity.class);
        assertEquals(4, boxRows(main).size());
        assertFalse(boxRows(main).contains(app().getString(R.string.titlebar_received_topics)));

        // payingExpert signs in as the new user in place of "plain", so MainActivity is opened
        // again to rebuild the inbox. Two more rows appear: paid questions at 0 and topics at 2.
        payingExpert("expert");
        MainActivity again = Looping.open(MainActivity.class);
        ListView list = messageList(again);
        assertEquals(6, boxRows(again).size());
        assertEquals(app().getString(R.string.titlebar_received_pay_questions), boxRows(again).get(0));
        assertEquals(app().getString(R.string.titlebar_received_topics), boxRows(again).get(2));

        // getView builds a fresh row, and performClick fires that row's own listener rather than
        // the ListView's item click. Adapter positions 0 and 2 match boxRows' indexes only while
        // the inbox rows come before any chat row.
        list.getAdapter().getView(0, null, list).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent from the second click.
        assertEquals(ReceivedPayQuestionListActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        list.getAdapter().getView(2, null, list).performClick();
        assertEquals(ReceivedTopicListActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTopicOpensInItsScreenIsSavedAnsweredAndAnAnswerLiked() throws Exception {
        UserInfo bob = register("bob");
        RenvirioApi.sendTopicAnswer(app(), bob.getId(), "Rot Fai, on a Friday.", "", "t1");
        // Bob has answered only once at this point, so index 0 is that answer. It becomes the
        // chosen one, and the second answer is never chosen.
        String bobsAnswer = answers(bob, 0).get(0).getId();
        RenvirioServer.chooseTopicAnswer(bobsAnswer);
        RenvirioApi.sendTopicAnswer(app(), bob.getId(), "Or Chatuchak.", "", "t1");
        // The paying expert is signed in last, so the screens below are seen as "me", not Bob.
        UserInfo me = payingExpert("me");

        // from the messages tab
        MainActivity main = Looping.open(MainActivity.class);
        ListView box = messageList(main);
        // Position 2 is the received-topics row, as checked in the first test.
        box.getAdapter().getView(2, null, box).performClick();
        ReceivedTopicListActivity inbox = next(main, ReceivedTopicListActivity.class);
        ListView topics = (ListView) inbox.findViewById(R.id.pd_list);
        // No assertion runs until the page has loaded: two topic rows plus the list's footer make
        // three.
        Looping.waitUntil(() -> topics.getAdapter().getCount() == 3); // two topics and the footer
        // Row 1 is t1's topic, and it counts Bob's two answers.
        assertEquals(app().getString(R.string.item_topic_answer, 2),
                text(topics.getAdapter().getView(1, null, topics), R.id.tv_answer_num));
        // Only the position matters to the click, so a null view is passed.
        topics.performItemClick(null, 1, 1); // Bangkok's (the older) topic
        TopicListActivity screen = next(inbox, TopicListActivity.class);
        ListView answers = (ListView) screen.findViewById(R.id.pd_answer);
        // The header is the same view on every call to rows, so its text can be polled until the
        // topic detail arrives.
        Looping.waitUntil(() -> "Which night market in Bangkok do you like best?".equals(
                text(rows(answers, TopicDetailHeaderView.class).get(0), R.id.tv_content)));
        // the editors' choice shows first, alone
        Looping.waitUntil(() -> details(answers).equals(list("Rot Fai, on a Friday.")));

        // This header is kept so that the save icon and the answer button below act on the view
        // that is on screen.
        View header = rows(answers, TopicDetailHeaderView.class).get(0);
        ImageView save = (ImageView) header.findViewById(R.id.iv_save);
        // The drawable changes only after the server accepts the save. The saved count is then
        // read back from the server, and a second click must clear it.
        save.performClick();
        Looping.waitUntil(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.icon_topic_save);
        assertEquals(1, RenvirioApi.getTopicDetail(app(), me.getId(), "t1").getTopic().getSaveNum());
        save.performClick();
        Looping.waitUntil(() -> shadowOf(save.getDrawable()).getCreatedFromResId() == R.drawable.icon_topic_unsave);
        assertFalse(RenvirioApi.getTopicDetail(app(), me.getId(), "t1").getTopic().isSave());

        // The answer button opens SendActivity. Sending from there must raise the count row from 2
        // to 3 on the topic screen, which is still open.
        header.findViewById(R.id.tv_answer).performClick();
        SendActivity send = next(screen, SendActivity.class);
        ((EditText) send.findViewById(R.id.send_content)).setText("The train night market.");
        send.findViewById(R.id.lt_right).performClick();
        Looping.waitUntil(() -> text(rows(answers, TopicAnswerNumView.class).get(0), R.id.tv_answer_num)
                .equals(app().getString(R.string.item_topic_answer, 3)));

        // all answers, newest first
        rows(answers, TopicAnswerNumView.class).get(0).findViewById(R.id.lt_filter).performClick();
        // The filter choices sit in a popup window, which is reached through the application's
        // shadow rather than the activity's view tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_filter_all).performClick();
        // With the filter set to all, the three answers come back newest first, and the chosen
        // answer is now last.
        Looping.waitUntil(() -> details(answers).equals(
                list("The train night market.", "Or Chatuchak.", "Rot Fai, on a Friday.")));

        // Index 1 in newest-first order is "Or Chatuchak.". The like count must go from 0 to 1 on
        // this row.
        TopicAnswerResultItemView chatuchak = rows(answers, TopicAnswerResultItemView.class).get(1);
        chatuchak.findViewById(R.id.tv_like_num).performClick();
        Looping.waitUntil(() -> "1".equals(text(chatuchak, R.id.tv_like_num)));
        // The server's type-0 list, as seen by "me", must report this answer as liked once. Index
        // 1 is expected to be the same answer that was liked on screen.
        assertTrue(answers(me, 0).get(1).isLike());
        assertEquals(1, answers(me, 0).get(1).getLikeNum());
    }

    @Test
    public void signedOutSavingOrLikingAsksToLogInFirst() throws Exception {
        UserInfo bob = register("bob");
        RenvirioApi.sendTopicAnswer(app(), bob.getId(), "Rot Fai, on a Friday.", "", "t1");
        RenvirioServer.chooseTopicAnswer(answers(bob, 0).get(0).getId());
        // The topic goes into the intent as the "topic" extra, which is how TopicListActivity is
        // opened here without the inbox. No user has been signed in since setUp.
        Topic topic = RenvirioApi.getTopicDetail(app(), bob.getId(), "t1").getTopic();
        Intent intent = new Intent(app(), TopicListActivity.class).putExtra("topic", topic);
        TopicListActivity screen = Looping.open(TopicListActivity.class, intent);
        ListView answers = (ListView) screen.findViewById(R.id.pd_answer);
        Looping.waitUntil(() -> details(answers).equals(list("Rot Fai, on a Friday.")));

        // A signed-out tap on save starts LoginActivity instead of saving, and so does a tap on
        // like.
        rows(answers, TopicDetailHeaderView.class).get(0).findViewById(R.id.iv_save).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        rows(answers, TopicAnswerResultItemView.class).get(0).findViewById(R.id.tv_like_num).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // 500 frames give any stray request time to reach the server before the checks that
        // nothing was saved or liked.
        Looping.frames(500);
        assertEquals(0, RenvirioApi.getTopicDetail(app(), bob.getId(), "t1").getTopic().getSaveNum());
        assertEquals(0, answers(bob, 0).get(0).getLikeNum());
    }

    @Test
    public void anExpertsServiceOpensFromTheAnswerWithItsComments() throws Exception {
        UserInfo ann = register("ann");
        // Ann's question goes first, and then the country list is read. With only this question on
        // page 1, index 0 is hers.
        RenvirioApi.sendQuestion(app(), ann.getId(), "Where to eat in Chinatown?", "", null, "泰国", "101", "",
                "", "", "");
        Question question = RenvirioApi.getCountryQuestions(app(), "th", 1).getList().get(0);
        UserInfo guide = register("guide");
        // The guide gets identity 1 and service 301 before answering, so that the answer carries a
        // service. The next test repeats the steps without this and gets no message link.
        RenvirioServer.setIdentity(guide.getId(), 1);
        RenvirioServer.setService(guide.getId(), 301);
        RenvirioApi.sendAnswer(app(), guide.getId(), "Come on my evening walk.", null, "", "", question.getId(),
                ann.getId());
        // Ann is signed in only after all server-side setup, because the inbox opened next lists
        // answers received by the signed-in user.
        login(ann);

        ReceivedAnswerListActivity inbox = Looping.open(ReceivedAnswerListActivity.class,
                new Intent(app(), ReceivedAnswerListActivity.class));
        Looping.waitUntil(() -> all(inbox, AnswerResultItemView.class).size() == 1);
        View message = all(inbox, AnswerResultItemView.class).get(0).findViewById(R.id.lt_message);
        // The message link shows because the answerer has a service, and clicking it opens that
        // service's detail screen.
        assertEquals(View.VISIBLE, message.getVisibility());
        message.performClick();
        LocalServiceDetailActivity service = next(inbox, LocalServiceDetailActivity.class);
        ListView detail = (ListView) service.findViewById(R.id.pd_list);
        Looping.waitUntil(() -> "Bangkok street food evening".equals(
                text(rows(detail, LocalServiceDetailHeaderView.class).get(0), R.id.tv_title)));
        View header = rows(detail, LocalServiceDetailHeaderView.class).get(0);
        assertEquals("guide", text(header, R.id.tv_user_name));
        // The header's title text shows the comment count. It must match the two comment rows
        // drawn in the list.
        assertEquals(app().getString(R.string.local_service_comment_title, 2), text(header, R.id.tv_comment_title));
        assertEquals(2, rows(detail, ServiceRechargeCommentItemView.class).size());

        // The footer's view-comments link passes on goods_id "301", the id given to the guide's
        // service with setService.
        rows(detail, LocalServiceDetailFooterView.class).get(0).findViewById(R.id.tv_comment_view).performClick();
        ServiceRechargeCommentListActivity comments = next(service, ServiceRechargeCommentListActivity.class);
        assertEquals("301", comments.getIntent().getStringExtra("goods_id"));
        ListView all = (ListView) comments.findViewById(R.id.pd_list);
        Looping.waitUntil(() -> rows(all, ServiceRechargeCommentItemView.class).size() == 2);
    }

    @Test
    public void aServiceWithoutCommentsLeadsToNoCommentsAndAnswerersWithoutOneOfferNoMessage() throws Exception {
        UserInfo ann = register("ann");
        RenvirioApi.sendQuestion(app(), ann.getId(), "Which temple first?", "", null, "泰国", "102", "", "", "",
                "");
        Question question = RenvirioApi.getCountryQuestions(app(), "th", 1).getList().get(0);
        UserInfo plain = register("plain");
        // The answerer here was never given an identity or a service, so the row's message link is
        // GONE.
        RenvirioApi.sendAnswer(app(), plain.getId(), "Doi Suthep.", null, "", "", question.getId(), ann.getId());
        login(ann);
        ReceivedAnswerListActivity inbox = Looping.open(ReceivedAnswerListActivity.class,
                new Intent(app(), ReceivedAnswerListActivity.class));
        Looping.waitUntil(() -> all(inbox, AnswerResultItemView.class).size() == 1);
        assertEquals(View.GONE, all(inbox, AnswerResultItemView.class).get(0).findViewById(R.id.lt_message)
                .getVisibility());

        // Service 302 is opened directly by goods_id, because no answer links to it.
        Intent intent = new Intent(app(), LocalServiceDetailActivity.class).putExtra("goods_id", "302");
        LocalServiceDetailActivity service = Looping.open(LocalServiceDetailActivity.class, intent);
        ListView detail = (ListView) service.findViewById(R.id.pd_list);
        Looping.waitUntil(() -> "Chiang Mai temple morning".equals(
                text(rows(detail, LocalServiceDetailHeaderView.class).get(0), R.id.tv_title)));
        // nobody sells it and nobody reviewed it
        View header = rows(detail, LocalServiceDetailHeaderView.class).get(0);
        // With no seller and no comments, the seller block, the comment title and the footer's
        // view-comments link are all GONE.
        assertEquals(View.GONE, header.findViewById(R.id.lt_user).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.tv_comment_title).getVisibility());
        assertEquals(View.GONE, rows(detail, LocalServiceDetailFooterView.class).get(0)
                .findViewById(R.id.tv_comment_view).getVisibility());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static UserInfo register(String name) throws Exception {
        return RenvirioApi.registerByEmail(app(), name + "@example.com", "secret1", name).getUserinfo();
    }

    private static void login(UserInfo user) {
        // This only stores the user on the device and makes no server call.
        LoginUser.setUser(app(), user);
    }

    /** An expert whose level has the pay flag, signed in. */
    private static UserInfo payingExpert(String name) throws Exception {
        // The user is fetched again after the server-side changes, so the stored copy carries
        // identity 1 and Level.PAY. Signing in before the fetch would keep the old level on the
        // device.
        UserInfo expert = register(name);
        RenvirioServer.setIdentity(expert.getId(), 1);
        RenvirioServer.setLevel(expert.getId(), Level.PAY);
        expert = RenvirioApi.getUserById(app(), expert.getId(), expert.getId()).getUserinfo();
        login(expert);
        return expert;
    }

    private static List<TopicAnswer> answers(UserInfo viewer, int type) throws Exception {
        // Reads page 1 of topic t1's answers of the given type. The viewer's id is what decides
        // isLike on each answer.
        return RenvirioApi.getTopicAnswer(app(), viewer.getId(), "t1", type, 1).getList();
    }

    private static ListView messageList(MainActivity main) {
        // Taps the messages tab and runs 200 frames so the fragment can attach. It then finds the
        // MessageListFragment among the support fragments and fails the test with an
        // AssertionError if there is none.
        main.findViewById(R.id.msg_layout).performClick();
        Looping.frames(200);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MessageListFragment) {
                return (ListView) fragment.getView().findViewById(R.id.list);
            }
        }
        throw new AssertionError("no message list");
    }

    /** The names of the inbox rows above the chats. */
    private static List<String> boxRows(MainActivity main) {
        // Each call taps the tab again through messageList, so the rows are read from the current
        // screen.
        ListView list = messageList(main);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows of view type 1 are the inbox rows, and chat rows use another type. A row's name
            // is taken from its tv_name.
            if (list.getAdapter().getItemViewType(i) == 1) {
                names.add(text(list.getAdapter().getView(i, null, list), R.id.tv_name));
            }
        }
        return names;
    }

    private static List<String> details(ListView answers) {
        List<String> texts = new ArrayList<>();
        // The tv_detail text of every answer row, in list order, which is what the tests compare
        // with an expected order.
        for (TopicAnswerResultItemView row : rows(answers, TopicAnswerResultItemView.class)) {
            texts.add(text(row, R.id.tv_detail));
        }
        return texts;
    }

    private static List<String> list(String... texts) {
        List<String> out = new ArrayList<>();
        for (String text : texts) {
            out.add(text);
        }
        return out;
    }

    private static String text(View parent, int id) {
        // Fails with a ClassCastException if the view is not a TextView, and with a
        // NullPointerException if the id is not found.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The list's rows of this type (its headers and footers as they are, its items drawn anew). */
    private static <T extends View> List<T> rows(ListView list, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new view for every item. The header and
            // footer positions still return the views the list holds.
            View row = list.getAdapter().getView(i, null, list);
            if (type.isInstance(row)) {
                found.add(type.cast(row));
            }
        }
        return found;
    }
}
