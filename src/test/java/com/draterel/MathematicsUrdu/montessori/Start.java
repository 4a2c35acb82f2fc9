/*
 * Starts ParentActivity for the first time under Robolectric against a local ContentServer serving
 * stubs/pages, then prints the latest toast and the sorted app folder listing, and draws the
 * window into target/start.png.
 */
package com.draterel.MathematicsUrdu.montessori;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.draterel.MathematicsUrdu.montessori.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start example (README): the app's first start in Robolectric, its host here, against the
 * content stand-in serving stubs/pages. Not run by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ContentServer content = new ContentServer(Paths.get("stubs/pages"));
        try {
            // firstStart points the app's URLs at the server, grants the storage permission and
            // idles the looper until a toast appears, or fails after about ten seconds.
            ParentActivity activity = TestSupport.firstStart(content);
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            // list() gives null when the download made no app folder, and the sort then throws.
            String[] pages = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory).list();
            Arrays.sort(pages);
            System.out.println("App folder: " + Arrays.toString(pages));

            View screen = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: target/start.png");
        } finally {
            // Runs in finally so the server's port closes even when the start times out.
            content.stop();
        }
    }
}
