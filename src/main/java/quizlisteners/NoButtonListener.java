/*
 * Set on the name-to-picture quiz's result dialog; the dialog is dismissed before finish so it
 * does not outlive the activity's window.
 */
package quizlisteners;

import android.view.View;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz2_TextToImage;

/**
 * The result dialog's No: closes the dialog and the quiz.
 */
public final class NoButtonListener implements View.OnClickListener {
    public final AnimalQuiz2_TextToImage quiz;

    public NoButtonListener(AnimalQuiz2_TextToImage quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        quiz.resultDialog.dismiss();
        quiz.finish();
    }
}
