/*
 * Shows one SystemMessage as a row with a title, relative time, description and link icon. The
 * layout is inflated once at construction, and setMessage fills it in. The click listener reads
 * the message field, so setMessage must run before the row is clicked.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.SystemMessage;
import com.renvirio.android.util.AppUtils;

import java.util.Date;

public class SystemMessageItemView extends FrameLayout {

    SystemMessage message;
    private TextView titleView;
    private TextView timeView;
    private TextView descView;
    private ImageView linkIcon;

    public SystemMessageItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {

        View view = View.inflate(context, R.layout.item_message_center, this);
        // The listener is attached to the inflated view, which View.inflate returns as this frame
        // itself.
        view.setOnClickListener(new SystemMessageClickListener(this));

        titleView = (TextView) view.findViewById(R.id.tv_title);
        timeView = (TextView) view.findViewById(R.id.time);
        descView = (TextView) view.findViewById(R.id.desc);
        linkIcon = (ImageView) view.findViewById(R.id.dot);
    }

    public void setMessage(SystemMessage message) {
        this.message = message;

        titleView.setText(this.message.getTitle());
        // The created value is scaled by 1000 to the milliseconds Date expects, so 1500000000
        // becomes 1500000000000. The L suffix makes the multiply run in long arithmetic, which
        // avoids int overflow.
        timeView.setText(AppUtils.formatRelativeTime(getContext(), new Date(this.message.getCreated() * 1000L)));
        descView.setText(this.message.getDescription());
        // The link icon shows only when a URL exists, the same test the click listener applies
        // before opening it.
        linkIcon.setVisibility(TextUtils.isEmpty(this.message.getUrl()) ? View.GONE : View.VISIBLE);
    }
}
