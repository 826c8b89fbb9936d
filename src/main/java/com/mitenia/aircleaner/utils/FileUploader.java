/*
 * Sends one multipart/form-data POST whose single part, field "file", carries the file's name and
 * its bytes streamed in 1 KB chunks, then reads the whole reply into memory. Any exception, from
 * opening the file to reading the reply, ends in null.
 */
package com.mitenia.aircleaner.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads one file as a multipart/form-data POST.
 */
public class FileUploader {

    /**
     * Returns the reply body, or null when the upload fails.
     */
    public static String upload(File file, String url) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Charset", "UTF-8");
            // The boundary "*****" must match the delimiter lines written below, or the server
            // cannot split the body.
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes("--" + "*****" + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\"" + file.getName() + "\"\r\n");
            // The empty line ends the part headers; the file bytes follow directly.
            ds.writeBytes("\r\n");
            FileInputStream fis = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int bytes;
            while ((bytes = fis.read(buffer)) != -1) {
                ds.write(buffer, 0, bytes);
            }
            fis.close();
            ds.writeBytes("\r\n");
            // The trailing "--" on the delimiter marks the end of the multipart body.
            ds.writeBytes("--" + "*****" + "--" + "\r\n");
            ds.flush();
            ds.close();
            // For an HTTP error status getInputStream throws, so such a reply also returns null.
            InputStream stream = con.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while ((bytes = stream.read(buffer)) != -1) {
                body.write(buffer, 0, bytes);
            }
            stream.close();
            // The reply bytes are decoded as UTF-8 whatever charset the server states.
            return body.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
