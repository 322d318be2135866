/*
 * Serves as both the picture buttons' listener and the delayed task on quiz.handler: onClick looks
 * up the tapped button's name in quiz.buttonLabels, compares it with quiz.answerText and updates
 * the quiz's counters, sound and dialogs, and a right answer posts this object so run() continues
 * one second later. It works directly on the quiz's fields.
 */
package quizlisteners;

import android.view.View;
import android.view.ViewGroup;

import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.quiz.AnimalQuiz2_TextToImage;

/**
 * Checks a tapped picture against the asked name. A wrong pick counts a miss in
 * answerInternalIndex, shakes the table, plays the fall sound and shows the no dialog; the question
 * stays. A right pick counts in animalIndex, plays the applause and shows the yes dialog; one
 * second later run() asks the next question, or after the fifth right answer shows the result.
 */
public final class AnswerClickListener implements View.OnClickListener, Runnable {
    public final AnimalQuiz2_TextToImage quiz;

    public AnswerClickListener(AnimalQuiz2_TextToImage quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        // buttonLabels is keyed by the view id as a String; a button with no entry gives null,
        // which never equals answerText and so counts as a miss.
        String guess = (String) quiz.buttonLabels.get(String.valueOf(view.getId()));
        // playSoundEffect reuses a live player with its old clip, so each effect starts from none.
        quiz.stopAudio();
        if (quiz.answerText.equals(guess)) {
            quiz.animalIndex++;
            quiz.answerTextView.setText(guess + "!");
            // The answered pictures take no more taps; nextQuiz builds new ones.
            for (int row = 0; row < quiz.buttonTable.getChildCount(); row++) {
                ViewGroup tableRow = (ViewGroup) quiz.buttonTable.getChildAt(row);
                for (int column = 0; column < tableRow.getChildCount(); column++) {
                    tableRow.getChildAt(column).setEnabled(false);
                }
            }
            quiz.soundIndex = 0;
            quiz.playSoundEffect(0);
            quiz.showAnswerDialog(true);
            quiz.handler.postDelayed(this, 1000);
        } else {
            quiz.answerInternalIndex++;
            quiz.buttonTable.startAnimation(quiz.shakeAnimation);
            quiz.soundIndex = 1;
            quiz.playSoundEffect(1);
            quiz.showAnswerDialog(false);
        }
    }

    @Override
    public final void run() {
        // The quiz may close during the delay; then nothing more is shown.
        if (quiz.isFinishing()) {
            return;
        }
        if (quiz.animalIndex < 5) {
            // Drops a name player the speaker may have rebuilt, so the new name is the one heard.
            quiz.stopAudio();
            quiz.nextQuiz();
            return;
        }
        int guesses = quiz.animalIndex + quiz.answerInternalIndex;
        // Integer percent of right taps; e.g. 5 right and 2 misses make 7 guesses and 500 / 7 =
        // 71. guesses is at least 5 here, never zero.
        int score = quiz.animalIndex * 100 / guesses;
        quiz.resultText = quiz.getString(R.string.quiz_result, quiz.animalIndex, guesses, score);
        quiz.showResultDialog(quiz.resultText, score);
    }
}
