// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): its logger.
package unnamed;

import android.util.Log;

public class wm1 {
    public static void b(String message) {
        Log.d("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
