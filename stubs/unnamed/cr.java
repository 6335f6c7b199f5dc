// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the initialisation status.
package unnamed;

public class cr {
}
