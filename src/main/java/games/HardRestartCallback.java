package games;

import androidx.fragment.app.t_2;

import fruits.and.vegetables.toddler.game.ZManagerHard;

/**
 * Both overrides clear game.interstitialAd. f() also finishes the game and then starts its
 * resultIntent.
 */
public final class HardRestartCallback extends t_2 {
    public final HardAdLoadCallback owner;

    public HardRestartCallback(HardAdLoadCallback hardAdLoadCallback) {
        super();
        this.owner = hardAdLoadCallback;
    }

    @Override
    public final void f() {
        ZManagerHard game = this.owner.game;
        game.interstitialAd = null;
        game.finish();
        ZManagerHard restartedGame = this.owner.game;
        restartedGame.startActivity(restartedGame.resultIntent);
    }

    @Override
    public final void h() {
        this.owner.game.interstitialAd = null;
    }
}
