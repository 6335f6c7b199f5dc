// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the start-up task run off the calling thread.
package unnamed;

import android.content.Context;

public class yu implements Runnable {
    public final bv initializer;
    public final Context context;

    public yu(bv initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.e(context);
    }
}
