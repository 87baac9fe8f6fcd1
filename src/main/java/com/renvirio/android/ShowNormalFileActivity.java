/*
 * Downloads the file of a chat message. onCreate takes the message body and, when it has no local
 * path, gives it one under files/chat/files. It then starts DownloadFileTask on a new thread, with
 * a share-secret header if the body has a secret. The progressBar and file fields are left for
 * that task to use.
 */
package com.renvirio.android;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.easemob.chat.FileMessageBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads the file of a chat message ("msgbody") with a progress bar, then opens it.
 */
public class ShowNormalFileActivity extends Activity {

    ProgressBar progressBar;
    File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_file);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        FileMessageBody body = getIntent().getParcelableExtra("msgbody");
        if (TextUtils.isEmpty(body.getLocalUrl())) {
            File dir = new File(getFilesDir(), "chat/files");
            dir.mkdirs();
            // Only the last part of the file name is kept; for example, a name of docs/a.pdf is
            // saved as chat/files/a.pdf.
            body.setLocalUrl(new File(dir, new File(body.getFileName()).getName()).getPath());
        }
        file = new File(body.getLocalUrl());

        Map<String, String> headers = new HashMap<String, String>();
        if (!TextUtils.isEmpty(body.getSecret())) {
            headers.put("share-secret", body.getSecret());
        }
        new Thread(new DownloadFileTask(this, body, headers)).start();
    }
}
