/*
 * Runs a listening quiz over every phrase in the database. onCreate loads the phrases and wires
 * the four choice buttons and the replay button, then restart draws a question and ask plays it.
 * onClick compares the picked button's phrase with answer by reference: a match raises counter and
 * calls restart again, and a miss calls wrong. restart rewrites phrases' order, choices and answer
 * together, and ask reads answer, so ask must not run before the first restart. QuizActivity
 * reuses all of this by overriding ask and wrong.
 */
package com.lanlelix.giaotiep.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lanlelix.giaotiep.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.DatabaseHelper;
import unnamed.ListenExitToMainListener;
import unnamed.ListenRateAppListener;
import unnamed.ListenResetClickListener;
import unnamed.Phrase;
import unnamed.PhraseDao;

/**
 * Listen test: plays a random phrase and offers four phrases, one of them right. A right pick
 * adds one to counter and moves on; a wrong one ends the round with a dialog.
 */
public class ListenActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Right picks so far in this round; restart shows it in tvScore and wrong's dialog reports it.
     */
    public int counter = 0;
    public ArrayList<Phrase> phrases;
    public ArrayList<Phrase> choices;
    public Phrase answer;
    public MediaPlayer mediaPlayer;
    public TextView tvQuestion;
    public TextView tvScore;
    public Button[] buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen);
        new DatabaseHelper(this).checkDatabase();
        phrases = new PhraseDao(this).getAllPhrases(this);

        tvQuestion = findViewById(R.id.tvQuestion);
        tvScore = findViewById(R.id.tvScore);
        // This order fixes the index that onClick looks up and that restart labels, so buttons[i]
        // always shows choices.get(i).
        buttons = new Button[]{findViewById(R.id.btnChoice1), findViewById(R.id.btnChoice2),
                findViewById(R.id.btnChoice3), findViewById(R.id.btnChoice4)};
        for (Button button : buttons) {
            button.setOnClickListener(this);
        }
        // Replay calls ask, which releases the current player and plays the same answer again from
        // the start.
        findViewById(R.id.btnReplay).setOnClickListener(v -> ask());
        restart();
    }

    /**
     * Next question: a new random phrase among four distinct choices in random order.
     */
    public void restart() {
        // Needs at least buttons.length (four) phrases, or subList below throws.
        Collections.shuffle(phrases);
        // The answer is the first of the four phrases taken next, so it is always among the
        // choices.
        answer = phrases.get(0);
        // A copy of the view, so the next shuffle of phrases cannot reorder it; the second shuffle
        // hides the answer's place, e.g. shuffled [C, A, D, B, E] gives answer C placed anywhere
        // among C, A, D, B.
        choices = new ArrayList<>(phrases.subList(0, buttons.length));
        Collections.shuffle(choices);
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setText(choices.get(i).text);
        }
        // Redrawn on every question, so a right pick shows the raised counter here.
        tvScore.setText(String.valueOf(counter));
        ask();
    }

    /**
     * Plays the answer's sound, one player at a time.
     */
    public void ask() {
        // Releasing first keeps at most one player alive when replay is pressed mid-sound or a new
        // question starts.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, answer.soundId);
        mediaPlayer.start();
    }

    @Override
    public void onClick(View view) {
        // The clicked view's index in buttons is also its index in choices, since restart labelled
        // buttons[i] from choices.get(i).
        int picked = Arrays.asList(buttons).indexOf(view);
        // Reference comparison works because answer and the choices are the same Phrase objects
        // taken from phrases.
        if (choices.get(picked) == answer) {
            counter++;
            restart();
        } else {
            wrong();
        }
    }

    /**
     * Shows the score; the dialog's buttons play again, rate the app or go back to the menu.
     */
    public void wrong() {
        // Not cancelable, so the round only leaves through one of the three buttons; the dismiss
        // listener redraws the score after whichever button changed counter.
        new AlertDialog.Builder(this)
                .setTitle(answer.text)
                .setMessage("Score: " + counter)
                .setCancelable(false)
                .setPositiveButton("Play again", new ListenResetClickListener(this))
                .setNeutralButton("Rate", new ListenRateAppListener(this))
                .setNegativeButton("Menu", new ListenExitToMainListener(this))
                .setOnDismissListener(dialog -> tvScore.setText(String.valueOf(counter)))
                .show();
    }

    @Override
    protected void onDestroy() {
        // The last question's player is released only here; the field is null when a subclass
        // never created one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
