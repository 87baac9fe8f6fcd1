/*
 * Shows one-time hint overlays: a full-screen dimmed popup holding a hint image, which a tap
 * anywhere dismisses. Each Type constant owns a boolean flag in a private SharedPreferences file.
 * Type.show waits 200 ms on the anchor view and reads that flag. If the hint has not been seen, it
 * builds a Prompt, marks the flag and shows the popup. It then tells an optional listener whether
 * the hint appeared. Type.clear wipes the file so every hint shows again.
 */
package com.renvirio.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.renvirio.android.R;

public class Prompt {

    private static final String PROMPT_SP = "prompt_sp";

    public static final int PROMPT_DELAYED = 200;

    private ImageView mPromptIv;

    private PopupWindow mPromptPopup;

    private Context mContext;

    public Prompt(Context context) {
        mContext = context;

        initPopup();
    }

    /**
     * The flag is written before the popup is shown, so the hint counts as seen even if the user
     * dismisses it at once.
     */
    private void showPrompt(View anchor, Type type) {
        if (mPromptPopup == null) {
            initPopup();
        }

        mPromptIv.setImageResource(type.bgResId);
        type.setPrompt(mContext, true);

        // Only SEARCH_QUESTION and HOME_COMPOSER move the image; the other types keep the position
        // set in the layout file.
        if (type == Type.SEARCH_QUESTION) {
            // The cast requires the image's parent in view_prompt_citylist to be a FrameLayout;
            // any other parent would throw ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPromptIv.getLayoutParams();
            params.gravity = Gravity.TOP;
            params.leftMargin = Utils.dip2px(mContext, 9);
            params.topMargin = Utils.dip2px(mContext, 27);
            mPromptIv.setLayoutParams(params);
        } else if (type == Type.HOME_COMPOSER) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mPromptIv.getLayoutParams();
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.topMargin = Utils.dip2px(mContext, 31);
            params.rightMargin = Utils.dip2px(mContext, 5);
            mPromptIv.setLayoutParams(params);
        }

        // The popup matches its parent in both directions, so showing it at the top with no offset
        // covers the whole window.
        mPromptPopup.showAtLocation(anchor, Gravity.TOP, 0, 0);
    }

    private void initPopup() {
        View view = View.inflate(mContext, R.layout.view_prompt_citylist, null);
        mPromptIv = (ImageView) view.findViewById(R.id.iv_prompt);
        // The click listener sits on the root view, so a tap anywhere on the overlay, not just on
        // the image, closes it.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPromptPopup.dismiss();
            }
        });

        // The final true makes the popup focusable, so it takes input while shown.
        mPromptPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                true);
        // In ARGB, the alpha byte 0xCC is 204 of 255, so the dim layer is roughly 80% opaque
        // black.
        mPromptPopup.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        mPromptPopup.setAnimationStyle(R.style.Animation_WindowFade);
    }

    public enum Type {
        CITYLIST_QUESTION("citylist_question", R.drawable.icon_prompt_citylist_question),
        CITYLIST_BLOG("citylist_blog", R.drawable.icon_prompt_citylist_blog),
        SEND_BLOG("send_blog", R.drawable.icon_prompt_send_blog),
        ANSWER_QUESTION("answer_question", R.drawable.icon_prompt_answer_question),
        HOME_COMPOSER("home_composer", R.drawable.icon_prompt_home_composer),
        SEARCH_QUESTION("search_question", R.drawable.icon_prompt_search_question),
        SEND_QUESTION("send_question", R.drawable.icon_prompt_send_question);

        /**
         * key names this type's flag in the prompt_sp preferences; bgResId is the image shown for
         * it.
         */
        final String key;
        final int bgResId;

        Type(String key, int bgResId) {
            this.key = key;
            this.bgResId = bgResId;
        }

        public void show(Activity activity, View anchor, OnPromptListener listener) {
            final Activity mActivity = activity;
            final View mAnchor = anchor;
            final OnPromptListener mListener = listener;
            // The delay is posted on the anchor, so the check runs on the UI thread. If the
            // activity is finishing by then, nothing is shown and the listener is not called.
            anchor.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!mActivity.isFinishing()) {
                        boolean isPrompt = getPrompt(mActivity);
                        if (!isPrompt) {
                            new Prompt(mActivity).showPrompt(mAnchor, Type.this);
                        }

                        if (mListener != null) {
                            // The listener receives true when the hint was just shown for the
                            // first time, and false when it had been seen before.
                            mListener.onPrompt(!isPrompt);
                        }
                    }
                }
            }, 200);
        }

        public void show(Activity activity, View anchor) {
            show(activity, anchor, null);
        }

        /**
         * A missing key reads as false, so a fresh install or a cleared file treats every hint as
         * unseen.
         */
        private boolean getPrompt(Context context) {
            SharedPreferences sp = context.getSharedPreferences(PROMPT_SP, Context.MODE_PRIVATE);
            return sp.getBoolean(key, false);
        }

        private void setPrompt(Context context, boolean prompt) {
            SharedPreferences sp = context.getSharedPreferences(PROMPT_SP, Context.MODE_PRIVATE);
            // commit() writes synchronously, so the flag is on disk before the popup appears.
            sp.edit().putBoolean(key, prompt).commit();
        }

        /**
         * Clears the whole prompt_sp file, resetting every type at once.
         */
        public static void clear(Context context) {
            SharedPreferences sp = context.getSharedPreferences(PROMPT_SP, Context.MODE_PRIVATE);
            sp.edit().clear().commit();
        }
    }

    public interface OnPromptListener {
        void onPrompt(boolean newUser);
    }
}
