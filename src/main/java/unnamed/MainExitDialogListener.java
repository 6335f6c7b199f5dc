/*
 * Dismisses MainActivity's dialog before finishing the activity, so the dialog window is closed
 * before its activity goes away.
 */
package unnamed;

import android.view.View;

import com.lanlelix.giaotiep.activity.MainActivity;

public class MainExitDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExitDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
