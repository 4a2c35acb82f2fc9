/*
 * Runs MainActivity from TestSupport.reader through reading: the splash hides the bar and fixes
 * portrait, start shows the chapter list, a tapped chapter opens the pager at its first page with
 * its name as title, resume returns to the last page viewed and fullscreen toggles the bar. The
 * last test checks DataContentsProvider's page numbering, where chapters run from high page
 * numbers to low, including its out-of-range cases.
 */
package com.draterel.MathematicsUrdu.montessori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.draterel.MathematicsUrdu.montessori.model.DataContentsProvider;

import me.relex.photodraweeview.PhotoDraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    /**
     * Rebuilt before each test, so no state carries over between tests.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = TestSupport.reader();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.viewPager);
    }

    @Test
    public void startShowsTheFourteenChapters() {
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof SplashFragment);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Start on the splash replaces it with the chapter list; idling runs that transaction.
        activity.findViewById(R.id.button_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView chapters = (RecyclerView) activity.getFragmentManager().findFragmentById(R.id.container).getView();
        assertEquals(14, chapters.getAdapter().getItemCount());
        View first = chapters.getLayoutManager().findViewByPosition(0);
        // Row 0 holds chapter 0's name, the order MainFragment relies on when it passes the
        // position as the chapter.
        assertEquals(DataContentsProvider.CHAP_NAME[0], ((TextView) first.findViewById(R.id.unit_name)).getText().toString());
        // MainFragment shows the bar again when it resumes.
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void aTappedChapterOpensAtItsFirstPageWithItsName() throws Exception {
        TestSupport.openChapter(activity, 2);

        assertEquals(DataContentsProvider.getFirstPage(2), pager().getCurrentItem());
        assertEquals(DataContentsProvider.CHAP_NAME[2], activity.getSupportActionBar().getTitle().toString());
        // Fresco decoded the 64x48 page from the app folder and handed its size to the view.
        PhotoDraweeView page = (PhotoDraweeView) pager().getChildAt(0).findViewById(R.id.my_image_view);
        // Decoding is asynchronous, so the test polls until the view's aspect ratio becomes 64/48,
        // about 1.33.
        TestSupport.until(() -> page.getAspectRatio() == 64 / 48f);
    }

    @Test
    public void resumeComesBackToTheSavedPage() throws Exception {
        TestSupport.openChapter(activity, 1);
        // Moved without animation so the current item is 33 at once.
        pager().setCurrentItem(33, false);
        // Leaving with the exit item returns to the chapter list; the page viewed must still be
        // kept for resume.
        shadowOf(activity).clickMenuItem(R.id.menu_exit);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container) instanceof MainFragment);

        shadowOf(activity).clickMenuItem(R.id.menu_resume);
        shadowOf(Looper.getMainLooper()).idle();
        // Resume reads the saved chapter and page and reopens the pager at page 33, titled with
        // that page's chapter.
        assertEquals(33, pager().getCurrentItem());
        assertEquals(DataContentsProvider.getTitle(33), activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void fullscreenHidesTheBarAndTheButtonRestoresIt() throws Exception {
        TestSupport.openChapter(activity, 0);
        View restore = activity.findViewById(R.id.toggleButton);
        // The restore button stays hidden until fullscreen is turned on.
        assertEquals(View.INVISIBLE, restore.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.menu_fullscreen);
        assertFalse(activity.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, restore.getVisibility());

        restore.performClick();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(View.INVISIBLE, restore.getVisibility());
    }

    @Test
    public void chapterStartsAndTitlesMapOntoEachOther() {
        for (int chapter = 0; chapter < DataContentsProvider.CHAP_NAME.length; chapter++) {
            // Each chapter's first page must map back to that chapter's title.
            assertEquals(DataContentsProvider.CHAP_NAME[chapter], DataContentsProvider.getTitle(DataContentsProvider.getFirstPage(chapter)));
        }
        assertEquals(DataContentsProvider.CHAP_NAME[0], DataContentsProvider.getTitle(46));
        // Page 46 is chapter 0's first page and the highest page with a title, so 47 has none.
        assertNull(DataContentsProvider.getTitle(47));
        // Page 0 lies in the last chapter, 13, because chapters count down through the pages.
        assertEquals(DataContentsProvider.CHAP_NAME[13], DataContentsProvider.getTitle(0));
        assertNull(DataContentsProvider.getTitle(-1));
        // A chapter outside 0 to 13, above or below, falls back to page 1.
        assertEquals(1, DataContentsProvider.getFirstPage(14));
        assertEquals(1, DataContentsProvider.getFirstPage(-1));
    }
}
