/*
 * Plays ListenActivity and QuizActivity through their buttons. choice finds a right or wrong
 * button by comparing labels with the answer's text, assertAQuestion checks for four distinct
 * labels including the answer, and pickRight checks that a new choices list appeared.
 * pickWrongAndPress scores once first, so the tests can see what each dialog button does to a
 * counter of 1.
 */
package com.lanlelix.giaotiep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlelix.giaotiep.activity.ListenActivity;
import com.lanlelix.giaotiep.activity.MainActivity;
import com.lanlelix.giaotiep.activity.QuizActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.Phrase;

public class ListenQuizTest extends AppTest {
    public ListenActivity activity;

    public Button choice(boolean right) {
        for (Button button : activity.buttons) {
            // Relies on distinct phrase texts, so exactly one button matches the answer; throws
            // AssertionError if no button fits.
            if (button.getText().toString().equals(activity.answer.text) == right) {
                return button;
            }
        }
        throw new AssertionError();
    }

    public String score() {
        return ((TextView) activity.findViewById(R.id.tvScore)).getText().toString();
    }

    public void assertAQuestion() {
        HashSet<String> texts = new HashSet<>();
        for (Button button : activity.buttons) {
            texts.add(button.getText().toString());
        }
        // Four distinct labels also show that restart drew four different phrases.
        assertEquals(4, texts.size());
        assertTrue(texts.contains(activity.answer.text));
    }

    /** A right pick raises the score and moves to a new question. */
    public void pickRight() {
        ArrayList<Phrase> before = activity.choices;
        choice(true).performClick();
        // restart always builds a new choices list, so a different object proves a new question
        // was drawn.
        assertNotSame(before, activity.choices);
        assertAQuestion();
    }

    /** Picks right once, then wrong, and presses one of the dialog's buttons. */
    public void pickWrongAndPress(int which) {
        pickRight();
        choice(false).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // Lets the dialog's dismissal and anything the button posted run before the test checks.
        idle();
    }

    @Test
    public void listenPlaysAPhraseAndOffersFourChoices() {
        activity = Robolectric.buildActivity(ListenActivity.class).setup().get();
        assertAQuestion();
        // The listen test plays the answer as soon as the screen opens.
        assertTrue(activity.mediaPlayer.isPlaying());
        pickRight();
        assertEquals(1, activity.counter);
        assertEquals("1", score());
    }

    @Test
    public void listenPlayAgainStartsOverFromZero() {
        activity = Robolectric.buildActivity(ListenActivity.class).setup().get();
        pickWrongAndPress(DialogInterface.BUTTON_POSITIVE);
        // After one right pick counter was 1; play again brings it and the score back to 0 with a
        // fresh question.
        assertEquals(0, activity.counter);
        assertEquals("0", score());
        assertAQuestion();
    }

    @Test
    public void listenRateOpensTheStore() {
        activity = Robolectric.buildActivity(ListenActivity.class).setup().get();
        pickWrongAndPress(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("market://details?id=com.lanlelix.giaotiep"), nextStarted().getData());
        // Rate also leaves counter at 0.
        assertEquals(0, activity.counter);
    }

    @Test
    public void listenMenuGoesBackToTheMainScreen() {
        activity = Robolectric.buildActivity(ListenActivity.class).setup().get();
        pickWrongAndPress(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Menu starts MainActivity and finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quizShowsATranslationAndARightPickRaisesTheScore() {
        activity = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertAQuestion();
        // The quiz shows the translation instead of playing a sound.
        assertEquals(activity.answer.translation, ((TextView) activity.findViewById(R.id.tvQuestion)).getText().toString());
        pickRight();
        assertEquals("1", score());
    }

    @Test
    public void quizWrongPickShowsTheRightTextAndMovesOn() {
        activity = Robolectric.buildActivity(QuizActivity.class).setup().get();
        Phrase answer = activity.answer;
        ArrayList<Phrase> before = activity.choices;
        choice(false).performClick();
        assertEquals(answer.text, ShadowToast.getTextOfLatestToast());
        assertNotSame(before, activity.choices);
        // A miss toasts the right text and moves on at once without a dialog, and the score stays
        // at 0.
        assertEquals("0", score());
    }
}
