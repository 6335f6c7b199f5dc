// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the mediation adapter creator.
package unnamed;

public class hc1 {
}
