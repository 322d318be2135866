/*
 * Set on the picture-to-name quiz's result dialog; the dialog is dismissed before finish so it
 * does not outlive the activity's window.
 */
package listeners;

import android.view.View;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz4_ImageToText;

/**
 * The result dialog's No: closes the dialog and the quiz.
 */
public final class ResultNoClickListener implements View.OnClickListener {
    public final AnimalQuiz4_ImageToText quiz;

    public ResultNoClickListener(AnimalQuiz4_ImageToText quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        quiz.resultDialog.dismiss();
        quiz.finish();
    }
}
