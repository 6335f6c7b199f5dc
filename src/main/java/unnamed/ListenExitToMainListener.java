/*
 * Handles a dialog button that leaves the listening test: it starts MainActivity, finishes
 * ListenActivity, then sets a slide transition, which has to come after startActivity and finish
 * to apply to that change.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanlelix.giaotiep.R;
import com.lanlelix.giaotiep.activity.ListenActivity;
import com.lanlelix.giaotiep.activity.MainActivity;

public class ListenExitToMainListener implements DialogInterface.OnClickListener {
    public final ListenActivity activity;

    public ListenExitToMainListener(ListenActivity listenActivity) {
        activity = listenActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
        activity.overridePendingTransition(R.anim.trans_left_to_right, R.anim.trans_right_to_left);
    }
}
