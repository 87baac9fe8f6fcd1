/*
 * Shows a centered short toast whose layout and message depend on an identity type and value.
 * showToast packs both ints into a Message for ToastHandler, which builds and shows the
 * CustomToast.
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

public class CustomToast extends Toast {
    /**
     * Bound to the main looper, so the toast is created and shown on the UI thread whatever thread
     * calls showToast.
     */
    private static Handler handler = new ToastHandler(Looper.getMainLooper());

    CustomToast(Context context, int identityType, int identity) {
        super(context);

        View v;
        // Type 0 picks the congratulations layout and the activation message; every other value,
        // negatives included, picks the generic layout and the door message.
        if (identityType == 0) {
            v = View.inflate(context, R.layout.mytrip_congratulations_layout, null);
        } else {
            v = View.inflate(context, R.layout.custom_toast, null);
        }

        // Both layouts must contain a TextView with id message.
        TextView messageText = (TextView) v.findViewById(R.id.message);

        if (identityType == 0) {
            setMessage(messageText, R.string.mine_my_trip_toast_activition_message,
                    String.valueOf(identity));
        } else {
            setMessage(messageText, R.string.mine_my_trip_toast_door_message,
                    String.valueOf(identity));
        }

        setView(v);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(LENGTH_SHORT);
    }

    private void setMessage(TextView textView, int resId, String content) {
        // The resource is a format string filled with the identity's decimal text, so 5 is
        // inserted as "5".
        textView.setText(textView.getContext().getString(resId, content));
    }

    public static void showToast(int identityType, int identity) {

        // arg1 carries the type and arg2 the identity; ToastHandler reads them back in that order.
        Message message = new Message();
        message.arg1 = identityType;
        message.arg2 = identity;

        handler.sendMessage(message);
    }

}
