/*
 * Main-looper handler for CustomToast.showToast: builds the toast from arg1 as type and arg2 as
 * identity with the application context, shows it, then asks IdentityManager to update.
 */
package com.renvirio.android.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.manager.IdentityManager;

class ToastHandler extends Handler {

    ToastHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        CustomToast toast = new CustomToast(RenvirioApplication.instance, msg.arg1, msg.arg2);
        toast.show();

        IdentityManager.getInstance().update(RenvirioApplication.instance);
    }

}
