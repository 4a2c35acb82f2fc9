/*
 * Runs the app's start screen: it shows an adaptive banner ad, asks for storage write permission,
 * and on first run fetches a JSON list of textbook pages and downloads them in parallel. Once
 * permission is granted, a local folder query decides whether a fetch is needed; getDatafrmUrl
 * parses the server list into urlListToDownload and queues one LongThread per URL on the thread
 * pool. Each finished download posts a message back to handleMessage, which advances the shared
 * progress dialog and dismisses it when the count reaches the total. The progress dialog and
 * executor must exist before any fetch starts, which onCreate ensures. The rest of the screen
 * wires the drawer and buttons to share, rate, feedback, privacy, more-apps and an exit dialog
 * with promotions.
 */
package com.draterel.MathematicsUrdu.montessori;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.draterel.MathematicsUrdu.montessori.PhyAdapters.AdapterForPromotion;
import com.draterel.MathematicsUrdu.montessori.model.DownloadItems;
import com.draterel.MathematicsUrdu.montessori.model.ItemsPromoList;
import com.draterel.MathematicsUrdu.montessori.model.RecyclerItemClickListener;
import com.draterel.MathematicsUrdu.montessori.util.CustomLinearLayoutManagerNoScroll;
import com.draterel.MathematicsUrdu.montessori.util.DownloadItemsQuery;
import com.draterel.MathematicsUrdu.montessori.util.LongThread;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

/**
 * Serves as click listener for the screen buttons and as Handler.Callback, so each download
 * thread's Handler delivers its completion message to handleMessage on this activity.
 */
