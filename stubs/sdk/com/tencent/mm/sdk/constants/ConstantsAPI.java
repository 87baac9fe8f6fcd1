// Stand-in for the WeChat SDK's ConstantsAPI (com.tencent.mm.sdk.constants): the command types of requests and answers.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;

    private ConstantsAPI() {
    }
}
