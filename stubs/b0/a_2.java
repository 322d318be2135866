// Stand-in for the support library's ContextCompat: drawable and colour lookups.
package b0;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {
    /** Colour for the resource id. */
    public static int b(Context context, int id) {
        return context.getColor(id);
    }

    /** Drawable for the resource id. */
    public static Drawable d(Context context, int id) {
        return context.getDrawable(id);
    }
}
