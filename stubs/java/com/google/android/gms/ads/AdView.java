// Stand-in for the Google Mobile Ads banner (not served by the registries here): an empty view, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Loads nothing: the stand-in shows no ad. */
    public void loadAd(AdRequest request) {
    }
}
