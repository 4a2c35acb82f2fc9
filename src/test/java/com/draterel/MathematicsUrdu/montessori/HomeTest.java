/*
 * Drives ParentActivity, the home screen, under Robolectric: each button and drawer entry must
 * start the expected intent, the privacy dialog must lead to the policy page from both home and
 * splash, a refused storage permission must give a toast or a way to the app settings, and back
 * must show the exit dialog with its promotion rows. One more test runs GetWebserviceDataTask
 * against a local content server and checks the links it hands on.
 */
package com.draterel.MathematicsUrdu.montessori;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.draterel.MathematicsUrdu.montessori.model.GetWebserviceDataTask;
import com.draterel.MathematicsUrdu.montessori.model.ItemsPromoList;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Holds the files that ContentServer serves; it is removed after each test.
     */
    @Rule
    public TemporaryFolder server = new TemporaryFolder();

    /** The home screen after a download: the permission granted, pages in the app folder. */
    private ParentActivity home() throws Exception {
        // Granted before setup, so the activity does not request it the way it does in refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        TestSupport.pages(1);
        return Robolectric.setupActivity(ParentActivity.class);
    }

    /**
     * Each call takes the next queued intent, so calls must follow the order of the clicks; it
     * gives null when none is left.
     */
    private static Intent started(ParentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Share and feedback go through a chooser; this checks the wrapper and returns the intent
     * inside it.
     */
    private static Intent chosen(ParentActivity activity) {
        Intent chooser = started(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void homeButtonsRateShareMoreAppsAndFeedback() throws Exception {
        ParentActivity activity = home();
        String market = "market://details?id=" + activity.getPackageName();
        activity.findViewById(R.id.btn_rate).performClick();
        // With activity checks off, which is the default, the store intent counts as started even
        // though no app handles it.
        assertEquals(Uri.parse(market), started(activity).getData());

        // No store app: the rating page opens in a browser.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web address gets a handler; with checkActivities on, the store intent no longer
        // resolves and the click must fall back to the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(R.id.btn_rate).performClick();
        assertEquals(web, started(activity).getData());
        // Turned off again so the later buttons need no registered handlers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        activity.findViewById(R.id.btn_share).performClick();
        Intent share = chosen(activity);
        assertEquals(activity.getString(R.string.shareSubject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the share string with the app link appended.
        assertEquals(activity.getString(R.string.share) + "http://link.learnhub.example/app", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.btn_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Learn+Hub", started(activity).getDataString());

        activity.findViewById(R.id.btn_feed).performClick();
        Intent mail = chosen(activity);
        // The mail intent carries the email item type and exactly one recipient.
        assertEquals("vnd.android.cursor.item/email", mail.getType());
        assertArrayEquals(new String[]{"feedback@learnhub.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The drawer offers the same actions.
        ((NavigationView) activity.findViewById(R.id.navigation_menu)).getMenu().performIdentifierAction(R.id.btn_share, 0);
        // Only share is checked here; it takes the same chooser path as the button.
        assertEquals(activity.getString(R.string.shareSubject), chosen(activity).getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void startOpensTheReaderWhenThePagesAreThere() throws Exception {
        ParentActivity activity = home();
        activity.findViewById(R.id.button_start).performClick();
        // With the permission granted and a page already present, start opens MainActivity
        // directly.
        assertEquals(MainActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void privacyDialogFromHomeAndSplashOpensThePolicy() throws Exception {
        ParentActivity activity = home();
        activity.findViewById(R.id.btn_policy).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative action of the privacy dialog is the one that opens the policy page.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("http://www.learnhub.example/privacy_policy.html", started(activity).getDataString());

        // SplashFragment's privacy button opens the same dialog, not the store.
        MainActivity reader = TestSupport.reader();
        reader.findViewById(R.id.btn_policy).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No intent at all shows that the splash button only opens the dialog.
        assertEquals(null, shadowOf(reader).getNextStartedActivity());
    }

    /**
     * Builds the home screen without the permission, answers its request with a denial and returns
     * it; rationale sets whether the system would still explain the permission.
     */
    private ParentActivity refused(boolean rationale) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, rationale);
        ParentActivity activity = Robolectric.setupActivity(ParentActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Setup itself must request exactly the storage permission.
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        // Drops anything started during setup, so started() later sees only what the denial
        // caused.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        return activity;
    }

    @Test
    public void refusedPermissionShowsAToast() {
        refused(true);
        // While the rationale can still be shown, a denial only warns.
        assertEquals("Application might not run without this permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionRefusedForGoodLeadsToTheAppSettings() {
        ParentActivity activity = refused(false);
        // No rationale means the permission was refused for good, so a dialog offers the app's
        // settings page.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the click posted to the main looper before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = started(activity);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Settings open on this package's details page.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    // A screen tall enough for both promotion rows.
    @Test
    @Config(qualifiers = "h900dp")
    public void backShowsTheExitDialogWithItsPromotions() throws Exception {
        // Picasso gets its context from this provider; without it the promotion icons could not
        // load under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.draterel.MathematicsUrdu.montessori.com.squareup.picasso");
        ParentActivity activity = home();
        char[] description = new char[100];
        Arrays.fill(description, 'd');
        // Promotions are added straight to the exit adapter, so nothing has to be downloaded.
        activity.exitadapterForPromotion.addAll(new ArrayList<>(Arrays.asList(
                new ItemsPromoList("Counting_kids", new String(description), "https://apps.learnhub.example/counting", "file:///no-icon.png"),
                new ItemsPromoList("Shapes", "Shapes for kids", "https://apps.learnhub.example/shapes", "file:///no-icon.png"))));

        activity.onBackPressed();
        // Lets the dialog show and its rows lay out before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = activity.promotionRecyclerViewExit;
        // Only the part of the title before the underscore is shown.
        assertEquals("Counting", ((TextView) rows.getChildAt(0).findViewById(R.id.app_title)).getText().toString());
        // Worked case: the 100-character description is cut to its first 69 characters, followed
        // by a backspace character and three dots, 73 characters in all.
        assertEquals(new String(description, 0, 69) + "\b...", ((TextView) rows.getChildAt(0).findViewById(R.id.app_desciption)).getText().toString());
        // A title without an underscore is shown whole.
        assertEquals("Shapes", ((TextView) rows.getChildAt(1).findViewById(R.id.app_title)).getText().toString());

        // Tapping a row opens its link and logs a select_content analytics event.
        TestSupport.tap(rows, 0);
        assertEquals("https://apps.learnhub.example/counting", started(activity).getDataString());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("select_content")));

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        // The negative action only closes the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The positive action of a new exit dialog finishes the home screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void getWebserviceDataTaskReturnsEachLinkOnceTheResponseArrives() throws Exception {
        // Two entries whose image links the task must return in response order.
        Files.write(server.getRoot().toPath().resolve("solutions.json"), ("["
                + "{\"id\":\"1\",\"book_sol\":\"7\",\"image_chsol_pic_link\":\"http://a.example/1.jpg\",\"solchapter_name\":\"One\"},"
                + "{\"id\":\"2\",\"book_sol\":\"7\",\"image_chsol_pic_link\":\"http://a.example/2.jpg\",\"solchapter_name\":\"Two\"}]")
                .getBytes(StandardCharsets.UTF_8));
        ContentServer content = new ContentServer(server.getRoot().toPath());
        try {
            // What the task hands on when it finishes: the list must be complete by then.
            ArrayList<String> links = new ArrayList<>();
            // onPostExecute is overridden to capture the result, so the test reads exactly what
            // the task hands on.
            GetWebserviceDataTask task = new GetWebserviceDataTask(RuntimeEnvironment.getApplication()) {
                @Override
                protected void onPostExecute(ArrayList<String> result) {
                    links.addAll(result);
                }
            };
            // execute runs the request in the background; the status poll below waits for it.
            task.execute(content.url + "/pages/solutions.json");
            // AsyncTask sets FINISHED only after onPostExecute returns, so links is filled by the
            // time the wait ends.
            TestSupport.until(() -> task.getStatus() == AsyncTask.Status.FINISHED);
            assertEquals(Arrays.asList("http://a.example/1.jpg", "http://a.example/2.jpg"), links);
        } finally {
            // Stopped in finally so a failing assertion still shuts the server down.
            content.stop();
        }
    }
}
