/*
 * Handles a dialog button in the listening test that opens this app's store listing, showing a
 * toast when no app handles the market: URI.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lanlelix.giaotiep.activity.ListenActivity;

public class ListenRateAppListener implements DialogInterface.OnClickListener {
    public final ListenActivity activity;

    public ListenRateAppListener(ListenActivity listenActivity) {
        activity = listenActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String url = "market://details?id=" + activity.getPackageName();
        Uri uri = Uri.parse(url);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(activity, "Unable to find market app", Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the store attempt succeeded; counter is set to 0 after restart,
        // overriding any value restart leaves.
        activity.restart();

        activity.counter = 0;
    }
}
