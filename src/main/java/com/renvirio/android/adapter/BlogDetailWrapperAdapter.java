/*
 * Builds a blog detail screen as one list by placing extra rows after the rows of a wrapped
 * BlogDetailAdapter. These are a fixed 35dp spacer, a favorites row when there are fav users, and,
 * when comments exist, a comment header and the comments separated by dividers. If fewer comments
 * are loaded than the blog's comment count, a grey divider and a load-more row follow. getCount,
 * getItemViewType and getView each walk these sections in the same order with a running count, so
 * they must be changed together. notifyData stores the data and refreshes; clicks go to one
 * BlogDetailListener.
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
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.BlogCommentResultItemView;
import com.renvirio.android.view.BlogDetailCommentMoreView;
import com.renvirio.android.view.BlogDetailCommentView;
import com.renvirio.android.view.BlogDetailFavsView;

import java.util.List;

public class BlogDetailWrapperAdapter extends TAdapter<RichInfo> {

    private Context mContext;

    /**
     * Must be set whenever comments are non-empty, since the load-more check reads its comment
     * count; notifyData sets it together with the lists.
     */
    private Blog mBlog;

    private List<BlogFavUserInfo> mBlogFavUserInfos;

    private List<BlogComment> mBlogComments;

    /**
     * Supplies the leading rows; for positions below its count, its items, view types and views
     * are used unchanged.
     */
    private BlogDetailAdapter mAdaper;

    /**
     * Optional; each forwarded callback is skipped while it is null, and the field is read at
     * event time.
     */
    private BlogDetailListener mListener;

    public BlogDetailWrapperAdapter(Context context, BlogDetailAdapter adapter) {
        mContext = context;
        mAdaper = adapter;
    }

    /**
     * Registers on the wrapped adapter a forwarder that reads mListener on each click, so pic and
     * video clicks reach whatever listener is current; fav and reply callbacks are wired in
     * getView instead.
     */
    public void setSendBlogListener(BlogDetailListener listener) {
        mListener = listener;
        mAdaper.setSendBlogListener(new BlogDetailAdapter.BlogDetailListener() {

            @Override
            public void onPicClicked(RichMediaInfo richMediaInfo, int position) {
                if (mListener != null) {
                    mListener.onPicClicked(richMediaInfo, position);
                }
            }

            @Override
            public void onVideoClicked(RichVideoInfo richVideoInfo, int position) {
                if (mListener != null) {
                    mListener.onVideoClicked(richVideoInfo, position);
                }
            }
        });
    }

    @Override
    public int getCount() {
        int count = 0;
        count += mAdaper.getCount();
        // One spacer row always follows the wrapped rows, even when there are no rich items.
        count += 1;
        if (mBlogFavUserInfos != null && !mBlogFavUserInfos.isEmpty()) {
            count += 1;
        }
        if (mBlogComments != null && !mBlogComments.isEmpty()) {
            count += 1;
            // n comments take 2n-1 rows because a divider sits between each pair and none follows
            // the last; 3 comments use 5 rows.
            count += mBlogComments.size() * 2 - 1;
            // Example: 4 rich rows, fav users, 3 loaded comments and a comment count of 10 give
            // 4+1+1+1+5+2 = 14 rows.
            if (mBlogComments.size() < mBlog.getCommentNum()) {
                count += 1;
                count += 1;
            }
        }
        return count;
    }

    @Override
    public RichInfo getItem(int position) {
        int count = 0;
        count += mAdaper.getCount();

        // only the wrapped rich items have a model; the extra rows have none
        if (position < count) {
            return mAdaper.getItem(position);
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Seven extra types are numbered on from the wrapped adapter's type count: +0 spacer, +1
        // favorites, +2 comment header, +3 divider between comments, +4 comment row, +5 grey
        // divider, +6 load-more row.
        return mAdaper.getViewTypeCount() + 7;
    }

    @Override
    public int getItemViewType(int position) {
        int count = 0;
        count += mAdaper.getCount();

        if (position < count) {
            return mAdaper.getItemViewType(position);
        }
        count += 1;
        if (position < count) {
            return mAdaper.getViewTypeCount();
        }

        if (mBlogFavUserInfos != null && !mBlogFavUserInfos.isEmpty()) {
            count += 1;
            if (position < count) {
                return mAdaper.getViewTypeCount() + 1;
            }
        }

        if (mBlogComments != null && !mBlogComments.isEmpty()) {
            count += 1;
            if (position < count) {
                return mAdaper.getViewTypeCount() + 2;
            }
            // count now marks the end of the comment block.
            count += mBlogComments.size() * 2 - 1;
            if (position < count) {
                // The block starts with a comment and alternates, so rows an odd distance before
                // its end are comments and even ones are dividers: with 3 comments starting at s,
                // count is s+5, position s+1 gives 4 (divider) and s+2 gives 3 (comment).
                boolean isDivider = (count - position) % 2 == 0;
                return isDivider ? mAdaper.getViewTypeCount() + 3
                        : mAdaper.getViewTypeCount() + 4;
            }
            if (mBlogComments.size() < mBlog.getCommentNum()) {
                count += 1;
                if (position < count) {
                    return mAdaper.getViewTypeCount() + 5;
                }
                count += 1;
                if (position < count) {
                    return mAdaper.getViewTypeCount() + 6;
                }
            }
        }

        // Reached only for positions beyond the rows getCount reports.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int count = 0;
        count += mAdaper.getCount();

        // Wrapped rows are delegated entirely, including the recycling of convertView.
        if (position < count) {
            return mAdaper.getView(position, convertView, parent);
        }

        count += 1;
        if (position < count) {
            // The spacer is a plain View whose height is 35dp converted to pixels for the screen.
            if (convertView == null) {
                view = new View(mContext);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, Utils.dip2px(mContext, 35));
                view.setLayoutParams(layoutParams);
            } else {
                view = convertView;
            }

            return view;
        }

        if (mBlogFavUserInfos != null && !mBlogFavUserInfos.isEmpty()) {
            count += 1;
            if (position < count) {
                BlogDetailFavsView blogDetailFavsView;
                // The fav callback is attached only on creation; this and the later casts of
                // convertView rely on the list handing back only views of the same type as the
                // position.
                if (convertView == null) {
                    blogDetailFavsView = new BlogDetailFavsView(mContext);
                    view = blogDetailFavsView;
                    blogDetailFavsView.setOnBlogFavLisener(
                            new BlogDetailFavsView.OnBlogFavLisener() {

                        @Override
                        public void onBlogFav(BlogDetailFavsView blogDetailFavsView, boolean isFav) {
                            if (mListener != null) {
                                mListener.onBlogFav(blogDetailFavsView, isFav);
                            }
                        }
                    });
                } else {
                    blogDetailFavsView = (BlogDetailFavsView) convertView;
                    view = blogDetailFavsView;
                }

                // Refreshed on every bind, so recycled views show the current blog and fav users.
                blogDetailFavsView.update(mBlog, mBlogFavUserInfos);
                return view;
            }
        }

        if (mBlogComments == null || mBlogComments.isEmpty()) {
            return view;
        }

        count += 1;
        if (position < count) {
            BlogDetailCommentView blogDetailCommentView;
            if (convertView == null) {
                blogDetailCommentView = new BlogDetailCommentView(mContext);
                view = blogDetailCommentView;
            } else {
                blogDetailCommentView = (BlogDetailCommentView) convertView;
                view = blogDetailCommentView;
            }

            blogDetailCommentView.update(mBlog);

            return view;
        }

        count += mBlogComments.size() * 2 - 1;
        if (position < count) {
            // Same parity rule as in getItemViewType, so the row kind here matches the reported
            // view type.
            boolean isDivider = (count - position) % 2 == 0;
            if (isDivider) {
                if (convertView == null) {
                    view = new View(mContext);
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.WRAP_CONTENT);
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundResource(R.drawable.bg_divider);
                    return view;
                } else {
                    // A recycled divider already has its layout and background, so it is returned
                    // unchanged.
                    return convertView;
                }
            }

            BlogCommentResultItemView blogDetailCommentItemView;
            if (convertView == null) {
                blogDetailCommentItemView =
                        new BlogCommentResultItemView(mContext,
                                new BlogCommentResultItemView.OnCommentClickListener() {

                            @Override
                            public void onReplay(
                                    BlogCommentResultItemView blogCommentResultItemView,
                                    BlogComment blogComment) {
                                if (mListener != null) {
                                    mListener.onReplay(blogCommentResultItemView,
                                            blogComment);
                                }
                            }
                        });
                view = blogDetailCommentItemView;
            } else {
                blogDetailCommentItemView = (BlogCommentResultItemView) convertView;
                view = blogDetailCommentItemView;
            }

            // Maps a row back to its comment: the block starts at count minus 2n-1, and halving
            // the offset skips the dividers; with 3 comments starting at s, position s+4 gives 4/2
            // = 2, the last comment.
            blogDetailCommentItemView.update(mBlogComments.get((position - count
                    + mBlogComments.size() * 2 - 1) / 2));

            return view;
        }
        if (mBlogComments.size() < mBlog.getCommentNum()) {
            count += 1;
            if (position < count) {
                if (convertView == null) {
                    view = new View(mContext);
                    // The grey divider takes its height from a dimension resource in pixels rather
                    // than converting dp in code.
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, mContext
                            .getResources()
                            .getDimensionPixelSize(R.dimen.tb_divider_height));
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundResource(R.color.tb_divider_grey);
                    return view;
                } else {
                    return convertView;
                }
            }

            count += 1;
            if (position < count) {
                BlogDetailCommentMoreView blogDetailCommentMoreView;
                if (convertView == null) {
                    blogDetailCommentMoreView = new BlogDetailCommentMoreView(mContext);
                    view = blogDetailCommentMoreView;
                } else {
                    blogDetailCommentMoreView = (BlogDetailCommentMoreView) convertView;
                    view = blogDetailCommentMoreView;
                }

                blogDetailCommentMoreView.update(mBlog);

                return view;
            }
        }

        return view;
    }

    public void notifyData(List<RichInfo> richInfos, Blog blog,
            List<BlogFavUserInfo> blogFavUserInfos, List<BlogComment> blogComments) {
        // The lists may be null or empty, and either hides the matching section; all fields are
        // set before any refresh so the counting methods see the new data together.
        mBlog = blog;
        mBlogFavUserInfos = blogFavUserInfos;
        mBlogComments = blogComments;
        mAdaper.notifyData(richInfos);

        notifyDataSetChanged();
    }

    /**
     * Gathers every callback the detail list raises: media clicks from the wrapped rows, reply
     * clicks from comment rows and fav toggles from the favorites row.
     */
    public interface BlogDetailListener {
        void onPicClicked(RichMediaInfo richMediaInfo, int position);

        void onVideoClicked(RichVideoInfo richVideoInfo, int position);

        void onReplay(BlogCommentResultItemView blogCommentResultItemView, BlogComment blogComment);

        void onBlogFav(BlogDetailFavsView blogDetailFavsView, boolean isFav);
    }
}
