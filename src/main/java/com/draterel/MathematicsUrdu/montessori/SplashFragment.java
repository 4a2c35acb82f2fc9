/*
 * Shows the home screen. It hides the action bar, locks the screen to its current orientation, and
 * sends the start, rate, share, more, policy and feedback buttons through one click handler.
 * onCreate fetches the analytics instance that onResume reads. onCreateView inflates the layout,
 * starts an interstitial ad load and wires the buttons. Start swaps the container for MainFragment
 * on the back stack, and the other buttons call methods on the host activity.
 */
package com.draterel.MathematicsUrdu.montessori;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ShareCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Implements the click listener itself, so each button is given `this` and told apart by view id
 * in onClick.
 */
public class SplashFragment extends Fragment implements View.OnClickListener {


    public LinearLayoutManager linearLayoutManagerVertical;
    public RecyclerView promotionRecyclerView;
    /**
     * A new instance is built and a new load is requested each time the view is created.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set in onCreate and read in onResume, which the fragment lifecycle always runs after
     * onCreate.
     */
    private FirebaseAnalytics mFirebaseAnalytics;


    public SplashFragment() {
        // Required empty public constructor

    }

    @Override
    public void onClick(View v) {
        // Every case but Start casts the host to MainActivity, so this fragment must be hosted by
        // MainActivity. The last case needs no break.
        switch (v.getId()) {
            case R.id.button_start:
                // Because of addToBackStack, pressing back pops MainFragment and brings this
                // screen back.
                getFragmentManager().beginTransaction().replace(R.id.container, new MainFragment())
                        .addToBackStack(null).commit();
                break;
            case R.id.btn_rate:
                ((MainActivity) getActivity()).rateApp();
                break;
            case R.id.btn_more:
                ((MainActivity) getActivity()).moreApps();
                break;
            case R.id.btn_policy:
                ((MainActivity) getActivity()).OnPrivacyClick();
                break;
            case R.id.btn_share:
                ((MainActivity) getActivity()).shareApp();
                break;
            case R.id.btn_feed:
                ((MainActivity) getActivity()).onFeedback();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike onResume, this call has no null check, so the host must already have a support
        // action bar when the fragment is created.
        ActionBar actionBar = ((ParentActivity) getActivity()).getSupportActionBar();
        actionBar.hide();


        // The screen is locked to the orientation it has now. Any value but portrait, including
        // undefined, locks it to landscape.
        if (Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        /*------------------interstitial ad----------------*/
        mInterstitialAd = new InterstitialAd(getActivity());
        // The ad unit id comes from a string resource, so it can change without touching code.
        mInterstitialAd.setAdUnitId(getString(R.string.interstitialAd_id));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The load runs asynchronously; this method returns before any ad arrives.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }
        });


        // Every button below must exist in fragment_splash, or findViewById returns null and
        // setting the listener throws.
        Button buttonStart = view.findViewById(R.id.button_start);
        buttonStart.setOnClickListener(this);

        promotionRecyclerView = view.findViewById(R.id.promotion_list);



        view.findViewById(R.id.btn_rate).setOnClickListener(this);
        view.findViewById(R.id.btn_share).setOnClickListener(this);
        view.findViewById(R.id.btn_more).setOnClickListener(this);
        view.findViewById(R.id.btn_policy).setOnClickListener(this);
        view.findViewById(R.id.btn_feed).setOnClickListener(this);


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen is reported under the fixed name "Home Screen", with this class's simple name
        // as the class override.
        mFirebaseAnalytics.setCurrentScreen(getActivity(),
                "Home Screen", this.getClass().getSimpleName());

        // The bar is hidden again on each resume so it stays hidden when this fragment returns to
        // the foreground.
        ActionBar actionBar = ((ParentActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }


    /**
     * Builds the store link from the runtime package name; for package "a.b" the link ends in
     * "id=a.b". The share string is joined to the link directly, with no separator added.
     */
    public void shareApp() {
        String app_link = "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
        String text = getResources().getString(R.string.share) + app_link;
        Intent shareIntent = ShareCompat.IntentBuilder.from(getActivity())
                .setType("text/plain")
                .setText(text)
                .getIntent();
        // Wrapping the intent in a chooser shows the app picker every time instead of reusing a
        // default app.
        startActivity(Intent.createChooser(shareIntent, "Share App!"));

    }



}
