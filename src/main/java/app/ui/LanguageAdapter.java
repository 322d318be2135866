/*
 * Supplies LanguageItem rows to a spinner, using spinner_layout both for the closed view and for
 * each drop-down row. Both paths go through bindView, which reuses a recycled row by reading the
 * ViewHolder kept in its tag. Each LanguageItem's label, flag and checked state fill the row.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import fruits.and.vegetables.toddler.R;

import java.util.ArrayList;

public final class LanguageAdapter extends ArrayAdapter<LanguageItem>
{
    /**
     * Kept to fetch the LayoutInflater system service in bindView.
     */
    public final Context context;

    public LanguageAdapter(final Context context, final ArrayList<LanguageItem> languages)
    {
        super(context, R.layout.spinner_layout, languages);
        this.context = context;
    }

    @Override
    public final View getDropDownView(final int position, final View cachedView, final ViewGroup parent)
    {
        return bindView(cachedView, position);
    }

    @Override
    public final View getView(final int position, final View cachedView, final ViewGroup parent)
    {
        return bindView(cachedView, position);
    }

    /**
     * A recycled view must have been made here, since its tag is cast to ViewHolder; a view with
     * another tag throws ClassCastException.
     */
    public final View bindView(View view, final int position)
    {
        final LanguageItem item = getItem(position);
        ViewHolder viewHolder;
        final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null)
        {
            // With a null root, inflate returns the layout's own root view and does not turn its
            // layout_ attributes into layout params here.
            view = inflater.inflate(R.layout.spinner_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) view.findViewById(R.id.languageName);
            viewHolder.imageView = (ImageView) view.findViewById(R.id.languageImage);
            viewHolder.radioButton = (RadioButton) view.findViewById(R.id.languageRadio);
            // Storing the holder in the tag lets later binds skip the three findViewById lookups.
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) view.getTag();
        }

        // getItem returns null only for a null entry in the list, and such a row keeps whatever
        // text, flag and check state it last showed.
        if (item != null)
        {
            viewHolder.nameView.setText(item.label);
            viewHolder.imageView.setImageDrawable(item.flag);
            // The check state comes from the item, so selection lives in LanguageItem and is
            // reapplied on every bind.
            viewHolder.radioButton.setChecked(item.checked);
        }
        return view;
    }

    public final class ViewHolder
    {
        public TextView nameView;
        public ImageView imageView;
        public RadioButton radioButton;
    }
}
