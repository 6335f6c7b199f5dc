// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the holder of its flag store.
package unnamed;

public class bs {
    public static final bs d = new bs();
    public final g11 c = new g11();
}
