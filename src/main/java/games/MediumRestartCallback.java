package games;

import androidx.fragment.app.t_2;

import fruits.and.vegetables.toddler.game.ZManagerMedium;

/**
 * Both overrides clear game.interstitialAd. f() also finishes the game and then starts its
 * resultIntent, using the same game instance.
 */
public final class MediumRestartCallback extends t_2 {
    public final MediumAdLoadCallback owner;

    public MediumRestartCallback(MediumAdLoadCallback mediumAdLoadCallback) {
        super();
        this.owner = mediumAdLoadCallback;
    }

    @Override
    public final void f() {
        ZManagerMedium game = this.owner.game;
        game.interstitialAd = null;
        game.finish();
        ZManagerMedium restartedGame = this.owner.game;
        restartedGame.startActivity(restartedGame.resultIntent);
    }

    @Override
    public final void h() {
        this.owner.game.interstitialAd = null;
    }
}
