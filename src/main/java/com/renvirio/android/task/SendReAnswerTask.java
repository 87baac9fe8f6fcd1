/*
 * Submits an answer with its optional parts (text, voice and picture paths, selected points, hotel
 * points, products, cards and location) through NetRequest.sendReAnswer on a worker thread, then
 * passes the PointsResult to the listener on the UI thread. All fields are fixed at construction
 * and read only by doInBackground, so the task carries no state between runs. A null result means
 * the request threw an IOException.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.PointsResult;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class SendReAnswerTask extends AsyncTask<Void, Void, PointsResult> {

    private Context mContext;
    private String uid; // 用户id
    private String detail;// 答案内容
    /**
     * Whether these file paths must exist is left to NetRequest; nothing is checked here.
     */
    private String voicePath; // 语音文件
    private String picPath;
    private String pois;// 地图上选取景点
    private String hotelPois;
    private String products;
    private String cards;
    /**
     * Coordinates are kept as strings and forwarded unparsed.
     */
    private String lat;
    private String lng;
    private String address;
    private String question_id;
    private String question_user_id;
    private String answer_user_id;

    private SendReAnswerTaskResult mTaskResult;

    public interface SendReAnswerTaskResult {
        public void onTaskResult(PointsResult result);
    }

    public SendReAnswerTask(Context context, String uid, String detail, String voicePath, String picPath, String pois,
            String hotelPois, String products, String cards, String lat, String lng, String address,
            String question_id, String question_user_id, String answer_user_id, SendReAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.detail = detail;
        this.voicePath = voicePath;
        this.picPath = picPath;
        this.pois = pois;
        this.hotelPois = hotelPois;
        this.products = products;
        this.cards = cards;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.question_id = question_id;
        this.question_user_id = question_user_id;
        this.answer_user_id = answer_user_id;

        mTaskResult = taskResult;
    }

    @Override
    protected PointsResult doInBackground(Void... params) {
        PointsResult result = null;

        try {
            // The argument order must match sendReAnswer's parameter list; every value is a
            // String, so the compiler cannot catch a swapped pair.
            result = NetRequest.sendReAnswer(mContext, uid, detail, voicePath, picPath, pois, hotelPois, products,
                    cards, lat, lng, address, question_id, question_user_id, answer_user_id);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(PointsResult result) {
        // There is no null check, so the task must be built with a non-null listener.
        mTaskResult.onTaskResult(result);
    }

}
