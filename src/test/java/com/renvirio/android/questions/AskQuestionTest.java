/*
 * Drives asking a question from the composer through the city picker, then checks what reaches the
 * server and how the points change. The composer's publish button opens CityListActivity. There at
 * least one city must be chosen before its right-hand button sends. When the balance is too low, a
 * PointsDialog appears instead of sending. The three tests differ only in the starting balance and
 * whether a city is picked: 50 with a city sends and charges, 50 without a city does nothing, and
 * 10 with a city shows the dialog.
 */
package com.renvirio.android.questions;

import static com.renvirio.android.questions.Q.all;
import static com.renvirio.android.questions.Q.app;
import static com.renvirio.android.questions.Q.login;
import static com.renvirio.android.questions.Q.next;
import static com.renvirio.android.questions.Q.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renvirio.android.CityListActivity;
import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.SendActivity;
import com.renvirio.android.SendQuestionResultActivity;
import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.dialog.PointsDialog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.view.CityItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Asking: the composer, the cities (required) and the points a question costs (AppInfo). */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @Rule
    public final Looping looping = new Looping();

    @Before
    public void setUp() throws Exception {
        Q.start();
    }


    /** The composer as tab 0's send button opens it, with the text typed and publish tapped. */
    private CityListActivity writeAndPickCities(String text) throws Exception {
        // The composer is opened directly with the Intent its send tab would use.
        SendActivity send = Looping.open(SendActivity.class,
                new Intent(app(), SendActivity.class));
        ((EditText) send.findViewById(R.id.send_content)).setText(text);
        // the one button publishes, and says so
        assertEquals("Publish", ((TextView) send.findViewById(R.id.tv_right)).getText().toString());
        // Publishing opens the city picker instead of sending.
        send.findViewById(R.id.lt_right).performClick();
        CityListActivity cities = next(send, CityListActivity.class);
        // At least two city items must appear before a test taps the first, so the list has
        // loaded.
        waitFor(() -> all(cities, CityItemView.class).size() >= 2);
        return cities;
    }

    private static List<Question> asked() throws Exception {
        // Lists the signed-in user's questions on page 1, as held by the server.
        return RenvirioApi.getUserQuestions(app(), LoginUser.getId(), 1).getList();
    }

    @Test
    public void askInACityCostsThePointsAndShowsTheResult() throws Exception {
        login("ann", 50);
        CityListActivity cities = writeAndPickCities("Where is the night market?");
        all(cities, CityItemView.class).get(0).performClick();
        cities.findViewById(R.id.lt_right).performClick();
        waitFor(() -> cities.isFinishing());

        next(cities, SendQuestionResultActivity.class);
        // The question is sent with its typed text as title and the one city tapped.
        List<Question> asked = asked();
        assertEquals("Where is the night market?", asked.get(0).getTitle());
        assertEquals(1, asked.get(0).getCities().size());
        // Starting from 50, both the cached user and the server's record must show 30, so asking
        // costs 20 points.
        assertEquals(30, LoginUser.getUser(app()).getPoints());
        assertEquals(30, RenvirioApi.getUserById(app(), LoginUser.getId(), LoginUser.getId())
                .getUserinfo().getPoints());
    }

    @Test
    public void withoutACityNothingIsSent() throws Exception {
        login("ann", 50);
        CityListActivity cities = writeAndPickCities("Where is the night market?");
        // With no city picked, send must keep the picker open and store no question.
        cities.findViewById(R.id.lt_right).performClick();
        assertFalse(cities.isFinishing());
        assertTrue(asked().isEmpty());
    }

    @Test
    public void tooFewPointsGetThePointsDialogWhoseCancelSendsNothing() throws Exception {
        login("ann", 10);
        CityListActivity cities = writeAndPickCities("Where is the night market?");
        all(cities, CityItemView.class).get(0).performClick();
        // A balance of 10 is below the 20 a question costs, so the points dialog shows instead of
        // sending.
        cities.findViewById(R.id.lt_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PointsDialog && dialog.isShowing());

        dialog.findViewById(R.id.dialog_cancel).performClick();
        // Gives the dialog time to close before its state is checked.
        Looping.frames(500);
        assertFalse(dialog.isShowing());
        assertFalse(cities.isFinishing());
        assertTrue(asked().isEmpty());
        // Cancelling keeps all 10 points, sends nothing and opens no screen.
        assertEquals(10, LoginUser.getUser(app()).getPoints());
        assertEquals(null, shadowOf(cities).getNextStartedActivity());
    }
}
