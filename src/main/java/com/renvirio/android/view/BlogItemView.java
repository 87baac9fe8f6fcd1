/*
 * Fills a feed card for one blog: a cover picture from the blog's first rich item, a play marker
 * for videos, an optional chosen label, tags, title, read and favorite counts, country, author
 * portrait and detail text. setChosenVisible must come before bind, because bind reads that flag
 * when it runs. Portrait and video clicks go to listener objects built around this view, and they
 * can reach the package-private blog field. getIcon turns whatever bitmap the cover holds into a
 * 128px square, or falls back to a bundled page background.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class BlogItemView extends RelativeLayout {

    /**
     * Read only during bind, so a change takes effect on the next bind.
     */
    private boolean chosenVisible;

    private ImageView icon;
    private ImageView videoIcon;

    private TextView chosenLabel;
    private TextView tagsView;
    private TextView titleView;
    private TextView readNumView;
    private TextView favoriteNumView;
    private TextView countryView;
    private PortraitView portraitView;
    private TextView detailView;

    Blog blog;

    public BlogItemView(Context context) {
        super(context);

        initView(context);
    }

    public BlogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public BlogItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    private void initView(Context context) {
        setBackgroundResource(R.drawable.toolbar_bg);

        View rootView = View.inflate(context, R.layout.blog_view, this);

        icon = (ImageView)rootView.findViewById(R.id.icon_view);
        videoIcon = (ImageView)rootView.findViewById(R.id.video_icon);

        chosenLabel = (TextView)rootView.findViewById(R.id.chosen_label);
        tagsView = (TextView)rootView.findViewById(R.id.tags_view);
        titleView = (TextView)rootView.findViewById(R.id.title_view);
        readNumView = (TextView)rootView.findViewById(R.id.read_num_view);
        favoriteNumView = (TextView)rootView.findViewById(R.id.fav_num_view);
        countryView = (TextView)rootView.findViewById(R.id.country_view);
        portraitView = (PortraitView)rootView.findViewById(R.id.portrait_view);
        portraitView.setOnClickListener(new BlogItemPortraitClickListener(this));
        detailView = (TextView)rootView.findViewById(R.id.detail_view);
    }

    public void bind(Blog blog) {
        this.blog = blog;

        List<RichInfo> richInfos = this.blog.getRichInfos();

        // An empty list loads the placeholder by passing a null picture; getRichInfos must not
        // return null.
        if (richInfos.isEmpty()) {
            AppUtils.loadPicFullWidth(getContext(), icon, null, PicType.BIG);
            videoIcon.setVisibility(View.GONE);
        } else {
            RichInfo richInfo = richInfos.get(0);

            // The type decides the cast: PIC items are treated as RichMediaInfo and VIDEO items as
            // RichVideoInfo.
            if (richInfo.getType() == RichInfo.Type.PIC) {
                // A LocalBlog shows its on-device media when it has some; otherwise the remote
                // picture info is used.
                if (this.blog instanceof LocalBlog && ((RichMediaInfo)richInfo).getMediaInfo() != null) {
                    AppUtils
                        .loadMediaFullWidth(getContext(), icon, ((RichMediaInfo)richInfo).getMediaInfo());
                } else {
                    AppUtils.loadPicFullWidth(getContext(), icon, ((RichMediaInfo)richInfo).getPicInfo(),
                        PicType.BIG);
                }
                videoIcon.setVisibility(View.GONE);
            } else if (richInfo.getType() == RichInfo.Type.VIDEO) {
                if (this.blog instanceof LocalBlog && ((RichVideoInfo)richInfo).getMediaInfo() != null) {
                    AppUtils.loadMediaFullWidth(getContext(), icon, ((RichVideoInfo)richInfo).getMediaInfo());
                } else {
                    // A video with no remote info falls back to the same null-picture placeholder
                    // as an empty blog.
                    if (((RichVideoInfo)richInfo).getVideoInfo() == null) {
                        AppUtils.loadPicFullWidth(getContext(), icon, null, PicType.BIG);
                    } else {
                        AppUtils.loadPicFullWidth(getContext(), icon, ((RichVideoInfo)richInfo).getVideoInfo()
                            .getPic(), PicType.BIG);
                    }
                }
                videoIcon.setVisibility(View.VISIBLE);
                // A new listener holding this view and the first rich item is attached on every
                // bind, replacing the previous one.
                videoIcon.setOnClickListener(new BlogItemVideoClickListener(this, richInfo));
            } else {
                // Any other rich type shows the placeholder with no play marker.
                AppUtils.loadPicFullWidth(getContext(), icon, null, PicType.BIG);
                videoIcon.setVisibility(View.GONE);
            }
        }

        chosenLabel.setVisibility(chosenVisible ? View.VISIBLE : View.GONE);

        // The tags row is hidden when the blog has no tags; otherwise TextFormatUtils joins the
        // categories into one line.
        if (this.blog.getTags().isEmpty()) {
            tagsView.setVisibility(View.GONE);
        } else {
            tagsView.setVisibility(View.VISIBLE);
            tagsView.setText(TextFormatUtils.joinTagCategories(this.blog.getTags()));
        }

        titleView.setText(this.blog.getTitle());
        // Counts are shown as plain decimal numbers with no formatting.
        readNumView.setText(String.valueOf(this.blog.getReadNum()));
        favoriteNumView.setText(String.valueOf(this.blog.getFavoriteNum()));
        countryView.setText(TextFormatUtils.describeCountry(this.blog.getCountry()));
        AppUtils.loadUserPortrait(getContext(), portraitView, this.blog.getUserInfo());
        detailView.setText(this.blog.getDetail());
    }

    public void setChosenVisible(boolean chosenVisible) {
        this.chosenVisible = chosenVisible;
    }

    public Bitmap getIcon() {
        Bitmap result;

        // Only a bitmap drawable can be cropped; anything else, including no drawable at all,
        // takes the page background.
        if (icon.getDrawable() instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable)icon.getDrawable()).getBitmap();
            int w = b.getWidth();
            int h = b.getHeight();

            Matrix m = new Matrix();

            // Crops the centered square whose side is the shorter edge and scales it to 128px; a
            // 400x600 bitmap gives scale 0.32 and a 400x400 crop starting at y = 100, which yields
            // 128x128.
            if (w < h) {
                float scale = 128 / (float)w;
                m.postScale(scale, scale);
                // The height argument w keeps the crop square and inside the bitmap.
                result = Bitmap.createBitmap(b, 0, (h - w) / 2, w, w, m, true);
            } else {
                float scale = 128 / (float)h;
                m.postScale(scale, scale);
                // For landscape or square bitmaps the crop is centered horizontally instead; an
                // 800x600 bitmap is cropped starting at x = 100.
                result = Bitmap.createBitmap(b, (w - h) / 2, 0, h, h, m, true);
            }
        } else {
            // The fallback requires page_bg to be a bitmap resource so the cast holds.
            result = ((BitmapDrawable)getResources().getDrawable(R.drawable.page_bg)).getBitmap();
        }

        return result;
    }

}
