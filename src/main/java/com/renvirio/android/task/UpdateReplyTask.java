/*
 * Runs NetRequest.updateReply on an AsyncTask worker thread with the values captured by the
 * constructor, then hands the resulting ResultBean to the UpdateReplyTaskResult callback on the UI
 * thread through onPostExecute. All inputs are fixed at construction, and because an AsyncTask
 * instance can be executed only once, each reply update needs a new task.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.ResultBean;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class UpdateReplyTask extends AsyncTask<Void, Void, ResultBean> {
	
	private Context mContext;
	private String uid;
    private String quickId;
    private String detail;
    private String picPath;
    
    public UpdateReplyTask(Context context, String uid, String quickId, 
    		String detail, String picPath, UpdateReplyTaskResult taskResult) {
        mContext = context;
        this.uid = uid;
        this.quickId = quickId;
        this.detail = detail;
        this.picPath = picPath;
        
        mTaskResult = taskResult;
    }

    @Override
    protected ResultBean doInBackground(Void... params) {
    	// Stays null when updateReply throws IOException, so the callback must accept a null
    	// result; the exception is only printed.
    	ResultBean result = null;
        try {
            result = NetRequest.updateReply(mContext, uid, quickId, detail, picPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return result;
    }

    @Override
    protected void onPostExecute(ResultBean result) {
    	mTaskResult.onTaskResult(result);
    }
    
    private UpdateReplyTaskResult mTaskResult;
    
    public interface UpdateReplyTaskResult{
    	void onTaskResult(ResultBean result);
    }
}
