package k3;

import android.widget.Button;

/**
 * One open card of the memory game: its button c and its place on the board, column a and row b.
 */
public final class ud2 {
    public final Button c;
    public final int a;
    public final int b;

    public ud2(Button button, int x, int y) {
        this.c = button;
        this.a = x;
        this.b = y;
    }
}
