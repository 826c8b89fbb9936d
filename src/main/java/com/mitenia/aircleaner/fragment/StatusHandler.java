/*
 * Runs AcConfigFragment's two follow-up steps on the handler's thread, reading that fragment's
 * shared fields productList, productIndex, progressBar and infraredRequester. Any other message
 * code is ignored.
 */
package com.mitenia.aircleaner.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * Message 1 shows progress and selects the product at productIndex. Message 2 calls getSupportFragmentManager().popBackStack(null, POP_BACK_STACK_INCLUSIVE)
 * and then pushes DeviceManageFragment.
 */
class StatusHandler extends Handler {
    final AcConfigFragment host;

    StatusHandler(AcConfigFragment host) {
        // With no Looper given, the handler runs its messages on the thread that constructs it.
        super();
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1:
                try {
                    // The product lookup comes first, so an out-of-range productIndex is caught
                    // and printed before the progress bar is shown or a query is sent.
                    String selectedProduct = (String) host.productList.get(host.productIndex);
                    host.progressBar.setVisibility(View.VISIBLE);
                    host.infraredRequester.sendInfraredQuery(selectedProduct);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                host.getMainActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                host.pushFragment(new DeviceManageFragment(host.context));
                break;
        }
    }
}
