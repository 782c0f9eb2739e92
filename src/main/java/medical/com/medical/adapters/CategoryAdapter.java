/*
 * Array adapter that shows a list of strings as rows, each with the launcher icon and the string
 * as its name. A row is inflated from formula_item_layout only when no recycled view is passed in.
 * Each row is tagged with its CategoryViewHolder, and onClick reads that tag back to switch on the
 * row's text.
 */
package medical.com.medical.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.medical.medmath.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends ArrayAdapter implements View.OnClickListener {
    private Activity activity;
    private ArrayList items;
    private final String TAG = CategoryAdapter.class.getSimpleName();

    public CategoryAdapter(Activity activity, int resource, List objects) {
        super(activity, resource, objects);
        this.activity = activity;
        // The cast means any List other than an ArrayList fails here with ClassCastException.
        items = (ArrayList)objects;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        // A new holder is created on every call, and the views are looked up again even for a
        // recycled row.
        CategoryViewHolder holder = new CategoryViewHolder(this);
        if (rowView == null)
            rowView = activity.getLayoutInflater().inflate(R.layout.formula_item_layout, parent, false);
        holder.icon = (ImageView)rowView.findViewById(R.id.formula_category_icon);
        holder.name = (TextView)rowView.findViewById(R.id.formula_name);
        String name = (String) items.get(position);

        holder.icon.setImageResource(R.drawable.ic_launcher);
        holder.name.setText(name);
        rowView.setTag(holder);

        return rowView;
    }


    @Override
    public void onClick(View view) {
        // Works on views tagged by getView, switching on the name text stored in their
        // CategoryViewHolder.
        switch((String) ((CategoryViewHolder) view.getTag()).name.getText()) {
            case "Body Mass Index (BMI)":
                break;
            default:
                break;
        }
    }
}
