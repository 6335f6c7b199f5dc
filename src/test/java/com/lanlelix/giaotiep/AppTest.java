/*
 * Base for the app's Robolectric tests. setUpHost runs before each test: it reaches the
 * application, makes every media source playable and zeroes HomeFragment's click count. The
 * helpers switch the network off and on, drain the main looper, pop started intents and launch
 * ViActivity with a topic.
 */
package com.lanlelix.giaotiep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanlelix.giaotiep.activity.ViActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.HomeFragment;

/** What the app's tests share: the host's media and network, and the screens' starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public Application app;
    public NetworkInfo online;

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        // Every data source reports a duration of 100 ms and no preparation delay, so
        // MediaPlayer.create and prepare succeed on the test host.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // clickCount is static and would otherwise carry over from the previous test.
        HomeFragment.clickCount = 0;
    }

    public void setOffline() {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // The current network info is kept so that setOnline can restore it; calling setOnline
        // first would set null and leave the host offline.
        online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    public void setOnline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Intent nextStarted() {
        // Each call removes the intent it returns, newest first, and gives null once none are
        // left.
        return shadowOf(app).getNextStartedActivity();
    }

    public ViActivity startVi(int idCategory, String name) {
        Intent intent = new Intent(app, ViActivity.class).putExtra("ID_CATEGORY", idCategory).putExtra("NAME_ITEM", name);
        // setup runs create, start and resume, so the list is bound before the test looks at it.
        return Robolectric.buildActivity(ViActivity.class, intent).setup().get();
    }
}
