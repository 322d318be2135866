/*
 * Bridges interstitial loading to a ZManagerHard, whose interstitialAd field is written both here
 * and by HardRestartCallback. The restart callback finds the game through this object's final game
 * field.
 */
package games;

import fruits.and.vegetables.toddler.game.ZManagerHard;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A failed load leaves no ad. A successful load stores the ad and attaches a
 * HardRestartCallback.
 */
public final class HardAdLoadCallback extends InterstitialAdLoadCallback {
    public final ZManagerHard game;

    public HardAdLoadCallback(ZManagerHard zManagerHard) {
        super();
        this.game = zManagerHard;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        this.game.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.game.interstitialAd = interstitialAd;
        HardRestartCallback hardRestartCallback = new HardRestartCallback(this);
        // The callback is set on the ad just stored, so show and dismiss events for that ad act on
        // this same game.
        interstitialAd.setFullScreenContentCallback(hardRestartCallback);
    }
}
