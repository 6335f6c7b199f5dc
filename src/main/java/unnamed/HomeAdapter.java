package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelix.giaotiep.R;

import java.util.ArrayList;

/**
 * Home grid tiles in list order: icon, name and Vietnamese line.
 */
public class HomeAdapter extends BaseAdapter {
    public ArrayList<HomeItem> items;
    public Context context;

    public HomeAdapter(ArrayList<HomeItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        }
        HomeItem item = items.get(position);
        ((ImageView) view.findViewById(R.id.imgHome)).setImageResource(item.imageId);
        ((TextView) view.findViewById(R.id.tvName)).setText(item.name);
        ((TextView) view.findViewById(R.id.tvTranslation)).setText(item.translation);
        return view;
    }
}
