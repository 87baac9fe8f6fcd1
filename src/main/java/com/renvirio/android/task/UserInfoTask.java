/*
 * Sends the profile fields nickname, avatar, gender, city, intro and birthday, with the user id
 * and token, to RenvirioApi.updateUserInfo on a background thread. The UserInfoResult goes to an
 * optional listener on the main thread. IOExceptions are logged through TripLog and produce null.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.api.RenvirioApi;
import com.renvirio.android.model.UserInfoResult;
import com.renvirio.android.util.TripLog;

import java.io.IOException;

public class UserInfoTask extends AsyncTask<Void, Void, UserInfoResult> {

    private Context context;

    private UserInfoListener listener;

    private String userId;

    private String token;

    private String nickname;

    private String avatar;

    private String gender;

    private String city;

    private String intro;

    private String birthday;

    /**
     * All profile values are kept as strings and forwarded unchanged, in the order the update call
     * takes them.
     */
    public UserInfoTask(Context context, String userId, String token, String nickname,
            String avatar, String gender, String city, String intro, String birthday,
            UserInfoListener listener) {
        this.context = context;
        this.userId = userId;
        this.token = token;
        this.nickname = nickname;
        this.avatar = avatar;
        this.gender = gender;
        this.city = city;
        this.intro = intro;
        this.birthday = birthday;
        this.listener = listener;
    }

    @Override
    protected UserInfoResult doInBackground(Void... params) {

        UserInfoResult result = null;

        try {
            result = RenvirioApi.updateUserInfo(context, userId, token, nickname, avatar, gender,
                    city, intro, birthday);
        } catch (IOException e) {
            // The exception is not rethrown, so a failed update still reaches the listener, as
            // null.
            TripLog.logException(e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(UserInfoResult result) {
        // When no listener is set, the result is discarded.
        if (listener != null) {
            listener.onResult(result);
        }
    }

}
