package com.draterel.MathematicsUrdu.montessori;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draterel.MathematicsUrdu.montessori.util.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** What the tests do as the user and the platform would. */
final class TestSupport {
    private TestSupport() {
    }

    /** Runs the paused main looper while background work (Volley, LongThread, Fresco) goes on. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The app folder after a download: white JPEG pages p00.jpg .. p(count-1).jpg. */
    static void pages(int count) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory);
        folder.mkdirs();
        Bitmap page = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        for (int i = 0; i < count; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, String.format("p%02d.jpg", i)))) {
                page.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    /** MainActivity with the storage permission granted and the book's 47 pages in the app folder. */
    static MainActivity reader() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pages(47);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The first start against the content stand-in: the permission granted, the download waited for. */
    static ParentActivity firstStart(ContentServer content) throws InterruptedException {
        ParentActivity.parentUrl = content.url + "/api/pages";
        ParentActivity.pagesUrl = content.url + "/pages/";
        // The user's tap on "Allow".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ParentActivity activity = Robolectric.setupActivity(ParentActivity.class);
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return activity;
    }

    /** A finger's tap on the row at position. */
    static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Start on SplashFragment, then a tap on the chapter: the pager opens. */
    static void openChapter(MainActivity activity, int chapter) throws InterruptedException {
        activity.findViewById(R.id.button_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap((RecyclerView) activity.getFragmentManager().findFragmentById(R.id.container).getView(), chapter);
        until(() -> activity.getFragmentManager().findFragmentById(R.id.container) instanceof ViewPagerFragment);
    }
}
