/*
 * Builds each request on a fresh HttpURLConnection from open, with fixed timeouts and no caching,
 * and always disconnects it in a finally block. The text GET and the POST both end in readBody,
 * which turns an error status into an IOException and reads the whole body. The bitmap GET decodes
 * the stream directly instead. POST first sorts its Bundle into plain fields and local files, then
 * writes either a URL-encoded form or a multipart body, using copy for file contents.
 */
package com.renvirio.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends RenvirioApi's requests on HttpURLConnection and returns the response body as text.
 */
public class HttpHelper {

    /** Key of the nested Bundle whose values name local files to upload. */
    static final String TYPE_FILE_NAME = "TYPE_FILE_NAME";

    /**
     * In milliseconds, as setConnectTimeout takes them: 15 s to connect, while READ_TIMEOUT allows
     * 30 s without data while reading.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    /**
     * Separates one multipart part from the next; it must not occur inside any field or file that
     * writeMultipart sends.
     */
    private static final String BOUNDARY = "----RenvirioFormBoundary7MA4YWxkTrZu0gW";

    /**
     * GET request.
     */
    public static String request(Context context, String url) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            conn.setRequestMethod("GET");
            return readBody(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * GET request for a picture; null when the answer is no picture.
     */
    public static Bitmap requestBitmap(Context context, String url) throws IOException {
        HttpURLConnection conn = open(url);
        try {
            // The status is not checked here: getInputStream throws an IOException for an error
            // status, and decodeStream gives null when the bytes are no picture.
            return BitmapFactory.decodeStream(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    /**
     * POST request. A null value is dropped; the values of the nested TYPE_FILE_NAME Bundle that
     * name a local file are sent as files (multipart/form-data), anything else as form fields.
     */
    public static String request(Context context, String url, Bundle params) throws IOException {
        Bundle fields = new Bundle();
        Bundle files = new Bundle();
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // Only a Bundle under TYPE_FILE_NAME is unpacked. A non-Bundle value under that
                // key, or a Bundle under any other key, is sent as a field through toString.
                if (value instanceof Bundle && TYPE_FILE_NAME.equals(key)) {
                    Bundle named = (Bundle) value;
                    for (String name : named.keySet()) {
                        Object path = named.get(name);
                        if (path == null) {
                            continue;
                        }
                        // A value counts as a file only if it names an existing regular file; for
                        // example, the path of a deleted picture is sent as plain path text.
                        if (new File(path.toString()).isFile()) {
                            files.putString(name, path.toString());
                        } else {
                            fields.putString(name, path.toString());
                        }
                    }
                } else if (value != null) {
                    fields.putString(key, value.toString());
                }
            }
        }

        HttpURLConnection conn = open(url);
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // With no files the body is built in memory first, so its exact length can be
            // declared.
            if (files.isEmpty()) {
                byte[] body = encodeForm(fields).getBytes("UTF-8");
                conn.setRequestProperty("Content-Type",
                        "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            } else {
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
                // File sizes are not summed up front, so the multipart body is sent in chunks; 0
                // selects the default chunk size.
                conn.setChunkedStreamingMode(0);
                writeMultipart(conn.getOutputStream(), fields, files);
            }
            return readBody(conn);
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setUseCaches(false);
        return conn;
    }

    private static String encodeForm(Bundle fields) throws IOException {
        StringBuilder sb = new StringBuilder();
        // URLEncoder turns a space into '+' and '&' into %26, so key "a b" with value "c&d" gives
        // a+b=c%26d. An empty Bundle gives an empty body.
        for (String key : fields.keySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(fields.getString(key), "UTF-8"));
        }
        return sb.toString();
    }

    private static void writeMultipart(OutputStream stream, Bundle fields, Bundle files)
            throws IOException {
        DataOutputStream out = new DataOutputStream(stream);
        // Fields are written first, then files. Each part opens with two dashes and the boundary,
        // and names go into the headers as given.
        for (String key : fields.keySet()) {
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + key + "\"\r\n"
                    + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
            out.write(fields.getString(key).getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        for (String key : files.keySet()) {
            File file = new File(files.getString(key));
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + key + "\"; filename=\""
                    + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing boundary carries two trailing dashes; closing out also closes the
        // connection's output stream.
        out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        out.close();
    }

    /**
     * A status of 400 and above is an IOException; the body is read as UTF-8.
     */
    private static String readBody(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        // The status is checked before getInputStream, so an error response's body is never read;
        // for example, 404 gives "HTTP 404 for " followed by the URL.
        if (code >= HttpURLConnection.HTTP_BAD_REQUEST) {
            throw new IOException("HTTP " + code + " for " + conn.getURL());
        }
        InputStream in = conn.getInputStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // read returns -1 at the end of the stream; each chunk of up to 8192 bytes is written as
        // soon as it is read.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
