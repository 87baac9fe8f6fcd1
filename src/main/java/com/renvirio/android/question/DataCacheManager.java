/*
 * Singleton that routes drafts by kind. A SendBlogComposer goes to ComposerDao, and every other
 * composer goes to an in-memory list with the newest first. Every public method is synchronized on
 * the instance, so list reads and writes never overlap. getDrafts filters by type and owner and
 * returns a fresh list.
 */
package com.renvirio.android.question;

import android.content.Context;
import android.text.TextUtils;

import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.database.ComposerDao;
import com.renvirio.android.model.LoginUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Drafts: what a user wrote and has not sent yet. Blog drafts are stored (ComposerDao) and
 * survive the app; the others are kept while the app runs. Logging in or out clears the kept
 * ones, so no account sees another's.
 */
public class DataCacheManager {

    private static DataCacheManager instance;

    /**
     * Newest draft at index 0. It is held only in memory, so it is lost when the process ends.
     */
    private final List<BaseComposer> drafts = new ArrayList<BaseComposer>();

    private DataCacheManager() {
    }

    public static synchronized DataCacheManager getInstance() {
        if (instance == null) {
            instance = new DataCacheManager();
        }
        return instance;
    }

    /**
     * A composer saved again replaces its earlier draft.
     */
    public synchronized void addDraft(Context context, BaseComposer composer) {
        if (composer instanceof SendBlogComposer) {
            // Deleting before saving makes the stored copy replace the earlier one instead of
            // sitting beside it.
            ComposerDao.delete(context, (SendBlogComposer) composer);
            ComposerDao.saveComposer(context, (SendBlogComposer) composer);
        } else {
            // Removing then inserting at 0 moves a re-saved draft to the front: with [B, A],
            // saving A again gives [A, B].
            removeKept(composer);
            drafts.add(0, composer);
        }
    }

    public synchronized void deleteDraft(Context context, BaseComposer composer) {
        if (composer instanceof SendBlogComposer) {
            ComposerDao.delete(context, (SendBlogComposer) composer);
        } else {
            removeKept(composer);
        }
    }

    /**
     * The drafts of one kind of one user, newest first. A composer not yet given its user (init
     * runs before the screen sets it) gets the logged-in user's.
     */
    public synchronized List<BaseComposer> getDrafts(Context context, ComposerType type, String userId) {
        // A null userId is taken to mean the logged-in user; any other value, even an empty
        // string, is matched as given.
        String owner = userId == null ? LoginUser.getId() : userId;
        List<BaseComposer> result = new ArrayList<BaseComposer>();
        if (type == ComposerType.SEND_BLOG) {
            // Blog drafts are filtered by owner inside ComposerDao, not here.
            result.addAll(ComposerDao.loadComposers(context, owner));
        } else {
            for (BaseComposer draft : drafts) {
                // TextUtils.equals treats two nulls as equal and a null and a value as different.
                if (draft.getType() == type && TextUtils.equals(draft.getUserId(), owner)) {
                    result.add(draft);
                }
            }
        }
        // A new list, so the caller can change it without touching drafts.
        return result;
    }

    public synchronized void clear() {
        drafts.clear();
    }

    private void removeKept(BaseComposer composer) {
        // Walking backward keeps the indices of entries not yet visited unchanged when one is
        // removed. Every draft with the same id is dropped, not just the first.
        for (int i = drafts.size() - 1; i >= 0; i--) {
            // getId() is called on the kept draft, so every kept draft must have a non-null id.
            if (drafts.get(i).getId().equals(composer.getId())) {
                drafts.remove(i);
            }
        }
    }
}
