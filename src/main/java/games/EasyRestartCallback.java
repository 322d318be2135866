package games;

import androidx.fragment.app.t_2;

import fruits.and.vegetables.toddler.game.ZManagerEasy;

/**
 * Both overrides clear game.interstitialAd. f() also finishes the game and then starts its
 * resultIntent.
 */
public final class EasyRestartCallback extends t_2 {
    public final EasyAdLoadCallback owner;

    public EasyRestartCallback(EasyAdLoadCallback easyAdLoadCallback) {
        super();
        this.owner = easyAdLoadCallback;
    }

    @Override
    public final void f() {
        ZManagerEasy game = this.owner.game;
        game.interstitialAd = null;
        game.finish();
        ZManagerEasy restartedGame = this.owner.game;
        restartedGame.startActivity(restartedGame.resultIntent);
    }

    @Override
    public final void h() {
        this.owner.game.interstitialAd = null;
    }
}
