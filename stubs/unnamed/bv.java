// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the initialiser.
// Starting up marks it done and tells each listener that waited for it.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public class bv {
    private static final bv instance = new bv();
    public final Object a = new Object();
    public final ArrayList<dr> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Settings f;

    public static bv c() {
        return instance;
    }

    public cr b() {
        return new cr();
    }

    public void a(Context context) {
        f = new Settings();
    }

    public void e(Context context) {
        ArrayList<dr> waiting;
        synchronized (a) {
            c = false;
            d = true;
            waiting = new ArrayList<>(b);
            b.clear();
        }
        for (dr listener : waiting) {
            listener.a(b());
        }
    }

    /** The settings service that start-up registers with. */
    public static class Settings {
        public void w0(av listener) throws RemoteException {
        }

        public void b1(hc1 creator) throws RemoteException {
        }
    }
}