public class ParentActivity extends ActivityManagePermission implements View.OnClickListener, Handler.Callback {
    /**
     * Endpoint for the page list; both permission-granted callbacks pass it to WebserviceDataTask.
     * Being static, it is shared by every instance.
     */
    public static String parentUrl = "http://203.0.113.10/api/Primer__II_Maths_UM/?all=yes&c=YOUR_API_KEY";
    /**
     * Prefix of every download URL, built as pagesUrl + category + encoded name with no separator
     * added between them.
     */
    public static String pagesUrl = "http://203.0.113.10/pages/";
    /**
     * Static lists that onCreate replaces with empty lists before handing them to the two
     * promotion adapters.
     */
    public static ArrayList<ItemsPromoList> promotionListServerList, exitAppListServerList;
    public String HEYZAPTAG = "splashimage";
    public InterstitialAd mInterstitialAd;
    public FirebaseAnalytics mFirebaseAnalytics;
    public RecyclerView promotionRecyclerView, promotionRecyclerViewExit;
    public AdapterForPromotion adapterForPromotion, exitadapterForPromotion;
    /**
     * Created in onCreate and shut down in onDestroy; getDatafrmUrl queues the downloads on it.
     */
    ThreadPoolExecutor executor;
    DrawerLayout drawerLayout;
    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    NavigationView navigationView;
    private ProgressDialog mProgressDialog;
    /**
     * Appended to by the response callback and not cleared in this class, so its size after
     * parsing gives downloadTotal.
     */
    private ArrayList<String> urlListToDownload = new ArrayList<>();
    /**
     * downloadedCount rises by one per handled message; downloadTotal is set before any download
     * task is queued, so handleMessage divides by the final count.
     */
    int downloadedCount = 0, downloadTotal;
    DownloadItemsQuery downloadItemsQuery;
    /**
     * Result of the local folder query; an empty list is what triggers the first-run download.
     */
    private List<DownloadItems> imagesItemList;

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Shown when the user chose never to be asked again. OK passes control to openSettingsApp so
     * the permission can be granted there; Cancel only closes the dialog.
     */
    private void SinglePermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.message_single_perm);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                openSettingsApp(ParentActivity.this);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
    /**
     * Requests storage write permission with request code 123. It is limited to Marshmallow and
     * later because runtime permission requests exist only from that level.
     */
    private void askPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    123);
        }
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 3.0 gives 360, and the anchored adaptive size for the
     * current orientation is computed at that width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * True only when the calling process or this app holds storage write permission.
     */
    private boolean isWritePermissionGranted() {
        return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Requires adContainerView to be set first, because the new AdView is added to it before the
     * request is built; onCreate assigns the container before calling this. The unit id comes from
     * resources.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bannerAd_id));
        adContainerView.addView(adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Binds the drawer to the toolbar. The toolbar is looked up only on Lollipop and later, and
     * the toggle overrides item handling so the home item opens or closes the drawer from the
     * start edge.
     */
    private void setUpToolbar() {
        drawerLayout = findViewById(R.id.home_layout);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar);
        }
        setSupportActionBar(toolbar);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                // Guards against a null item; any item other than home is left untouched.
                if (item != null && item.getItemId() == android.R.id.home) {
                    if (drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.closeDrawer(Gravity.START);
                    } else {
                        drawerLayout.openDrawer(Gravity.START);
                    }
                }
                // Returning false reports the item as not consumed by this toggle.
                return false;
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // Makes the toolbar indicator match the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    private void startMainActivity() {
        Intent loadMain = new Intent(ParentActivity.this, MainActivity.class);
        startActivity(loadMain);
    }

    /**
     * Non-cancelable notice whose only button finishes the activity, so dismissing it also leaves
     * the screen.
     */
    public void Nobandwidth() {
        new MaterialStyledDialog.Builder(this)
                .setTitle("Bandwidth ?")
                .setCancelable(false)
                .setDescription(" Internet Connection Problem ?")
                .setStyle(Style.HEADER_WITH_TITLE)
                .setHeaderColor(R.color.colorPrimaryDark)
                .setPositive("ok", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                        dialog.dismiss();
                    }
                })
                .show();
    }


    /**
     * Shows the policy text in a dialog. The negative button opens the full policy page in a
     * browser through ACTION_VIEW, and the positive button only dismisses.
     */
    public void OnPrivacyClick() {
        new MaterialStyledDialog.Builder(this)
                .setTitle("Privacy Policy")
                .setDescription("Protecting your privacy is our main concern. We have adopted feasible privacy policy. Your personal information and data will not be shared and disclosed to third parties and other organization. We only collect your personal information to access your app's preferences and habits, which eventually help us to further improve the user experience. We have fostered significant security measures, which prevents unauthorized or unlawful access to or accidental loss of or destruction or damage to your information.")
                .setHeaderColor(R.color.colorPrimary)
                .setStyle(Style.HEADER_WITH_TITLE)
                .setPositiveText("OK")
                .setNegativeText("Privacy")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("http://www.learnhub.example/privacy_policy.html"));
                        startActivity(i);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Having no active network at all (null) counts as not connected, as does a network that
        // exists but is not connected.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
        if (isConnected) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs getDatafrmUrl off the main thread using the first URL argument; the pre and post hooks
     * add nothing beyond the base class.
     */
    public class WebserviceDataTask
            extends AsyncTask<String, Void, List<String>[]> {
        @Override
        protected List<String>[] doInBackground(String... params) {
            // Only slot 0 of this 23-slot array is assigned; the other slots stay null.
            List<String>[] response = new List[23];
            response[0] = getDatafrmUrl(params[0]);
            return response;
        }

        @Override
        protected void onPostExecute(List<String>[] response) {
            super.onPostExecute(response);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Adds a Volley request and returns at once, so the returned list is filled later inside
     * onResponse, which Volley delivers on the main thread. The same callback parses the records,
     * sets downloadTotal and starts the downloads.
     */
    public ArrayList<String> getDatafrmUrl(String url) {
        final ArrayList<String> jsonresponse = new ArrayList<>();
        // A new request queue is made per call and stopped in both the success and error callbacks
        // once the single request is done.
        final RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Request a JSON array response
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            // Each record needs category, page_file_path and name; a missing key
                            // throws JSONException, which ends the loop early while entries
                            // already added stay in both lists.
                            for (int ii = 0; ii < response.length(); ++ii) {
                                JSONObject rec = (JSONObject) response.get(ii);
                                Log.i("JsonObject", rec.toString());
                                String category = rec.getString("category");
                                String pageFilePath = rec.getString("page_file_path");
                                String itemName = rec.getString("name");
                                Log.i("JsonResponse", pageFilePath);
                                jsonresponse.add(pageFilePath);
                                // Only spaces are encoded. For example, category "ch1/" and name
                                // "page 2" give pagesUrl followed by "ch1/page%202".
                                String encodedName = itemName.replaceAll(" ", "%20");
                                urlListToDownload.add(pagesUrl + category + encodedName);
                                Log.i("json loaded item", jsonresponse.get(ii));
                            }
                            // Downloads begin only when at least one record was parsed; an empty
                            // array leaves the dialog hidden.
                            if (jsonresponse.size() > 0) {
                                downloadTotal = urlListToDownload.size();
                                // Switches the dialog from its indeterminate setup in onCreate to
                                // a 0–100 scale that handleMessage fills as a percentage.
                                mProgressDialog.setIndeterminate(false);
                                mProgressDialog.setMax(100);
                                mProgressDialog.show();
                                // Each URL gets one task with its index and a new Handler bound to
                                // this activity. Because the Handler is created here on the main
                                // thread, handleMessage also runs there.
                                for (int i = 0; i < urlListToDownload.size(); i++)
                                    executor.execute(new LongThread(i, urlListToDownload.get(i), new Handler(ParentActivity.this)));
                            }

                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            Log.i("json exception on load", "exception top");
                        } catch (WindowManager.BadTokenException e) {
                            e.printStackTrace();
                            Log.i("BadTokenException", "exception top");
                        } catch (OutOfMemoryError er) {
                            Log.i("BadTokenException", "exception top");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("Exception", "exception top");
                        }
                        // Runs after parsing whether it succeeded or failed, since all failures
                        // above are caught.
                        requestQueue.stop();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                requestQueue.stop();
            }
        });

        requestQueue.add(jsonArrayRequest);
        Log.i("json loaded list", String.valueOf(jsonresponse.size()));
        return jsonresponse;
    }

    /**
     * Counts every message as one finished download, whatever it contains. With a total of 4,
     * counts 1 to 3 give 0 under integer division, so 0 * 100 < 100 and progress is set. The
     * percentage is the float product cast to int and then divided, so a count of 3 gives 300 / 4
     * = 75. A count of 4 gives 1 * 100 = 100, which dismisses the dialog and shows the toast.
     */
    @Override
    public boolean handleMessage(Message msg) {
        downloadedCount++;
        if ((downloadedCount / downloadTotal) * 100 < 100) {
            int percentage = (int) (downloadedCount * 100f) / downloadTotal;
            mProgressDialog.setProgress(percentage);
        } else {
            mProgressDialog.dismiss();
            Toast.makeText(this, "Textbook data downloaded successfully", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    /**
     * Builds the exit confirmation with a non-scrolling list of exit promotions. Tapping an item
     * opens its link and logs a SELECT_CONTENT analytics event. YES closes the dialog and finishes
     * the activity; NO only closes it.
     */
    public void loadExitDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View exitDialogView = inflater.inflate(R.layout.exit_promotion_dialog, null);
        promotionRecyclerViewExit = exitDialogView.findViewById(R.id.promotion_list);
        CustomLinearLayoutManagerNoScroll llm = new CustomLinearLayoutManagerNoScroll(this, LinearLayoutManager.VERTICAL, false);
        promotionRecyclerViewExit.setHasFixedSize(true);
        promotionRecyclerViewExit.setLayoutManager(llm);
        promotionRecyclerViewExit.setAdapter(exitadapterForPromotion);
        promotionRecyclerViewExit.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(exitadapterForPromotion.getCurrentItem(position).getItemPlayLink()));
                startActivity(browserIntent);
                Bundle bundle = new Bundle();
                // The analytics event records the tapped item's link as its id and the list
                // position as its category.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, exitadapterForPromotion.getCurrentItem(position).getItemPlayLink());
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, String.valueOf(position));
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Promotion Exit App Selection");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        }));
        new MaterialStyledDialog.Builder(this)
                .setTitle("Exit")
                .setHeaderColor(R.color.colorPrimary)
                .setStyle(Style.HEADER_WITH_TITLE)
                .setDescription("DO YOU WANT TO EXIT!")
                .setCustomView(exitDialogView)
                .setPositiveText("YES")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeText("NO")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public void moreApps() {
        try {
            // Opens the developer's store listing through ACTION_VIEW.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Learn+Hub")));
        } catch (ActivityNotFoundException anf) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Learn+Hub")));
        }
    }

    /**
     * Back shows the exit dialog instead of finishing directly; only its YES button finishes.
     */
    @Override
    public void onBackPressed() {
        loadExitDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more:
                moreApps();
                break;
            case R.id.btn_rate:
                rateApp();
                break;
            case R.id.btn_policy:
                OnPrivacyClick();
                Log.i("fshvsvsgdxjhs", "dgddjhd");
                break;
            case R.id.btn_feed:
                onFeedback();
                break;
            case R.id.btn_share:
                shareApp();
                break;
            case R.id.button_start:
                PermissionResult permissionResult = new PermissionResult() {
                    @Override
                    public void permissionGranted() {
                        downloadItemsQuery = new DownloadItemsQuery(ParentActivity.this);
                        imagesItemList = downloadItemsQuery.getFromSubjectFolder();
                        // A fetch starts only when online and nothing is stored yet; in that case
                        // MainActivity is not opened here. If content is stored or there is no
                        // network, MainActivity opens directly.
                        if (checkInternet() && imagesItemList.size() == 0) {
                            WebserviceDataTask extractdata = new WebserviceDataTask();
                            extractdata.execute(parentUrl);
                        } else {
                            startMainActivity();
                        }

                    }

                    @Override
                    public void permissionForeverDenied() {
                        SinglePermissionDialog();
                        // user has check 'never ask again'
                        // you need to open setting manually if you really need it.
                    }

                    @Override
                    public void permissionDenied() {
                        // user has denied permission
                        Toast.makeText(ParentActivity.this, "Application might not run without this permission", Toast.LENGTH_SHORT).show();
                    }
                };
                // The permission helper base class reports the outcome through one of the three
                // callbacks above.
                askCompactPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionResult);
                break;
            default:
                break;
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_splash);
        adContainerView = findViewById(R.id.container1);
        adView = new AdView(this);

        loadBanner();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("Download in progress!");
        mProgressDialog.setMessage("Textbook data is downloading for the first time only.");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        int processors = Runtime.getRuntime().availableProcessors();
        // Core and maximum sizes are equal, for example 8 threads on 4 processors, so the pool
        // never grows past that count. The unbounded queue holds extra tasks until a thread is
        // free instead of rejecting them.
        executor = new ThreadPoolExecutor(processors * 2, processors * 2, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        PermissionResult permissionResult = new PermissionResult() {
            @Override
            public void permissionGranted() {
                downloadItemsQuery = new DownloadItemsQuery(ParentActivity.this);
                imagesItemList = downloadItemsQuery.getFromSubjectFolder();
                // Unlike the start button, this path fetches without checking connectivity and
                // never opens MainActivity.
                if (imagesItemList.size() == 0) {
                    WebserviceDataTask extractdata = new WebserviceDataTask();
                    extractdata.execute(parentUrl);
                }
            }

            @Override
            public void permissionForeverDenied() {
                SinglePermissionDialog();
                // user has check 'never ask again'
                // you need to open setting manually if you really need it.
            }

            @Override
            public void permissionDenied() {
                // user has denied permission
                Toast.makeText(ParentActivity.this, "Application might not run without this permission", Toast.LENGTH_SHORT).show();
            }
        };
        askCompactPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionResult);
        promotionRecyclerView = findViewById(R.id.promotion_list);
        findViewById(R.id.button_start).setOnClickListener(this);
        // Both lists are new and empty here, so the two adapters start with no promotion items.
        promotionListServerList = new ArrayList<ItemsPromoList>();
        exitAppListServerList = new ArrayList<ItemsPromoList>();
        adapterForPromotion = new AdapterForPromotion(this);
        adapterForPromotion.addAll(promotionListServerList);
        promotionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        promotionRecyclerView.setAdapter(adapterForPromotion);
        exitadapterForPromotion = new AdapterForPromotion(this);
        exitadapterForPromotion.addAll(exitAppListServerList);
        // The same click listener serves all five action buttons, and onClick tells them apart by
        // id.
        for (int id : new int[]{R.id.btn_rate, R.id.btn_share, R.id.btn_more, R.id.btn_policy, R.id.btn_feed}) {
            findViewById(id).setOnClickListener(this);
        }
        MobileAds.initialize(this, getResources().getString(R.string.bannerAd_id));
        setUpToolbar();
        navigationView = findViewById(R.id.navigation_menu);
        View topBar = getWindow().getDecorView();
        // Sets the window's decor view to right-to-left, mirroring the toolbar and drawer layout.
        topBar.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Drawer menu items reuse the button ids and call the same actions, then close every
        // drawer; returning false leaves the item unselected.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.btn_more:
                        moreApps();
                        break;
                    case R.id.btn_rate:
                        rateApp();
                        break;
                    case R.id.btn_policy:
                        OnPrivacyClick();
                        break;
                    case R.id.btn_feed:
                        onFeedback();
                        break;
                    case R.id.btn_share:
                        shareApp();
                        break;
                }
                drawerLayout.closeDrawers();
                return false;
            }
        });
    }

    /**
     * Opens an email chooser prefilled with the feedback address and the share subject. If no app
     * can handle it, the developer store page opens instead.
     */
    public void onFeedback() {
        try {
            Intent sendFeedback = new Intent(Intent.ACTION_SEND);
            sendFeedback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sendFeedback.setType("vnd.android.cursor.item/email");
            sendFeedback.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@learnhub.example"});
            sendFeedback.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.shareSubject));
            startActivity(Intent.createChooser(sendFeedback, "Send mail using..."));
        } catch (ActivityNotFoundException anf) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Learn+Hub")));
        }
    }

    @Override
    protected void onResume() {
        // Reports this screen's name and class to analytics each time the activity comes to the
        // foreground.
        mFirebaseAnalytics.setCurrentScreen(this, "Home Screen", getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Downloads already queued still finish; the pool's threads then end.
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Tries the store app's market scheme first and falls back to the web listing when no activity
     * handles it; both use this app's package name.
     */
    public void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);
        } catch (ActivityNotFoundException anf) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);
        }
    }

    /**
     * Sends a plain-text share made of the share string from resources followed by the app link,
     * offered through a chooser.
     */
    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String shareSubject = getResources().getString(R.string.shareSubject);
        String shareBody = this.getResources().getString(R.string.share) + "http://link.learnhub.example/app";
        share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(share, "Sharing Option"));
    }

    /**
     * Starts a download speed test against a fixed test file in the background. The listener
     * callbacks only build local report strings, and the task result is always null.
     */
    public class SpeedTestTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            final SpeedTestSocket speedTestSocket = new SpeedTestSocket();
            speedTestSocket.addSpeedTestListener(new ISpeedTestListener() {
                @Override
                public void onCompletion(final SpeedTestReport report) {
                    String octetPerSec = "[COMPLETED] rate in octet/s : " + report.getTransferRateOctet();
                    String bitPerSec = "[COMPLETED] rate in bit/s   : " + report.getTransferRateBit();
                }

                @Override
                public void onError(final SpeedTestError speedTestError, final String errorMessage) {
                    String error = speedTestError.toString();
                }

                @Override
                public void onProgress(final float percent, final SpeedTestReport report) {
                    String progressPercent = "[PROGRESS] progress : " + percent + "%";
                    String octetPerSec = "[PROGRESS] rate in octet/s : " + report.getTransferRateOctet();
                    String bitPerSec = "[PROGRESS] rate in bit/s   : " + report.getTransferRateBit();
                }
            });
            speedTestSocket.startDownload("http://ipv4.ikoula.testdebit.info/1M.iso");
            return null;
        }
    }


}
