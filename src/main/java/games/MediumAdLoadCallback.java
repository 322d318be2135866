package games;

import fruits.and.vegetables.toddler.game.ZManagerMedium;

/**
 * A failed load in g() leaves no ad. A successful load in i() stores the ad and attaches a
 * MediumRestartCallback to it.
 */
public final class MediumAdLoadCallback extends m2.b_2 {
    public final ZManagerMedium game;

    public MediumAdLoadCallback(ZManagerMedium zManagerMedium) {
        super();
        this.game = zManagerMedium;
    }

    @Override
    public final void g(c2.i_2 loadError) {
        this.game.interstitialAd = null;
    }

    @Override
    public final void i(Object obj) {
        m2.a_2 interstitialAd = (m2.a_2) obj;
        this.game.interstitialAd = interstitialAd;
        MediumRestartCallback mediumRestartCallback = new MediumRestartCallback(this);
        interstitialAd.c(mediumRestartCallback);
    }
}
