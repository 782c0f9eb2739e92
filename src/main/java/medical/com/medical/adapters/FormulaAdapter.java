/*
 * List adapter for FormulaItem rows that supports text filtering. items is the list currently
 * shown, and allItems is a copy of the starting list taken at construction. FormulaFilter always
 * searches allItems and publishes its result into items, and getCount, getItem and getView all
 * read items. Rows are inflated once and rebound through a FormulaViewHolder kept as their tag.
 */
package medical.com.medical.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.medical.medmath.R;

import java.util.ArrayList;

import medical.com.medical.models.FormulaItem;

public class FormulaAdapter extends BaseAdapter implements Filterable{
    static final String TAG = FormulaAdapter.class.getSimpleName();
    /**
     * items is replaced by the filter on each publish; filteredItems holds the result of the
     * latest non-empty search.
     */
    ArrayList items, filteredItems;
    ArrayList allItems;
    private LayoutInflater inflater;
    private Filter filter;

    public FormulaAdapter(Activity act, ArrayList items){
        inflater = act.getLayoutInflater();
        this.items = items;
        // Because this is a copy, later changes to the caller's list do not change what filtering
        // searches.
        allItems = new ArrayList<FormulaItem>(items);
    }

    public void restoreItems() {
        // Points items at allItems itself rather than a copy; no change notification is sent here.
        items = allItems;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused, so every call after that returns the same filter.
        if (filter == null)
            filter = new FormulaFilter(this);
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the current, possibly filtered, list, so the same formula's id
        // changes as the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        FormulaViewHolder holder;
        FormulaItem item = (FormulaItem)items.get(position);

        if (rowView == null) {
            rowView = inflater.inflate(R.layout.all_formulas_list_row_item, parent, false);
            holder = new FormulaViewHolder(this);
            holder.name = (TextView)rowView.findViewById(R.id.formula_name);
            holder.icon = (ImageView)rowView.findViewById(R.id.formula_icon);
            rowView.setTag(holder);
        } else {
            holder = (FormulaViewHolder)rowView.getTag();
        }

        holder.name.setText(item.getName());
        holder.icon.setImageResource(item.getIconRes());

        return rowView;
    }


}
