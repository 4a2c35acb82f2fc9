/*
 * Shows a chapter's pages in a swipeable pager, with a banner ad, a pages-left counter, a
 * fullscreen toggle and a pen action that opens the current page for painting. onCreate reads the
 * chapter and page arguments. onCreateView builds the pager from DataContentsProvider's list and
 * jumps to the start page. A scroll listener keeps currentPage, the title and the counter in step.
 * The static updatePaintedImage field points at the newest instance, so a painted path can be
 * reported back through updateIndexWithPath. When the view is torn down, the title and system bars
 * are restored and the position is saved to TinyDB.
 */
package com.draterel.MathematicsUrdu.montessori;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.ActionBar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.draterel.MathematicsUrdu.montessori.PhyAdapters.ViewPagerAdapter;
import com.draterel.MathematicsUrdu.montessori.model.DataContentsProvider;
import com.draterel.MathematicsUrdu.montessori.model.DownloadItems;
import com.draterel.MathematicsUrdu.montessori.util.Constant;
import com.draterel.MathematicsUrdu.montessori.util.Paint_fragment;
import com.draterel.MathematicsUrdu.montessori.util.TinyDB;
import com.draterel.MathematicsUrdu.montessori.util.updatePaintedImage;

import java.io.File;
import java.util.ArrayList;

public class ViewPagerFragment extends Fragment implements updatePaintedImage {
    /**
     * Holds the most recently created instance; onCreate overwrites it each time.
     */
    public static updatePaintedImage updatePaintedImage;
    /*--------------------------------------ADS----------------------*/
    FrameLayout adContainer;
    private AdView adView;
    /**
     * Pager index of the page on screen. The scroll listener updates it and the pen action reads
     * it.
     */
    int currentPage;
    /**
     * The exit menu item, reused to show the pages-left count as its title; it is null until
     * onCreateOptionsMenu runs.
     */
    MenuItem pageCounterItem;
    ViewPagerAdapter pagerAdapter;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True while the system bars are shown. hide and show set it, and toggle reads it.
     */
    private boolean mVisible;
    private ViewPager mViewPager;
    private ImageButton button;
    /**
     * Stays empty when a page number was passed in, until the first scroll sets it from the page
     * title.
     */
    private String chapName = "";
    private int chapNumber;
    private ArrayList<DownloadItems> imagesList = new ArrayList<>();
    private int pageNumber = 0;


    public ViewPagerFragment() {
        // Required empty public constructor
    }

