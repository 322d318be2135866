/*
 * Runs when the Mobile Ads SDK reports that initialization has finished; its one step copies
 * HighScores_Main.categoryId into a local variable.
 */
package app.highscores;

import fruits.and.vegetables.toddler.game.highscores.HighScores_Main;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class HighScoresCallback implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete() {
        int category = HighScores_Main.categoryId;
    }
}
