// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the initialiser's status listener.
package unnamed;

public class av {
    public av(bv initializer) {
    }
}
