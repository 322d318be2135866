/*
 * Load callback for an interstitial ad used by ImageDetailActivity. A loaded ad is stored on the
 * activity with a DismissCallback attached, which later clears it and finishes the activity; a
 * failed load leaves interstitialAd null.
 */
package app.ui;

import fruits.and.vegetables.toddler.ImageDetailActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ImageLoadObserver extends InterstitialAdLoadCallback
{
    public final ImageDetailActivity activity;

    public ImageLoadObserver(final ImageDetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError adError)
    {
        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(final InterstitialAd ad)
    {
        activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(new DismissCallback(this));
    }
}
