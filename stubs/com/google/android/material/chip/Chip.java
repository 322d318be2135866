// Stand-in for the Material Chip view: a check box with a chip drawable as its background and the
// user's checked-change listener kept in onCheckedChangeListenerInternal.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    public ChipDrawable chipDrawable;
    /** The listener set through setOnCheckedChangeListener. */
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Chip style attributes in attrs are not read; the corner radius is always 16dp times the
        // screen density.
        chipDrawable = new ChipDrawable(16f * context.getResources().getDisplayMetrics().density);
        setBackground(chipDrawable);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListenerInternal = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
