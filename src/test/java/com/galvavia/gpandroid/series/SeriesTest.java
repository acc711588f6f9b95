/*
 * Robolectric tests of the series list screen and its purchase handling, run against the billing
 * helper under stubs. Each test starts MainActivity and then SeriesActivity, and reads rows by
 * asking the list's adapter for new views. Purchases are unlocked only by calling the adapter's
 * finished listener with a success, because that helper fails every purchase flow and owns
 * nothing.
 */
package com.galvavia.gpandroid.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvavia.gpandroid.GoDb;
import com.galvavia.gpandroid.MainActivity;
import com.galvavia.gpandroid.ProblemListActivity;
import com.galvavia.gpandroid.R;
import com.galvavia.gpandroid.iab.util.IabResult;
import com.galvavia.gpandroid.iab.util.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SeriesTest {

	/**
	 * Counts problems marked visible. It is 4 before any purchase and must reach 6 once series 2,
	 * with its two problems, is bought.
	 */
	private static final String VISIBLE = "SELECT COUNT(*) FROM myproblem WHERE visible = 1";
	private ActivityController<SeriesActivity> controller;
	private ListView list;

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
		controller = Robolectric.buildActivity(SeriesActivity.class).setup();
		list = controller.get().getListView();
	}

	/**
	 * Builds a new row from the adapter with no view to reuse, so each call reflects the data at
	 * that moment. The row is not attached to the list.
	 */
	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheSetsByPriorityAndATapOpensOne() {
		// Two series, with the free set first and its buy button hidden, then Go Seigen with the
		// button shown.
		assertEquals(2, list.getCount());
		assertEquals("Free Problems", text(row(0), R.id.name));
		assertEquals("A free set to start with.", text(row(0), R.id.desc));
		assertEquals("Solved: 0 / 4", text(row(0), R.id.solved_num));
		assertEquals(View.INVISIBLE, row(0).findViewById(R.id.button_buy).getVisibility());
		assertEquals("Go Seigen", text(row(1), R.id.name));
		assertEquals("Solved: 0 / 2", text(row(1), R.id.solved_num));
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.button_buy).getVisibility());

		// Tapping row 1 must start ProblemListActivity titled with the series name and pointing at
		// that series' problem URI, which uses id 2.
		list.performItemClick(row(1), 1, list.getItemIdAtPosition(1));
		Intent open = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(ProblemListActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("Go Seigen", open.getStringExtra("title"));
		assertEquals("content://com.galvavia.goproblems.provider/series/problems/2",
				open.getStringExtra(ProblemListActivity.ARG_PROVIDER_URI));
	}

	@Test
	public void buyingEndsUnpaidAndOnlyAHandedInPurchaseUnlocks() {
		// A tap on buy ends in the helper's failure. Series 2 stays unpaid, the visible count
		// stays 4, and no dialog is shown.
		row(1).findViewById(R.id.button_buy).performClick();
		assertEquals(0, GoDb.getOneInt("SELECT purchased FROM myseries WHERE seriesid = 2"));
		assertEquals(4, GoDb.getOneInt(VISIBLE));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		SeriesResourceAdapter adapter = (SeriesResourceAdapter) list.getAdapter();
		// A failing result with no purchase shows a dialog and unlocks nothing.
		adapter.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(7), null);
		AlertDialog owned = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(owned.isShowing());
		assertEquals(4, GoDb.getOneInt(VISIBLE));

		// Response 0 with a purchase for series 2's sku marks the series purchased and makes its
		// two problems visible, 4 + 2 = 6.
		adapter.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0),
				new Purchase("com.galvavia.gpandroid.series.2", "order-1"));
		assertEquals(1, GoDb.getOneInt("SELECT purchased FROM myseries WHERE seriesid = 2"));
		assertEquals(6, GoDb.getOneInt(VISIBLE));
		// The row is rebuilt after a pause and resume, and its buy button must then be hidden.
		controller.pause().resume();
		assertEquals(View.INVISIBLE, row(1).findViewById(R.id.button_buy).getVisibility());
	}

	@Test
	public void restorePurchasesFindsNone() {
		// With the helper owning no purchases, restore must leave series 2 unpaid and its buy
		// button visible.
		shadowOf(controller.get()).clickMenuItem(R.id.action_restore_purch);
		assertEquals(0, GoDb.getOneInt("SELECT purchased FROM myseries WHERE seriesid = 2"));
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.button_buy).getVisibility());
	}
}
