/*
 * Routes every user-facing message through one singleton. Each public method, under whichever
 * name, ends in toast, which skips empty text and posts to a main-looper Handler, or in
 * showResultMessage and bindList. Those two judge a ResultBean or ListBean and choose between a
 * network-error toast, the server's message and success. lastNetworkError is the only state,
 * shared by all callers through showNetworkErrorOnce.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.model.ListBean;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.view.PullDownView;
import com.renvirio.android.view.TListView;

import java.util.List;

/**
 * Toasts, and the checks of a server answer that every screen makes: no answer (null) is a network
 * error, an answer whose retcode is not "success" shows its message, and only a successful answer
 * passes. Toasts may be asked for from any thread; they show on the main thread.
 */
public class MessageHelper {

    /** A second network-error toast within this time (ms) is left out by showNetworkErrorOnce. */
    private static final long NETWORK_ERROR_INTERVAL = 2000;

    private static MessageHelper instance;

    /**
     * Bound to the main looper, so posting works from worker threads such as
     * AsyncTask.doInBackground.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * elapsedRealtime of the last network-error toast; 0 means none has been shown yet.
     */
    private long lastNetworkError;

    private MessageHelper() {
    }

    public static synchronized MessageHelper getInstance() {
        if (instance == null) {
            instance = new MessageHelper();
        }
        return instance;
    }

    /**
     * Empty or null text produces no toast, so a refused answer without a message returns false
     * with nothing shown.
     */
    private void toast(final Context context, final String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showToast(String text) {
        toast(RenvirioApplication.appContext, text);
    }

    public void showToast(int resId) {
        showToast(RenvirioApplication.appContext.getString(resId));
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showMessage(String text) {
        showToast(text);
    }

    public void showMessage(int resId) {
        showToast(resId);
    }

    public void showMessageById(int resId) {
        showToast(resId);
    }

    public void showErrorMessage(String text) {
        showToast(text);
    }

    public void showErrorMessage(int resId) {
        showToast(resId);
    }

    /**
     * Several requests failing together give one toast, not one each.
     */
    public void showNetworkErrorOnce() {
        // elapsedRealtime is used rather than wall time, so clock changes do not affect the gap.
        // Example: a toast at 10000 ms blocks one at 11500 (1500 is not above 2000) and allows one
        // at 12500 (2500 > 2000), which then becomes the new reference.
        long now = SystemClock.elapsedRealtime();
        if (lastNetworkError == 0 || now - lastNetworkError > NETWORK_ERROR_INTERVAL) {
            lastNetworkError = now;
            showToast(R.string.network_error);
        }
    }

    /**
     * True for a successful answer; otherwise the reason is shown and false returned.
     */
    public boolean checkResult(ResultBean result) {
        return showResultMessage(RenvirioApplication.appContext, result);
    }

    /**
     * checkNetResult, checkTripResult, isSuccess and handleResult are other names for checkResult
     * and behave the same.
     */
    public boolean checkNetResult(ResultBean result) {
        return checkResult(result);
    }

    public boolean checkTripResult(ResultBean result) {
        return checkResult(result);
    }

    public boolean isSuccess(ResultBean result) {
        return checkResult(result);
    }

    public boolean handleResult(ResultBean result) {
        return checkResult(result);
    }

    /**
     * Checks in order: null gives the throttled network-error toast, an unsuccessful answer toasts
     * its message through the given context, and anything else is success. Every checkResult
     * variant ends here.
     */
    public boolean showResultMessage(Context context, ResultBean result) {
        if (result == null) {
            showNetworkErrorOnce();
            return false;
        }
        if (!result.isSuccessful()) {
            toast(context, result.getMessage());
            return false;
        }
        return true;
    }

    /**
     * As checkResult, but an answer that refuses the request (for example "already saved") goes
     * with its message to the callback, which shows it and puts the item in the state the server
     * keeps it in.
     */
    public boolean checkResult(ResultBean result, StringResultCallback callback) {
        // A refused answer reaches the callback's onSuccess and is not toasted here. null falls
        // through to checkResult and gives the network-error toast without calling the callback,
        // and a successful answer returns true without it.
        if (result != null && !result.isSuccessful()) {
            callback.onSuccess(result.getMessage());
            return false;
        }
        return checkResult(result);
    }

    public boolean checkNetResult(ResultBean result, StringResultCallback callback) {
        return checkResult(result, callback);
    }

    /**
     * Ends the pull-down refresh the answer was asked for by, then checks it.
     */
    public boolean checkResult(PullDownView view, ResultBean result) {
        // The refresh ends before the check, so the pull-down indicator stops on success, refusal
        // and network failure alike.
        view.endUpdate();
        return checkResult(result);
    }

    public boolean isSuccess(PullDownView view, ResultBean result) {
        return checkResult(view, result);
    }

    /**
     * Hands a page answer to the list: its rows when successful (an empty page ends the paging),
     * else the list shows the load as failed; toastOnError false leaves out the toast of why.
     */
    public void bindList(TListView listView, ListBean<?> result, boolean toastOnError) {
        // A null answer and a refused one both end in onLoadError; only the toast differs, and
        // toastOnError false suppresses both kinds.
        if (result == null) {
            if (toastOnError) {
                showNetworkErrorOnce();
            }
            listView.onLoadError();
        } else if (!result.isSuccessful()) {
            if (toastOnError) {
                showToast(result.getMessage());
            }
            listView.onLoadError();
        } else {
            // On success getList must not be null, since isEmpty is called on it; the rows are
            // handed over as they are.
            List<?> rows = result.getList();
            listView.onLoadFinished(rows, !rows.isEmpty());
        }
    }

    /**
     * Every list alias below forwards here with toastOnError true, so they all toast on failure.
     */
    public void bindList(TListView listView, ListBean<?> result) {
        bindList(listView, result, true);
    }

    public void handleListResult(TListView listView, ListBean<?> result, boolean toastOnError) {
        bindList(listView, result, toastOnError);
    }

    public void handleListResult(TListView listView, ListBean<?> result) {
        bindList(listView, result);
    }

    public void checkNetResult(TListView listView, ListBean<?> result, boolean toastOnError) {
        bindList(listView, result, toastOnError);
    }

    public void checkNetResult(TListView listView, ListBean<?> result) {
        bindList(listView, result);
    }

    public void handleResult(TListView listView, ListBean<?> result) {
        bindList(listView, result);
    }

    public void show(TListView listView, ListBean<?> result) {
        bindList(listView, result);
    }

    public void showList(TListView listView, ListBean<?> result) {
        bindList(listView, result);
    }

    public void showListResult(TListView listView, ListBean<?> result) {
        bindList(listView, result);
    }

    public void showQuestions(TListView listView, ListBean<?> result) {
        bindList(listView, result);
    }

    public void showSearchBlogs(TListView listView, ListBean<?> result) {
        bindList(listView, result);
    }

    public void showSearchPois(TListView listView, ListBean<?> result) {
        bindList(listView, result);
    }
}
