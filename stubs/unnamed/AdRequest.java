// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the banner's ad request.
package unnamed;

public class AdRequest extends sp {
    public AdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends sp.a {
    }
}
