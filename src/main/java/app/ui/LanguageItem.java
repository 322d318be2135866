/*
 * Mutable row data shown by LanguageAdapter; the constructor takes countryCode before flag, and
 * checked sets the row's radio button.
 */
package app.ui;

import android.graphics.drawable.Drawable;

public final class LanguageItem
{
    public String label;
    public Drawable flag;
    public String countryCode;
    public boolean checked;

    public LanguageItem(final String label, final String countryCode, final Drawable flag, final boolean checked)
    {
        this.label = label;
        this.flag = flag;
        this.countryCode = countryCode;
        this.checked = checked;
    }
}
