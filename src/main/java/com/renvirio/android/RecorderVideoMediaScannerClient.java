/*
 * Registers the recorded video with the media scanner and returns its content URI to the caller.
 * Once the activity's scanner connects, the activity's video path is scanned. When the scan
 * completes, the scanner is disconnected, the URI is set as the result and the activity finishes.
 */
package com.renvirio.android;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

class RecorderVideoMediaScannerClient implements MediaScannerConnection.MediaScannerConnectionClient {

    final RecorderVideoActivity activity;

    RecorderVideoMediaScannerClient(RecorderVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
        this.activity.mediaScanner.scanFile(this.activity.videoPath, "video/*");
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        System.out.println("scanner completed");
        this.activity.mediaScanner.disconnect();
        // The result is the activity's launch intent with a "uri" extra added, so any extras it
        // was started with go back to the caller too.
        this.activity
                .setResult(
                        Activity.RESULT_OK,
                        this.activity.getIntent()
                                .putExtra("uri", uri));
        this.activity.finish();
    }

}
