// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): a load error.
package unnamed;

public class xp {
}
