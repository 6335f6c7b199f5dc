/*
 * Dismisses MainActivity's dialog and then calls activity.retry, so the dialog is closed before
 * retry runs.
 */
package unnamed;

import android.view.View;

import com.lanlelix.giaotiep.activity.MainActivity;

public class MainRetryDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainRetryDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.retry();
    }

}
