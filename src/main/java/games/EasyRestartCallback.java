/*
 * Handles a ZManagerEasy interstitial that leaves the screen or cannot be shown, acting on the
 * game its EasyAdLoadCallback holds.
 */
package games;

import fruits.and.vegetables.toddler.game.ZManagerEasy;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both overrides clear game.interstitialAd. A dismissal also finishes the game and then starts its
 * resultIntent.
 */
public final class EasyRestartCallback extends FullScreenContentCallback {
    public final EasyAdLoadCallback owner;

    public EasyRestartCallback(EasyAdLoadCallback easyAdLoadCallback) {
        super();
        this.owner = easyAdLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ZManagerEasy game = this.owner.game;
        // The ad field is cleared before finishing, so the game holds no reference to an ad that
        // has already been displayed.
        game.interstitialAd = null;
        game.finish();
        // owner.game is final, so this is the same instance just finished; its resultIntent is
        // launched as the next screen.
        ZManagerEasy restartedGame = this.owner.game;
        restartedGame.startActivity(restartedGame.resultIntent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        this.owner.game.interstitialAd = null;
    }
}
