// Stand-in for the Easemob chat SDK 2.x com.easemob.cloud.HttpFileManager.
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Downloads a chat file, on the caller's thread, from its URL (http: or file:; relative to the
 * storage URL when one is set) to a local path.
 */
public class HttpFileManager {

    private final String storageUrl;

    public HttpFileManager(Context context, String storageUrl) {
        this.storageUrl = storageUrl;
    }

    /**
     * Copies remoteUrl to localPath, sending the given headers; the app key is not needed here.
     * onProgress gets percents while the length is known, then onSuccess(localPath) or onError.
     */
    public void downloadFile(String remoteUrl, String localPath, String appKey, Map<String, String> headers,
                             CloudOperationCallback callback) {
        File target = new File(localPath);
        try {
            if (remoteUrl == null) {
                throw new IOException("no remote URL");
            }
            URL url = storageUrl != null ? new URL(new URL(storageUrl), remoteUrl) : new URL(remoteUrl);
            URLConnection connection = url.openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            long length = connection.getContentLengthLong();
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            InputStream in = connection.getInputStream();
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = length > 0 ? (int) (done * 100 / length) : -1;
                        if (percent >= 0 && percent != lastPercent) {
                            lastPercent = percent;
                            callback.onProgress(percent);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            callback.onSuccess(localPath);
        } catch (IOException e) {
            target.delete();
            callback.onError(e.toString());
        }
    }
}
