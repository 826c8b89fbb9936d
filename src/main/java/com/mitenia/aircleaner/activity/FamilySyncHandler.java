/*
 * Rebuilds the local Family table from the family lists held by MainActivity when it receives
 * message 0. It clears all stored rows, then saves one row per shared family (isowner "0") and one
 * per owned family (isowner "1"), each tagged with the stored login_id. Each name list is read by
 * the same index as its share-id list, so each pair must match in length and order.
 */
package com.mitenia.aircleaner.activity;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.DbException;
import com.mitenia.aircleaner.dao.Family;
import com.mitenia.aircleaner.utils.LogUtil;
import com.mitenia.aircleaner.utils.SharedPrefsUtil;

class FamilySyncHandler extends Handler {
    final MainActivity activity;
    FamilySyncHandler (MainActivity activity){
        this.activity = activity;
    }
   @Override
   public void handleMessage(Message msg) {
        // Other message codes are ignored.
        switch (msg.what) {
            case 0:
                LogUtil.logDebug(activity.TAG, "handler STARTSUBSCRIBR --->");
                try {
                    // A failed delete is only logged, and the inserts below still run.
                    activity.dbUtils.deleteAll(Family.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    LogUtil.logDebug(activity.TAG, "handler STARTSUBSCRIBR --lowerlist->"+activity.sharedFamilies.size()+" upperlist "+activity.ownerFamilies.size());
                    if(activity.sharedFamilies.size()!=0)
                        for (int j = 0; j < activity.sharedFamilies.size(); j++) {
                            Family family = new Family();
                            family.setName(activity.sharedFamilies.get(j));
                            family.setPhone(activity.sharedFamilies.get(j));
                            family.setShare_id(activity.sharedShareIds.get(j));
                            family.setIsowner("0");
                            family.setUserid(SharedPrefsUtil.getString(activity.context,"login_id",""));
                            family.setType("true");
                            // A DbException on any save ends both loops, so the owned families are
                            // skipped and the table is left partly filled.
                            activity.dbUtils.save(family);
                        }
                    if(activity.ownerFamilies.size()!=0)
                        for (int i = 0; i < activity.ownerFamilies.size(); i++) {
                            Family family = new Family();
                            family.setName(activity.ownerFamilies.get(i));
                            family.setPhone(activity.ownerFamilies.get(i));
                            family.setShare_id(activity.ownerShareIds.get(i));
                            family.setIsowner("1");
                            family.setUserid(SharedPrefsUtil.getString(activity.context,"login_id",""));
                            family.setType("true");
                            activity.dbUtils.save(family);
                        }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    };
}
