/*
 * Shows a short, centered toast that announces points or gold just earned, and plays a prompt
 * sound with it. Callers use the static show(type, num) from any thread. It packs the type and
 * amount into a Message for a handler bound to the main looper. That handler builds the toast from
 * the application context, shows it, then plays the sound through MediaCenter.
 */
package com.renvirio.android.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.center.MediaCenter;

public class PointsToast extends Toast {

    public static final int TYPE_POINTS = 0;
    public static final int TYPE_GOLD = 1;

    /**
     * Bound to the main looper so that inflating views and showing the toast happen on the UI
     * thread whatever thread called show(); arg1 carries the type and arg2 the amount.
     */
    private static Handler sHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            new PointsToast(RenvirioApplication.mContext, msg.arg1, msg.arg2).show();
            MediaCenter.getInstance().playGoldPrompt(RenvirioApplication.mContext);
        };
    };

    private PointsToast(Context context) {
        this(context, TYPE_POINTS, 0);
    }

    private PointsToast(Context context, int type, int num) {
        super(context);

        View promptView;
        // Any type other than TYPE_POINTS, including unknown values, falls through to the gold
        // layout and gold format string.
        if (type == TYPE_POINTS) {
            promptView = View.inflate(context, R.layout.view_points_prompt, null);
        } else {
            promptView = View.inflate(context, R.layout.view_gold_prompt, null);
        }

        TextView textView = (TextView) promptView.findViewById(R.id.tv_prompt);
        if (type == TYPE_POINTS) {
            // Points go through Utils.getMoney before being placed in the format string, while
            // gold is shown as the plain integer.
            setText(textView, R.string.money_plus_prompt, Utils.getMoney(num));
        } else {
            setText(textView, R.string.gold_plus_prompt, String.valueOf(num));
        }

        setView(promptView);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(LENGTH_SHORT);
    }

    private void setText(TextView textView, int strId, String num) {
        textView.setText(textView.getContext().getString(strId, num));
    }
    
    /**
     * Only queues the message and returns at once; the toast and sound follow when the main thread
     * handles it.
     */
    public static void show(int type, int num) {
        Message message = new Message();
        message.arg1 = type;
        message.arg2 = num;
        sHandler.sendMessage(message);
    }
}
