/*
 * Listener for the rows of Settings_IconPickerPreference's language list, sharing the adapter's
 * items with it: onClick finds the row's position, checks only that item, refreshes the list and
 * closes the dialog through its Cancel button.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import fruits.and.vegetables.toddler.settings.Settings_IconPickerPreference;

/**
 * A tapped row of the language dialog: its language becomes the only checked one, and the dialog
 * closes. Settings_IconPickerPreference.onDialogClosed then saves the checked language.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Settings_IconPickerPreference.IconPickerAdapter adapter;

    public ItemClickListener(Settings_IconPickerPreference.IconPickerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View row) {
        // Rows are reused while the list scrolls, so the list says which position the row shows.
        int position = row.getParent() instanceof AdapterView
                ? ((AdapterView<?>) row.getParent()).getPositionForView(row)
                : ((Settings_IconPickerPreference.PickerViewHolder) row.getTag()).position;
        // A row no longer in the list gives INVALID_POSITION, and the tap is ignored.
        if (position == AdapterView.INVALID_POSITION) {
            return;
        }
        for (int i = 0; i < adapter.items.size(); i++) {
            // E.g. a tap on row 2 of 4 leaves item 2 checked and clears items 0, 1 and 3.
            adapter.items.get(i).checked = i == position;
        }
        adapter.notifyDataSetChanged();
        // The preference's dialog has no positive button and saves on any close; its Cancel
        // button (button2) is the one way this row can reach the dialog.
        View close = row.getRootView().findViewById(android.R.id.button2);
        // If no such button is found, the choice is checked but the dialog stays open.
        if (close != null) {
            close.performClick();
        }
    }
}
