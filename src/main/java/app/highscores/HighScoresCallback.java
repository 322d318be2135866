package app.highscores;

import fruits.and.vegetables.toddler.game.highscores.HighScores_Main;

public final class HighScoresCallback implements h2.b_2 {
    @Override
    public final void a() {
        int category = HighScores_Main.categoryId;
    }
}
