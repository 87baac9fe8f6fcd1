/*
 * Checks MessageHelper's handling of a ResultBean reply, with ShadowToast read for any toast it
 * shows. A "success" retcode passes with no toast; any other retcode fails and shows the reply's
 * message, either as a toast or through a StringResultCallback; a null reply fails with the
 * network_error string. bindList is checked with a TListView subclass that records whether it got
 * the rows or a load error.
 */
package com.renvirio.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renvirio.android.Looping;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.ListBean;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.view.TListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The checks of a server answer: a success passes, an error retcode shows its message, no answer is a network error. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageHelperTest {

    @Before
    public void setUp() {
        // @Config runs a plain Application in place of RenvirioApplication, so its static
        // appContext is set here by hand before any MessageHelper call.
        RenvirioApplication.appContext = RuntimeEnvironment.getApplication();
    }

    private static ResultBean answer(String retcode, String message) {
        ResultBean result = new ResultBean();
        result.setRetcode(retcode);
        result.setMessage(message);
        return result;
    }

    private static String toast() {
        // Sixteen frames let a posted toast show. The latest toast's text is then returned, or
        // null if no toast has been shown in this test yet.
        Looping.frames(16);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checkResultPassesOnlyASuccess() {
        assertTrue(MessageHelper.getInstance().checkResult(answer("success", "")));
        // Null here means the success showed no toast at all. This check works only because it
        // runs before any other toast in this test.
        assertNull(toast());

        assertFalse(MessageHelper.getInstance().checkResult(answer("error", "Question closed")));
        assertEquals("Question closed", toast());

        assertFalse(MessageHelper.getInstance().checkResult(null));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_error), toast());
    }

    @Test
    public void aRefusalGoesToTheCallbackWithItsMessage() {
        // A one-slot array lets the anonymous callback record what it heard, since a local it
        // captures must be effectively final.
        final String[] heard = new String[1];
        StringResultCallback callback = new StringResultCallback() {
            @Override
            public void onSuccess(String message) {
                heard[0] = message;
            }
        };
        assertTrue(MessageHelper.getInstance().checkResult(answer("success", "ok"), callback));
        // On success the callback is never called. On a refusal, its message is passed to
        // onSuccess.
        assertNull(heard[0]);
        assertFalse(MessageHelper.getInstance().checkResult(answer("error", "Already saved"), callback));
        assertEquals("Already saved", heard[0]);
    }

    @Test
    public void bindListHandsTheRowsOrTheFailureToTheList() {
        final List<String> rows = Arrays.asList("a", "b");
        // getList is overridden so the page returns fixed rows, and the retcode is set after
        // creation.
        ListBean<String> page = new ListBean<String>() {
            @Override
            public List<String> getList() {
                return rows;
            }
        };
        page.setRetcode("success");
        final Object[] shown = new Object[2];
        TListView listView = new TListView(RuntimeEnvironment.getApplication()) {
            @Override
            public void onLoadFinished(List<?> list, boolean hasMore) {
                shown[0] = list;
            }

            @Override
            public void onLoadError() {
                shown[1] = "error";
            }
        };

        // A success gives the rows to onLoadFinished, and onLoadError is not called.
        MessageHelper.getInstance().bindList(listView, page, false);
        assertEquals(rows, shown[0]);
        assertNull(shown[1]);

        page.setRetcode("error");
        page.setMessage("Try later");
        // On an error retcode the list gets onLoadError, and the message is shown as a toast.
        MessageHelper.getInstance().bindList(listView, page, true);
        assertEquals("error", shown[1]);
        assertEquals("Try later", toast());
    }
}
