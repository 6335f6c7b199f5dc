/*
 * Drives the record screen under Robolectric the way a user reaches it: before each test the
 * phrase list is started, its second row is tapped, that row's record button is clicked, and the
 * intent from nextStarted() builds RecoderActivity. The tests then inspect the activity's public
 * recorder, mediaPlayer and recordPath fields through Robolectric shadows, expecting null whenever
 * nothing is recording or playing.
 */
package com.lanlelix.giaotiep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.lanlelix.giaotiep.activity.RecoderActivity;
import com.lanlelix.giaotiep.activity.ViActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class RecoderTest extends AppTest {
    public RecoderActivity activity;

    /** Opens the record screen from the record button of the list's second row. */
    @Before
    public void openFromARow() {
        ViActivity list = startVi(3, "Numbers");
        PhraseListTest.tap(list, 1);
        PhraseListTest.row(list, 1).findViewById(R.id.imgRecoder).performClick();
        Intent intent = nextStarted();
        // setup() takes the activity through create, start and resume, so its views are laid out
        // for every test.
        activity = Robolectric.buildActivity(RecoderActivity.class, intent).setup().get();
    }

    @Test
    public void itShowsThePhraseAndPlaysItsSound() {
        // Row index 1 is the second phrase, so the screen shows "Two" with its translation "Hai".
        assertEquals("Two", ((TextView) activity.findViewById(R.id.tvText)).getText().toString());
        assertEquals("Hai", ((TextView) activity.findViewById(R.id.tvTranslation)).getText().toString());
        activity.findViewById(R.id.btnSound).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void recordStopAndPlayBack() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.findViewById(R.id.btnRecord).performClick();
        // One button toggles. The first click records to record.3gp in the cache dir, and the
        // second stops and drops the recorder to null.
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.recorder).getState());
        assertEquals(activity.getCacheDir() + "/record.3gp", shadowOf(activity.recorder).getOutputPath());
        activity.findViewById(R.id.btnRecord).performClick();
        assertNull(activity.recorder);
        activity.findViewById(R.id.btnPlayback).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(activity.recordPath), shadowOf(activity.mediaPlayer).getDataSource());
    }

    @Test
    public void refusedPermissionIsOnlyAskedFor() {
        activity.findViewById(R.id.btnRecord).performClick();
        assertNull(activity.recorder);
        // Without the granted permission, the click only requests RECORD_AUDIO and creates no
        // recorder.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void playBeforeAnyRecordingGivesAToast() {
        activity.findViewById(R.id.btnPlayback).performClick();
        assertEquals("Nothing recorded yet", ShadowToast.getTextOfLatestToast());
        assertNull(activity.mediaPlayer);
    }
}
