package listeners;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz4_ImageToText;

/**
 * Stores a loaded interstitial in quiz.interstitialAd; a failed load leaves none.
 */
public final class InterstitialLoadCallback extends m2.b_2 {
    public final AnimalQuiz4_ImageToText quiz;

    public InterstitialLoadCallback(AnimalQuiz4_ImageToText quiz) {
        super();
        this.quiz = quiz;
    }

    @Override
    public final void g(c2.i_2 loadError) {
        quiz.interstitialAd = null;
    }

    @Override
    public final void i(Object ad) {
        quiz.interstitialAd = (m2.a_2) ad;
    }
}
