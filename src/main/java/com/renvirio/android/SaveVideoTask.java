/*
 * Saves the recorded video on a background thread while a progress dialog shows. It then either
 * calls the controller's sendToBlog or shows a file-creation error. The activity's encoding flag
 * is cleared both on completion and on cancellation.
 */
package com.renvirio.android;

import android.os.AsyncTask;

import com.renvirio.android.util.MessageHelper;

class SaveVideoTask extends AsyncTask<Void, Void, Boolean> {

    final CameraActivity activity;

    SaveVideoTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgress(R.string.tip_saving_video);
    }

    @Override
    protected Boolean doInBackground(Void... arg0) {

        // Without a recorder, the save counts as failed.
        if (activity.recorder != null) {
            return activity.recorder.saveVideo();
        }

        return false;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.encoding = false;
        activity.hideProgress();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);

        activity.hideProgress();

        if (result) {
            activity.cameraController.sendToBlog();
        } else {
            MessageHelper.getInstance().showMessage(
                    R.string.tip_create_video_file);
        }

        activity.encoding = false;
    }
}
