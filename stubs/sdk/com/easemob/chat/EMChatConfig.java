// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMChatConfig.
package com.easemob.chat;

/**
 * The vendor account settings. This stand-in has no vendor account and no file server: APPKEY and
 * the storage URL are null, so file URLs are always absolute.
 */
public class EMChatConfig {

    private static final EMChatConfig instance = new EMChatConfig();

    public String APPKEY;

    public static EMChatConfig getInstance() {
        return instance;
    }

    public String getStorageUrl() {
        return null;
    }
}
