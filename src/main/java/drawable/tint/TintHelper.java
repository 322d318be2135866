/*
 * Static helpers for drawable tinting. They choose between DrawableCompatUtil calls and plain
 * PorterDuff color filters by API level, and can build a filter from a ColorStateList for a
 * drawable's current state.
 */
package drawable.tint;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

import compat.DrawableCompatUtil;

public final class TintHelper {
    public static Drawable applyTintList(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        boolean preMarshmallow = Build.VERSION.SDK_INT < 23;
        // A null drawable yields null, whatever the other arguments are.
        if (drawable == null) {
            return null;
        }
        if (colorStateList == null) {
            // Below API 23 the drawable is mutated even without a tint list
            if (!preMarshmallow) {
                return drawable;
            }
            drawable.mutate();
            return drawable;
        }
        // mutate keeps later tint changes from reaching other drawables that share the same
        // constant state.
        Drawable mutate = DrawableCompatUtil.wrap(drawable).mutate();
        // A null mode leaves the tint mode as it was.
        if (mode != null) {
            DrawableCompatUtil.setTintMode(mutate, mode);
            return mutate;
        }
        return mutate;
    }

    public static void applyTintColor(Drawable drawable, int color) {
        // 0 counts as no color and clears any tint.
        boolean hasColor = color != 0;
        // API 21 tints through a plain color filter
        if (Build.VERSION.SDK_INT == 21) {
            if (hasColor) {
                // SRC_IN keeps the drawable's alpha and replaces its colors with the given one.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                return;
            } else {
                drawable.setColorFilter(null);
                return;
            }
        }
        if (hasColor) {
            DrawableCompatUtil.setTint(drawable, color);
        } else {
            DrawableCompatUtil.setTintList(drawable, null);
        }
    }

    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // Either argument being null means there is no filter.
        if (colorStateList == null || mode == null) {
            return null;
        }
        // Picks the list's color for the drawable's current state, falling back to 0 (transparent)
        // when no state matches.
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }
}
