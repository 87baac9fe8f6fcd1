/*
 * Loads the blog list for the stored country and a list type, and hands the results to a
 * BlogListListener in up to two stages. When cached data is requested, a background task reads
 * saved blogs and, for type 0, matching send-blog drafts. It reports them through onDatabaseResult
 * and only then starts the network request. The network result goes to onNetResult, and a
 * successful first page replaces the cached rows for that country and type on a separate thread.
 * Missing country data ends the call early through onError instead.
 */
package com.renvirio.android.center;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.composer.BaseComposer;
import com.renvirio.android.composer.ComposerType;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.db.BlogDao;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LocalBlog;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.question.DataCacheManager;
import com.renvirio.android.task.GetHotLocalTask;
import com.renvirio.android.task.GetLocalTask;

import java.util.ArrayList;
import java.util.List;

public class BlogCenter {

    private static BlogCenter sInstance = null;

    private BlogCenter() {
        super();
    }

    /**
     * Lazily creates the single shared instance; synchronized so two threads calling at once
     * cannot each build one.
     */
    public static synchronized BlogCenter getInstance() {
        if (sInstance == null) {
            sInstance = new BlogCenter();
        }

        return sInstance;
    }

    /**
     * Fails fast through onError(null) when no country is stored, and through onError(country)
     * when the country has no Chinese name. Otherwise every path ends in a network request,
     * preceded by the cached read only when requestLocal is true.
     */
    public void getBlogList(final Context context, final int page, final int type,
            boolean requestLocal, final BlogListListener listener) {

        if (LoginUser.getCountry(context) == null) {
            if (listener != null) {
                listener.onError(null);
            }
            return;
        }

        final Country country = LoginUser.getCountry(context);
        if (!TextUtils.isEmpty(country.getCountryNameCn())) {
            if (requestLocal) {
                new AsyncTask<Void, Void, List<Blog>>() {

                    // Filled in doInBackground and read in onPostExecute; AsyncTask makes the
                    // background writes visible on the main thread. Stays empty unless type is 0
                    // and the user is logged in.
                    private List<LocalBlog> localBlogs;

                    @Override
                    protected List<Blog> doInBackground(Void... params) {
                        localBlogs = new ArrayList<LocalBlog>();

                        if (type == 0 && LoginUser.isLogin(context)) {
                            List<BaseComposer> composers = DataCacheManager.getInstance().getDrafts(
                                    context, ComposerType.SEND_BLOG, LoginUser.getId());
                            for (BaseComposer composer : composers) {
                                // drafts in state 2 are shown as local blogs
                                if (composer.getState() == 2) {
                                    LocalBlog localBlog = new LocalBlog((SendBlogComposer) composer);
                                    // Only drafts whose country equals the requested one are kept,
                                    // so drafts for other countries stay out of this list.
                                    if (country.equals(localBlog.getCountry())) {
                                        localBlogs.add(localBlog);
                                    }
                                }
                            }
                        }

                        return BlogDao.get(context, country, type);
                    }

                    @Override
                    protected void onPostExecute(List<Blog> result) {
                        if (listener != null) {
                            listener.onDatabaseResult(country, result, localBlogs);
                        }

                        // Started after the cached result is delivered, so on this path the
                        // listener sees database data before network data.
                        getBlogListFromNet(context, country, page, type, listener);
                    }

                }.execute();
            } else {
                getBlogListFromNet(context, country, page, type, listener);
            }
        } else {
            if (listener != null) {
                listener.onError(country);
            }
        }
    }

    /**
     * Type 0 goes to GetLocalTask and any other value to GetHotLocalTask; both callbacks behave
     * the same. Only page 1 is cached, so the stored list mirrors the first page; for example,
     * loading page 2 shows results but leaves the database unchanged.
     */
    private void getBlogListFromNet(final Context context, final Country country, final int page,
            final int type, final BlogListListener listener) {
        if (type == 0) {
            new GetLocalTask(RenvirioApplication.mContext, country, page,
                    new GetLocalTask.GetLocalTaskResult() {

                        @Override
                        public void onTaskResult(BlogList result) {
                            // The listener is checked for null here, like the other callbacks in
                            // this class.
                            if (listener != null) {
                                listener.onNetResult(country, result);
                            }

                            if (page == 1) {
                                saveBlogsToDatabase(result, country, type);
                            }
                        }
                    }).execute();
        } else {
            new GetHotLocalTask(RenvirioApplication.mContext, country, page,
                    new GetHotLocalTask.GetHotLocalTaskResult() {

                        @Override
                        public void onTaskResult(BlogList result) {
                            if (listener != null) {
                                listener.onNetResult(country, result);
                            }

                            if (page == 1) {
                                saveBlogsToDatabase(result, country, type);
                            }
                        }
                    }).execute();
        }
    }

    private void saveBlogsToDatabase(BlogList blogList, final Country country, final int type) {
        if (blogList != null && blogList.isSuccessful()) {
            // Copies the entries into a new list before the worker thread uses them.
            final List<Blog> blogs = new ArrayList<Blog>();
            blogs.addAll(blogList.getList());
            new Thread(new Runnable() {

                @Override
                public void run() {

                    // Delete runs before insert, so a successful but empty result still removes
                    // the old rows and leaves no cache for that country and type.
                    BlogDao.delete(RenvirioApplication.mContext, country, type);
                    if (!blogs.isEmpty()) {
                        BlogDao.insert(RenvirioApplication.mContext, blogs, country, type);
                    }
                }
            }).start();
        }
    }

    public interface BlogListListener {
        void onNetResult(Country country, BlogList result);

        void onDatabaseResult(Country country, List<Blog> blogs, List<LocalBlog> localBlogs);

        void onError(Country country);
    }
}
