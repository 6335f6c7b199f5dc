// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): its feature flags, all off.
package unnamed;

import android.content.Context;

public class g11 {
    public static final String J8 = "J8";

    public static void a(Context context) {
    }

    public Object a(String flag) {
        return false;
    }
}
