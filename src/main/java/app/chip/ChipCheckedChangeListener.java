/*
 * Forwards each checked-state change of a Chip to the chip's onCheckedChangeListenerInternal, read
 * anew on every event so a listener set later is still reached; when that field is null the event
 * is dropped.
 */
package app.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    public final Chip chip;

    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListenerInternal;
        if (listener != null) {
            listener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
