/*
 * Opens MainActivity to check tab 0's question lists, latest and hot, fed by QuestionAdapter. It
 * opens a question from a row and shows page 1 from the local QuestionDao cache once the server is
 * stopped. The lists are the shown TListViews whose adapter, unwrapped from any header wrapper, is
 * a QuestionAdapter. Titles are read from that adapter rather than from row views.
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

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.renvirio.android.Looping;
import com.renvirio.android.MainActivity;
import com.renvirio.android.QuestionDetailActivity;
import com.renvirio.android.adapter.QuestionAdapter;
import com.renvirio.android.database.QuestionDao;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.view.TListView;
import com.renvirio.server.RenvirioServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tab 0 of the main screen: the chosen country's questions, latest and hot, page 1 kept in the cache. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBrowseTest {

    @Rule
    public final Looping looping = new Looping();

    @Before
    public void setUp() throws Exception {
        Q.start();
    }


    @Test
    public void latestAndHotListsOpenAQuestion() throws Exception {
        UserInfo ann = login("ann", 0);
        UserInfo bob = register("bob");
        ask(ann, "Where is the night market?");
        ask(bob, "Which temple opens early?");
        // One of the three questions gets an answer, which is what the hot list ranks first.
        answer(bob, ask(ann, "Is the river boat cheap?"), "Yes, 15 baht.");

        MainActivity main = Looping.open(MainActivity.class);
        // Both lists load asynchronously; the checks below start only when each holds all three
        // questions.
        waitFor(() -> lists(main).size() == 2 && titles(lists(main).get(1)).size() == 3
                && titles(lists(main).get(0)).size() == 3);
        // Latest is newest first, the reverse of the order in which the questions were asked.
        assertEquals(Arrays.asList("Is the river boat cheap?", "Which temple opens early?",
                "Where is the night market?"), titles(lists(main).get(0)));
        // hot: the answered question first
        assertEquals("Is the river boat cheap?", titles(lists(main).get(1)).get(0));

        TListView latest = lists(main).get(0);
        // The header takes position 0, so position 1 is the newest question and position 2 the
        // second newest.
        latest.performItemClick(null, 2, 0); // row 0 is the search header
        QuestionDetailActivity detail = next(main, QuestionDetailActivity.class);
        Question opened = detail.getIntent().getParcelableExtra("question");
        assertEquals("Which temple opens early?", opened.getTitle());
    }

    @Test
    public void pageOneIsShownFromTheCacheWhenTheServerIsGone() throws Exception {
        UserInfo ann = login("ann", 0);
        ask(ann, "Where is the night market?");
        MainActivity first = Looping.open(MainActivity.class);
        // The first screen both shows the question and writes page 1 of it to the cache.
        waitFor(() -> !lists(first).isEmpty() && titles(lists(first).get(0)).size() == 1);
        // Waits for the cached copy for Thailand's page 0, so stopping the server cannot overtake
        // the cache write.
        waitFor(() -> QuestionDao.getQuestions(app(), Country.getThailaid(), 0).size() == 1);

        // With the server stopped, the second screen can only get its row from the cache.
        RenvirioServer.stop();
        MainActivity again = Looping.open(MainActivity.class);
        waitFor(() -> !lists(again).isEmpty() && titles(lists(again).get(0)).size() == 1);
        assertEquals("Where is the night market?", titles(lists(again).get(0)).get(0));
    }

    /** The question lists of tab 0: latest (page 0) first, then hot. */
    private static List<TListView> lists(MainActivity main) {
        // all returns views in layout order, which puts latest before hot.
        List<TListView> lists = new ArrayList<TListView>();
        for (TListView list : all(main, TListView.class)) {
            if (questions(list) != null) {
                lists.add(list);
            }
        }
        return lists;
    }

    private static QuestionAdapter questions(TListView list) {
        ListAdapter adapter = list.getAdapter();
        // Lists with a header hand out a HeaderViewListAdapter that wraps the QuestionAdapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // null marks a TListView holding something other than questions, which lists leaves out.
        return adapter instanceof QuestionAdapter ? (QuestionAdapter) adapter : null;
    }

    private static List<String> titles(TListView list) {
        List<String> titles = new ArrayList<String>();
        QuestionAdapter adapter = questions(list);
        // The adapter's count excludes the header, so index 0 is the first question.
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(adapter.getQuestion(i).getTitle());
        }
        return titles;
    }
}
