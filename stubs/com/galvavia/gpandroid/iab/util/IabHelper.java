/*
 * Stand-in for the in-app billing service, which is not rebuilt here. It always answers unpaid:
 * a purchase flow ends in a failure result and the player owns no purchases. Only a test's own
 * call hands a listener a success.
 */
package com.galvavia.gpandroid.iab.util;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

	public static final int RESPONSE_UNAVAILABLE = 3;

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		// The real helper opens the store's purchase screen, but this stub calls the listener at
		// once with a failure.
		listener.onIabPurchaseFinished(new IabResult(RESPONSE_UNAVAILABLE), null);
	}

	/**
	 * The player's owned purchases: none.
	 */
	public List<Purchase> queryPurchases() {
		return new ArrayList<Purchase>();
	}

	/**
	 * No purchase flow is ever waiting for a result here.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
