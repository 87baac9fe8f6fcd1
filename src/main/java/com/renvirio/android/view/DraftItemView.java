/*
 * Shows one saved draft in a list: a thumbnail of the first media item with a play marker for
 * non-picture media, rows for tag categories and city names, the send status and the title. bind
 * stores the composer and its position in package-private fields, where the delete listener built
 * around this view can reach them. The listener itself can be passed in through the two-argument
 * constructor.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.composer.SendBlogComposer;
import com.renvirio.android.model.MediaInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.TextFormatUtils;

import java.util.List;

public class DraftItemView extends RelativeLayout {

    private ImageView thumb;
    private ImageView videoIcon;

    private TextView titleView;
    private TextView tagsView;
    private TextView detailView;
    private TextView statusView;

    private ImageView deleteButton;

    SendBlogComposer composer;
    int position;

    DraftItemListener listener;

    public DraftItemView(Context context) {
        super(context);

        initView(context);
    }

    public DraftItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public DraftItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }
    
    public DraftItemView(Context context, DraftItemListener l){
        this(context);
        this.listener = l;
    }

    private void initView(Context context) {
        setBackgroundResource(R.drawable.toolbar_bg);

        View rootView = View.inflate(context, R.layout.draft_list_item, this);

        thumb = (ImageView)rootView.findViewById(R.id.icon_view);
        videoIcon = (ImageView)rootView.findViewById(R.id.video_icon);

        // titleView is looked up by the tags id and bind fills it with tag categories; tagsView
        // gets city names and detailView gets the title.
        titleView = (TextView)rootView.findViewById(R.id.tags_view);
        tagsView = (TextView)rootView.findViewById(R.id.cities_view);
        detailView = (TextView)rootView.findViewById(R.id.title_view);

        statusView = (TextView)rootView.findViewById(R.id.text_status);

        deleteButton = (ImageView)rootView.findViewById(R.id.draft_delete_button);
        deleteButton.setOnClickListener(new DraftItemClickListener(this));
    }

    public void bind(SendBlogComposer composer, int position) {
        this.composer = composer;
        this.position = position;

        List<MediaInfo> mediaInfos = this.composer.getMediaInfos();
        // A draft with no media shows a flat grey fill and loads nothing.
        if (mediaInfos.isEmpty()) {
            thumb.setImageResource(R.color.tb_bg_grey);
            videoIcon.setVisibility(View.GONE);
        } else {
            AppUtils.loadMediaFullWidth(getContext(), thumb, mediaInfos.get(0));
            // Media type 0 gets no play marker; every other type shows it.
            if (mediaInfos.get(0).getType() == 0) {
                videoIcon.setVisibility(View.GONE);
            } else {
                videoIcon.setVisibility(View.VISIBLE);
            }
        }

        if (this.composer.getTags().isEmpty()) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(TextFormatUtils.joinTagCategories(this.composer.getTags()));
        }

        // The city row is hidden when the draft has no cities; otherwise the names are joined into
        // one line.
        if (this.composer.getCities().isEmpty()) {
            tagsView.setVisibility(View.GONE);
        } else {
            tagsView.setVisibility(View.VISIBLE);
            tagsView.setText(TextFormatUtils.joinCityNames(this.composer.getCities()));
        }

        // Status 0 shows waiting and status 1 shows sending, both on yellow; status 2 shows send
        // failure and status 3 shows sending, both on red; any other value hides the label.
        switch (this.composer.getSendStatus()) {
            case 0:
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.drawable.text_status_yellow_bg);
                statusView.setText(R.string.text_status_waiting);
                break;

            case 1:
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.drawable.text_status_yellow_bg);
                statusView.setText(R.string.text_status_sending);
                break;

            case 2:
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.drawable.text_status_red_bg);
                statusView.setText(R.string.text_status_send_fail);
                break;
                
            case 3:
                statusView.setVisibility(View.VISIBLE);
                statusView.setBackgroundResource(R.drawable.text_status_red_bg);
                statusView.setText(R.string.text_status_sending);
                break;

            default:
                statusView.setVisibility(View.GONE);
                break;
        }

        detailView.setText(this.composer.getTitle());
    }
}
