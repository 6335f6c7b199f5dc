/*
 * Reads and writes rows of the phrase table in the database file managed by DatabaseHelper. Each
 * query method opens the file, runs its statement and closes it in finally, so a call needs
 * nothing beyond checkDatabase having created the file. A failing statement is printed, and the
 * method then returns its default result. getPhrases turns each row into a Phrase, resolving
 * column 5 to a raw sound resource id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;

public class PhraseDao extends DatabaseHelper {

    public PhraseDao(Context context) {
        super(context);
    }

    /**
     * Sets the favorite column of the row with this _id and returns true only when at least one
     * row changed; an unknown id or an SQLException returns false.
     */
    public boolean updateFavorite(int id, int favorite) {
        boolean updated = false;
        try {
            openDatabase();
            ContentValues values = new ContentValues();

            values.put("favorite",favorite);
            int rs = this.database.update("phrase", values, "_id=" + id, null);
            if (rs > 0) {
                updated = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return updated;
    }

    /**
     * True only when the favorite column, index 4, holds 1; with no matching row or after an
     * SQLException the value stays 0 and the answer is false.
     */
    public boolean isFavorite(int id) {
        int favorite = 0;
        try {
            openDatabase();
            Cursor cursor = this.database.rawQuery("select * from phrase where _id = ?" , new String[]{id + ""});
            while (cursor.moveToNext()) {
                favorite = cursor.getInt(4);
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return favorite == 1;
    }

    /**
     * Looks the name up among raw resources of the app's package; getIdentifier returns 0 when no
     * such resource exists.
     */
    public int getRawResourceId(String soundResourceName,Context context) {
        return context.getResources().getIdentifier(soundResourceName, "raw", context.getPackageName());
    }

    /**
     * Rows of one category in cursor order.
     */
    public ArrayList<Phrase> getPhrasesByCategory(Context context, int idCategory) {
        // The category id is bound as a string to the single placeholder.
        return getPhrases(context, "select * from phrase where category_id = ?", new String[]{idCategory + ""});
    }

    /**
     * Every row, for the quiz and listen tests.
     */
    public ArrayList<Phrase> getAllPhrases(Context context) {
        return getPhrases(context, "select * from phrase", null);
    }

    /**
     * Rows of the query in cursor order. The list is empty when nothing matches and partial
     * after an SQLException.
     */
    public ArrayList<Phrase> getPhrases(Context context, String sql, String[] args) {
        ArrayList<Phrase> phrases = new ArrayList<Phrase>();
        try {
            openDatabase();
            Cursor cursor = this.database.rawQuery(sql, args);
            while (cursor.moveToNext()) {
                // The column indexes are fixed, so any change to the phrase table's column order
                // must be matched here and in ViActivity's two inline queries.
                Phrase phrase = new Phrase(cursor.getInt(0),
                        cursor.getInt(1),
                        cursor.getString(6),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getString(7),
                        getRawResourceId(cursor.getString(5),context),
                        false,
                        cursor.getInt(4));
                phrases.add(phrase);
            }
            cursor.close();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            close();
        }
        return phrases;
    }
}
