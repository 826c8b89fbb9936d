package com.mitenia.aircleaner.fragment;

import android.content.DialogInterface;

import com.mitenia.aircleaner.utils.EasyLinkApi;

/**
 * Deletes the family entry at position. Shared entries come first, as FamilySyncHandler saves them,
 * then owner ones offset by sharedFamilies.size(); for example, with 2 shared, position 3 maps to
 * ownerShareIds index 1.
 */
class DeleteFamilyClickListener implements DialogInterface.OnClickListener {
    final SettingFragment outer;
    final int position;

    DeleteFamilyClickListener(SettingFragment outerRef, int positionRef) {
        outer = outerRef;
        position = positionRef;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With both lists empty there is nothing to delete, and only the dialog closes.
        if (outer.getMainActivity().ownerFamilies.size() + outer.getMainActivity().sharedFamilies.size() > 0) {
            if (position >= outer.getMainActivity().sharedFamilies.size()) {
                EasyLinkApi.getInstance(outer.context).deauthorizeUser(outer.getMainActivity().ownerShareIds.get(position - outer.getMainActivity().sharedFamilies.size()), new DeleteOwnerCallback(this));
            } else {
                try {
                    EasyLinkApi.getInstance(outer.context).deauthorizeUser(outer.getMainActivity().sharedShareIds.get(position), new DeleteShareCallback(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // The dialog closes at once; the result is reported later through the callbacks.
        outer.confirmDialog.dismiss();
    }
}
