package app.highscores;

import fruits.and.vegetables.toddler.common.view.SlidingTabLayout;

/**
 * Colors are looked up by tab position in fragment.tabs, so positions must stay below the three
 * entries added in onCreate().
 */
public final class HighScoresTabColorizer implements SlidingTabLayout.TabColorizer {
    public final HighScoresPagerFragment fragment;

    public HighScoresTabColorizer(HighScoresPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getDividerColor(int i) {
        return ((HighScoresPagerFragment.TabInfo) this.fragment.tabs.get(i)).dividerColor;
    }

    @Override
    public final int getIndicatorColor(int i) {
        return ((HighScoresPagerFragment.TabInfo) this.fragment.tabs.get(i)).indicatorColor;
    }
}
