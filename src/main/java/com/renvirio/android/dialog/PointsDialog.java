/*
 * A confirmation dialog with an image title, a content area, and positive and cancel buttons. Its
 * layout is inflated in the constructor rather than in onCreate, so callers can set the title,
 * text, content and button labels before the dialog is shown. onCreate then only attaches that
 * layout at full width. Button taps reach the ConfirmDialogListener through the two click
 * listeners, which read the package-visible listener field.
 */
package com.renvirio.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;

public class PointsDialog extends Dialog {

    private View layout;
    private ImageView titleImage;
    private FrameLayout contentContainer;
    private TextView positiveButton;
    private TextView cancelButton;

    /**
     * Read by ConfirmPositiveClickListener and ConfirmCancelClickListener. With a null listener
     * the positive button does nothing and the cancel button only dismisses.
     */
    ConfirmDialogListener listener;

    public PointsDialog(Context context, ConfirmDialogListener listener) {
        super(context, R.style.Dim_Dialog);

        this.listener = listener;

        initViews();
    }

    private void initViews() {
        layout = View.inflate(getContext(), R.layout.layout_points_dialog, null);
        titleImage = (ImageView) layout.findViewById(R.id.dialog_title_image);
        contentContainer = (FrameLayout) layout.findViewById(R.id.dialog_content_container);
        positiveButton = (TextView) layout.findViewById(R.id.dialog_positive);
        positiveButton.setOnClickListener(new ConfirmPositiveClickListener(this));
        cancelButton = (TextView) layout.findViewById(R.id.dialog_cancel);
        cancelButton.setOnClickListener(new ConfirmCancelClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window spans the full width too, as the share sheet's does.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    /**
     * Overrides Dialog's title-by-resource to set the title image instead, so the id must name a
     * drawable, not a string.
     */
    @Override
    public void setTitle(int titleResId) {
        titleImage.setImageResource(titleResId);
    }

    public void addContentLayout(int layoutResId) {
        View view = View.inflate(getContext(), layoutResId, null);

        // The container is not cleared first, so each call adds another child over the earlier
        // ones.
        contentContainer.addView(view);
    }

    public void addContent(View view) {
        contentContainer.addView(view);
    }

    public void addCustomView(View view) {
        addContent(view);
    }

    /**
     * A title line above the content; shown once set.
     */
    public void setMessageTitle(String title) {
        TextView titleView = (TextView) layout.findViewById(R.id.dialog_message_title);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    public void setMessageText(String text) {
        // The text view is looked up on every call and stays hidden until this method makes it
        // visible.
        TextView textView = (TextView) layout.findViewById(R.id.dialog_message_text);
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    public void setCancelVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden cancel button also gives up its space.
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

}
