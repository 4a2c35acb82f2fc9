// Stand-in for the Google Mobile Ads listener (not served by the registries here).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
