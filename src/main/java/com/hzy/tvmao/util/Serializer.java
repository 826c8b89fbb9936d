/*
 * Turns an object into a Base64 string with Java serialization and back again, so the object graph
 * must be Serializable, as ACStateControl is. Both methods print the stack trace and return null
 * on any exception, including bad Base64 or an unknown class.
 */
package com.hzy.tvmao.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {
	public static Object deserialize(String value) {
		try {
			byte[] data = Base64.decode(value.getBytes(), Base64.DEFAULT);
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			ObjectInputStream ois = new ObjectInputStream(bais);
			return ois.readObject();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public static String serialize(Object object) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			byte[] data = baos.toByteArray();
			return new String(Base64.encode(data, Base64.DEFAULT));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}
}
