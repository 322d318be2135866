/*
 * Passed to obtainStyledAttributes; each value's index in the returned TypedArray is its position
 * in attrs, so adding an attribute means reading it at its new index.
 */
package app.ui;

import fruits.and.vegetables.toddler.R;

/**
 * The attributes that Settings_IconPickerPreference reads with obtainStyledAttributes. Index 0,
 * R.attr.defaultLanguage, is the language code shown while none is saved. It is an attribute of
 * the app's own, not android:defaultValue, because ListPreference would save a default value at
 * once, and the app would then leave the device's language for it.
 */
public final class PickerStyleable {
    public static final int[] attrs = {R.attr.defaultLanguage};

    private PickerStyleable() {
    }
}
