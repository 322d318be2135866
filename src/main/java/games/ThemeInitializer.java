/*
 * Stateless Mobile Ads initialization listener for GameThemeSelection; because the field read is
 * discarded, completion leaves nothing stored or returned.
 */
package games;

import fruits.and.vegetables.toddler.game.GameThemeSelection;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * onInitializationComplete() only reads GameThemeSelection.DEFAULT_STATE and discards the value.
 */
public final class ThemeInitializer implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        int unused = GameThemeSelection.DEFAULT_STATE;
    }
}
