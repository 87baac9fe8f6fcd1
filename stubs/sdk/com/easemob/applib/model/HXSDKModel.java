// Stand-in for HXSDKModel of the Easemob chat demo's applib module (com.easemob.applib).
package com.easemob.applib.model;

/**
 * The app's settings for the chat SDK, which HXSDKHelper reads.
 */
public abstract class HXSDKModel {

    /** Whether the SDK's own contact list (roster) is used; the stand-in SDK has none, so nothing reads it. */
    public abstract boolean getUseHXRoster();

    /** Whether the SDK writes its debug log. */
    public abstract boolean isDebugMode();

    /** The name of the process the chat SDK runs in; the helper starts the SDK only there. */
    public abstract String getAppProcessName();

    /** Whether voice messages play on the speaker. */
    public abstract boolean getSettingMsgSpeaker();

    /** Whether a chat room's owner may leave it. */
    public abstract boolean isChatroomOwnerLeaveAllowed();
}
