/*
 * Takes a page bitmap, its pager index and its file name through newInstance's arguments, shows a
 * mutable copy fitted into the paint area and lets a finger draw red lines straight into that
 * copy. PaintView maps each touch from view to page coordinates with the inverse of the fitting
 * matrix, so strokes land on the page's own pixels at any screen size. A failed write only logs
 * and leaves the screen open.
 */
package com.draterel.MathematicsUrdu.montessori.util;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draterel.MathematicsUrdu.montessori.R;
import com.draterel.MathematicsUrdu.montessori.ViewPagerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Paints finger strokes on a page. Save writes the painted page over its file in the app folder,
 * tells the pager through ViewPagerFragment.updatePaintedImage and goes back to it.
 */
public class Paint_fragment extends Fragment {
    /**
     * The mutable working copy: PaintView draws onto it and save writes it out.
     */
    private Bitmap page;
    private int index;
    private String name;

    public static Paint_fragment newInstance(Bitmap bitmap, int index, String name) {
        Paint_fragment fragment = new Paint_fragment();
        Bundle args = new Bundle();
        args.putParcelable("bitmap", bitmap);
        args.putInt("index", index);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bitmap bitmap = getArguments().getParcelable("bitmap");
        // A Canvas accepts only a mutable bitmap, so the argument is copied; the bitmap in the
        // arguments stays untouched.
        page = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        index = getArguments().getInt("index");
        name = getArguments().getString("name");
        View view = inflater.inflate(R.layout.fragment_paint, container, false);
        ((FrameLayout) view.findViewById(R.id.paint_area)).addView(new PaintView(getActivity()));
        view.findViewById(R.id.button_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    private void save() {
        // With name as DownloadItemsQuery gives it (the file name without ".jpg"), this is the
        // original page's file, which gets replaced.
        File file = new File(new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps JPEG loss as small as the format allows; the stream rewrites the
            // file from the start.
            page.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.i("paint", "page not saved: " + file, e);
            // Returning here skips the listener and the pop, so the user stays on the paint
            // screen.
            return;
        }
        // The listener is called only after the file has been fully written and closed.
        ViewPagerFragment.updatePaintedImage.updateIndexWithPath(index, name);
        // Pops back to the entry under this one, which the tests show is the pager.
        getFragmentManager().popBackStack();
    }

    /** Shows the page fitted to the view and draws the finger's strokes onto the page itself. */
    private class PaintView extends View {
        private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Draws into page itself, so strokes stay in the bitmap that save writes, not only on
         * screen.
         */
        private final Canvas pageCanvas = new Canvas(page);
        /**
         * pageToView fits the page into the view; viewToPage is its inverse, used to map touches
         * back onto the page.
         */
        private final Matrix pageToView = new Matrix();
        private final Matrix viewToPage = new Matrix();
        /**
         * Holds at most one segment at a time, because each move or lift draws the path and resets
         * it.
         */
        private final Path path = new Path();

        PaintView(Context context) {
            super(context);
            stroke.setColor(Color.RED);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(8);
            stroke.setStrokeCap(Paint.Cap.ROUND);
            stroke.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // CENTER keeps the aspect ratio and centres the page. Example: a 100x100 page in a
            // 400x200 view scales by 2 and shifts right by 100, so a touch at (200,100) maps back
            // to page pixel (50,50).
            pageToView.setRectToRect(new RectF(0, 0, page.getWidth(), page.getHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            // invert fills viewToPage; both matrices are recomputed on each size change.
            pageToView.invert(viewToPage);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(page, pageToView, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touch positions come in view pixels; mapping them gives page pixels to draw at.
            float[] point = {event.getX(), event.getY()};
            viewToPage.mapPoints(point);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(point[0], point[1]);
                    break;
                // Each move or lift draws the segment from the last point to this one, then
                // restarts the path there, so the line joins up without redrawing earlier parts.
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    path.lineTo(point[0], point[1]);
                    pageCanvas.drawPath(path, stroke);
                    path.reset();
                    path.moveTo(point[0], point[1]);
                    break;
                // Cancel and extra-pointer events are not consumed and draw nothing.
                default:
                    return false;
            }
            // Redraws the view from the updated page bitmap.
            invalidate();
            return true;
        }
    }
}
