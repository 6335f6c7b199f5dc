/*
 * Drives ViActivity's phrase list through its adapter and list view. texts reads the adapter's
 * current items, and row, tap and panelShown work on the visible rows. copy and pick go through
 * the long-press popup into the clipboard, and search types into the SearchView and waits for the
 * filter. The category id picks the list: 3 is a topic, 98 the favorites and 99 all phrases for
 * search.
 */
package com.lanlelix.giaotiep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.lanlelix.giaotiep.activity.ViActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.Phrase;

public class PhraseListTest extends AppTest {
    public static ArrayList<String> texts(ViActivity activity) {
        ArrayList<String> texts = new ArrayList<>();
        for (Phrase phrase : activity.adapter.items) {
            texts.add(phrase.text);
        }
        return texts;
    }

    public static View row(ViActivity activity, int position) {
        // getChildAt counts visible rows, so position and child index agree only while the list is
        // scrolled to the top, as in these short lists.
        return activity.listView.getChildAt(position);
    }

    public static void tap(ViActivity activity, int position) {
        activity.listView.performItemClick(row(activity, position), position, position);
        // Lets whatever the click posted to the main looper run before the test looks.
        idle();
    }

    public static boolean panelShown(ViActivity activity, int position) {
        return row(activity, position).findViewById(R.id.layout_Hide).getVisibility() == View.VISIBLE;
    }

    /** Opens the copy popup on the row by a long press and picks one of its entries. */
    public String copy(ViActivity activity, int position, int entry) {
        // Calls the long-click listener directly instead of simulating a held touch.
        activity.listView.getOnItemLongClickListener().onItemLongClick(activity.listView, row(activity, position), position, position);
        return pick(entry);
    }

    public String pick(int entry) {
        // The latest popup window's content is taken as the menu's list; clicking an entry copies
        // something, and the clip's first item is read back.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, entry, entry);
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    public void search(ViActivity activity, String query, int expected) throws InterruptedException {
        ((SearchView) activity.findViewById(R.id.mnSearch)).setQuery(query, false);
        // The filter works on a thread of its own and posts its result to the main looper.
        for (int i = 0; i < 500 && activity.adapter.getCount() != expected; i++) {
            Thread.sleep(10);
            idle();
        }
        // After up to 500 rounds of 10 ms, about five seconds, the count is asserted whether or
        // not the loop saw it match.
        assertEquals(expected, activity.listView.getCount());
    }

    @Test
    public void aTopicListsItsPhrases() {
        ViActivity activity = startVi(3, "Numbers");
        // Category 3 holds three phrases in this order, and the action bar title is the NAME_ITEM
        // extra.
        assertEquals("[One, Two, Ten]", texts(activity).toString());
        assertEquals("Numbers", activity.getSupportActionBar().getTitle());
        assertEquals(3, activity.listView.getChildCount());
    }

    @Test
    public void favoritesListOnlyFavoritesAndTheToggleMarksAndUnmarks() {
        // Three phrases start out as favorites.
        assertEquals("[Hello, Thank you very much, The bill, please]", texts(startVi(98, "Favorites")).toString());

        ViActivity numbers = startVi(3, "Numbers");
        // Marks Two, so a newly started favorites list shows it first.
        row(numbers, 1).findViewById(R.id.cbFavorite).performClick();
        ViActivity favorites = startVi(98, "Favorites");
        assertEquals("[Two, Hello, Thank you very much, The bill, please]", texts(favorites).toString());

        // performClick returns true because a click listener is set; the click unmarks Two, so the
        // list is back to three.
        assertTrue(row(favorites, 0).findViewById(R.id.cbFavorite).performClick());
        assertEquals("[Hello, Thank you very much, The bill, please]", texts(startVi(98, "Favorites")).toString());
    }

    @Test
    public void searchNarrowsTheListAsTheUserTypes() throws InterruptedException {
        ViActivity activity = startVi(99, "Search");
        assertEquals(54, activity.listView.getCount());
        // Matching ignores case, so HELLO finds Hello.
        search(activity, "HELLO", 1);
        assertEquals("[Hello]", texts(activity).toString());
        // Translations are searched too, and two phrases carry chào.
        search(activity, "chào", 2);
        assertEquals("[Hello, Good morning]", texts(activity).toString());
        assertEquals("Good morning", copy(activity, 1, 0));
        // An empty query matches every phrase and brings back all 54.
        search(activity, "", 54);
    }

    @Test
    public void aTapOpensThePanelAndPlaysOnePhraseAtATime() {
        ViActivity activity = startVi(3, "Numbers");
        tap(activity, 0);
        assertTrue(panelShown(activity, 0));
        // The tap opened the row's panel and started its sound.
        MediaPlayer first = activity.mediaPlayer;
        assertTrue(first.isPlaying());

        tap(activity, 1);
        assertFalse(panelShown(activity, 0));
        assertTrue(panelShown(activity, 1));
        // Opening another row closes the first and releases its player, whose shadow is then in
        // END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = activity.mediaPlayer;

        row(activity, 1).findViewById(R.id.imgSound).performClick();
        // The sound button starts a new player rather than restarting the old one.
        assertNotSame(second, activity.mediaPlayer);
        assertTrue(activity.mediaPlayer.isPlaying());

        // A second tap on the open row closes it and plays nothing new.
        second = activity.mediaPlayer;
        // A second tap on the open row closes it and plays nothing new.
        tap(activity, 1);
        assertFalse(panelShown(activity, 1));
        assertSame(second, activity.mediaPlayer);
    }

    @Test
    public void eachCopyEntryPutsItsTextOnTheClipboard() {
        ViActivity activity = startVi(3, "Numbers");
        // Entry 0 copies the text, entry 1 the text and translation on two lines, and entry 2,
        // reached from the panel's copy button, the translation alone.
        assertEquals("Two", copy(activity, 1, 0));
        assertEquals("Two\nHai", copy(activity, 1, 1));
        tap(activity, 1);
        row(activity, 1).findViewById(R.id.imgCopy).performClick();
        assertEquals("Hai", pick(2));
    }

    @Test
    public void aLongPressOpensTheCopyMenuAndNotThePanel() {
        ViActivity activity = startVi(3, "Numbers");
        float y = row(activity, 1).getTop() + row(activity, 1).getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        activity.listView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Advancing the clock past the tap and long-press timeouts turns the held touch into a
        // long press before it is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()));
        activity.listView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, y, 0));
        idle();
        assertEquals("Two", pick(0));
        assertFalse(panelShown(activity, 1));
        // The long press neither opened the panel nor played anything.
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void backFinishesWithTheTransition() {
        ViActivity activity = startVi(3, "Numbers");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back finishes and sets trans_left_to_right as the enter animation.
        assertEquals(R.anim.trans_left_to_right, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void theBannerIsRequestedAlwaysAndShownOnlyOnline() {
        ViActivity activity = startVi(3, "Numbers");
        // The banner is requested either way; only its visibility follows the network.
        assertNotNull(activity.adView.request);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        setOffline();
        activity = startVi(3, "Numbers");
        assertNotNull(activity.adView.request);
        assertEquals(View.GONE, activity.adView.getVisibility());
    }
}
