// Stand-in for the Material Chip view: a check box with a chip drawable (m) as its background and
// the user's checked-change listener kept in q.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    /** The chip drawable. */
    public a_2 m;
    /** The listener set through setOnCheckedChangeListener. */
    public CompoundButton.OnCheckedChangeListener q;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        m = new a_2(16f * context.getResources().getDisplayMetrics().density);
        setBackground(m);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        q = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
