/*
 * Shows a searchable list of phrases for one category, chosen by the ID_CATEGORY extra, where the
 * values 98 and 99 load favorite rows and every row instead. onCreate first makes sure the
 * database file exists, then fills phrases, wraps it in a PhraseAdapter and wires the list's
 * click, long-click and search listeners. A tap expands a row and plays its sound through the
 * single shared mediaPlayer. A long tap, or the row's copy button, opens a popup whose choice is
 * applied to the row at selectedPosition. The lifecycle methods pause, resume and destroy the
 * banner ad and release the player.
 */
package com.lanlelix.giaotiep.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdView;
import com.lanlelix.giaotiep.R;

import java.util.ArrayList;

import unnamed.AdRequest;
import unnamed.ConnectivityUtils;
import unnamed.DatabaseHelper;
import unnamed.MenuInflater;
import unnamed.Phrase;
import unnamed.PhraseAdapter;
import unnamed.PhraseDao;
import unnamed.PopupMenuHelper;

public class ViActivity extends AppCompatActivity {
    public ListView listView;
    /**
     * The list loaded in onCreate, from which the adapter is built.
     */
    public ArrayList<Phrase> phrases;
    public PhraseAdapter adapter;

    public AdView adView;
    /**
     * Holds at most one player: every play path stops and releases the previous one before
     * creating the next, and onDestroy releases the last one.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Position of the last tapped or long-tapped row, written before the copy popup can open and
     * read by popupMenuListener to pick the phrase; it is used as an index into adapter.items.
     */
    public int selectedPosition;

    /**
     * Puts the string on the system clipboard as plain text under the label "simple text" and
     * confirms with a toast quoting it, e.g. Copy "abc".
     */
    public static void copyToClipboard(ViActivity viActivity,String strCopy) {
        ClipboardManager clipBoard = (ClipboardManager) viActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("simple text", strCopy);
        clipBoard.setPrimaryClip(myClip);
        Toast.makeText(viActivity, "Copy \"" + strCopy + "\"", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the custom animations replace the default exit transition.
        overridePendingTransition(R.anim.trans_left_to_right, R.anim.trans_right_to_left);
        BannerAdsInit.changeBanner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vi);

        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        // checkDatabase copies the bundled database from assets when the file is missing, so it
        // has to run before PhraseDao opens the file below.
        databaseHelper.checkDatabase();
        listView = findViewById(R.id.lvData);
        //Lấy dữ liẹu truyền sang qua bundle
        String nameHeader = getIntent().getExtras().getString("NAME_ITEM");
        // getExtras() is null when the intent carries no extras, so the launching intent must
        // supply them; a missing ID_CATEGORY reads as 0 and falls through to the per-category
        // query.
        int idCategory = getIntent().getExtras().getInt("ID_CATEGORY");

        getSupportActionBar().setTitle(nameHeader);

        PhraseDao phraseDao = new PhraseDao(this);
        // 98 selects rows whose favorite column is 1 and 99 selects every row, while any other
        // value is treated as a category id; both inline queries map columns exactly as
        // PhraseDao.getPhrases does.
        if (idCategory == 98) {
            ArrayList<Phrase> favorites = new ArrayList<Phrase>();
            try {
                phraseDao.openDatabase();
                Cursor cursor = phraseDao.database.rawQuery("select * from phrase where favorite = 1", null);
                while (cursor.moveToNext()) {
                    favorites.add(new Phrase(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(6),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(7),
                            phraseDao.getRawResourceId(cursor.getString(5), ViActivity.this),
                            false,
                            cursor.getInt(4)));
                }
                cursor.close();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the database even when the query throws; an
                // SQLException leaves the list holding the rows read so far.
                phraseDao.close();
            }
            phrases = favorites;
        } else if (idCategory == 99) {
            ArrayList<Phrase> allPhrases = new ArrayList<Phrase>();
            try {
                phraseDao.openDatabase();
                Cursor cursor = phraseDao.database.rawQuery("select * from phrase", null);
                while (cursor.moveToNext()) {
                    allPhrases.add(new Phrase(cursor.getInt(0),
                            cursor.getInt(1),
                            cursor.getString(6),
                            cursor.getString(2),
                            cursor.getString(3),
                            cursor.getString(7),
                            phraseDao.getRawResourceId(cursor.getString(5), ViActivity.this),
                            false,
                            cursor.getInt(4)));
                }
                cursor.close();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                phraseDao.close();
            }
            phrases = allPhrases;
        } else {
            phrases = phraseDao.getPhrasesByCategory(this, idCategory);
        }

        adapter = new PhraseAdapter(phrases, this);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnItemLongClickListener(itemLongClickListener);

        adView = findViewById(R.id.adView);
        // The ad is requested whatever the connectivity; the view is made visible only when
        // ConnectivityUtils reports a connection, and otherwise keeps the visibility given in the
        // layout.
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        adView.loadAd(adRequest);
        if (ConnectivityUtils.isConnected(this)) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.mnSearch);

