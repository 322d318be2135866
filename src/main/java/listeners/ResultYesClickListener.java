/*
 * Shares the quiz's interstitial field with InterstitialLoadCallback, which fills it; show gets
 * the quiz as the activity to display over, and startNewRound is called right after without
 * waiting for the ad to close.
 */
package listeners;

import android.view.View;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz4_ImageToText;

/**
 * The result dialog's Yes: shows a loaded interstitial, then starts a new round. A shown ad is
 * spent, so the field is cleared and startNewRound requests the next one.
 */
public final class ResultYesClickListener implements View.OnClickListener {
    public final AnimalQuiz4_ImageToText quiz;

    public ResultYesClickListener(AnimalQuiz4_ImageToText quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        quiz.resultDialog.dismiss();
        if (quiz.interstitialAd != null) {
            quiz.interstitialAd.show(quiz);
            quiz.interstitialAd = null;
        }
        quiz.startNewRound();
    }
}
