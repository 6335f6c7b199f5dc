// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): an error showing an ad.
package unnamed;

public class np {
}
