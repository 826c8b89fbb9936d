/*
 * Copies a bundled asset into the app's private files folder on a background thread, unless a
 * non-empty copy is already there, so later launches reuse the existing file.
 */
package com.mitenia.aircleaner.activity;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class AssetCopyThread extends Thread {
    final SplushActivity activity;
    final String fileName;

    AssetCopyThread(SplushActivity activity,String filename) {
        this.activity = activity;
        this.fileName = filename;
    }

    @Override
    public void run() {
        try {
            File file = new File(activity.getFilesDir(),fileName);
            // An empty file counts as missing and is copied again.
            if(file.exists()&&file.length()>0){

            }else{
                InputStream is = activity.getAssets().open(fileName);
                // openFileOutput writes into getFilesDir(), the same file the check above looks
                // at.
                FileOutputStream fos = activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                int len=-1;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks, so a 2,500-byte asset takes reads of 1024, 1024 and
                // 452.
                while ((len=is.read(buffer))!=-1) {
                    fos.write(buffer, 0, len);
                }
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
