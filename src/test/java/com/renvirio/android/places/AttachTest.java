/*
 * Drives the answer composer and three pickers (posts, cards, products) under Robolectric, against
 * the data Places.chooseThailand sets up before each test. Each test opens a screen with
 * Looping.open, types a search, waits until rows appear, ticks rows and presses the confirm
 * button. It then reads the result code and the Parcelable list from the activity's result Intent.
 * The answer test instead checks which activity the composer starts, through shadowOf's record of
 * the next started Intent.
 */
package com.renvirio.android.places;

import static com.renvirio.android.places.Places.all;
import static com.renvirio.android.places.Places.bangkok;
import static com.renvirio.android.places.Places.search;
import static com.renvirio.android.places.Places.thailand;
import static com.renvirio.android.places.Places.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvirio.android.BlogSelectListActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.SearchBlogSelectActivity;
import com.renvirio.android.SearchCardSelectActivity;
import com.renvirio.android.SearchProductActivity;
import com.renvirio.android.SendActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.Card;
import com.renvirio.android.model.Identity;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Product;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.view.CardSelectItemView;
import com.renvirio.android.view.ProductItemView;
import com.renvirio.android.view.SelectableBlogItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Attaching my posts, cards and products to an answer; only experts (model/Identity) are offered posts. */
@RunWith(RobolectricTestRunner.class)
public class AttachTest {

    @Rule
    public final Looping looping = new Looping();

    private Context context;
    private UserInfo me;

    @Before
    public void startServer() throws Exception {
        // Chooses the Thailand data before registering, so the country code "th" and the city
        // names used below refer to it.
        Places.chooseThailand();
        context = RuntimeEnvironment.getApplication();
        // The registered user is kept in me; answerScreen and the post test use its id as the
        // author.
        me = RenvirioApi.registerByEmail(context, "guide@example.com", "secret", "Guide").getUserinfo();
    }

    /** SendActivity for an answer to the seed country's question, signed in with this identity. */
    private Activity answerScreen(Identity identity) throws Exception {
        // The identity is set on the user before LoginUser.setUser stores it, since the tests show
        // the attach button's visibility follows the stored user's identity.
        me.setIdentity(identity.getValue());
        LoginUser.setUser(context, me);
        // A fresh question is sent on each call, and the first item of country page 1 is taken as
        // the one to answer.
        RenvirioApi.sendQuestion(context, me.getId(), "", "Where is good street food?", null, "th", "曼谷",
                "", "", "", "");
        Question question = RenvirioApi.getCountryQuestions(context, "th", 1).getList().get(0);
        // The question travels as a Parcelable extra, next to the composer type code that puts
        // SendActivity in answer mode.
        Intent intent = new Intent(context, SendActivity.class)
                .putExtra("composer_type", ComposerType.SEND_ANSWER.getCode()).putExtra("question", question);
        return Looping.open(SendActivity.class, intent);
    }

    @Test
    public void onlyExpertsAreOfferedTheirPosts() throws Exception {
        // A NORMAL user gets the answer screen with send_login_action not shown.
        assertFalse(answerScreen(Identity.NORMAL).findViewById(R.id.send_login_action).isShown());

        Activity send = answerScreen(Identity.COUNTRY_DAREN);
        assertTrue(send.findViewById(R.id.send_login_action).isShown());
        send.findViewById(R.id.send_login_action).performClick();
        // The click doesn't open the picker here; shadowOf records the Intent it started so that
        // its target can be checked.
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(BlogSelectListActivity.class.getName(), pick.getComponent().getClassName());
    }

