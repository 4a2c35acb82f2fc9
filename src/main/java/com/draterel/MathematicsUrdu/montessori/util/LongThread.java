package com.draterel.MathematicsUrdu.montessori.util;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads one page into the app folder, under the last segment of its URL, then sends the
 * handler one message whose what is the page's index.
 */
public class LongThread implements Runnable {
    private final int index;
    private final String url;
    private final Handler handler;

    public LongThread(int index, String url, Handler handler) {
        this.index = index;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory);
        folder.mkdirs();
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, new File(folder, Uri.parse(url).getLastPathSegment()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.i("LongThread", "download failed: " + url, e);
        }
        handler.sendMessage(handler.obtainMessage(index));
    }
}
