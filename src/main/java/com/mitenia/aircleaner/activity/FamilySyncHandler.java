package com.mitenia.aircleaner.activity;

import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.b.b_2;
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
        switch (msg.what) {
            case 0:
                LogUtil.logDebug(activity.TAG, "handler STARTSUBSCRIBR --->");
                try {
                    activity.dbUtils.a(Family.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                try {
                    LogUtil.logDebug(activity.TAG, "handler STARTSUBSCRIBR --lowerlist->"+activity.lowerList.size()+" upperlist "+activity.upperList.size());
                    if(activity.lowerList.size()!=0)
                        for (int j = 0; j < activity.lowerList.size(); j++) {
                            Family family = new Family();
                            family.setName(activity.lowerList.get(j));
                            family.setPhone(activity.lowerList.get(j));
                            family.setShare_id(activity.lowerShareIdList.get(j));
                            family.setUserid(SharedPrefsUtil.getString(activity.context,"login_id",""));
                            family.setType("true");
                            activity.dbUtils.b(family);
                        }
                    if(activity.upperList.size()!=0)
                        for (int i = 0; i < activity.upperList.size(); i++) {
                            Family family = new Family();
                            family.setName(activity.upperList.get(i));
                            family.setPhone(activity.upperList.get(i));
                            family.setShare_id(activity.upperShareIdList.get(i));
                            family.setUserid(SharedPrefsUtil.getString(activity.context,"login_id",""));
                            family.setType("true");
                            activity.dbUtils.b(family);
                        }
                } catch (b_2 e) {
                    e.printStackTrace();
                }
                break;
        }
    };
}
