/*
 * Shows a one-button alert whose title and message are chosen by an index from 1 to 8, and whose
 * OK button dismisses it. Each showDialog call builds a new AlertDialog.Builder from the stored
 * Context, which must be able to show a dialog.
 */
package com.mitenia.aircleaner.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.mitenia.aircleaner.R;

/**
 * 常规用户ui错误提示
 *
 */
public class ErrorDialog implements DialogInterface.OnClickListener {
    private Context context = null;
    /**
     * Replaced on each showDialog call. Only the latest builder is kept.
     */
    private AlertDialog.Builder dialogBuilder = null;

    public ErrorDialog(Context context) {
        this.context = context;
    }

    /**
     * 显示Dialog
     */
    public void showDialog(int index) {
        dialogBuilder = new AlertDialog.Builder(context);

        // Indexes 2, 3 and 4 give the same title and message, and 1 shares their message with a
        // different title. Any index outside 1–8 sets neither, leaving only the OK button.
        switch (index) {
            case 1:
                dialogBuilder.setTitle(context.getResources().getString(R.string.configuration_title));
                dialogBuilder.setMessage(context.getResources().getString(R.string.cannot_connect_modlue));
                break;
            case 2:
                dialogBuilder.setTitle(context.getResources().getString(R.string.module_error));
                dialogBuilder.setMessage(context.getResources().getString(R.string.cannot_connect_modlue));
                break;
            case 3:
                dialogBuilder.setTitle(context.getResources().getString(R.string.module_error));
                dialogBuilder.setMessage(context.getResources().getString(R.string.cannot_connect_modlue));
                break;
            case 4:
                dialogBuilder.setTitle(context.getResources().getString(R.string.module_error));
                dialogBuilder.setMessage(context.getResources().getString(R.string.cannot_connect_modlue));
                break;
            case 5:
                dialogBuilder.setTitle(context.getResources().getString(R.string.module_error));
                dialogBuilder.setMessage(context.getResources().getString(R.string.exchange_network));
                break;
            case 6:
                dialogBuilder.setTitle(context.getResources().getString(R.string.configuration_title));
                dialogBuilder.setMessage(context.getResources().getString(R.string.bind_success));
                break;
            case 7:
                dialogBuilder.setTitle(context.getResources().getString(R.string.configuration_title));
                dialogBuilder.setMessage(context.getResources().getString(R.string.config_failed));
                break;
            case 8:
                dialogBuilder.setTitle(context.getResources().getString(R.string.configuration_title));
                dialogBuilder.setMessage(context.getResources().getString(R.string.softap_prompt));
                break;
        }
        // The button text is upper-cased with the default locale.
        dialogBuilder.setPositiveButton(context.getResources().getString(R.string.ok).toUpperCase(), this);
        // show builds and displays the dialog and returns at once, without waiting for the user.
        dialogBuilder.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only a positive button is set, so in practice this branch is the one that runs.
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
