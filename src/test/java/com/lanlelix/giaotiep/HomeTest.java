/*
 * Drives MainActivity's home grid: start launches the screen, and click finds a tile by HomeItem
 * id and clicks its position. The tests cover the tile set, the column count and the offline
 * dialog's three buttons. They also cover the counted clicks that put an interstitial before every
 * third opening, the store links with their toast fallback, and the first database check.
 */
package com.lanlelix.giaotiep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlelix.giaotiep.activity.ListenActivity;
import com.lanlelix.giaotiep.activity.MainActivity;
import com.lanlelix.giaotiep.activity.QuizActivity;
import com.lanlelix.giaotiep.activity.ViActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.DatabaseHelper;
import unnamed.HomeAdapter;
import unnamed.HomeFragment;
import unnamed.PhraseDao;

public class HomeTest extends AppTest {
    public MainActivity activity;
    public GridView grid;

    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.gvHome);
    }

    public void click(int tileId) {
        HomeAdapter adapter = (HomeAdapter) grid.getAdapter();
        for (int position = 0; position < adapter.getCount(); position++) {
            if (adapter.items.get(position).id == tileId) {
                // The view argument is null; the click is matched by position only, and nothing
                // happens if no tile has the id.
                grid.performItemClick(null, position, position);
            }
        }
    }

    @Test
    public void startShowsTheTilesWithoutTheOfflineDialog() {
        start();
        // 30 tiles, and the first is the quiz tile with its Vietnamese line.
        assertEquals(30, grid.getAdapter().getCount());
        assertEquals("Quiz Test", ((TextView) grid.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("Bài kiểm tra cụm từ", ((TextView) grid.getChildAt(0).findViewById(R.id.tvTranslation)).getText().toString());
        // The host starts online, so the dialog stays hidden.
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void columnsFitTheWidthWithAFloorOfThree() {
        start();
        // At the default test screen width the grid stays at three columns.
        assertEquals(3, grid.getNumColumns());
    }

    @Test
    @Config(qualifiers = "w1000dp")
    public void aWideScreenTakesMoreColumns() {
        start();
        // (1000 - 8) / (100 + 8) = 992 / 108, which integer division makes 9 columns.
        assertEquals((1000 - 8) / (100 + 8), grid.getNumColumns());
    }

    @Test
    public void offlineDialogRetriesUntilOnline() {
        setOffline();
        start();
        assertTrue(activity.dialog.isShowing());
        // Still offline, so retry keeps the dialog showing.
        activity.dialog.findViewById(R.id.btnRetry).performClick();
        assertTrue(activity.dialog.isShowing());
        setOnline();
        activity.dialog.findViewById(R.id.btnRetry).performClick();
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void offlineDialogExitAndDeveloperLinks() {
        setOffline();
        start();
        activity.dialog.findViewById(R.id.btnDeveloper).performClick();
        // The developer button closes the dialog and starts an intent whose data is
        // app_LinkSuggest.
        assertFalse(activity.dialog.isShowing());
        assertEquals(Uri.parse(activity.getString(R.string.app_LinkSuggest)), nextStarted().getData());

        // With no store app, the developer page opens in whatever handles it instead.
        shadowOf(app).checkActivities(true);
        // With checkActivities(true) a start fails unless some activity resolves the intent; only
        // the web intent is registered, so the first attempt fails and the web one goes through.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.app_nameLinkDeveloper)));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        activity.dialog.show();
        activity.dialog.findViewById(R.id.btnDeveloper).performClick();
        assertEquals(web.getData(), nextStarted().getData());

        activity.dialog.show();
        activity.dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(activity.dialog.isShowing());
        // Exit closes the dialog and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openStartsTheMainScreen() {
        // An instance made with new has no context of its own; open works because it only uses the
        // ViActivity passed in.
        new MainActivity().open(startVi(3, "Numbers"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void onlineEveryThirdClickOpensAfterTheInterstitial() {
        start();
        // clickCount starts at 0, so the first two clicks open their screens at once.
        click(90);
        assertEquals(QuizActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(91);
        assertEquals(ListenActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(3);
        // The third click starts nothing by itself; the ViActivity intent with its extras appears
        // only after the main looper runs.
        assertNull(nextStarted());
        idle();
        Intent intent = nextStarted();
        assertEquals(ViActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("ID_CATEGORY", 0));
        assertEquals("Numbers", intent.getStringExtra("NAME_ITEM"));
    }

    @Test
    public void onlineAThirdClickBeforeAnyInterstitialHasLoadedOpensAtOnce() {
        start();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentHome);
        int[] tiles = {90, 91, 3};
        String[] opened = {QuizActivity.class.getName(), ListenActivity.class.getName(), ViActivity.class.getName()};
        for (int k = 0; k < tiles.length; k++) {
            // Each pass makes the next click the third with no ad loaded; the screen then opens at
            // once and a new ad object is in place afterward.
            HomeFragment.clickCount = 2;
            home.interstitialAd = null;
            click(tiles[k]);
            assertEquals(opened[k], nextStarted().getComponent().getClassName());
            assertNotNull(home.interstitialAd);
        }
    }

    @Test
    public void offlineEveryClickOpensAtOnce() {
        setOffline();
        start();
        // Offline, none of the three clicks waits, not even the third.
        click(98);
        click(99);
        click(91);
        // nextStarted gives the newest intent first, so the assertions run from tile 91 back to
        // 98.
        assertEquals(ListenActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(99, nextStarted().getIntExtra("ID_CATEGORY", 0));
        assertEquals(98, nextStarted().getIntExtra("ID_CATEGORY", 0));
    }

    @Test
    public void ratingAndMoreAppOpenTheStore() {
        start();
        click(97);
        // Tile 97 opens this package's store page; tile 92 opens a store search.
        assertEquals(Uri.parse("market://details?id=com.lanlelix.giaotiep"), nextStarted().getData());
        click(92);
        assertEquals(Uri.parse("market://search?q=pub:ExamplePublisher"), nextStarted().getData());
    }

    @Test
    public void withoutAStoreAppRatingAndMoreAppShowAToast() {
        start();
        // With no store app to resolve the intents, tiles 97 and 100 show the same toast and start
        // nothing.
        shadowOf(app).checkActivities(true);
        click(97);
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(100);
        assertEquals("Unable to find market app", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void firstRunCopiesTheDatabase() {
        // checkDatabase reports false on the first call in a fresh host and true on the next; the
        // phrase table then holds 54 rows.
        assertFalse(new DatabaseHelper(app).checkDatabase());
        assertTrue(new DatabaseHelper(app).checkDatabase());
        assertEquals(54, new PhraseDao(app).getAllPhrases(app).size());
    }
}
