/*
 * Adds nothing to the platform MenuInflater but a public constructor taking a Context.
 */
package unnamed;

import android.content.Context;

/**
 * Inflates menu resources into a PopupMenuHelper's menu.
 */
public class MenuInflater extends android.view.MenuInflater {
    public MenuInflater(Context context) {
        super(context);
    }
}
