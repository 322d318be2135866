package quizlisteners;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz2_TextToImage;

/**
 * Stores a loaded interstitial in quiz.mInterstitialAd; a failed load leaves none.
 */
public final class InterstitialLoadCallback extends m2.b_2 {
    public final AnimalQuiz2_TextToImage quiz;

    public InterstitialLoadCallback(AnimalQuiz2_TextToImage quiz) {
        super();
        this.quiz = quiz;
    }

    @Override
    public final void g(c2.i_2 loadError) {
        quiz.mInterstitialAd = null;
    }

    @Override
    public final void i(Object ad) {
        quiz.mInterstitialAd = (m2.a_2) ad;
    }
}
