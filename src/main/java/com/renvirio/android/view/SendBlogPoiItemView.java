/*
 * One place row of the blog composer. It shows the place name, and its delete button reports the
 * place and the position from the last setInfo through onPoiClick.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.RichPoiInfo;

/**
 * A place row of the blog composer; its delete button goes to the listener.
 */
public class SendBlogPoiItemView extends FrameLayout implements View.OnClickListener {

    private TextView nameView;

    private RichPoiInfo info;
    private int position;

    private final PoiItemListener listener;

    public SendBlogPoiItemView(Context context, PoiItemListener listener) {
        super(context);
        this.listener = listener;

        View rootView = View.inflate(context, R.layout.item_send_blog_poi, this);
        nameView = (TextView) rootView.findViewById(R.id.poi_name);
        rootView.findViewById(R.id.delete_button).setOnClickListener(this);
    }

    /**
     * info and its place must not be null; the name is read at once.
     */
    public void setInfo(RichPoiInfo info, int position) {
        this.info = info;
        this.position = position;

        nameView.setText(info.getPoi().getName());
    }

    /**
     * Only the delete button has this listener, so every call here comes from it.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onPoiClick(this, info, position);
        }
    }
}
