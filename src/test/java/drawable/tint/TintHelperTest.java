/*
 * Robolectric tests for TintHelper's three static methods. They use a ColorDrawable subclass that
 * records the tint list, the tint mode and the number of setTintList calls instead of applying
 * them. The tests pin down what each method does with a null drawable, a null list, a null mode
 * and a zero color.
 */
package drawable.tint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TintHelperTest {
    /** Records the tint calls that reach it. */
    static final class RecordingDrawable extends ColorDrawable {
        ColorStateList tintList;
        PorterDuff.Mode tintMode;
        int tintCalls;

        @Override
        public void setTintList(ColorStateList tint) {
            tintCalls++;
            tintList = tint;
        }

        @Override
        public void setTintMode(PorterDuff.Mode mode) {
            tintMode = mode;
        }
    }

    @Test
    public void applyTintListSetsTheModeOnlyWithATintList() {
        // A null drawable comes back as null even when a list and a mode are given.
        assertNull(TintHelper.applyTintList(null, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.SRC_IN));
        RecordingDrawable plain = new RecordingDrawable();
        assertSame(plain, TintHelper.applyTintList(plain, null, PorterDuff.Mode.SRC_IN));
        assertNull(plain.tintMode);
        RecordingDrawable tinted = new RecordingDrawable();
        assertSame(tinted, TintHelper.applyTintList(tinted, ColorStateList.valueOf(Color.RED), PorterDuff.Mode.MULTIPLY));
        assertEquals(PorterDuff.Mode.MULTIPLY, tinted.tintMode);
        RecordingDrawable noMode = new RecordingDrawable();
        TintHelper.applyTintList(noMode, ColorStateList.valueOf(Color.RED), null);
        assertNull(noMode.tintMode);
    }

    @Test
    public void applyTintColorTintsOrClearsTheTint() {
        RecordingDrawable drawable = new RecordingDrawable();
        TintHelper.applyTintColor(drawable, Color.BLUE);
        assertEquals(Color.BLUE, drawable.tintList.getDefaultColor());
        // Color 0 clears the tint: setTintList is still called a second time, but with null.
        TintHelper.applyTintColor(drawable, 0);
        assertEquals(2, drawable.tintCalls);
        assertNull(drawable.tintList);
    }

    @Test
    public void createTintFilterNeedsBothAListAndAMode() {
        ColorDrawable drawable = new ColorDrawable();
        ColorStateList list = ColorStateList.valueOf(Color.GREEN);
        assertNull(TintHelper.createTintFilter(drawable, null, PorterDuff.Mode.SRC_IN));
        assertNull(TintHelper.createTintFilter(drawable, list, null));
        // PorterDuffColorFilter equality compares color and mode, so this checks that the list's
        // default color and the given mode were used.
        assertEquals(new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN),
                TintHelper.createTintFilter(drawable, list, PorterDuff.Mode.SRC_IN));
    }
}
