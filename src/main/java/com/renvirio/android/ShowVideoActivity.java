/*
 * Plays a chat video. An existing local file is handed to a video player through an ACTION_VIEW
 * intent, and this screen closes at once. Otherwise the file is downloaded by DownloadVideoTask on
 * a new thread while the loading view shows, and VideoDownloadCallback takes over from there.
 * loadingView, progressBar and localFilePath are the state shared with those helpers. With neither
 * a file nor a remote path, the screen just closes.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Plays the video of a chat message: the local file ("localpath") when there is one, else the
 * file downloaded from "remotepath" (with its "secret") first, with a progress bar.
 */
public class ShowVideoActivity extends Activity {

    View loadingView;
    ProgressBar progressBar;
    String localFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        loadingView = findViewById(R.id.ll_loading);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        localFilePath = getIntent().getStringExtra("localpath");
        String remotePath = getIntent().getStringExtra("remotepath");
        if (localFilePath != null && new File(localFilePath).exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The type is always video/mp4, so a player that handles that type is chosen.
            intent.setDataAndType(Uri.fromFile(new File(localFilePath)), "video/mp4");
            startActivity(intent);
            finish();
        } else if (!TextUtils.isEmpty(remotePath)) {
            // A localpath that was given but has no file is kept as the download target. Only a
            // missing localpath is built from the remote path's last segment.
            if (localFilePath == null) {
                File dir = new File(getFilesDir(), "chat/videos");
                dir.mkdirs();
                localFilePath = new File(dir, Uri.parse(remotePath).getLastPathSegment()).getPath();
            }
            Map<String, String> headers = new HashMap<String, String>();
            String secret = getIntent().getStringExtra("secret");
            if (!TextUtils.isEmpty(secret)) {
                headers.put("share-secret", secret);
            }
            loadingView.setVisibility(View.VISIBLE);
            // The file manager points at the chat SDK's storage url, and the share-secret header
            // goes with the request when a secret is given.
            HttpFileManager fileManager = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
            new Thread(new DownloadVideoTask(this, fileManager, remotePath, headers,
                    new VideoDownloadCallback(this))).start();
        } else {
            finish();
        }
    }
}
