// Stand-in for the ads SDK's InterstitialAd: loading succeeds at once with no network, and showing
// reports dismissal at once, so the app's dismiss callbacks run.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    public FullScreenContentCallback fullScreenContentCallback;

    /** Calls back onAdLoaded synchronously with a new ad. */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        if (callback != null) {
            // The ad unit id and request are ignored and onAdFailedToLoad never runs, unlike the
            // SDK, which loads over the network and may fail.
            callback.onAdLoaded(new InterstitialAd());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Nothing is displayed; the callback is told at once that the ad was dismissed. */
    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
