// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the switches for starting up off the calling thread, both off.
package unnamed;

public class t21 {
    public static final t21 a = new t21();
    public static final t21 b = new t21();

    public Object e() {
        return false;
    }
}
