/*
 * Runs the slow part of device setup off the calling thread. It calls authorizeKey for the
 * fragment's MAC, waits 1.5 seconds, closes the fragment's progress dialog and sends message 0 to
 * its ConfigHandler. Any exception is only printed, so the success message is not sent.
 */
package com.mitenia.aircleaner.fragment;

import com.mitenia.aircleaner.utils.EasyLinkTasks;

class ConfigThread extends Thread
{
    final ConfigPlaceFragment fragment;

    ConfigThread(ConfigPlaceFragment placeFragment)
    {
        fragment = placeFragment;
    }

    public void run()
    {
        try
        {
            EasyLinkTasks.authorizeKey(fragment.context, this.fragment.mac);
            sleep(1500L);
            this.fragment.progressDialog.dismiss();
            this.fragment.handler.sendEmptyMessage(0);
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
