/*
 * Closes the quiz's result dialog, shows the pending interstitial if one is held, and then starts
 * the next round. The quiz's shared ad field is the only state it changes.
 */
package quizlisteners;

import android.view.View;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz2_TextToImage;

/**
 * The result dialog's Yes: shows a loaded interstitial, then starts a new round. A shown ad is
 * spent, so the field is cleared and startQuiz requests the next one.
 */
public final class YesButtonListener implements View.OnClickListener {
    public final AnimalQuiz2_TextToImage quiz;

    public YesButtonListener(AnimalQuiz2_TextToImage quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        quiz.resultDialog.dismiss();
        if (quiz.mInterstitialAd != null) {
            quiz.mInterstitialAd.show(quiz);
            quiz.mInterstitialAd = null;
        }
        // This runs whether or not an ad was shown, so a missing ad never blocks the new round.
        quiz.startQuiz();
    }
}
