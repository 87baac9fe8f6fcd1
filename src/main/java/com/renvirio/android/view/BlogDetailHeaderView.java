/*
 * Fills the blog detail header from a Blog in setBlog, which must run before a tap because onClick
 * reads the stored blog. The first RichInfo serves as the cover. For a picture or a video, a
 * MediaInfo is loaded when present; otherwise the server picture is loaded. onClick reads that
 * same first entry again: it opens the image viewer for a picture, or the player for a video, and
 * hands the player the bitmap from getIcon. A LocalBlog takes its pictures from getMediaInfos and
 * is not passed to the player as a blog.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.LocalBlog;
import com.renvirio.android.model.PicInfo.PicType;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.model.RichMediaInfo;
import com.renvirio.android.model.RichVideoInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.TextFormatUtils;

import java.util.List;

/**
 * Top of a blog: its first picture or video as the cover, the title, the author, tags, places and
 * the text. A tap on the cover opens the pictures, or plays the video.
 */
public class BlogDetailHeaderView extends LinearLayout implements View.OnClickListener {

    private ImageView coverView;
    private ImageView videoIcon;
    private TextView titleView;
    private PortraitTopView portraitView;
    private TextView tagsView;
    private TextView countryView;
    private TextView detailView;

    private Blog blog;

    public BlogDetailHeaderView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        View rootView = View.inflate(context, R.layout.view_blog_detail_header, this);
        coverView = (ImageView) rootView.findViewById(R.id.icon_view);
        videoIcon = (ImageView) rootView.findViewById(R.id.video_icon);
        titleView = (TextView) rootView.findViewById(R.id.title_view);
        portraitView = (PortraitTopView) rootView.findViewById(R.id.lt_portrait);
        tagsView = (TextView) rootView.findViewById(R.id.tags_view);
        countryView = (TextView) rootView.findViewById(R.id.country_view);
        detailView = (TextView) rootView.findViewById(R.id.detail_view);

        coverView.setOnClickListener(this);
    }

    public void setBlog(Blog blog) {
        this.blog = blog;

        // getRichInfos must not be null. An empty list gives a null cover.
        RichInfo cover = blog.getRichInfos().isEmpty() ? null : blog.getRichInfos().get(0);
        // The play icon appears only when the cover is a video. Every other case hides it.
        videoIcon.setVisibility(cover != null && cover.getType() == RichInfo.Type.VIDEO ? View.VISIBLE
                : View.GONE);
        if (cover == null) {
            AppUtils.loadPicFullWidth(getContext(), coverView, null, PicType.BIG);
        } else if (cover.getType() == RichInfo.Type.PIC) {
            // The cast relies on PIC entries being RichMediaInfo. In the same way, VIDEO entries
            // must be RichVideoInfo.
            RichMediaInfo media = (RichMediaInfo) cover;
            if (media.getMediaInfo() != null) {
                AppUtils.loadMediaFullWidth(getContext(), coverView, media.getMediaInfo());
            } else {
                AppUtils.loadPicFullWidth(getContext(), coverView, media.getPicInfo(), PicType.BIG);
            }
        } else if (cover.getType() == RichInfo.Type.VIDEO) {
            RichVideoInfo video = (RichVideoInfo) cover;
            if (video.getMediaInfo() != null) {
                AppUtils.loadMediaFullWidth(getContext(), coverView, video.getMediaInfo());
            } else {
                // A video with no video info passes a null picture to the loader.
                AppUtils.loadPicFullWidth(getContext(), coverView,
                        video.getVideoInfo() == null ? null : video.getVideoInfo().getPic(), PicType.BIG);
            }
        }

        titleView.setText(blog.getTitle());
        // With no author, the portrait row is hidden. Otherwise it gets the author and the blog's
        // creation time.
        if (blog.getUserInfo() == null) {
            portraitView.setVisibility(View.GONE);
        } else {
            portraitView.setVisibility(View.VISIBLE);
            portraitView.bind(blog.getUserInfo(), blog.getCreated());
        }

        // An empty tag list hides the tags line instead of showing blank text.
        if (blog.getTags().isEmpty()) {
            tagsView.setVisibility(View.GONE);
        } else {
            tagsView.setVisibility(View.VISIBLE);
            tagsView.setText(TextFormatUtils.joinTagCategories(blog.getTags()));
        }

        // Cities win over the country. Any non-empty city list shows the joined city names, and
        // only an empty one falls back to the country's description.
        countryView.setText(blog.getCities().isEmpty() ? TextFormatUtils.describeCountry(blog.getCountry())
                : TextFormatUtils.joinCityNames(blog.getCities()));
        detailView.setText(blog.getDetail());
    }

    /**
     * The cover as loaded, for sharing and for the video screen; null before it has loaded.
     */
    public Bitmap getIcon() {
        // Any drawable that is not a BitmapDrawable, such as a placeholder of another type, also
        // yields null.
        if (coverView.getDrawable() instanceof BitmapDrawable) {
            return ((BitmapDrawable) coverView.getDrawable()).getBitmap();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // This assumes setBlog has already run. blog is null until then.
        List<RichInfo> richInfos = blog.getRichInfos();
        if (richInfos.isEmpty()) {
            return;
        }

        RichInfo cover = richInfos.get(0);
        if (cover.getType() == RichInfo.Type.VIDEO) {
            // A LocalBlog passes null as the blog. The cover bitmap may also be null if it has not
            // loaded.
            AppUtils.openVideo(getContext(), (RichVideoInfo) cover, blog instanceof LocalBlog ? null : blog,
                    getIcon());
        } else if (cover.getType() == RichInfo.Type.PIC) {
            if (blog instanceof LocalBlog) {
                // A local blog opens its device media from index 0. A posted blog opens its server
                // pictures from index 0.
                AppUtils.openMediaImages(getContext(), ((LocalBlog) blog).getMediaInfos(0), 0);
            } else {
                AppUtils.openPicImages(getContext(), blog.getPicInfos(), 0);
            }
        }
    }
}
