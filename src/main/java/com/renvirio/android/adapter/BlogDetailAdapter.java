/*
 * Builds a blog detail list from sections laid end to end: the rich body rows from
 * BlogDetailRichInfoAdapter, a 35dp spacer, a favourites row when any fav users exist, and, when
 * comments exist, a header, the comments separated by divider rows, and a divider plus a more row
 * when the blog has more comments than were loaded. getCount, getItemViewType and getView each
 * walk the same section order with a running boundary, so a change in one must be mirrored in the
 * other two. setData supplies the blog, fav users and comments, and events reach the screen's
 * BlogDetailListener through forwarder objects that read the listener field.
 */
package com.renvirio.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogComment;
import com.renvirio.android.model.BlogFavUserInfo;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.BlogDetailCommentMoreView;
import com.renvirio.android.view.BlogDetailCommentView;
import com.renvirio.android.view.BlogDetailFavsView;
import com.renvirio.android.view.CommentItemView;

import java.util.List;

public class BlogDetailAdapter extends ListBaseAdapter<RichInfo> {
    private Context context;
    private BlogDetailRichInfoAdapter richAdapter;
    /**
     * Package-private so RichItemForwarder, FavsChangeForwarder and CommentViewForwarder can read
     * it when an event arrives; it stays null until setListener.
     */
    BlogDetailListener listener;
    private Blog blog;
    private List<BlogFavUserInfo> favUsers;
    private List<BlogComment> comments;

    public BlogDetailAdapter(Context context, BlogDetailRichInfoAdapter richAdapter) {
        this.context = context;
        this.richAdapter = richAdapter;
    }

    public void setListener(BlogDetailListener listener) {
        this.listener = listener;
        // The rich adapter gets a forwarder rather than the listener itself, so body clicks pass
        // through whatever listener this adapter holds at click time.
        richAdapter.setListener(new RichItemForwarder(this));
    }

    @Override
    public int getCount() {
        // 内容
        int count = 0;
        count += richAdapter.getCount();
        // 底部分割线
        count++;
        // 收藏
        if (favUsers != null && !favUsers.isEmpty()) {
            count++;
        }
        // 评论
        if (comments != null && !comments.isEmpty()) {
            // 评论头部
            count++;

            // 评论
            int commentCount = comments.size();
            // n comments take 2n - 1 rows because a divider sits only between neighbours: 3
            // comments give comment, divider, comment, divider, comment.
            count += (commentCount * 2 - 1);

            // 评论更多
            if (comments.size() < blog.getCommentNum()) {
                // The divider row and the more row are added only when fewer comments were loaded
                // than the blog's total, so blog must be non-null whenever comments is non-empty.
                count++;
                count++;
            }
        }
        // Example: 3 body rows, fav users present and 2 of 5 comments loaded give 3 + 1 + 1 + 1 +
        // 3 + 2 = 11 rows.
        return count;
    }

    public RichInfo getRichInfo(int position) {
        int richCount = 0;

        richCount += richAdapter.getCount();

        if (position < richCount) {
            // 内容
            return richAdapter.getRichInfo(position);
        } else {
            // Only body rows map to a RichInfo; the spacer and every row after it return null, and
            // so does getItem for them.
            return null;
        }
    }

    @Override
    public Object getItem(int position) {
        return getRichInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Seven types follow the rich adapter's own: base is the spacer, +1 favourites, +2 comment
        // header, +3 comment divider, +4 comment, +5 the divider above the more row, +6 the more
        // row.
        return richAdapter.getViewTypeCount() + 7;
    }

