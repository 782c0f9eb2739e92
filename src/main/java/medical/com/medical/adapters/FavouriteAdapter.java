/*
 * Array adapter that shows FormulaItem entries in favourite_formula_row rows, each with a name and
 * an icon. getView reuses recycled rows through the FavouriteViewHolder stored as their tag. It
 * passes that holder's views and the item at the position to bindFormula, which fills them in.
 */
package medical.com.medical.adapters;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.medical.medmath.R;

import java.util.ArrayList;
import java.util.List;

import medical.com.medical.models.FormulaItem;

public class FavouriteAdapter extends ArrayAdapter{
    private Activity activity;
    private ArrayList items;
    private final String TAG = FavouriteAdapter.class.getSimpleName();

    public FavouriteAdapter(Activity activity, int resource, List objects) {
        super(activity, resource, objects);
        Log.d(TAG, "Adapter created");
        this.activity = activity;
        // The cast means objects must be an ArrayList; any other List fails here with
        // ClassCastException.
        items = (ArrayList)objects;
    }

    /**
     * Icons are set as the view's background, not its image. An item whose name is exactly
     * "undefined" gets the favourite_formula_missing text and the launcher icon instead of its own
     * name and icon.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void bindFormula(ImageView icon, TextView name, FormulaItem formulaItem) {
        Log.d(TAG, "Formula name in adapter: " + formulaItem.getName());
        if ("undefined".equals(formulaItem.getName())) {
            name.setText(activity.getResources().getString(R.string.favourite_formula_missing));
            icon.setBackgroundResource(R.drawable.ic_launcher);
        } else {
            name.setText(formulaItem.getName());
            icon.setBackgroundResource(formulaItem.getIconRes());
        }
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        FavouriteViewHolder holder;
        FormulaItem formulaItem = (FormulaItem) items.get(position);
        Log.d(TAG, formulaItem.getName());

        // Views are looked up only when a row is first inflated; recycled rows get their views
        // from the holder in their tag.
        if (rowView == null) {
            holder = new FavouriteViewHolder(this);
            LayoutInflater inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.favourite_formula_row, parent, false);
            holder.icon = (ImageView)rowView.findViewById(R.id.formula_icon);
            holder.name = (TextView)rowView.findViewById(R.id.formula_name);
            rowView.setTag(holder);
        } else {
            holder = (FavouriteViewHolder)rowView.getTag();
        }

        bindFormula(holder.icon, holder.name, formulaItem);
        return rowView;
    }
}
