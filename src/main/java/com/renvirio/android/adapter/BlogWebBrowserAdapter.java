/*
 * Lays out the list below a blog's content as a fixed sequence of rows built from three fields
 * that notifyData sets together. The sequence is an optional favourites row, then a comment header
 * and the loaded comments with separator rows between them. When fewer comments are loaded than
 * the blog reports, a grey block separator and a "more" row follow. getCount, getItemViewType and
 * getView each walk this same sequence with a running counter, so any change to a row's order or
 * presence must be made in all three. Clicks inside row views are forwarded to one listener.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogComment;
import com.renvirio.android.model.BlogFavUserInfo;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.view.BlogCommentResultItemView;
import com.renvirio.android.view.BlogDetailCommentMoreView;
import com.renvirio.android.view.BlogDetailCommentView;
import com.renvirio.android.view.BlogDetailFavsView;

import java.util.List;

public class BlogWebBrowserAdapter extends TAdapter<RichInfo> {

    private Context mContext;

    /**
     * Must be non-null whenever mBlogComments is non-empty, because getCount, getItemViewType and
     * getView all call getCommentNum on it.
     */
    private Blog mBlog;
    /**
     * Either list may be null or empty, and the matching section is then left out entirely.
     */
    private List<BlogFavUserInfo> mBlogFavUserInfos;
    private List<BlogComment> mBlogComments;

    /**
     * May stay null; each forwarding callback reads it at click time, so it can be set after rows
     * have been built.
     */
    private BlogWebBrowserListener mListener;

    public interface BlogWebBrowserListener {

        void onReplay(BlogCommentResultItemView view, BlogComment comment);

        void onBlogFav(BlogDetailFavsView view, boolean fav);

    }

    public BlogWebBrowserAdapter(Context context) {
        mContext = context;
    }

    public void setBlogWebBrowserListener(BlogWebBrowserListener listener) {
        this.mListener = listener;
    }

    /**
     * Example: favourites present, 3 comments loaded and getCommentNum 5 give 1 + 1 + (3*2-1) + 2
     * = 9 rows; with no favourites and no comments the list is empty.
     */
    @Override
    public int getCount() {
        int count = 0;

        if (mBlogFavUserInfos != null && !mBlogFavUserInfos.isEmpty()) {
            count += 1;
        }

        if (mBlogComments != null && !mBlogComments.isEmpty()) {
            // BlogDetailCommentView
            count += 1;

            // BlogCommentResultItemView
            count += mBlogComments.size() * 2 - 1;

            // The more section appears only while the loaded list is shorter than the blog's
            // total; an equal or larger count drops both rows, and getItemViewType and getView
            // repeat this test.
            if (mBlogComments.size() < mBlog.getCommentNum()) {
                // block more separator
                count += 1;

                // BlogDetailCommentMoreView
                count += 1;
            }
        }

        return count;
    }

    @Override
    public RichInfo getItem(int position) {

        return null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getViewTypeCount() {

        // Matches the types 0 to 5 from getItemViewType; its -1 fallback is only reached for
        // positions beyond getCount.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;

        // BlogDetailFavsView
        if (mBlogFavUserInfos != null && !mBlogFavUserInfos.isEmpty()) {
            // ++count makes count the exclusive end of the section just passed, so position <
            // count means the position lies inside it.
            if (position < (++count)) {
                return 0;
            }
        }

        if (mBlogComments != null && !mBlogComments.isEmpty()) {
            // BlogDetailCommentView
            if (position < (++count)) {
                return 1;
            }

            // BlogCommentResultItemView
            count += mBlogComments.size() * 2 - 1;

            if (position < count) {
                // count is now the end of the comment block, so an odd distance from it is a
                // comment and an even one a separator; with favourites and 3 comments, count is 7,
                // positions 2, 4 and 6 are comments and 3 and 5 separators.
                if ((count - position) % 2 == 0) {
                    return 2;
                } else {
                    return 3;
                }
            }

            if (mBlogComments.size() < mBlog.getCommentNum()) {
                // block more separator
                if (position < (++count)) {
                    return 4;
                }

                // BlogDetailCommentMoreView
                if (position < (++count)) {
                    return 5;
                }
            }
        }

        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int count = 0;
        View contentView = null;

        if (mBlogFavUserInfos != null && !mBlogFavUserInfos.isEmpty()) {
            if (position < (++count)) {
                // convertView is cast without a check, relying on the list recycling a view only
                // into a row of the same view type.
                if (convertView == null) {
                    BlogDetailFavsView view = new BlogDetailFavsView(mContext);
                    // The callback is attached only when the view is created; recycled views keep
                    // it, which works because it reads mListener when clicked.
                    view.setOnBlogFavLisener(new BlogDetailFavsView.OnBlogFavLisener() {
                        @Override
                        public void onBlogFav(BlogDetailFavsView view, boolean fav) {
                            if (mListener != null) {
                                mListener.onBlogFav(view, fav);
                            }
                        }
                    });
                    contentView = view;
                } else {
                    contentView = convertView;
                }
                ((BlogDetailFavsView) contentView).update(mBlog, mBlogFavUserInfos);
                return contentView;
            }
        }

        if (mBlogComments != null && !mBlogComments.isEmpty()) {
            // BlogDetailCommentView
            if (position < (++count)) {
                if (convertView == null) {
                    BlogDetailCommentView view = new BlogDetailCommentView(mContext);
                    contentView = view;
                } else {
                    contentView = convertView;
                }
                ((BlogDetailCommentView) contentView).update(mBlog);
                return contentView;
            }

            // BlogCommentResultItemView
            count += mBlogComments.size() * 2 - 1;

            if (position < count) {
                // The comment index is (position - count + size*2 - 1) / 2: with count 7 and 3
                // comments, positions 2, 4 and 6 map to comments 0, 1 and 2.
                if ((count - position) % 2 == 0) {
                    // separator
                    if (convertView == null) {
                        // This separator gets only a background and no layout params, unlike the
                        // block separator below, which sets its height explicitly.
                        contentView = new View(mContext);
                        contentView.setBackgroundResource(R.drawable.bg_divider);
                    } else {
                        contentView = convertView;
                    }
                } else {
                    // BlogCommentResultItemView
                    if (convertView == null) {
                        BlogCommentResultItemView view = new BlogCommentResultItemView(mContext,
                                new BlogCommentResultItemView.OnCommentClickListener() {
                                    @Override
                                    public void onReplay(BlogCommentResultItemView view, BlogComment comment) {
                                        if (mListener != null) {
                                            mListener.onReplay(view, comment);
                                        }
                                    }
                                });
                        contentView = view;
                    } else {
                        contentView = convertView;
                    }
                    ((BlogCommentResultItemView) contentView).update(mBlogComments.get((position - count
                            + mBlogComments.size() * 2 - 1) / 2));
                }
                return contentView;
            }

            if (mBlogComments.size() < mBlog.getCommentNum()) {
                // block more separator
                if (position < (++count)) {
                    if (convertView == null) {
                        contentView = new View(mContext);
                        // The height comes from the tb_divider_height dimension and is set once,
                        // when the view is created.
                        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                                AbsListView.LayoutParams.MATCH_PARENT,
                                mContext.getResources().getDimensionPixelSize(R.dimen.tb_divider_height));
                        contentView.setLayoutParams(params);
                        contentView.setBackgroundResource(R.color.tb_divider_grey);
                    } else {
                        contentView = convertView;
                    }
                    return contentView;
                }

                // BlogDetailCommentMoreView
                if (position < (++count)) {
                    if (convertView == null) {
                        BlogDetailCommentMoreView view = new BlogDetailCommentMoreView(mContext);
                        contentView = view;
                    } else {
                        contentView = convertView;
                    }

                    ((BlogDetailCommentMoreView) contentView).update(mBlog);
                    return contentView;
                }
            }
        }

        // Only reached for a position outside getCount, and then returns null.
        return contentView;
    }

    /**
     * The lists are stored as given, not copied, so later edits to them appear only after another
     * notifyDataSetChanged.
     */
    public void notifyData(Blog blog, List<BlogFavUserInfo> blogFavUserInfos, List<BlogComment> blogComments) {
        this.mBlog = blog;
        this.mBlogFavUserInfos = blogFavUserInfos;
        this.mBlogComments = blogComments;

        notifyDataSetChanged();
    }

}
