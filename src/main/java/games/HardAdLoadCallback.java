package games;

import fruits.and.vegetables.toddler.game.ZManagerHard;

/**
 * A failed load in g() leaves no ad. A successful load in i() stores the ad and attaches a
 * HardRestartCallback.
 */
public final class HardAdLoadCallback extends m2.b_2 {
    public final ZManagerHard game;

    public HardAdLoadCallback(ZManagerHard zManagerHard) {
        super();
        this.game = zManagerHard;
    }

    @Override
    public final void g(c2.i_2 loadError) {
        this.game.interstitialAd = null;
    }

    @Override
    public final void i(Object obj) {
        m2.a_2 interstitialAd = (m2.a_2) obj;
        this.game.interstitialAd = interstitialAd;
        HardRestartCallback hardRestartCallback = new HardRestartCallback(this);
        interstitialAd.c(hardRestartCallback);
    }
}