    /**
     * Converts the width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    private void hide() {
        // Hide the system UI
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

        // Recording the hidden state makes the next toggle call show the bars.
        mVisible = false;
    }

    /**
     * adContainer must be assigned before this runs, because the new AdView is added to it at
     * once.
     */
    private void loadBanner() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.bannerAd_id));
        adContainer.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        // Set the adaptive ad's size.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    private void saveInstance() {
        try {
            TinyDB tinyDB = new TinyDB(getActivity());
            // Saves the pager index and chapter so they can be read back later; any exception,
            // such as a null pager, is dropped silently.
            tinyDB.putInt("pageNumber", mViewPager.getCurrentItem());
            tinyDB.putInt("chapNumber", chapNumber);
        } catch (Exception e) {

        }
    }

    private void show() {
        // Show the system bar
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }

        mVisible = true;
    }

    /**
     * Switches between the two states using mVisible.
     */
    private void toggle() {
        if (mVisible) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            chapNumber = getArguments().getInt("chapNum");
        }

        // Unlike the check above, this line reads the arguments with no null check, so the
        // arguments must always be supplied.
        int requestedPage = getArguments().getInt("pageNum");
        // A page of 0 means "start of chapter": for chapNum 3 the pager opens at getFirstPage(3)
        // and the title is CHAP_NAME[3]. This means page 0 itself can't be requested explicitly.
        if (requestedPage != 0) {
            pageNumber = getArguments().getInt("pageNum");
        } else {
            pageNumber = DataContentsProvider.getFirstPage(chapNumber);
            chapName = DataContentsProvider.CHAP_NAME[chapNumber];
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // Publishes this instance so updateIndexWithPath can be reached from outside.
        updatePaintedImage = this;


    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_view_pager, menu);
        pageCounterItem = menu.findItem(R.id.menu_exit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Bars are assumed to be visible each time a new view is built.
        mVisible = true;
        View view = inflater.inflate(R.layout.fragment_view_pager, container, false);

        adContainer = view.findViewById(R.id.adView1);
        loadBanner();
        // Set up the user interaction to manually show or hide the system UI.
        button = view.findViewById(R.id.toggleButton);
        // The fullscreen menu item shows this button and hides the bars. Tapping the button hides
        // it again, and toggle, seeing mVisible false, shows the bars.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button.setVisibility(View.INVISIBLE);
                toggle();
            }
        });

        // Pager positions index directly into this list, which the pen action and
        // updateIndexWithPath also use.
        imagesList = DataContentsProvider.getSubImagelist();
        pagerAdapter = new ViewPagerAdapter(getActivity(), R.layout.fragment_image_view, imagesList);

        mViewPager = view.findViewById(R.id.viewPager);
        // Any failure while attaching the adapter or jumping to the start page is logged, and the
        // fragment leaves by going back.
        try {


            mViewPager.setAdapter(pagerAdapter);

            currentPage = pageNumber;
            Log.i("current page", pageNumber + "");
            mViewPager.setCurrentItem(currentPage, true);


        } catch (IllegalArgumentException e) {
            Log.i("exception", e.getMessage());
            ((MainActivity) getActivity()).onBackPressed();
        } catch (IllegalStateException e) {
            Log.i("exception", e.getMessage());
            ((MainActivity) getActivity()).onBackPressed();
        } catch (NullPointerException e) {
            Log.i("exception", e.getMessage());
            ((MainActivity) getActivity()).onBackPressed();
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.i("exception", e.getMessage());
            ((MainActivity) getActivity()).onBackPressed();
        } catch (Exception e) {
            Log.i("exception", e.getMessage());
            ((MainActivity) getActivity()).onBackPressed();
        }
        // The work runs in onPageScrolled, so it repeats on every scroll frame. The position given
        // is the index of the leftmost visible page.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int point, float positionOffset, int positionOffsetPixels) {
                try {

                    chapName = DataContentsProvider.getTitle(point);
                    currentPage = point;

                    // Counts the pages from this one to the end; with 20 items, position 5 shows
                    // 15 and the last page shows 1.
                    int pagesLeft = imagesList.size() - point;
                    Log.i("point", point + "");
                    pageCounterItem.setTitle(pagesLeft + "");
                    setTitle(chapName);

                } catch (IllegalArgumentException e) {
                    Log.i("exception", e.getMessage());
                    ((MainActivity) getActivity()).onBackPressed();
                } catch (IllegalStateException e) {
                    Log.i("exception", e.getMessage());
                    ((MainActivity) getActivity()).onBackPressed();
                } catch (NullPointerException e) {
                    Log.i("exception", e.getMessage());
                    ((MainActivity) getActivity()).onBackPressed();
                } catch (ArrayIndexOutOfBoundsException e) {
                    Log.i("exception", e.getMessage());
                    ((MainActivity) getActivity()).onBackPressed();
                } catch (Exception e) {
                    Log.i("exception", e.getMessage());
                    ((MainActivity) getActivity()).onBackPressed();
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Puts back the app title and the system bars before this screen goes away.
        setTitle(getString(R.string.app_name));
        show();

        try {
            saveInstance();
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_pen:
                try {


                    // The page file is expected at <external storage>/<AppDirectory>/<DATA>.jpg,
                    // where DATA comes from the current page's item.
                    File pictureFile = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory);
                    String name = imagesList.get(currentPage).getDATA();
                    final Uri path_to_paint = Uri.fromFile(new File(pictureFile + File.separator + name + ".jpg"));

                    Log.i("paint uri", path_to_paint.toString());

                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), path_to_paint);
                    // The paint screen gets the bitmap, the page index and the file name. If any
                    // step fails, the exception is dropped and nothing opens.
                    Paint_fragment fragment = Paint_fragment.newInstance(bitmap, currentPage, name);
                    FragmentTransaction fragmentTransaction = getActivity().getFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();


                } catch (Exception e) {

                }
                // After the break, control falls through to the superclass result.
                break;

            case R.id.menu_fullscreen:

                // Shows the on-screen button that is the only way back from fullscreen.
                button.setVisibility(View.VISIBLE);
                hide();

                return true;
            case R.id.menu_exit:
                ((MainActivity) getActivity()).onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        // The resume item is hidden on this screen; the menu must contain it, or this line throws.
        MenuItem menuItem = menu.findItem(R.id.menu_resume);
        menuItem.setVisible(false);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the title again on resume. It is the chapter name, or empty if no page title has
        // been set yet.
        setTitle(chapName);
        mFirebaseAnalytics.setCurrentScreen(getActivity(),
                "Bookview Screen", this.getClass().getSimpleName());
    }

    public void setTitle(String title) {
        // Casts the host to MainActivity and uses its action bar with no null check.
        ActionBar actionBar = ((MainActivity) getActivity()).getSupportActionBar();
        actionBar.setTitle(title);
    }

    @Override
    public void updateIndexWithPath(int index, String path) {
        Log.i("path in interface", path);
        // The index must be within imagesList. The item's DATA is replaced in place and the
        // adapter is told to refresh.
        DownloadItems obj = imagesList.get(index);
        obj.setDATA(path);
        imagesList.set(index, obj);
        pagerAdapter.notifyDataSetChanged();
    }
}
