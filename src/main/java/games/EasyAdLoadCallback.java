package games;

import fruits.and.vegetables.toddler.game.ZManagerEasy;

/**
 * A failed load in g() leaves no ad. A successful load in i() stores the ad and attaches an
 * EasyRestartCallback.
 */
public final class EasyAdLoadCallback extends m2.b_2 {
    public final ZManagerEasy game;

    public EasyAdLoadCallback(ZManagerEasy zManagerEasy) {
        super();
        this.game = zManagerEasy;
    }

    @Override
    public final void g(c2.i_2 loadError) {
        this.game.interstitialAd = null;
    }

    @Override
    public final void i(Object obj) {
        m2.a_2 interstitialAd = (m2.a_2) obj;
        this.game.interstitialAd = interstitialAd;
        EasyRestartCallback easyRestartCallback = new EasyRestartCallback(this);
        interstitialAd.c(easyRestartCallback);
    }
}
