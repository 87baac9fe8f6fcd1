/*
 * Edits an existing answer, identified by answer_id, with the same content and attachment fields
 * used when submitting one, via RenvirioApi.updateAnswer on a worker thread. The PointsResult, or
 * null after a printed IOException, goes to the listener on the UI thread. Constructor arguments
 * are stored unchanged and read once by doInBackground.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.PointsResult;
import com.renvirio.android.api.RenvirioApi;

import java.io.IOException;

public class UpdateAnswerTask extends AsyncTask<Void, Void, PointsResult> {

    private Context mContext;
    private String uid; // 用户id
    private String answer_id;
    private String detail;// 答案内容
    private String picPath;
    private String voicePath; // 语音文件
    private String pois;// 地图上选取景点
    private String hotelPois;
    private String products;
    private String cards;
    private String lat;
    private String lng;
    private String address;
    private String question_id;
    private String question_user_id;

    private UpdateAnswerTaskResult mTaskResult;

    public interface UpdateAnswerTaskResult {
        public void onTaskResult(PointsResult result);
    }

    /**
     * Here voicePath comes before picPath, while the fields declare them the other way round; the
     * constructor assigns them by name, so only the call order matters.
     */
    public UpdateAnswerTask(Context context, String uid, String answer_id, String detail, String voicePath,
            String picPath, String pois, String hotelPois, String products, String cards, String lat, String lng,
            String address, String question_id, String question_user_id, UpdateAnswerTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.answer_id = answer_id;
        this.detail = detail;
        this.picPath = picPath;
        this.voicePath = voicePath;
        this.pois = pois;
        this.hotelPois = hotelPois;
        this.products = products;
        this.cards = cards;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
        this.question_id = question_id;
        this.question_user_id = question_user_id;

        mTaskResult = taskResult;
    }

    @Override
    protected PointsResult doInBackground(Void... params) {
        PointsResult result = null;

        try {
            // These are fifteen string arguments in a fixed order, and a swapped pair still
            // compiles, so keep this list aligned with the updateAnswer signature.
            result = RenvirioApi.updateAnswer(mContext, uid, answer_id, detail, voicePath, picPath, pois, hotelPois,
                    products, cards, lat, lng, address, question_id, question_user_id);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(PointsResult result) {
        // This needs a non-null listener, because there is no guard.
        mTaskResult.onTaskResult(result);
    }

}
