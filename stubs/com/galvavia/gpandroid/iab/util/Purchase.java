/*
 * Stand-in for the in-app billing service's record of a purchase.
 */
package com.galvavia.gpandroid.iab.util;

public class Purchase {

	private final String sku;
	private final String orderId;

	/**
	 * The real class parses these from the store's JSON purchase data, and here they are passed in
	 * directly.
	 */
	public Purchase(String sku, String orderId) {
		this.sku = sku;
		this.orderId = orderId;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}
}
