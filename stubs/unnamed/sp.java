// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): an ad request and its builder.
package unnamed;

public class sp {
    public sp(a builder) {
    }

    public static class a {
    }
}
