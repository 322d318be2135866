package games;

import fruits.and.vegetables.toddler.game.ZManagerMedium;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both overrides clear game.interstitialAd. A dismissal also finishes the game and then starts its
 * resultIntent, using the same game instance.
 */
public final class MediumRestartCallback extends FullScreenContentCallback {
    public final MediumAdLoadCallback owner;

    public MediumRestartCallback(MediumAdLoadCallback mediumAdLoadCallback) {
        super();
        this.owner = mediumAdLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        ZManagerMedium game = this.owner.game;
        game.interstitialAd = null;
        game.finish();
        ZManagerMedium restartedGame = this.owner.game;
        restartedGame.startActivity(restartedGame.resultIntent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        this.owner.game.interstitialAd = null;
    }
}
