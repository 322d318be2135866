// Stand-in for the androidx ContextCompat: drawable and colour lookups.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    /** Colour for the resource id. */
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    /** Drawable for the resource id. */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
