/*
 * Stand-in for the in-app billing service's result: a response code, 0 for success.
 */
package com.galvavia.gpandroid.iab.util;

public class IabResult {

	private final int response;

	/**
	 * The real class also takes a message, and this stub keeps only the code.
	 */
	public IabResult(int response) {
		this.response = response;
	}

	public int getResponse() {
		return response;
	}

	public boolean isFailure() {
		return response != 0;
	}
}
