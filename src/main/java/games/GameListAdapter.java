/*
 * Fills the rows of a results list from four parallel string lists, showing a line number, score,
 * time and tries in each row. Row views are inflated once and then reused through a ViewHolder
 * stored as the view's tag. getView therefore only rebinds text for the requested position.
 */
package games;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import fruits.and.vegetables.toddler.R;

import java.util.ArrayList;

public final class GameListAdapter extends ArrayAdapter<String> {
    public final Activity activity;
    /**
     * This is also the list handed to ArrayAdapter, so its size is the row count. scores, tries
     * and times must be at least as long, or get(position) throws IndexOutOfBoundsException.
     */
    public final ArrayList<String> lineNumbers;
    public final ArrayList<String> scores;
    public final ArrayList<String> tries;
    public final ArrayList<String> times;

    public static final class ViewHolder {
        public TextView lineNumberText;
        public TextView scoreText;
        public TextView timeText;
        public TextView triesText;

    }

    /**
     * Arguments come as lineNumbers, scores, times, tries, which differs from the field order; a
     * caller passing tries before times would swap two columns.
     */
    public GameListAdapter(Activity activity, ArrayList<String> lineNumbers,  ArrayList<String> scores,
                           ArrayList<String> time, ArrayList<String> tries) {
        super(activity, R.layout.game_listview_inside_layout, lineNumbers);
        this.activity = activity;
        this.lineNumbers = lineNumbers;
        this.scores = scores;
        this.times = time;
        this.tries = tries;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        ViewHolder holder;
        if (rowView == null) {
            holder = new ViewHolder();
            LayoutInflater layoutInflater = (LayoutInflater)
                    activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = layoutInflater.inflate(R.layout.game_listview_inside_layout, parent, false);
            holder.lineNumberText = (TextView) rowView.findViewById(R.id.txtLineNumber);
            holder.scoreText = (TextView) rowView.findViewById(R.id.txtScore);
            holder.timeText = (TextView) rowView.findViewById(R.id.txtTime);
            holder.triesText = (TextView) rowView.findViewById(R.id.txtTries);
            // Storing the holder as the tag lets recycled views skip the four findViewById
            // lookups.
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }
        holder.lineNumberText.setText(lineNumbers.get(position));
        holder.scoreText.setText(scores.get(position));
        holder.timeText.setText(times.get(position));
        holder.triesText.setText(tries.get(position));
        return rowView;
    }
}
