// Stand-in for the ad SDK's interstitial ad (an ad service is not rebuilt here): it never has an
// ad loaded, so the app's own path without an ad runs.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad is ever fetched. */
    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** With no ad loaded there is nothing to show. */
    public void show() {
    }

    private AdListener adListener;

    /** The stand-in has no ad, so it keeps the listener but never calls it. */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
