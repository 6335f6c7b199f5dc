/*
 * Feeds the home GridView. ArrayAdapter holds the list for counting, and getView reuses the tile
 * view the grid passes in, or inflates one, and fills it from the HomeItem at that position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelix.giaotiep.R;

import java.util.ArrayList;

/**
 * Home grid tiles in list order: icon, name and Vietnamese line.
 */
public class HomeAdapter extends ArrayAdapter<HomeItem> {
    /**
     * The same list handed to super, so getCount and items.get agree; HomeTest reads it to find a
     * tile's position by id.
     */
    public ArrayList<HomeItem> items;

    public HomeAdapter(ArrayList<HomeItem> items, Context context) {
        // Resource 0 because getView inflates item_home itself and ArrayAdapter's own inflation is
        // never used.
        super(context, 0, items);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_home, parent, false);
        }
        // All three views are set on every bind, so a recycled tile never keeps another item's
        // icon or text.
        HomeItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.imgHome)).setImageResource(item.imageId);
        ((TextView) view.findViewById(R.id.tvName)).setText(item.name);
        ((TextView) view.findViewById(R.id.tvTranslation)).setText(item.translation);
        return view;
    }
}
