/*
 * Button handler for MainActivity's dialog: it dismisses activity.dialog, then opens the
 * app_LinkSuggest URI.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanlelix.giaotiep.R;
import com.lanlelix.giaotiep.activity.MainActivity;

public class MainDeveloperLinkListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDeveloperLinkListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        Uri uri = Uri.parse(activity.getString(R.string.app_LinkSuggest));
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            // Reached when no activity handles the first URI; the app_nameLinkDeveloper URI is
            // opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.app_nameLinkDeveloper))));
        }
    }
}
