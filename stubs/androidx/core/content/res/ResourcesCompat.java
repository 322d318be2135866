// Stand-in for the androidx ResourcesCompat: font lookup.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;

public class ResourcesCompat {
    /** Typeface for the font resource id. */
    public static Typeface getFont(Context context, int fontId) {
        return context.getResources().getFont(fontId);
    }
}
