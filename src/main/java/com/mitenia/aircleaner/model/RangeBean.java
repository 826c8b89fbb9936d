package com.mitenia.aircleaner.model;

public class RangeBean {
	
	private float lowerBound;
	private float upperBound;
	
	public RangeBean(){}

	public void setLowerBound(float lowerBound) {
		this.lowerBound = lowerBound;
	}

	public void setUpperBound(float upperBound) {
		this.upperBound = upperBound;
	}

	public float getLowerBound() {
		return lowerBound;
	}

	public float getUpperBound() {
		return upperBound;
	}

}
