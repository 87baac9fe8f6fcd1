/*
 * Reports a share action to the server for points and applies any money reward locally. Callers
 * fill the shared state through the setters (type, channel, share target and one content id), then
 * call share. share blanks the ids that don't fit the type and starts AddSharePointsTask. Its
 * reply shows a toast, adds the increase to the cached user's money and broadcasts the new total.
 * All callers use one instance, so values set for one share stay until they are overwritten.
 */
package com.renvirio.android.center;

import android.content.Context;
import android.text.TextUtils;

import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MoneyResult;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.task.AddSharePointsTask;
import com.renvirio.android.util.PointsToast;
import com.renvirio.android.util.Utils;

public class ShareCenter {

    /**
     * Content kinds sent as the type field; share decides which id to keep by comparing type with
     * these constants.
     */
    public static final String TYPE_QUESTION = "question";
    public static final String TYPE_LOCAL = "local";
    public static final String TYPE_PRODUCT = "product";
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_APP = "app";
    public static final String TYPE_BROWSER = "brower";

    /**
     * Screen the share started from; CHANNEL_NONE sends an empty channel.
     */
    public static final String CHANNEL_HOME = "home";
    public static final String CHANNEL_TASK = "task";
    public static final String CHANNEL_GROUP = "group";
    public static final String CHANNEL_SETTING = "setting";
    public static final String CHANNEL_NONE = "";

    /**
     * Target the content was shared to, sent as shareType.
     */
    public static final String SHARE_WEIXIN = "weixin";
    public static final String SHARE_MOMENTS = "moments";
    public static final String SHARE_EMAIL = "email";
    public static final String SHARE_QZONE = "qzone";
    public static final String SHARE_WEIBO = "weibo";
    public static final String SHARE_QQ = "qq";
    public static final String SHARE_URL = "url";

    /**
     * Share parameters kept between calls on the singleton; share overwrites the id fields for the
     * known types.
     */
    private String type;
    private String channel;
    private String shareType;
    private String questionId;
    private String localId;
    private String goodsId;
    private String topicId;

    private static ShareCenter sInstance = null;

    private ShareCenter() {

    }

    public String getType() {

        return type;
    }

    public void setType(String type) {

        this.type = type;
    }

    public String getChannel() {

        return channel;
    }

    public void setChannel(String channel) {

        this.channel = channel;
    }

    public String getShareType() {

        return shareType;
    }

    public void setShareType(String shareType) {

        this.shareType = shareType;
    }

    public String getQuestionId() {

        return questionId;
    }

    public void setQuestionId(String questionId) {

        this.questionId = questionId;
    }

    public String getLocalId() {

        return localId;
    }

    public void setLocalId(String localId) {

        this.localId = localId;
    }

    public String getGoodsId() {

        return goodsId;
    }

    public void setGoodsId(String goodsId) {

        this.goodsId = goodsId;
    }

    public String getTopicId() {

        return topicId;
    }

    public void setTopicId(String topicId) {

        this.topicId = topicId;
    }

    public synchronized static ShareCenter getInstance() {

        if (null == sInstance) {
            sInstance = new ShareCenter();
        }
        return sInstance;
    }

    /**
     * Does nothing if uid or type is empty. The reward is applied only if uid still equals
     * LoginUser.getId() when the reply arrives.
     */
    public void share(final Context context, final String uid) {

        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(type)) {
            return;
        }

        // Types are compared by reference, so a branch runs only when type is the same String
        // object as a constant, as interned literals are. Any other value leaves all four ids as
        // they were. App and browser shares carry no content id.
        if (type == TYPE_APP || type == TYPE_BROWSER) {
            questionId = "";
            localId = "";
            goodsId = "";
            topicId = "";

        } else if (type == TYPE_QUESTION) {

            // A question share keeps only questionId.
            localId = "";
            goodsId = "";
            topicId = "";

        } else if (type == TYPE_LOCAL) {

            // A local share keeps only localId.
            questionId = "";
            goodsId = "";
            topicId = "";

        } else if (type == TYPE_PRODUCT) {

            // A product share keeps only goodsId.
            localId = "";
            questionId = "";
            topicId = "";

        } else if (type == TYPE_TOPIC) {

            // A topic share keeps only topicId.
            localId = "";
            questionId = "";
            goodsId = "";
        }

        new AddSharePointsTask(context, uid,
                type,
                channel,
                shareType,
                questionId,
                localId,
                goodsId,
                topicId,
                new AddSharePointsTask.AddSharePointsTaskResult() {

                    @Override
                    public void onTaskResult(MoneyResult result) {

                        // The money reward is applied only if the sharing uid is still the
                        // logged-in user when the reply arrives and the increase is positive.
                        if (null != result && uid.equals(LoginUser.getId()) && result.getMoneyInc() > 0) {
                            PointsToast.show(0, result.getMoneyInc());

                            UserInfo userInfo = LoginUser.getUser(context);
                            // The new total is the cached balance plus the increase: 120 + 5 gives
                            // 125. It is stored on the cached user and broadcast together with the
                            // uid.
                            int money = userInfo.getMoney() + result.getMoneyInc();
                            userInfo.setMoney(money);
                            Utils.sendMoneyBroadcast(context, uid, money);
                        }
                    }
                }).execute();
    }

}
