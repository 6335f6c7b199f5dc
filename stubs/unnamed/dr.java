// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the initialisation listener.
package unnamed;

public interface dr {
    void a(cr status);
}
