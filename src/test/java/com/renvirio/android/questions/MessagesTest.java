/*
 * Checks the message entries of tab 2: system messages, comments on the user's posts and topics
 * for the user. Each test seeds data on the server or through RenvirioApi, opens the list screen
 * with a plain Intent, waits for its rows, taps the first, and uses Q.next to check which activity
 * was started with which extra. setUp logs the user in, so every screen loads that user's
 * messages.
 */
package com.renvirio.android.questions;

import static com.renvirio.android.questions.Q.all;
import static com.renvirio.android.questions.Q.app;
import static com.renvirio.android.questions.Q.login;
import static com.renvirio.android.questions.Q.next;
import static com.renvirio.android.questions.Q.register;
import static com.renvirio.android.questions.Q.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.renvirio.android.BlogDetailActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.ReceivedCommentListActivity;
import com.renvirio.android.ReceivedTopicListActivity;
import com.renvirio.android.SystemMessageListActivity;
import com.renvirio.android.TWebBrowserActivity;
import com.renvirio.android.TopicListActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.MessageUnread;
import com.renvirio.android.model.Topic;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.view.SystemMessageItemView;
import com.renvirio.server.RenvirioServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tab 2's other entries: system messages, comments on my posts, topics for me. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public final Looping looping = new Looping();

    private UserInfo ann;

    @Before
    public void setUp() throws Exception {
        Q.start();
        // Logged in with no points, as the message screens need a current user.
        ann = login("ann", 0);
    }


    @Test
    public void aSystemMessageWithALinkOpensItsPage() throws Exception {
        // The system message is made on the server directly, with a title, a text and a link.
        RenvirioServer.sendSystemMessage(ann.getId(), "New guide", "Read the Bangkok guide",
                "https://www.travel-service.example/guide");
        // Bumps the unread system count, so the zero asserted after opening proves the screen
        // cleared it.
        MessageUnread.getInstance(ann).addSystemNum();
        SystemMessageListActivity screen = Looping.open(SystemMessageListActivity.class,
                new Intent(app(), SystemMessageListActivity.class));
        assertEquals(0, MessageUnread.getInstance(ann).getSystemNum());
        waitFor(() -> all(screen, SystemMessageItemView.class).size() == 1);
        // The click goes to the row view itself, not through the list, and opens the in-app
        // browser with the message's link.
        all(screen, SystemMessageItemView.class).get(0).performClick();
        assertEquals("https://www.travel-service.example/guide",
                next(screen, TWebBrowserActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void aCommentOnMyPostOpensThePost() throws Exception {
        // Posts a blog as the user; the remaining string arguments are passed through unchanged,
        // and the returned Blog supplies the id the comment is attached to.
        Blog post = RenvirioApi.sendLocal(app(), ann.getId(), "", "Bangkok", "Temples", "", "", "", "[]",
                "泰国", "", "").getBlog();
        RenvirioApi.addComment(app(), register("bob").getId(), "Lovely!", post.getId(), "");
        ReceivedCommentListActivity screen = Looping.open(ReceivedCommentListActivity.class,
                new Intent(app(), ReceivedCommentListActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.list_view);
        // Two adapter entries means one comment row plus the list's footer.
        waitFor(() -> list.getAdapter().getCount() == 2); // one row and the list's footer
        list.performItemClick(null, 0, 0);
        Blog opened = next(screen, BlogDetailActivity.class).getIntent().getParcelableExtra("blog");
        assertEquals(post.getId(), opened.getId());
    }

    @Test
    public void topicsForMeOpenTheTopicPage() throws Exception {
        // Nothing is seeded here; the two topics come from the server's own data.
        ReceivedTopicListActivity screen = Looping.open(ReceivedTopicListActivity.class,
                new Intent(app(), ReceivedTopicListActivity.class));
        ListView list = (ListView) screen.findViewById(R.id.pd_list);
        waitFor(() -> list.getAdapter().getCount() == 3); // two topics and the footer
        list.performItemClick(null, 0, 0);
        Topic opened = next(screen, TopicListActivity.class).getIntent().getParcelableExtra("topic");
        // The first row opens its topic, whose id is "t2".
        assertEquals("t2", opened.getId());
    }
}
