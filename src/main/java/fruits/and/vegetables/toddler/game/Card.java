/*
 * Fields are set once in the constructor; the Button is held by reference, so its state can still
 * change.
 */
package fruits.and.vegetables.toddler.game;

import android.widget.Button;

/**
 * One open card of the memory game: its button and its place on the board, column x and row y.
 */
public final class Card {
    public final Button button;
    public final int x;
    public final int y;

    public Card(Button button, int x, int y) {
        this.button = button;
        this.x = x;
        this.y = y;
    }
}
