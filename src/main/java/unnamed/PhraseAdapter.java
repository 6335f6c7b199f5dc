/*
 * Backs the phrase ListView and its search. getView binds one row at a time, reading the favorite
 * state from PhraseDao on each bind and writing it back on each checkbox click. allItems keeps the
 * full list while items is what getCount, getItem and getView see; both start as the same list,
 * and only the filter's publishResults replaces items. A row's panel follows phrase.isSelected, so
 * it changes only when the flag changes and the row is bound again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.lanlelix.giaotiep.R;

import java.util.ArrayList;

/**
 * Phrase rows: text, translation and, on the selected row only, the panel layout_Hide with its
 * sound, copy and record buttons and the favorite toggle. items is the list shown, which the
 * filter narrows to the phrases whose text or translation holds the query.
 */
public class PhraseAdapter extends BaseAdapter implements Filterable {
    public ArrayList<Phrase> allItems;
    public ArrayList<Phrase> items;
    public Context context;
    public PhraseDao phraseDao;

    public PhraseAdapter(ArrayList<Phrase> items, Context context) {
        this.allItems = items;
        this.items = items;
        this.context = context;
        this.phraseDao = new PhraseDao(context);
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
        // Ids are positions in the current items, so they change when the filter narrows the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_phrase, parent, false);
        }
        Phrase phrase = items.get(position);
        ((TextView) view.findViewById(R.id.tvText)).setText(phrase.text);
        ((TextView) view.findViewById(R.id.tvTranslation)).setText(phrase.translation);
        // Set on every bind so a recycled row never keeps another phrase's open panel.
        view.findViewById(R.id.layout_Hide).setVisibility(phrase.isSelected ? View.VISIBLE : View.GONE);

        CheckBox cbFavorite = view.findViewById(R.id.cbFavorite);
        // Read from the database rather than phrase.favorite, so it reflects marks made from other
        // lists.
        cbFavorite.setChecked(phraseDao.isFavorite(phrase.id));
        // Replaced on each bind so a recycled checkbox writes to the phrase it now shows; a
        // CheckBox has already flipped when onClick runs, so isChecked is the new state, e.g.
        // going from unchecked to checked writes 1.
        cbFavorite.setOnClickListener(v -> phraseDao.updateFavorite(phrase.id, cbFavorite.isChecked() ? 1 : 0));
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * One filter for the adapter's life: it runs one query at a time, so a result never overtakes
     * the result of a later query.
     */
    public Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this off the main thread; the query is lowercased like each field, so
            // HELLO finds Hello, and an empty query keeps every phrase because every string
            // contains "".
            String query = constraint.toString().toLowerCase();
            ArrayList<Phrase> found = new ArrayList<>();
            // Always searches allItems, so a shorter query after a longer one widens the list
            // again.
            for (Phrase phrase : allItems) {
                if (phrase.text.toLowerCase().contains(query)
                        || phrase.translation.toLowerCase().contains(query)) {
                    found.add(phrase);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; items becomes the new list while allItems stays whole.
            items = (ArrayList<Phrase>) results.values;
            notifyDataSetChanged();
        }
    };
}
