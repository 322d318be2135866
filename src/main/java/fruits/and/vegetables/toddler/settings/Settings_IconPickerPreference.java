/*
 * Shows a language choice as a list preference whose dialog rows pair each entry with a flag
 * drawable and a radio button. onPrepareDialogBuilder builds one PickerItem per entry, marks the
 * ones matching the saved language code, and hands them to IconPickerAdapter. When the dialog
 * closes, the first checked item is written to the shared language key, and the flag icon and
 * summary stored by onBindView are refreshed. onBindView therefore has to run before the dialog
 * closes, or those views are still null.
 */
package fruits.and.vegetables.toddler.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.PickerStyleable;

import fruits.and.vegetables.toddler.R;

import listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Settings_IconPickerPreference extends ListPreference
{
    public final Context context;
    public final Resources resources;
    public final SharedPreferences preferences;
    /**
     * Read from the first styled attribute and used as the fallback language code when binding the
     * row, while the dialog falls back to the device locale instead.
     */
    public String defaultValue;
    public String languageCode;
    public ImageView selectedIcon;
    public TextView summaryView;
    /**
     * Raw list of PickerItem, rebuilt each time the dialog is prepared; it stays null until then,
     * which onDialogClosed checks.
     */
    public ArrayList items;
    /**
     * Cached by onPrepareDialogBuilder; onDialogClosed uses its length as the loop bound over
     * items.
     */
    public CharSequence[] entries;

    public Settings_IconPickerPreference(Context context, AttributeSet attributes)
    {
        super(context, attributes);
        this.context = context;
        this.resources = context.getResources();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Recycled in finally so the TypedArray is released even if reading the attribute throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributes, PickerStyleable.attrs, 0, 0);
        try
        {
            defaultValue = a.getString(0);
        }
        finally
        {
            a.recycle();
        }
    }

    @Override
    public final void onBindView(View view)
    {
        super.onBindView(view);

        languageCode = preferences.getString(resources.getString(R.string.custom_language_key), defaultValue);
        selectedIcon = (ImageView) view.findViewById(R.id.iconSelected);
        updateIcon();
        summaryView = (TextView) view.findViewById(R.id.summary);
        // Finds the position of the saved code in languagesValues and shows the label at that same
        // position in languages, so the two arrays must stay parallel; if the code were "fr" at
        // index 1, languages[1] would be shown.
        summaryView.setText(resources.getStringArray(R.array.languages)[Arrays.asList(resources.getStringArray(R.array.languagesValues)).indexOf(languageCode)]);
    }

    @Override
    public final void onDialogClosed(boolean positiveResult)
    {
        super.onDialogClosed(positiveResult);

        // Only the checked flag decides, not positiveResult, and only the first checked item in
        // list order is saved.
        if (items != null)
            for (int i = 0; i < entries.length; i++)
            {
                PickerItem item = (PickerItem) items.get(i);
                if (item.checked)
                {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(resources.getString(R.string.custom_language_key), item.value);
                    editor.apply();

                    languageCode = item.value;
                    updateIcon();
                    summaryView.setText(item.title);
                    return;
                }
            }
    }

    @Override
    public final void onPrepareDialogBuilder(AlertDialog.Builder builder)
    {
        builder.setNegativeButton("Cancel", null);
        // Passing null text removes the positive button, so the dialog offers only Cancel.
        builder.setPositiveButton(null, null);


        entries = getEntries();
        CharSequence[] entryValues = getEntryValues();

        if (entries == null || entryValues == null || entries.length != entryValues.length)
            throw new IllegalStateException("ListPreference requires an entries array and an entryValues array which are both the same length");

        String savedLanguageCode = preferences.getString(resources.getString(R.string.custom_language_key), Locale.getDefault().getLanguage());
        items = new ArrayList<>();
        for (int i = 0; i < entries.length; i++)
        {
            // Every entry whose value equals the saved code is marked, so duplicate values would
            // all start checked.
            boolean checked = savedLanguageCode.contentEquals(entryValues[i]);
            PickerItem item = new PickerItem(entries[i], entryValues[i], checked);
            items.add(item);
        }

        IconPickerAdapter iconPickerAdapter = new IconPickerAdapter(context, items);
        // No click listener is given here; clicks go to the ItemClickListener that each row gets
        // in getView.
        builder.setAdapter(iconPickerAdapter, null);
    }

    public final void updateIcon()
    {
        // Builds the drawable name from the code, so "en" gives ic_flag_en; getIdentifier returns
        // 0 when no such drawable exists.
        int resource = resources.getIdentifier("ic_flag_" + languageCode, "drawable", context.getPackageName());
        selectedIcon.setImageResource(resource);
        selectedIcon.setTag(languageCode);
    }

    /**
     * Inflates rows from asettings_item_picker and fills each from the PickerItem at its position,
     * keeping the child views in a PickerViewHolder stored as the row's tag.
     */
    public final class IconPickerAdapter extends ArrayAdapter<PickerItem>
    {
        public final List<PickerItem> items;
        public final int layoutResId;
        public final Context context;

        public IconPickerAdapter(Context context, List items)
        {
            super(context, R.layout.asettings_item_picker, items);
            this.context = context;
            layoutResId = R.layout.asettings_item_picker;
            this.items = items;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent)
        {
            PickerViewHolder holder;
            if (convertView == null)
            {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(layoutResId, parent, false);

                holder = new PickerViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.iconImage);
                holder.name = (TextView) convertView.findViewById(R.id.iconName);
                holder.radio = (RadioButton) convertView.findViewById(R.id.iconRadio);
                // Set only when a row is first inflated, so a recycled row keeps the position it
                // was created for.
                holder.position = position;
                convertView.setTag(holder);
            }
            else
            {
                holder = (PickerViewHolder) convertView.getTag();
            }

            holder.name.setText(items.get(position).title);

            int resource = context.getResources().getIdentifier("ic_flag_" + items.get(position).value, "drawable", context.getPackageName());
            holder.image.setImageResource(resource);
            holder.radio.setChecked(items.get(position).checked);

            // A new listener is attached on every call, replacing the previous one on recycled
            // rows.
            ItemClickListener listener = new ItemClickListener(this);
            convertView.setOnClickListener(listener);

            return convertView;
        }
    }

    public static final class PickerViewHolder
    {
        public ImageView image;
        public TextView name;
        public RadioButton radio;
        public int position;
    }

    /**
     * One dialog row: title and value are copied to String at construction, while checked stays
     * mutable for the selection.
     */
    public static final class PickerItem
    {
        public final String title;
        public final String value;
        public boolean checked;

        public PickerItem(CharSequence title, CharSequence value, boolean checked)
        {
            super();
            this.title = title.toString();
            this.value = value.toString();
            this.checked = checked;
        }
    }
}
