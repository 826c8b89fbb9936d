package com.mitenia.aircleaner.dao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Looks up city codes in a weather database stored under the app's files directory.
 */
public class Citydao {

    private Context context;

    public Citydao( Context context) {
        this.context = context;
    }

    @SuppressLint("SdCardPath")
    public String findpathbyname(String name) {
        SQLiteDatabase enddatabase = SQLiteDatabase
                .openDatabase(
                        context.getFilesDir() + "/weather.db",
                        null, SQLiteDatabase.OPEN_READONLY);
        String date = "";
        String sql = "select * from city_info where town like ?";

        // The name is passed as a bound parameter; % or _ inside it still act as LIKE wildcards.
        Cursor cs = enddatabase.rawQuery(sql, new String[] { "%" + name + "%" });
        try {
            if (cs.moveToNext()) {// 当有查询结果的时候
                date = cs.getString(cs.getColumnIndex("cityWeatherCode"));
                cs.close();
                enddatabase.close();
                return date;
            }
        } catch (Exception e) {
        }
        cs.close();
        enddatabase.close();
        return "";
    }
}
