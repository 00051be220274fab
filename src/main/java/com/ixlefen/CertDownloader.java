package com.ixlefen;

import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a file into the app's private files on a background thread, then runs the follow-up. */
public class CertDownloader {
    public static void download(final String url, final String fileName, final Runnable onDone) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Context context = GlobalConfig.getInstance().getContext();
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    if (conn.getResponseCode() != 200) {
                        return;
                    }
                    try (InputStream in = conn.getInputStream();
                         OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    if (onDone != null) {
                        onDone.run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "CertDownloader").start();
    }
}
