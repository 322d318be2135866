/*
 * Keeps one static MediaPlayer across screens: start creates it on first use and plays or resumes
 * it, pause keeps its position, and stop releases it so the field returns to null.
 */
package app.database;

import android.content.Context;
import android.media.MediaPlayer;

import fruits.and.vegetables.toddler.R;

/**
 * Background music shared by the games and quizzes: one looping player over one raw track.
 */
public final class SoundManager {
    public static MediaPlayer player;

    private SoundManager() {
    }

    /** Starts the music, or resumes it where it was paused. */
    public static void start(Context context) {
        if (player == null) {
            // Built on the application context so the player can outlive the activity that started
            // it; a null from create leaves the music off.
            player = MediaPlayer.create(context.getApplicationContext(), R.raw.background_music);
            if (player == null) {
                return;
            }
            player.setLooping(true);
        }
        if (!player.isPlaying()) {
            player.start();
        }
    }

    public static void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /** Stops the music and releases the player; the next start begins from the top. */
    public static void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }
}
