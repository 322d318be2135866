/*
 * Reacts to a ZManagerHard interstitial ending or failing to show by resetting the game's ad field
 * through its HardAdLoadCallback owner.
 */
package games;

import fruits.and.vegetables.toddler.game.ZManagerHard;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both overrides clear game.interstitialAd. A dismissal also finishes the game and then starts its
 * resultIntent.
 */
public final class HardRestartCallback extends FullScreenContentCallback {
    public final HardAdLoadCallback owner;

    public HardRestartCallback(HardAdLoadCallback hardAdLoadCallback) {
        super();
        this.owner = hardAdLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ZManagerHard game = this.owner.game;
        // Clearing the field first leaves the game with no reference to the ad it has already
        // shown by the time the screen closes.
        game.interstitialAd = null;
        game.finish();
        // This is the same instance as game, because owner.game is final; the result screen starts
        // from it after finish() is requested.
        ZManagerHard restartedGame = this.owner.game;
        restartedGame.startActivity(restartedGame.resultIntent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        this.owner.game.interstitialAd = null;
    }
}
