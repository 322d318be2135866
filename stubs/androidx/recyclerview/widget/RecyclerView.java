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
    /** Makes and binds the rows: e creates a holder, onBindViewHolder fills it for a position. */
    public abstract static class Adapter extends BaseAdapter {
        public abstract int getItemCount();

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract ViewHolder e(RecyclerView parent);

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
            RecyclerView recyclerView = (RecyclerView) parent;
            ViewHolder holder = convertView == null ? e(recyclerView) : (ViewHolder) convertView.getTag();
            holder.view.setTag(holder);
            holder.z = recyclerView;
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder.view;
        }
    }

    /** One row's view; z is the grid it was last bound in, position its place there. */
    public static class ViewHolder {
        public final View view;
        public RecyclerView z;
        public int position = -1;

        public ViewHolder(View view) {
            this.view = view;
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

    /** The position a holder was last bound to, or -1. */
    public int F(ViewHolder holder) {
        return holder.position;
    }
}
