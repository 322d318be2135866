/*
 * Holds one quiz and forwards each click on its view to that quiz's playAnswerAudio, keeping no
 * state of its own.
 */
package quizlisteners;

import android.view.View;

import fruits.and.vegetables.toddler.quiz.AnimalQuiz2_TextToImage;

/**
 * The speaker button: says the asked name again, by TTS or by its recording.
 */
public final class SpeakerClickListener implements View.OnClickListener {
    public final AnimalQuiz2_TextToImage quiz;

    public SpeakerClickListener(AnimalQuiz2_TextToImage quiz) {
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View view) {
        quiz.playAnswerAudio();
    }
}
