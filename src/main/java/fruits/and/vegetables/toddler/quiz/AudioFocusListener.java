package fruits.and.vegetables.toddler.quiz;

import android.media.AudioManager;

/**
 * Passes focus changes on to the quiz. A gain replays the effect at soundIndex, a permanent loss
 * releases both players, and a transient loss pauses them and gives held focus back. Other changes
 * are ignored.
 */
final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	private final AnimalQuiz2_TextToImage quiz;

	public AudioFocusListener(AnimalQuiz2_TextToImage quiz) {
		this.quiz = quiz;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {

			case AudioManager.AUDIOFOCUS_GAIN:
				// Soundeffekt abspielen
				quiz.playSoundEffect(quiz.soundIndex);
				break;
			case AudioManager.AUDIOFOCUS_LOSS:

				quiz.stopAudio();
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				// pausiere Playback
				if (quiz.mPlayer != null) {
					quiz.mPlayer.pause();
				}
				if (quiz.mSuccessPlayer != null) {
					quiz.mSuccessPlayer.pause();
				}

				if (quiz.audioFocus == 3) { // muss nur zurückgeben, wenn von App erteilt
					// gib Fokus zurück
					if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == quiz.audioManager.abandonAudioFocus(quiz.audioFocusListener)) {
						// um sicher zu sein dass, AudioFocus fürs nächste Mal verlassen
						quiz.audioFocus = 1;
					}

				}
		}
	}
}
