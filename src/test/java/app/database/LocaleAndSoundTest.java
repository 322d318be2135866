/*
 * Robolectric tests for two static helpers. LocaleContextWrapper picks string resources by the
 * language saved under custom_language_key in default preferences. SoundManager keeps the looping
 * background music in its shared player field across start, pause and stop.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import fruits.and.vegetables.toddler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class LocaleAndSoundTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedLanguageGivesThatLanguagesItemNames() {
        // This read comes before any language is saved, so it gives the default-locale name to
        // compare against.
        String english = LocaleContextWrapper.wrap(context).getString(R.string.fruits_01);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.custom_language_key), "de").commit();
        String german = LocaleContextWrapper.wrap(context).getString(R.string.fruits_01);
        assertEquals("Apfel", german);
        assertNotEquals(english, german);
    }

    @Test
    public void backgroundMusicStartsPausesResumesAndStops() {
        // Gives every media source a 5000 ms length and no preparation delay, so the shadow player
        // can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        SoundManager.start(context);
        MediaPlayer player = SoundManager.player;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        SoundManager.pause();
        assertFalse(player.isPlaying());
        SoundManager.start(context);
        // A second start after pause resumes the same player instead of building a new one.
        assertSame(player, SoundManager.player);
        assertTrue(player.isPlaying());
        SoundManager.stop();
        assertNull(SoundManager.player);
    }
}
