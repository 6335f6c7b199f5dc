// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): its background executors.
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class lm1 {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = a;
}
