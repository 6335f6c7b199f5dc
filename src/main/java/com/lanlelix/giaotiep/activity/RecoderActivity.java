/*
 * Lets the user compare a phrase's sound with their own voice. onCreate reads the Phrase from the
 * intent and fixes one recording file in the cache folder. The record button toggles a
 * MediaRecorder through record, and the sound and playback buttons both go through play, which
 * keeps one MediaPlayer at a time. recorded turns true after the first recording that stops
 * cleanly and lets playRecording run, and onDestroy releases whatever player or recorder is still
 * held.
 */
package com.lanlelix.giaotiep.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanlelix.giaotiep.R;

import java.io.File;
import java.io.IOException;

import unnamed.Phrase;

/**
 * Shows the phrase from the BUNDLE extra, plays its sound, records the user's voice into the cache
 * folder and plays that recording back.
 */
public class RecoderActivity extends AppCompatActivity {
    public Phrase phrase;
    public MediaPlayer mediaPlayer;
    public MediaRecorder recorder;
    public String recordPath;
    /**
     * Set only after a stop that succeeds and never cleared, so playback keeps using the last good
     * file.
     */
    public boolean recorded;
    public Button btnRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recoder);
        // Needs an intent with a "BUNDLE" bundle extra holding the phrase under "ITEM_NOW";
        // without it this line throws.
        phrase = (Phrase) getIntent().getBundleExtra("BUNDLE").getSerializable("ITEM_NOW");
        // One fixed file, so each new recording overwrites the previous one.
        recordPath = new File(getCacheDir(), "record.3gp").getPath();

        ((TextView) findViewById(R.id.tvText)).setText(phrase.text);
        ((TextView) findViewById(R.id.tvTranslation)).setText(phrase.translation);
        btnRecord = findViewById(R.id.btnRecord);
        btnRecord.setOnClickListener(v -> record());
        findViewById(R.id.btnSound).setOnClickListener(v -> play(MediaPlayer.create(this, phrase.soundId)));
        findViewById(R.id.btnPlayback).setOnClickListener(v -> playRecording());
    }

    /**
     * Starts recording, and stops it on the next press. Without RECORD_AUDIO it only asks for it.
     */
    public void record() {
        // Without the permission nothing is recorded on this press, and this class has no
        // permission-result callback, so the user presses again after granting.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // A live recorder means this press is the stop half of the toggle.
        if (recorder != null) {
            try {
                recorder.stop();
                recorded = true;
            } catch (RuntimeException e) {
                // Stopped before anything was recorded.
            }
            // Released whether stop succeeded or threw, so the next press always starts a fresh
            // recorder.
            recorder.release();
            recorder = null;
            btnRecord.setText("Record");
            return;
        }
        // MediaRecorder needs this order: source, then output format, then encoder and output
        // file, then prepare and start.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(recordPath);
        try {
            recorder.prepare();
        } catch (IOException e) {
            // On a failed prepare the recorder is dropped and the button keeps its Record label,
            // so the next press tries again.
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
        btnRecord.setText("Stop");
    }

    public void playRecording() {
        // Before any clean stop the file may be missing or partial, so a toast is shown instead.
        if (!recorded) {
            Toast.makeText(this, "Nothing recorded yet", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(recordPath);
            // prepare runs synchronously, so play can start the player at once.
            player.prepare();
        } catch (IOException e) {
            player.release();
            return;
        }
        play(player);
    }

    /**
     * One player at a time: the previous one is released first.
     */
    public void play(MediaPlayer player) {
        // The previous player is released even mid-sound, so pressing a button during playback
        // cuts it off.
        releasePlayer();
        mediaPlayer = player;
        mediaPlayer.start();
    }

    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // A recorder still running is released without stop, so that recording does not set
        // recorded.
        releasePlayer();
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
