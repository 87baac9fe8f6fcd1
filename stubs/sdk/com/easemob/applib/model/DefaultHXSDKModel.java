// Stand-in for DefaultHXSDKModel of the Easemob chat demo's applib module (com.easemob.applib).
package com.easemob.applib.model;

import android.content.Context;

import com.easemob.chat.EMChatManager;

/**
 * Settings as the chat SDK keeps them: voice messages play on the speaker as the chat options say;
 * the roster is used; no debug log; the SDK runs in the app's main process; chat room owners may
 * leave (no screen changes that).
 */
public class DefaultHXSDKModel extends HXSDKModel {

    protected Context context;

    public DefaultHXSDKModel(Context context) {
        this.context = context;
    }

    @Override
    public boolean getUseHXRoster() {
        return true;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getAppProcessName() {
        return context.getPackageName();
    }

    @Override
    public boolean getSettingMsgSpeaker() {
        return EMChatManager.getInstance().getChatOptions().getUseSpeaker();
    }

    @Override
    public boolean isChatroomOwnerLeaveAllowed() {
        return true;
    }
}
