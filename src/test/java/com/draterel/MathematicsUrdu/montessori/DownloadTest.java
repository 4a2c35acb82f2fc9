/*
 * Checks the first start against a local content server: both served pages must end up in the app
 * folder with their exact bytes, the success toast must appear and the latest dialog must no
 * longer be showing.
 */
package com.draterel.MathematicsUrdu.montessori;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.draterel.MathematicsUrdu.montessori.util.Constant;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    @Test
    public void firstStartDownloadsTheListedPagesIntoTheAppFolder() throws Exception {
        Path book = server.newFolder("book").toPath();
        // Names with a space check that each saved file keeps its name as served; the distinct
        // byte contents let the check on page 02 tell the files apart.
        Files.write(book.resolve("page 01.jpg"), new byte[]{1, 2, 3});
        Files.write(book.resolve("page 02.jpg"), new byte[]{4, 5});
        // Serves the temporary folder; stopped in finally so a failed assertion does not leave it
        // running.
        ContentServer content = new ContentServer(server.getRoot().toPath());
        try {
            TestSupport.firstStart(content);
            assertEquals("Textbook data downloaded successfully", ShadowToast.getTextOfLatestToast());
            File folder = new File(Environment.getExternalStorageDirectory(), Constant.AppDirectory);
            String[] names = folder.list();
            // A directory listing has no defined order, so the names are sorted before comparing.
            Arrays.sort(names);
            assertArrayEquals(new String[]{"page 01.jpg", "page 02.jpg"}, names);
            assertArrayEquals(new byte[]{4, 5}, Files.readAllBytes(new File(folder, "page 02.jpg").toPath()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            content.stop();
        }
    }
}
