/*
 * Wraps an appcompat MenuBuilder and MenuPopupHelper around one anchor view. The constructor
 * registers this object as the menu's callback, so a selected item comes back through
 * onMenuItemSelected and goes on to listener as its item id.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;

/**
 * A popup menu anchored at a view. A click on an item goes to listener with the item's id.
 */
public class PopupMenuHelper implements MenuBuilder.Callback {
    public interface Listener {
        void onPopupMenuClick(int id);
    }

    public Context context;
    public MenuBuilder menu;
    public MenuPopupHelper popup;
    public Listener listener;

    public PopupMenuHelper(Context context, View anchor) {
        this.context = context;
        menu = new MenuBuilder(context);
        menu.setCallback(this);
        popup = new MenuPopupHelper(context, menu, anchor);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        // Returns true either way, so the click counts as handled; with no listener set it is
        // simply dropped.
        if (listener != null) {
            listener.onPopupMenuClick(item.getItemId());
        }
        return true;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menuBuilder) {
    }
}
