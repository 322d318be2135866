package games;

import fruits.and.vegetables.toddler.game.GameThemeSelection;

/**
 * a() only reads GameThemeSelection.DEFAULT_STATE and discards the value.
 */
public final class ThemeInitializer implements h2.b_2 {
    @Override
    public final void a() {
        int unused = GameThemeSelection.DEFAULT_STATE;
    }
}
