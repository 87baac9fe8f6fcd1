/*
 * Shows a chat picture at full size. onCreate uses a local file when the uri extra points to one
 * that exists, downloads from remotepath otherwise, and falls back to the default image when there
 * is neither. A local file is loaded by calling LoadImageTask.run(). A download runs
 * DownloadImageTask on a new thread behind a spinner dialog, with a share-secret header when a
 * secret is given, and saves to getLocalPath. Both report to ShowBigImageOfflineCallback. The
 * package fields are the state these helpers share, and isDownloaded decides the result on back.
 */
package com.renvirio.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.easemob.chat.EMChatConfig;
import com.easemob.cloud.HttpFileManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * A chat picture at full size: from the local file given as "uri", else downloaded from
 * "remotepath" (with its "secret") first. A tap closes it.
 */
public class ShowBigImage extends Activity {

    ImageView imageView;
    ProgressDialog progressDialog;
    String localFilePath;
    Bitmap bitmap;
    boolean isDownloaded;
    int defaultImageRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        imageView = (ImageView) findViewById(R.id.image);
        imageView.setOnClickListener(new ShowBigImageCloseListener(this));
        // The default_image extra lets a caller pick the fallback picture; without it
        // R.drawable.image_default is used.
        defaultImageRes = getIntent().getIntExtra("default_image", R.drawable.image_default);

        Uri uri = getIntent().getParcelableExtra("uri");
        String remotePath = getIntent().getStringExtra("remotepath");
        // All three checks are needed: a uri whose path no longer exists on disk falls through to
        // the download.
        if (uri != null && uri.getPath() != null && new File(uri.getPath()).exists()) {
            localFilePath = uri.getPath();
            // run() is a direct call, so it starts on this thread rather than on a new one.
            new LoadImageTask(new ShowBigImageOfflineCallback(this)).run();
        } else if (!TextUtils.isEmpty(remotePath)) {
            downloadImage(remotePath, getIntent().getStringExtra("secret"));
        } else {
            imageView.setImageResource(defaultImageRes);
        }
    }

    /** Where a picture downloaded from this remote path is kept, so that its chat row shows it too. */
    public static String getLocalPath(Context context, String remotePath) {
        // The file name is the remote path's last segment. For example, a remote path ending in
        // /ab12 gives files/chat/images/ab12, so two remote paths with the same last segment share
        // one file.
        return new File(new File(context.getFilesDir(), "chat/images"), Uri.parse(remotePath).getLastPathSegment())
                .getPath();
    }

    private void downloadImage(String remotePath, String secret) {
        localFilePath = getLocalPath(this, remotePath);
        // The folder is created before the download writes into it.
        new File(localFilePath).getParentFile().mkdirs();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        Map<String, String> headers = new HashMap<String, String>();
        if (!TextUtils.isEmpty(secret)) {
            headers.put("share-secret", secret);
        }
        HttpFileManager fileManager = new HttpFileManager(this, EMChatConfig.getInstance().getStorageUrl());
        new Thread(new DownloadImageTask(this, fileManager, remotePath, headers,
                new ShowBigImageOfflineCallback(this))).start();
    }

    @Override
    public void onBackPressed() {
        if (isDownloaded) {
            // RESULT_OK tells the caller that a download took place; otherwise no result is set
            // here.
            setResult(RESULT_OK);
        }
        finish();
    }
}
