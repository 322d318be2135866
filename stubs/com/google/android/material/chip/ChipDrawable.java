// Stand-in for the Material chip's background drawable: a rounded rectangle, so getOutline gives
// a rounded outline.
package com.google.android.material.chip;

import android.graphics.drawable.GradientDrawable;

public class ChipDrawable extends GradientDrawable {
    public ChipDrawable(float cornerRadius) {
        setShape(RECTANGLE);
        setCornerRadius(cornerRadius);
    }
}
