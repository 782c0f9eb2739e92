/*
 * Array adapter that renders DrawerCategory items as navigation drawer rows, each with an icon, a
 * title and a bottom divider. A row is inflated only when no recycled view is passed in, and its
 * holder is kept as the row tag. The views are still looked up and rebound on every call. Only the
 * "Neonatology-Pediatrics" row shows the full-width divider; every other row shows the inset one.
 */
package medical.com.medical.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.medical.medmath.R;

import java.util.ArrayList;
import java.util.List;

import medical.com.medical.models.DrawerCategory;

public class DrawerAdapter extends ArrayAdapter {
    private Activity activity;
    private ArrayList items;
    /**
     * Fetched from the activity each time a new row is inflated.
     */
    private LayoutInflater inflater;

    public DrawerAdapter(Activity activity, int resource, List objects) {
        super(activity, resource, objects);

        this.activity = activity;
        items = (ArrayList)objects;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent) {
        DrawerViewHolder holder;
        DrawerCategory item = (DrawerCategory)items.get(position);

        if (rowView == null) {
            holder = new DrawerViewHolder(this);
            inflater = activity.getLayoutInflater();
            rowView = inflater.inflate(R.layout.drawer_menu_item, parent, false);

            rowView.setTag(holder);
        } else {
            holder = (DrawerViewHolder)rowView.getTag();
        }

        // Looked up again even for recycled rows, so the holder always points at this row's own
        // views.
        holder.title = (TextView)rowView.findViewById(R.id.drawer_category_item_name);

        holder.icon = (ImageView)rowView.findViewById(R.id.drawer_category_item_picture);
        holder.divider = rowView.findViewById(R.id.drawer_menu_item_bottom_divider_view);

        holder.icon.setImageResource(item.getIconRes());
        holder.title.setText(item.getTitle());

        // The last category gets a full-width divider instead of the inset one
        if (item.getTitle().equals("Neonatology-Pediatrics")) {
            rowView.findViewById(R.id.drawer_menu_item_bottom_divider_view_full_width).setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        } else {
            // Both dividers are set on every call, because a recycled view may come from the
            // Neonatology-Pediatrics row with the full-width divider still visible.
            rowView.findViewById(R.id.drawer_menu_item_bottom_divider_view_full_width).setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }


        return rowView;
    }


}
