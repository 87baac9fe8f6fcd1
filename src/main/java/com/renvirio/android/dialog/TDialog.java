/*
 * Builds a custom dialog from its layout in the constructor, so the setters work on a new instance
 * before it is shown. onCreate then installs that view as full-width, wrap-height content. Each
 * button forwards its click to the listener with the dialog itself. OK leaves dismissing to the
 * listener, while Cancel always dismisses after its callback.
 */
package com.renvirio.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;

public class TDialog extends Dialog {

    private OnDialogButtonClickListener mListener;

    private View mView;

    private ImageView mIconIv;
    private FrameLayout mContentLt;
    private TextView mOkTv;
    private TextView mCancelTv;

    public TDialog(Context context, OnDialogButtonClickListener listener) {
        super(context, R.style.Renvirio_Dialog);
        mListener = listener;
        // The views are inflated here, not in onCreate, so setView, setTitle and the text setters
        // can run before show() without finding null fields.
        initView();
    }

    private void initView() {
        mView = View.inflate(getContext(), R.layout.dialog_renvirio, null);

        mIconIv = (ImageView) mView.findViewById(R.id.iv_icon);
        mContentLt = (FrameLayout) mView.findViewById(R.id.lt_content);

        mOkTv = (TextView) mView.findViewById(R.id.tv_ok);
        // OK never dismisses by itself; the listener gets the dialog and decides whether to close
        // it, for example after validating content.
        mOkTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOkClick(TDialog.this);
                }
            }
        });
        mCancelTv = (TextView) mView.findViewById(R.id.tv_cancel);
        mCancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancelClick(TDialog.this);
                }
                // Runs after the callback and also when no listener was given, so Cancel always
                // closes the dialog.
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width fills the dialog window and height follows the inflated layout.
        setContentView(mView, new FrameLayout.LayoutParams(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(int resId) {
        mIconIv.setImageResource(resId);
    }

    public void setView(int layouId) {
        View contentView = View.inflate(getContext(), layouId, null);
        // The view is appended, so calling either setView twice leaves both views in the content
        // frame.
        mContentLt.addView(contentView);
    }

    public void setView(View layouView) {
        mContentLt.addView(layouView);
    }

    public void setCancelVisible(boolean visible) {
        // GONE also frees the button's space, so OK can take the full row.
        mCancelTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOkText(String text) {
        mOkTv.setText(text);
    }

    public void setCancelText(String text) {
        mCancelTv.setText(text);
    }

    public interface OnDialogButtonClickListener {

        void onOkClick(TDialog dialog);

        void onCancelClick(TDialog dialog);
    }
}
