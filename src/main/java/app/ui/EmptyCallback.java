/*
 * Listener for the Mobile Ads SDK's initialization-complete event; its body only reads a static
 * constant and changes no state.
 */
package app.ui;

import fruits.and.vegetables.toddler.MainMenuAnimalSounds;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyCallback implements OnInitializationCompleteListener
{
    @Override
    public final void onInitializationComplete()
    {
        final int unused = MainMenuAnimalSounds.DEFAULT_STATE;
    }
}
