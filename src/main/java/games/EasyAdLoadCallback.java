/*
 * Receives the outcome of an interstitial load for a ZManagerEasy and keeps it in the game's
 * interstitialAd field. EasyRestartCallback shares that field and reaches the same game through
 * this object's final game field.
 */
package games;

import fruits.and.vegetables.toddler.game.ZManagerEasy;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A failed load leaves no ad. A successful load stores the ad and attaches an
 * EasyRestartCallback.
 */
public final class EasyAdLoadCallback extends InterstitialAdLoadCallback {
    public final ZManagerEasy game;

    public EasyAdLoadCallback(ZManagerEasy zManagerEasy) {
        super();
        this.game = zManagerEasy;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        // Dropping the field on failure means no ad from an earlier load stays in place.
        this.game.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.game.interstitialAd = interstitialAd;
        EasyRestartCallback easyRestartCallback = new EasyRestartCallback(this);
        interstitialAd.setFullScreenContentCallback(easyRestartCallback);
    }
}
