/*
 * Starts the launcher screen and checks the network right in onCreate. One non-cancelable
 * no-internet dialog is built with retry, exit and developer buttons, and retry shows it whenever
 * ConnectivityUtils reports no connection. The dialog is kept in the dialog field for the
 * activity's life, so each retry reuses it instead of stacking new ones.
 */
package com.lanlelix.giaotiep.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlelix.giaotiep.R;

import unnamed.ConnectivityUtils;
import unnamed.MainDeveloperLinkListener;
import unnamed.MainExitDialogListener;
import unnamed.MainRetryDialogListener;

/**
 * The launcher screen: HomeFragment's grid, and a dialog while there is no connection.
 */
public class MainActivity extends AppCompatActivity {
    public Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_no_internet);
        // Back or an outside tap cannot dismiss it; only its buttons can.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btnRetry).setOnClickListener(new MainRetryDialogListener(this));
        dialog.findViewById(R.id.btnExit).setOnClickListener(new MainExitDialogListener(this));
        dialog.findViewById(R.id.btnDeveloper).setOnClickListener(new MainDeveloperLinkListener(this));
        retry();
    }

    /**
     * Checks the connection again and shows the dialog while there is none.
     */
    public void retry() {
        // Only ever shows the dialog; when online it leaves it as it is, so hiding it is up to the
        // caller.
        if (!ConnectivityUtils.isConnected(this)) {
            dialog.show();
        }
    }

    /**
     * Starts this screen from the given context; the instance it is called on is not used.
     */
    public void open(Context context) {
        // Starts the screen through the given context alone, so it works even on an instance made
        // with new, as HomeTest does.
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
