/*
 * Tests drive the real start chain with StartChain. The first launch walks the guide, the country
 * choice and the main screen; other tests first store a version name or a country so the chain
 * takes another branch, or they open MainActivity directly. pickCountry taps a row and returns the
 * country behind it, and leftTitle reads the title bar, so the tests can compare the chosen
 * country with what is stored and shown.
 */
package com.renvirio.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.TitleBar;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start chain from the launcher to the main screen, and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public final Looping looping = new Looping();

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
    }

    private static String leftTitle(Fragment tab) {
        // Reads the left text of the tab's TitleBar; the tab's view must already have been
        // created.
        return ((TitleBar) tab.getView().findViewById(R.id.title)).getLeftText();
    }

    private Country pickCountry(CountryRecommandActivity screen, int position) throws Exception {
        final ListView list = (ListView) screen.findViewById(R.id.list);
        // The rows arrive later, so it waits until the row at position exists; position 1 needs at
        // least two rows.
        StartChain.waitUntil(() -> list.getCount() > position);
        // The country is read from the adapter before the click, so the tests can compare it with
        // what was saved and shown afterwards.
        Country country = screen.adapter.getCountry(position);
        // A null view is passed, so the click is reported by position alone.
        list.performItemClick(null, position, 0);
        return country;
    }

    @Test
    public void firstStartShowsTheGuideOnceThenTheCountryChoiceThenTheMainScreen() throws Exception {
        GuideViewActivity guide = StartChain.follow(StartChain.launch(), GuideViewActivity.class);
        // Tapping the last guide page moves on from the guide.
        guide.pages.get(guide.pages.size() - 1).performClick();
        CountryRecommandActivity countries = StartChain.follow(guide, CountryRecommandActivity.class);
        // Row 1 is chosen, and the test checks that the same country is stored and shown in the
        // main tab's title.
        Country chosen = pickCountry(countries, 1);

        MainActivity main = StartChain.follow(countries, MainActivity.class);
        assertEquals(chosen.getCountryCode(), LoginUser.getCountry(app).getCountryCode());
        assertEquals(chosen.getCountryNameCn(), leftTitle(main.getMainFragment()));

        // the next start goes through StartActivity, with no guide
        Intent next = StartChain.nextActivity(StartChain.launch());
        // After the first run, a second launch goes to StartActivity and not to the guide.
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterStartWithNoCountrySavedGoesToTheMainScreenWithTheDefaultCountry() throws Exception {
        // Storing the current version name under version_sp makes the launch behave as a later
        // start, so the chain goes to StartActivity rather than the guide.
        app.getSharedPreferences("version_sp", 0).edit()
                .putString("version_name", AppUtils.getVersionName(app)).commit();
        StartActivity start = StartChain.follow(StartChain.launch(), StartActivity.class);
        StartChain.follow(start, MainActivity.class);
        // With no country stored, the main screen falls back to Thailand.
        assertEquals("th", LoginUser.getCountry(app).getCountryCode());
        assertEquals("Thailand", LoginUser.getCountry(app).getCountryNameEn());
    }

    @Test
    public void switchingTheCountryFromTheTitleReloadsTheLists() throws Exception {
        LoginUser.setCountry(app, Country.getThailaid());
        MainActivity main = (MainActivity) StartChain.start(new Intent(app, MainActivity.class));
        // Tapping the left part of the main tab's title opens the country choice.
        main.getMainFragment().getView().findViewById(R.id.title).findViewById(R.id.lt_left).performClick();
        CountryRecommandActivity countries = StartChain.follow(main, CountryRecommandActivity.class);
        Country chosen = pickCountry(countries, 1);
        // Gives the lists a moment to reload after the choice.
        StartChain.waitFor(100);
        // The stored country was Thailand, so a different choice proves that the titles really
        // changed.
        assertFalse("th".equals(chosen.getCountryCode()));
        assertEquals(chosen.getCountryNameCn(), leftTitle(main.getMainFragment()));
        // Both the main and the blog tab must show the new name.
        assertEquals(chosen.getCountryNameCn(), leftTitle(main.getBlogFragment()));
    }

    @Test
    public void theFourTabsSwitchAndThePlusButtonOffersThreeChoices() throws Exception {
        LoginUser.setCountry(app, Country.getThailaid());
        MainActivity main = (MainActivity) StartChain.start(new Intent(app, MainActivity.class));
        int[] tabs = {R.id.find_layout, R.id.msg_layout, R.id.profile_layout, R.id.main_layout};
        // The clicks map to currentTab 1, 2, 3 and then 0, ending back on the main tab; for
        // example msg_layout gives tab 2.
        int[] expected = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            StartChain.waitFor(50);
            assertEquals(expected[i], main.currentTab);
            // The array is in currentTab order, so shown[expected[i]] is the fragment that must be
            // visible.
            Fragment[] shown = {main.getMainFragment(), main.getBlogFragment(),
                    main.getMessageListFragment(), main.getProfileFragment()};
            assertTrue(shown[expected[i]].isVisible());
        }

        main.findViewById(R.id.quick_send).performClick();
        // The plus button must open a ListviewDialog, which getLatestDialog returns as the most
        // recently shown dialog.
        Dialog choices = ShadowDialog.getLatestDialog();
        assertTrue(choices instanceof ListviewDialog);
        assertEquals(3, ((ListView) choices.findViewById(R.id.list)).getCount());
    }
}
