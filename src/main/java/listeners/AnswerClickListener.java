/*
 * Serves as both the answer buttons' listener and the delayed task on quiz.handler: onClick
 * compares the tapped button's text with quiz.currentAnswer and updates the quiz's counters, sound
 * and dialogs, and on a right answer posts this object so run() continues later. It works directly
 * on the quiz's fields, so they must be ready before any button is tapped.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import fruits.and.vegetables.toddler.R;
import fruits.and.vegetables.toddler.quiz.AnimalQuiz4_ImageToText;

/**
 * Checks a tapped name against the shown picture. A wrong pick counts a miss in wrongCount, shakes
 * the table, plays the fall sound and shows the no dialog; the question stays. A right pick counts
 * in questionIndex, plays the applause and shows the yes dialog; one second later run() asks the
 * next question, or after the fifth right answer shows the result.
 */
public final class AnswerClickListener implements View.OnClickListener, Runnable {
    public final AnimalQuiz4_ImageToText quiz;

    public AnswerClickListener(AnimalQuiz4_ImageToText quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        // Compared by label text, so two buttons with the same name would both count as right.
        String guess = ((Button) view).getText().toString();
        // playSound restarts a live player with its old clip, so each effect starts from none.
        quiz.stopSound();
        if (guess.equals(quiz.currentAnswer)) {
            quiz.questionIndex++;
            quiz.answerTextView.setText(guess + "!");
            // The answered names take no more taps; showNextQuestion builds new ones.
            for (int row = 0; row < quiz.buttonTableLayout.getChildCount(); row++) {
                ViewGroup tableRow = (ViewGroup) quiz.buttonTableLayout.getChildAt(row);
                for (int column = 0; column < tableRow.getChildCount(); column++) {
                    tableRow.getChildAt(column).setEnabled(false);
                }
            }
            quiz.soundIndex = 0;
            quiz.playSound(0);
            quiz.showTransitionDialog(true);
            quiz.handler.postDelayed(this, 1000);
        } else {
            quiz.wrongCount++;
            quiz.buttonTableLayout.startAnimation(quiz.shakeAnimation);
            quiz.soundIndex = 1;
            quiz.playSound(1);
            quiz.showTransitionDialog(false);
        }
    }

    @Override
    public final void run() {
        // The quiz may close during the delay; then nothing more is shown.
        if (quiz.isFinishing()) {
            return;
        }
        if (quiz.questionIndex < 5) {
            quiz.showNextQuestion();
            return;
        }
        int guesses = quiz.questionIndex + quiz.wrongCount;
        // Integer percent of right taps; e.g. 5 right and 3 wrong make 8 guesses and 500 / 8 = 62.
        // guesses is at least 5 here, never zero.
        int score = quiz.questionIndex * 100 / guesses;
        quiz.pendingText = quiz.getString(R.string.quiz_result, quiz.questionIndex, guesses, score);
        quiz.showQuizResult(quiz.pendingText, score);
    }
}