        // The search item's action view has to be the androidx SearchView, or this cast throws.
        SearchView searchview = (SearchView) menuItem.getActionView();
        searchview.setOnQueryTextListener(searchQueryListener);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each change of the query filters the list on text or translation, ignoring case; submitting
     * keeps the SearchView's default handling.
     */
    public SearchView.OnQueryTextListener searchQueryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            adapter.getFilter().filter(newText);
            return true;
        }
    };

    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Recorded first so the copy popup opened from this row's button acts on this phrase.
            selectedPosition = position;

            // The phrase comes from adapter.items, so position indexes that list rather than
            // phrases.
            Phrase phrase = adapter.items.get(position);
            RelativeLayout layout_Hide = view.findViewById(R.id.layout_Hide);
            ImageButton imgSound = view.findViewById(R.id.imgSound);
            ImageButton imgCopy = view.findViewById(R.id.imgCopy);
            ImageButton imgRecoder = view.findViewById(R.id.imgRecoder);
            // Tapping the same row again hides its panel once more.
            if (layout_Hide.getVisibility() == View.GONE) {
                layout_Hide.setVisibility(View.VISIBLE);
            } else {
                layout_Hide.setVisibility(View.GONE);
            }

            // The row's buttons get fresh listeners on each tap; these closures capture this
            // phrase and row view, so they act on the row tapped last.
            imgRecoder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //đẩy dữ liêu sang màn hình khác bằng bundle
                    Bundle bundle = new Bundle();
                    // The phrase travels as a Serializable inside a nested bundle under BUNDLE, so
                    // RecoderActivity must read it from there.
                    bundle.putSerializable("ITEM_NOW", phrase);
                    Intent intent = new Intent(getApplicationContext(), RecoderActivity.class);
                    intent.putExtra("BUNDLE", bundle);
                    startActivity(intent);
                }
            });

            imgSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopping and releasing the old player before creating a new one keeps a
                    // single sound playing and frees its native resources.
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    mediaPlayer = MediaPlayer.create(getApplicationContext(), phrase.soundId);
                    mediaPlayer.start();

                    // The playing icon stays until completion restores the idle one.
                    imgSound.setBackgroundResource(R.drawable.ic_volume_play);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            imgSound.setBackgroundResource(R.drawable.ic_volume2);
                        }
                    });
                }
            });

            imgCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row view serves as the popup's anchor.
                    showCopyMenu(ViActivity.this,view);
                }
            });

            // A tap on an unselected row plays it at once and makes it the only selected row by
            // clearing isSelected on every other item, while a tap on a selected row only clears
            // its flag. Example: with rows 0 to 2 and row 1 tapped, row 1 becomes true and rows 0
            // and 2 become false.
            if (phrase.isSelected == false) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = MediaPlayer.create(getApplicationContext(), phrase.soundId);
                mediaPlayer.start();
                imgSound.setBackgroundResource(R.drawable.ic_volume_play);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        imgSound.setBackgroundResource(R.drawable.ic_volume2);
                    }
                });
                phrase.isSelected = true;
                ArrayList<Phrase> items = adapter.items;
                for (int i = 0; i < items.size(); i++) {
                    if (i != position) {
                        items.get(i).isSelected = false;
                    }
                }

            } else {
                phrase.isSelected = false;
            }
            // Asks the list to redraw its rows after the isSelected changes.
            adapter.notifyDataSetChanged();
        }
    };

    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPosition = position;

            showCopyMenu(ViActivity.this,view);
            // Returning true consumes the long press, so no item click follows it.
            return true;
        }
    };

    public PopupMenuHelper.Listener popupMenuListener = new PopupMenuHelper.Listener() {
        @Override
        public void onPopupMenuClick(int id) {
            // Reads the phrase at the position saved by the last click or long click.
            Phrase selectedPhrase = adapter.items.get(selectedPosition);
            switch (id) {
                case R.id.copyT:
                    copyToClipboard(ViActivity.this,selectedPhrase.text);
                    break;
                case R.id.copyTC:
                    // Text and translation go on separate lines, e.g. text "A" and translation "B"
                    // become "A", a newline, then "B".
                    copyToClipboard(ViActivity.this,selectedPhrase.text +
                            "\n" + selectedPhrase.translation);
                    break;
                case R.id.copyC:
                    copyToClipboard(ViActivity.this,selectedPhrase.translation);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds a popup anchored at the row view, fills it from menu_copy and routes choices to
     * popupMenuListener; a false result from tryShow is turned into an IllegalStateException.
     */
    public static void showCopyMenu(ViActivity viActivity, View view) {
        PopupMenuHelper popupMenuHelper = new PopupMenuHelper(viActivity, view);
        MenuInflater menuInflater = new MenuInflater(popupMenuHelper.context);
        menuInflater.inflate(R.menu.menu_copy, popupMenuHelper.menu);

        popupMenuHelper.listener = viActivity.popupMenuListener;
        if (!popupMenuHelper.popup.tryShow()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed and the player released before super.onDestroy; the null checks
        // cover a view that was never found and a player that never played.
        if (null != adView) {
            adView.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The ad's pause and resume mirror the activity's own pause and resume.
        if (null != adView) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (null != adView) {
            adView.resume();
        }
        super.onResume();
    }
}
