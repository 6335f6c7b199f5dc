// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the interstitial's load callback.
package unnamed;

public abstract class n10 {
    public abstract void b(Object ad);

    public abstract void a(xp loadAdError);
}
