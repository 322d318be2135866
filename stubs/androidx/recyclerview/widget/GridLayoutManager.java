// Stand-in for the androidx GridLayoutManager: the number of columns of a RecyclerView grid.
package androidx.recyclerview.widget;

public class GridLayoutManager {
    public final int spans;

    public GridLayoutManager(int spans) {
        this.spans = spans;
    }
}
