/*
 * Hosts the reading screens once the home screen starts it: it sets up Fresco, loads the app
 * folder's page list into DataContentsProvider and puts SplashFragment into R.id.container on
 * first creation. showPages opens the pager for the chapter list and for the resume menu item,
 * which reads the chapter and page kept in TinyDB. Each pager it opens goes on the fragment back
 * stack, and back unwinds that stack before handing over to ParentActivity.
 */
package com.draterel.MathematicsUrdu.montessori;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.draterel.MathematicsUrdu.montessori.model.DataContentsProvider;
import com.draterel.MathematicsUrdu.montessori.util.DownloadItemsQuery;
import com.draterel.MathematicsUrdu.montessori.util.TinyDB;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;

/**
 * The reader: SplashFragment first, then the chapter list, the pages and the paint screen in
 * R.id.container. The home actions and the exit dialog come from ParentActivity.
 */
public class MainActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialised before the layout is inflated, so drawee views in it find the
        // pipeline ready; the builder picks the Java-side memory chunks and transcoder.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .build());
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // The folder is scanned again on every creation, so files added since the last start are
        // listed.
        DataContentsProvider.setSubject_Imageslist(new DownloadItemsQuery(this).getFromSubjectFolder());
        // After a recreation the fragment manager restores the container's fragment itself; adding
        // the splash again would cover it.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.container, new SplashFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_resume) {
            TinyDB tinyDB = new TinyDB(this);
            // Missing keys read as 0, so with nothing saved this opens chapter 0 at its first
            // page.
            showPages(tinyDB.getInt("chapNumber"), tinyDB.getInt("pageNumber"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Opens the pager at chapNum; pageNum 0 means the chapter's first page. */
    public void showPages(int chapNum, int pageNum) {
        ViewPagerFragment fragment = new ViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt("chapNum", chapNum);
        args.putInt("pageNum", pageNum);
        fragment.setArguments(args);
        // Added to the back stack so that back, or a pop from a later fragment, returns to the
        // screen underneath.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds opened fragments; only with an empty stack does ParentActivity's own
        // back handling run.
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
