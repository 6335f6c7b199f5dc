// Stand-in for the ads SDK (ads are a service not rebuilt here; see README): the start-up task for the second executor.
package unnamed;

import android.content.Context;

public class zu extends yu {
    public zu(bv initializer, Context context) {
        super(initializer, context);
    }
}
