/*
 * Each method forwards to the Drawable's own tint calls, and wrap returns the same object, so a
 * tint always changes the drawable passed in rather than a copy.
 */
package compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/**
 * Tinting calls for drawable.tint.TintHelper. Drawables tint themselves from API 21 on, so wrap
 * returns the drawable as it is.
 */
public final class DrawableCompatUtil {
    private DrawableCompatUtil() {
    }

    public static Drawable wrap(Drawable drawable) {
        return drawable;
    }

    public static void setTint(Drawable drawable, int color) {
        // Equal to setTintList with a one-colour list.
        drawable.setTint(color);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode mode) {
        drawable.setTintMode(mode);
    }
}