    @Test
    public void postsFoundBySearchAreAttached() throws Exception {
        // Creates the post the search should find; its title "Palace walk" is what the result is
        // checked against.
        RenvirioApi.sendLocal(context, me.getId(), "", "Palace walk", "A morning at the palace.", "", "", "",
                "", "th", "曼谷", "");
        Intent intent = new Intent(context, BlogSelectListActivity.class).putExtra("country", thailand());
        Activity list = Looping.open(BlogSelectListActivity.class, intent);
        // lt_right on the list screen starts the search screen, and that recorded Intent is then
        // opened as the next activity.
        list.findViewById(R.id.lt_right).performClick();
        Intent sent = shadowOf(list).getNextStartedActivity();
        assertEquals(SearchBlogSelectActivity.class.getName(), sent.getComponent().getClassName());

        final Activity activity = Looping.open(SearchBlogSelectActivity.class, sent);
        final View root = activity.getWindow().getDecorView();
        search(activity, "palace");
        // The search result arrives asynchronously, so rows are read only once exactly one is
        // shown.
        waitUntil(() -> all(root, SelectableBlogItemView.class).size() == 1);
        SelectableBlogItemView row = all(root, SelectableBlogItemView.class).get(0);
        // Ticking goes through the row's lt_check child, not the row itself.
        row.findViewById(R.id.lt_check).performClick();
        assertTrue(row.isBlogChecked());

        // count_view inside blog_select_view confirms; the screen ends with RESULT_OK and the
        // chosen posts under "blogs".
        activity.findViewById(R.id.blog_select_view).findViewById(R.id.count_view).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Blog> blogs = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("blogs");
        assertEquals("Palace walk", blogs.get(0).getTitle());
    }

    @Test
    public void cardsFoundBySearchAreAttachedUpToTheMaximum() throws Exception {
        // max_count 1 caps the selection, and type limits the cards to the EXPERIENCE kind.
        Intent intent = new Intent(context, SearchCardSelectActivity.class).putExtra("country", thailand())
                .putExtra("type", Card.Type.EXPERIENCE.getValue()).putExtra("max_count", 1);
        final Activity activity = Looping.open(SearchCardSelectActivity.class, intent);
        final View root = activity.getWindow().getDecorView();
        search(activity, "night");
        // the screen takes no search while a page loads: the next page (asked for once the end of the
        // list shows) is answered first
        waitUntil(() -> all(root, CardSelectItemView.class).size() == 1
                && !activity.findViewById(R.id.pb_load_more).isShown());
        // "a" finds both of Thailand's cards, of which one may be chosen
        search(activity, "a");
        // Two rows after the second search: both of the country's cards.
        waitUntil(() -> all(root, CardSelectItemView.class).size() == 2);
        List<CardSelectItemView> rows = all(root, CardSelectItemView.class);
        rows.get(0).findViewById(R.id.lt_check).performClick();
        // The second tick is refused because one card is already chosen under max_count 1, so only
        // the first row stays checked.
        rows.get(1).findViewById(R.id.lt_check).performClick();
        assertTrue(rows.get(0).isCardChecked());
        assertFalse(rows.get(1).isCardChecked());

        activity.findViewById(R.id.lt_bottom).findViewById(R.id.tv_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Card> cards = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("cards");
        // The result holds exactly the one card that was accepted.
        assertEquals(1, cards.size());
    }

    @Test
    public void productsFoundBySearchAreAttached() throws Exception {
        // Products are narrowed by both the country and the city extras.
        Intent intent = new Intent(context, SearchProductActivity.class).putExtra("country", thailand())
                .putExtra("city", bangkok());
        final Activity activity = Looping.open(SearchProductActivity.class, intent);
        final View root = activity.getWindow().getDecorView();
        search(activity, "ticket");
        waitUntil(() -> all(root, ProductItemView.class).size() == 1);
        // The one product found by "ticket" is ticked, then confirmed with tv_ok inside lt_bottom.
        all(root, ProductItemView.class).get(0).findViewById(R.id.lt_check).performClick();

        activity.findViewById(R.id.lt_bottom).findViewById(R.id.tv_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Product> products = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("products");
        // The name is the seeded product's, proving the ticked row is the one returned.
        assertEquals("Grand Palace entry ticket", products.get(0).getName());
    }
}
