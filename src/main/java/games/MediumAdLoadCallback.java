/*
 * Links interstitial loading to a ZManagerMedium. The loaded ad, or null after a failure, lands in
 * the game's interstitialAd field, which MediumRestartCallback later clears through this object's
 * final game reference.
 */
package games;

import fruits.and.vegetables.toddler.game.ZManagerMedium;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * A failed load leaves no ad. A successful load stores the ad and attaches a
 * MediumRestartCallback to it.
 */
public final class MediumAdLoadCallback extends InterstitialAdLoadCallback {
    public final ZManagerMedium game;

    public MediumAdLoadCallback(ZManagerMedium zManagerMedium) {
        super();
        this.game = zManagerMedium;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        this.game.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.game.interstitialAd = interstitialAd;
        // A new callback is built for each loaded ad, so each shown ad is tied to the game this
        // loader was made for.
        MediumRestartCallback mediumRestartCallback = new MediumRestartCallback(this);
        interstitialAd.setFullScreenContentCallback(mediumRestartCallback);
    }
}
