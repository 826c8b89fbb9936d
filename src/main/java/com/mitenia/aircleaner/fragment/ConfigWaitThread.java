/*
 * Runs the slow part of confirming a configured device off the UI thread for
 * EasyLinkConfigFragment's connect button, then hands the result to ConfigResultHandler.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.EasyLinkTasks;

class ConfigWaitThread extends Thread {

    final EasyLinkConfigFragment fragment;


    ConfigWaitThread(EasyLinkConfigFragment fragment) {
        this.fragment = fragment;
    }

    public void run(){
        try {
            EasyLinkTasks.authorizeKey(fragment.context, fragment.mac);
            Thread.sleep(1500);
            fragment.progressDialog.dismiss();
            fragment.configHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            // A failure skips the dismiss and the message, so the progress dialog stays up until
            // the user cancels it.
            e.printStackTrace();
        }
    }

}
