/*
 * Mobile Ads SDK initialization-complete listener that branches on the mode fixed when it was
 * built.
 */
package app.ui;

import fruits.and.vegetables.toddler.ImageDetailActivity;
import fruits.and.vegetables.toddler.quiz.AnimalQuiz4_ImageToText;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class WarmUpTask implements OnInitializationCompleteListener
{
    public final int mode;

    public WarmUpTask(final int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void onInitializationComplete()
    {
        switch(mode)
        {
            case 0:
            {
                final int unused = ImageDetailActivity.DEFAULT_VALUE;
                break;
            }

            default:
            {
                // SOUND_RES_IDS is not a constant variable, so reading it makes Java initialize
                // AnimalQuiz4_ImageToText if that has not happened yet.
                final Integer[] unused = AnimalQuiz4_ImageToText.SOUND_RES_IDS;
                break;
            }
        }
    }
}
