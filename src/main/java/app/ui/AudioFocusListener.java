/*
 * Reacts to audio focus changes for the image detail screen by acting on that activity's player
 * and focus state. A permanent loss stops the sound, and a transient loss pauses the player and
 * may give up focus.
 */
package app.ui;

import android.media.AudioManager;

import fruits.and.vegetables.toddler.ImageDetailActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener
{
    public final ImageDetailActivity activity;

    public AudioFocusListener(final ImageDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onAudioFocusChange(final int AudioFocus)
    {
        switch (AudioFocus)
        {
            case AudioManager.AUDIOFOCUS_LOSS:
            {
                activity.stopSound();
                break;
            }

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            {
                if (activity.mediaPlayer != null)
                {
                    activity.mediaPlayer.pause();
                    // Focus is abandoned only when the activity's state is 3, and the state moves
                    // to 1 only if that abandon succeeds; a failed abandon leaves it at 3.
                    if (activity.audioFocusState == 3)
                    {
                        final int result = activity.audioManager.abandonAudioFocus(activity.audioFocusListener);
                        boolean audioFocusGranted;
                        // abandonAudioFocus returns AUDIOFOCUS_REQUEST_GRANTED, which is 1, on
                        // success and AUDIOFOCUS_REQUEST_FAILED otherwise.
                        if (1 == result)
                        {
                            audioFocusGranted = true;
                        }
                        else
                        {
                            audioFocusGranted = false;
                        }
                        if (audioFocusGranted)
                        {
                            activity.audioFocusState = 1;
                        }
                    }
                }
                break;
            }

            // Gains and AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK (-3) land here, so they neither pause
            // nor stop anything.
            default:
            {
                break;
            }
        }
    }
}