    @Override
    public int getItemViewType(int position) {
        int richCount = 0;

        richCount += richAdapter.getCount();

        // richCount is advanced with ++ as each section is passed, so it holds the end of the
        // section just checked; an absent favourites section is skipped without advancing because
        // && stops before ++richCount.
        if (position < richCount) {
            // 内容
            return richAdapter.getItemViewType(position);
        } else if (position < ++richCount) {
            // (富文本结尾)底部
            return richAdapter.getViewTypeCount();
        } else if (favUsers != null && !favUsers.isEmpty() && position < ++richCount) {
            // 收藏
            return richAdapter.getViewTypeCount() + 1;
        } else if (comments != null && !comments.isEmpty()) {
            // 评论
            if (position < ++richCount) {
                // 评论头部
                return richAdapter.getViewTypeCount() + 2;
            } else {
                int commentCount = comments.size();
                richCount += (commentCount * 2 - 1);
                if (position < richCount) {
                    // 评论(偶数的评论 + 1是分割线)
                    int remaind = richCount - position;
                    // richCount now marks the end of the comment block, so remaind counts the rows
                    // left: odd is a comment, even a divider. With the block at 6 to 8, position 6
                    // gives 3 (comment), 7 gives 2 (divider), 8 gives 1 (comment).
                    if (remaind % 2 == 0) {
                        return richAdapter.getViewTypeCount() + 3;
                    } else {
                        return richAdapter.getViewTypeCount() + 4;
                    }
                } else {
                    // 评论更多
                    if (comments.size() < blog.getCommentNum()) {
                        if (position < ++richCount) {
                            return richAdapter.getViewTypeCount() + 5;
                        } else if (position < ++richCount) {
                            return richAdapter.getViewTypeCount() + 6;
                        }
                    }
                }
            }
        }

        // Reached only for positions outside the rows getCount reports.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are cast to their row's class; this holds because ListView hands back
        // only a convertView built for the same view type, and getItemViewType keeps each kind of
        // row distinct.
        View view = null;

        int richCount = 0;

        richCount += richAdapter.getCount();

        if (position < richCount) {
            // 内容
            view = richAdapter.getView(position, convertView, parent);
        } else if (position < ++richCount) {
            // (富文本结尾)底部
            if (convertView == null) {
                view = new View(context);
                view.setLayoutParams(new android.widget.AbsListView.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context,
                                35)));
            } else {
                view = convertView;
            }
        } else if (favUsers != null && !favUsers.isEmpty() && position < ++richCount) {
            // 收藏
            BlogDetailFavsView favsView;

            if (convertView == null) {
                favsView = new BlogDetailFavsView(context);
                view = favsView;
                // The forwarder is attached only when the view is created; a recycled favourites
                // view keeps the one it has, and bind refreshes its data.
                favsView.setOnBlogFavLisener(new FavsChangeForwarder(this));
            } else {
                favsView = (BlogDetailFavsView) convertView;
                view = favsView;
            }

            favsView.bind(blog, favUsers);
        } else if (comments != null && !comments.isEmpty()) {
            // 评论
            if (position < ++richCount) {
                // 评论头部
                BlogDetailCommentView commentView;

                if (convertView == null) {
                    commentView = new BlogDetailCommentView(context);
                    view = commentView;
                } else {
                    commentView = (BlogDetailCommentView) convertView;
                    view = commentView;
                }

                commentView.bind(blog);
            } else {
                int commentCount = comments.size();
                richCount += (commentCount * 2 - 1);
                if (position < richCount) {
                    // 评论(偶数的评论 + 1是分割线)
                    int remaind = richCount - position;
                    if (remaind % 2 == 0) {
                        if (convertView == null) {
                            view = new View(context);
                            view.setLayoutParams(new android.widget.AbsListView.LayoutParams(
                                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
                            view.setBackgroundResource(R.drawable.bg_divider);
                        } else {
                            view = convertView;
                        }
                    } else {
                        CommentItemView commentView;

                        if (convertView == null) {
                            // Each new comment row gets a forwarder, so its actions reach listener
                            // as onCommentAction with the view and comment.
                            commentView = new CommentItemView(context, new CommentViewForwarder(this));
                            view = commentView;
                        } else {
                            commentView = (CommentItemView) convertView;
                            view = commentView;
                        }

                        // The index is the row's offset into the block, halved: the block starts
                        // at richCount - (2n - 1), so with 2 comments starting at 6, positions 6
                        // and 8 give 0 and 1.
                        commentView.bind(comments.get((position - richCount + (comments.size() * 2 - 1)) / 2));
                    }
                } else {
                    // 评论更多
                    if (comments.size() < blog.getCommentNum()) {
                        if (position < ++richCount) {
                            if (convertView == null) {
                                view = new View(context);
                                view.setLayoutParams(new android.widget.AbsListView.LayoutParams(
                                        android.view.ViewGroup.LayoutParams.MATCH_PARENT, context.getResources()
                                                .getDimensionPixelSize(R.dimen.tb_divider_height)));
                                view.setBackgroundResource(R.color.tb_divider_grey);
                            } else {
                                view = convertView;
                            }
                        } else if (position < ++richCount) {
                            BlogDetailCommentMoreView commentMoreView;

                            if (convertView == null) {
                                commentMoreView = new BlogDetailCommentMoreView(context);
                                view = commentMoreView;
                            } else {
                                commentMoreView = (BlogDetailCommentMoreView) convertView;
                                view = commentMoreView;
                            }

                            commentMoreView.bind(blog);
                        }
                    }
                }
            }
        }
        return view;
    }

    public void setData(List<RichInfo> list, Blog blog, List<BlogFavUserInfo> favUsers,
                        List<BlogComment> comments) {
        // The favourites and comment rows are unknown to the rich adapter, so the closing
        // notifyDataSetChanged is what makes the list recount and rebind them.
        this.blog = blog;
        this.favUsers = favUsers;
        this.comments = comments;
        richAdapter.setItems(list);
        notifyDataSetChanged();
    }
}
