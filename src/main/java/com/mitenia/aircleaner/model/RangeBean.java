/*
 * Mutable holder for a latitude and longitude pair stored as floats; both read 0 until their
 * setters are called.
 */
package com.mitenia.aircleaner.model;

public class RangeBean {
	
	private float latitude;
	private float longitude;
	
	public RangeBean(){}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}

}
