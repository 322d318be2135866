/*
 * Computes grid sizes from the display width and two dimension resources. getSpanCount picks the
 * column count, and getThumbnailSize sizes the picture for a given count. Both work from the same
 * padded width that gridWidth returns. Pass getSpanCount's result into getThumbnailSize so the
 * pictures match the columns.
 */
package screen;

import android.content.Context;
import android.content.res.Resources;

import fruits.and.vegetables.toddler.R;

/**
 * Grid sizes for the item grids (fragment_animal_grid with rows image_gridview_row_new_son): as
 * many columns of R.dimen.image_thumbnail_size as the screen width holds, and the side of the
 * square picture that fills one column.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** How many columns fit across the screen; at least one. */
    public static int getSpanCount(Context context) {
        Resources res = context.getResources();
        int spacing = res.getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        int column = res.getDimensionPixelSize(R.dimen.image_thumbnail_size) + 2 * spacing;
        // Integer division drops any leftover width. For example, 1000 px usable with 330 px
        // columns gives 3 columns. A width below one column still gives 1.
        return Math.max(1, gridWidth(res) / column);
    }

    /**
     * The picture side in pixels when the grid has that many columns: a column's width less the
     * row's margin on both sides.
     */
    public static int getThumbnailSize(Context context, int spans) {
        Resources res = context.getResources();
        int spacing = res.getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
        return Math.max(1, gridWidth(res) / spans - 2 * spacing);
    }

    /** The screen width less the grid's padding on both sides. */
    private static int gridWidth(Resources res) {
        return res.getDisplayMetrics().widthPixels - 2 * res.getDimensionPixelSize(R.dimen.image_thumbnail_spacing);
    }
}
