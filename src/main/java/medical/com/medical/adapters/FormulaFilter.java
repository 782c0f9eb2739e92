/*
 * Case-insensitive substring filter over a FormulaAdapter's allItems. performFiltering runs on a
 * background thread and builds the matching list. publishResults runs on the UI thread, swaps that
 * list into the adapter's items and notifies the list view.
 */
package medical.com.medical.adapters;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;

import medical.com.medical.models.FormulaItem;

class FormulaFilter extends Filter {
    final FormulaAdapter adapter;

    FormulaFilter(FormulaAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // A null or empty constraint returns allItems itself, which restores the full list.
        if (constraint == null || constraint.length() == 0) {
            Log.d(FormulaAdapter.TAG, "Constraint size: " + constraint);

            results.values = adapter.allItems;
            results.count = adapter.allItems.size();
        }
        else {
            // A new list is made on each search, so a list already published to the adapter is not
            // modified afterwards.
            adapter.filteredItems = new ArrayList<FormulaItem>();
            String filterString = constraint.toString().toLowerCase();
            FormulaItem item;
            for (Object items : adapter.allItems) {
                item = (FormulaItem) items;
                // Both sides are lowercased; for example, typing "BMI" becomes "bmi", which
                // matches "Body Mass Index (BMI)".
                if (item.getName().toLowerCase().contains(filterString))
                    adapter.filteredItems.add(item);
            }

            results.values = adapter.filteredItems;
            results.count = adapter.filteredItems.size();
        }


        return results;

    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // With zero matches, items becomes a new empty list and the view is invalidated instead of
        // merely refreshed.
        if(results != null && results.count != 0) {
            adapter.items =  (ArrayList) results.values;
            adapter.notifyDataSetChanged();
        }
        else {
            adapter.items = new ArrayList();
            adapter.notifyDataSetInvalidated();
        }
    }
}
