package app.highscores;

import app.callback.Callback;

import fruits.and.vegetables.toddler.game.highscores.HighScores_Main;

public final class HighScoresCallback implements Callback {
    @Override
    public final void call() {
        int category = HighScores_Main.categoryId;
    }
}
