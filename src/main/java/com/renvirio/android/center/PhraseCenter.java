/*
 * Loads the logged-in user's phrase list page by page, optionally showing cached phrases first,
 * and keeps the first page cached per user id. getPhraseList reads the database in an AsyncTask,
 * reports it through onDatabaseResult, then calls getPhraseListFromNet, whose GetReplyTask result
 * goes to onNetResult. A successful page 1 replaces the stored phrases for that uid on a worker
 * thread. A logged-out user gets onError(null) and nothing is loaded.
 */
package com.renvirio.android.center;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.db.PhraseDao;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Phrase;
import com.renvirio.android.model.PhraseList;
import com.renvirio.android.task.GetReplyTask;

import java.util.ArrayList;
import java.util.List;

public class PhraseCenter {

    private static PhraseCenter sInstance = null;

    private PhraseCenter() {
        super();
    }

    public static synchronized PhraseCenter getInstance() {
        if (sInstance == null) {
            sInstance = new PhraseCenter();
        }

        return sInstance;
    }

    public void getPhraseList(final Context context, final int page, boolean requestLocal,
            final PhraseListListener listener) {
        if (!LoginUser.isLogin(context)) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        }
        // The uid is captured once, so the database read, network request and later save all use
        // the same user even if login state changes meanwhile.
        final String uid = LoginUser.getId();
        if (requestLocal) {
            new AsyncTask<Void, Void, List<Phrase>>() {

                @Override
                protected List<Phrase> doInBackground(Void... params) {
                    return PhraseDao.get(context, uid);
                }

                @Override
                protected void onPostExecute(List<Phrase> result) {
                    if (listener != null) {
                        listener.onDatabaseResult(uid, result);
                    }

                    // Chained after the database callback so cached phrases are delivered before
                    // the request starts.
                    getPhraseListFromNet(context, uid, page, listener);
                }

            }.execute();
        } else {
            getPhraseListFromNet(context, uid, page, listener);
        }
    }

    private void getPhraseListFromNet(final Context context, final String uid, final int page,
            final PhraseListListener listener) {
        new GetReplyTask(RenvirioApplication.mContext, uid, page, new GetReplyTask.GetReplyTaskResult() {

            @Override
            public void onTaskResult(PhraseList result) {
                listener.onNetResult(uid, result);

                // Only the first page is cached; later pages are shown but never stored.
                if (page == 1) {
                    savePhrasesToDatabase(uid, result);
                }
            }
        }).execute();
    }

    private void savePhrasesToDatabase(final String uid, PhraseList phraseList) {
        if (phraseList != null && phraseList.isSuccessful()) {
            // Copied into a fresh list; a successful empty result still deletes that user's
            // phrases and skips the insert.
            final List<Phrase> phrases = new ArrayList<Phrase>();
            phrases.addAll(phraseList.getList());
            new Thread(new Runnable() {

                @Override
                public void run() {

                    PhraseDao.delete(RenvirioApplication.mContext, uid);
                    if (!phrases.isEmpty()) {
                        PhraseDao.insert(RenvirioApplication.mContext, phrases, uid);
                    }
                }
            }).start();
        }
    }

    public interface PhraseListListener {
        void onNetResult(String uid, PhraseList result);

        void onDatabaseResult(String uid, List<Phrase> phrases);

        void onError(String uid);
    }
}
