// Stand-in for the support library's ResourcesCompat: font lookup.
package c0;

import android.content.Context;
import android.graphics.Typeface;

public class g_2 {
    /** Typeface for the font resource id. */
    public static Typeface b(Context context, int fontId) {
        return context.getResources().getFont(fontId);
    }
}
