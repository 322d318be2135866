// Stand-in for the androidx RecyclerView laid out as a grid: a platform GridView whose rows are
// the view holders of a RecyclerView.Adapter. Rows handle their own clicks; a click that reaches
// the grid instead is passed on to the row.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    /** Makes and binds the rows: onCreateViewHolder makes a holder, onBindViewHolder fills it. */
    public abstract static class Adapter extends BaseAdapter {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // onCreateViewHolder always gets view type 0 here; androidx passes
            // getItemViewType(position).
            ViewHolder holder = convertView == null ? onCreateViewHolder(parent, 0) : (ViewHolder) convertView.getTag();
            holder.itemView.setTag(holder);
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    /** One row's view; position is its place in the grid where it was last bound. */
    public static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The position the holder was last bound to, or -1. */
        public int getAdapterPosition() {
            // Gives the last bound position even after data changes; androidx gives the current
            // adapter position or NO_POSITION.
            return position;
        }
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener((grid, row, position, id) -> row.performClick());
    }

    /** Sets the number of columns. */
    public void setLayoutManager(GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spans);
    }

    /** The grid's size never depends on its rows, so there is nothing to change. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }
}
