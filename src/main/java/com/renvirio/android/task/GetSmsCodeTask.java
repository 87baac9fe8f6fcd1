/*
 * Requests an SMS verification code for an area and phone number via NetRequest.getSmsCode on a
 * worker thread. It then delivers the VerifyCodeResult to the callback on the main thread.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.VerifyCodeResult;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetSmsCodeTask extends AsyncTask<Void, Void, VerifyCodeResult> {

    private Context mContext;

    private String area;
    
    private String phone;

    private GetSmsCodeTaskResult mTaskResult;

    public GetSmsCodeTask(Context context, String area,
            String phone, GetSmsCodeTaskResult taskResult) {
        mContext = context;
        this.area = area;
        this.phone = phone;
        mTaskResult = taskResult;
    }

    @Override
    protected VerifyCodeResult doInBackground(Void... Void) {

        // Remains null on IOException, so callers must treat a null result as a failed request.
        VerifyCodeResult result = null;
        try {
            result = NetRequest.getSmsCode(mContext, area, phone);
        } catch (IOException e) {
            e.printStackTrace();
        }


        return result;
    }

    @Override
    protected void onPostExecute(VerifyCodeResult result) {
        // Called without a null check, so the constructor's callback must be non-null.
        mTaskResult.onTaskResult(result);
    }

    public interface GetSmsCodeTaskResult {

        public void onTaskResult(VerifyCodeResult result);
    }
}
