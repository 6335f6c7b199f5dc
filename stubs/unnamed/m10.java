// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): an interstitial ad.
// A load always succeeds; showing one posts "shown", "impression" and "dismissed" to the main looper.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class m10 {
    public wp callback;

    public static void b(Context context, String adUnitId, sp request, n10 loadCallback) {
        loadCallback.b(new m10());
    }

    public void c(wp callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.e();
            callback.d();
            callback.b();
        });
    }
}
