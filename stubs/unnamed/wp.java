// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the full-screen content callback.
package unnamed;

public interface wp {
    void a();

    void b();

    void c(np adError);

    void d();

    void e();
}
