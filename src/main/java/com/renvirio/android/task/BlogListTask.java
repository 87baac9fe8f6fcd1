/*
 * Wraps RenvirioApi.getLocalBlogs in an AsyncTask that reports to a BlogListListener.
 * doInBackground delegates to fetchBlogs, and onPostExecute hands that value to deliverBlogList on
 * the UI thread. The request is the same one BlogListByCountryTask sends.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.BlogList;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;

import java.io.IOException;

/**
 * 根据国家查询博客
 */
public class BlogListTask extends AsyncTask<Void, Void, BlogList> {

    private Context context;

    private Country country;

    private int page = 1;

    private BlogListListener listener;

    public BlogListTask(Context context, Country country, int page, BlogListListener listener) {
        this.context = context;
        this.country = country;
        this.page = page;
        this.listener = listener;
    }

    @Override
    protected BlogList doInBackground(Void... params) {
        return fetchBlogs(params);
    }

    protected BlogList fetchBlogs(Void... params) {
        BlogList list = null;
        try {
            // The user id comes from LoginUser at the moment the worker thread runs. A null
            // country fails here with a NullPointerException, which the IOException catch does not
            // handle.
            list = RenvirioApi.getLocalBlogs(context, LoginUser.getId(), country.getCountryNameCn(),
                    page);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void onPostExecute(BlogList result) {
        deliverBlogList(result);
    }

    protected void deliverBlogList(BlogList result) {
        if (listener != null) {
            listener.onBlogListLoaded(result);
        }
    }

}
