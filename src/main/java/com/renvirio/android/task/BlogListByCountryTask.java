/*
 * Requests one page of blogs for a country through RenvirioApi.getLocalBlogs, the same call
 * BlogListTask makes, but reports to a BlogsListener. fetchBlogsByCountry runs on a worker thread,
 * and its return value goes to deliverBlogs on the UI thread via onPostExecute.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;

import java.io.IOException;

public class BlogListByCountryTask extends AsyncTask<Void, Void, BlogList> {

    private Context context;

    private Country country;

    private int page = 1;

    private BlogsListener listener;

    public BlogListByCountryTask(Context context, Country country, int page, BlogsListener listener) {
        this.context = context;
        this.country = country;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected BlogList doInBackground(Void... params) {
        return fetchBlogsByCountry(params);
    }

    protected BlogList fetchBlogsByCountry(Void... params) {
        BlogList result = null;
        try {
            // LoginUser.getId() is read when the fetch runs, not when the task is built. country
            // must be non-null, or its getter throws here.
            result = RenvirioApi.getLocalBlogs(context, LoginUser.getId(), country.getCountryNameCn(),
                    page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(BlogList result) {
        deliverBlogs(result);
    }

    protected void deliverBlogs(BlogList result) {
        if (this.listener != null) {
            this.listener.onBlogsLoaded(result);
        }
    }

}
