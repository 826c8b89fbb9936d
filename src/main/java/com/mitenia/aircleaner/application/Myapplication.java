/*
 * Sets up app-wide state when the process starts. It loads the FZHTJW.TTF asset into the shared
 * fontTypeface that fragments use for their titles and installs the crash handler. It then
 * initializes JPush with debug logging off, printing any exception instead of failing startup.
 */
package com.mitenia.aircleaner.application;

import android.app.Application;
import android.graphics.Typeface;

import cn.jpush.android.api.JPushInterface;

import com.mitenia.aircleaner.utils.CrashHandler;

public class Myapplication extends Application {
	public Typeface fontTypeface;
	@Override
	public void onCreate() {
		super.onCreate();
		fontTypeface = Typeface.createFromAsset(getAssets(),"FZHTJW.TTF");
		CrashHandler.getInstance().init(getApplicationContext());
		JPushInterface.setDebugMode(false);// 关闭调试日志
		try{
			JPushInterface.init(this);// 初始化 JPush
		}catch(Exception e){
			e.printStackTrace();
		}
	}
 

}
