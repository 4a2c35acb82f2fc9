/*
 * Opens chapter 0, switches to the paint screen with the pen menu item, draws one horizontal
 * stroke across the middle of the canvas and saves. The page file in the app folder must then hold
 * a red pixel at its centre, and the pager must be back on screen at the chapter's first page.
 */
package com.draterel.MathematicsUrdu.montessori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.draterel.MathematicsUrdu.montessori.util.Constant;
import com.draterel.MathematicsUrdu.montessori.util.Paint_fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PaintTest {

    @Test
    public void aStrokeDrawnAndSavedReplacesThePageAndThePagerIsBack() throws Exception {
        MainActivity activity = TestSupport.reader();
        TestSupport.openChapter(activity, 0);
        // The pen item opens Paint_fragment for the current page; idling lets the fragment
        // transaction run.
        shadowOf(activity).clickMenuItem(R.id.menu_pen);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof Paint_fragment);

        // Child 0 of the paint area is the drawing view that Paint_fragment adds.
        View canvas = ((ViewGroup) activity.findViewById(R.id.paint_area)).getChildAt(0);
        float y = canvas.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Down, move and up at 20, 50 and 80 per cent of the width make two segments along the
        // middle row; the fit is centred, so that row maps to page row 50 and the middle of the
        // width to page column 50.
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, canvas.getWidth() * 0.2f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, canvas.getWidth() * 0.5f, y, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, canvas.getWidth() * 0.8f, y, 0));
        activity.findViewById(R.id.button_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Chapter 0 starts at page 46 of the pager, the first file by name; getBitmap gives a 100x100 page under Robolectric.
        byte[] file = Files.readAllBytes(new File(new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory), "p00.jpg").toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(file, 0, file.length);
        int pixel = saved.getPixel(50, 50);
        // Thresholds stand in for exact red because JPEG compression shifts colours; the pixel's
        // hex value becomes the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof ViewPagerFragment);
        assertEquals(46, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
