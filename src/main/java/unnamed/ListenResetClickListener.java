/*
 * Dialog button handler that restarts the listening test; counter is zeroed after restart returns,
 * so it ends at 0 whatever restart does to it.
 */
package unnamed;

import android.content.DialogInterface;

import com.lanlelix.giaotiep.activity.ListenActivity;

public class ListenResetClickListener implements DialogInterface.OnClickListener {
    public final ListenActivity activity;

    public ListenResetClickListener(ListenActivity listenActivity) {
        activity = listenActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.restart();

        activity.counter = 0;
    }
}
