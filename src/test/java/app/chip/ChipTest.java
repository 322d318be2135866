/*
 * Robolectric tests for two chip helpers built around one fresh Chip on the test application.
 * ChipOutlineProvider takes the view outline from the chip's chipDrawable.
 * ChipCheckedChangeListener passes checked changes on to the listener set on the chip.
 */
package app.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipTest {
    private final Chip chip = new Chip(RuntimeEnvironment.getApplication());

    @Test
    public void outlineComesFromTheChipDrawableElseIsTransparent() {
        chip.chipDrawable.setBounds(0, 0, 80, 32);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 80, 32), rect);

        // With the drawable gone, the provider must leave no rectangle and set alpha to 0. Alpha
        // starts at 1, so the check proves the provider wrote it.
        chip.chipDrawable = null;
        Outline empty = new Outline();
        empty.setAlpha(1f);
        new ChipOutlineProvider(chip).getOutline(chip, empty);
        assertFalse(empty.getRect(rect));
        assertEquals(0f, empty.getAlpha(), 0f);
    }

    @Test
    public void checkedChangeIsForwardedOnlyWhenTheChipHasAListener() {
        ChipCheckedChangeListener forwarder = new ChipCheckedChangeListener(chip);
        // This call comes before any listener is set, so the test passes only if it does not
        // throw.
        forwarder.onCheckedChanged(chip, true);
        boolean[] seen = new boolean[1];
        CompoundButton[] source = new CompoundButton[1];
        chip.setOnCheckedChangeListener((button, checked) -> {
            source[0] = button;
            seen[0] = checked;
        });
        forwarder.onCheckedChanged(chip, true);
        assertSame(chip, source[0]);
        assertTrue(seen[0]);
        forwarder.onCheckedChanged(chip, false);
        assertFalse(seen[0]);
    }
}
