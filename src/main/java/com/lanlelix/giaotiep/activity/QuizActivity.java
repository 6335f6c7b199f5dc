/*
 * Turns the listen test into a reading quiz: ask writes the answer's translation into tvQuestion,
 * and wrong toasts the right text and restarts. No MediaPlayer is ever created, so the replay
 * button is hidden.
 */
package com.lanlelix.giaotiep.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.lanlelix.giaotiep.R;

/**
 * Quiz test: the listen test's questions, asked by showing the translation instead of playing
 * the sound. A wrong pick shows the right text and moves on.
 */
public class QuizActivity extends ListenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.btnReplay).setVisibility(View.GONE);
    }

    @Override
    public void ask() {
        tvQuestion.setText(answer.translation);
    }

    @Override
    public void wrong() {
        // No dialog here and counter is kept, so the score carries on after a miss.
        Toast.makeText(this, answer.text, Toast.LENGTH_SHORT).show();
        restart();
    }
}
