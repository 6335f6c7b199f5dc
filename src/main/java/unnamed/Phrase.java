/*
 * Plain data for one phrase, passed around by reference: ListenActivity compares choices with ==,
 * and PhraseAdapter reads text, translation and isSelected.
 */
package unnamed;

import java.io.Serializable;

/**
 * One row of the phrase table. Serializable so RecoderActivity can receive it in a Bundle.
 */
public class Phrase implements Serializable {
    public int id;
    public int categoryId;
    public String pronunciation;
    public String text;
    public String translation;
    public String note;
    /**
     * Handed to MediaPlayer.create as a resource id.
     */
    public int soundId;
    /** True only for the row whose panel is open. */
    public boolean isSelected;
    /**
     * PhraseAdapter writes 1 for a marked favorite and 0 otherwise through the DAO; the checkbox
     * does not read this field.
     */
    public int favorite;

    public Phrase(int id, int categoryId, String pronunciation, String text, String translation,
                  String note, int soundId, boolean isSelected, int favorite) {
        this.id = id;
        this.categoryId = categoryId;
        this.pronunciation = pronunciation;
        this.text = text;
        this.translation = translation;
        this.note = note;
        this.soundId = soundId;
        this.isSelected = isSelected;
        this.favorite = favorite;
    }
}
