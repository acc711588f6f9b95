package com.galvavia.gpandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvavia.gpandroid.helper.ResultUpdater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ProblemListTest {

	@Before
	public void start() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Test
	public void allProblemsListsTheVisibleOnesEasiestFirstAndATapOpensOne() {
		ProblemListActivity a = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
		ListView list = list(a);
		assertEquals(4, list.getCount());
		View row = row(list, 0);
		assertEquals("1", MainActivityTest.text(row, R.id.problemId));
		assertEquals("30 kyu", MainActivityTest.text(row, R.id.problemLevel));
		assertEquals("", MainActivityTest.text(row, R.id.problemSolved));
		assertEquals(View.INVISIBLE, row.findViewById(R.id.solved_status).getVisibility());
		assertNotNull(row.findViewById(R.id.problemThumbnail).getBackground());
		assertEquals("12 kyu", MainActivityTest.text(row(list, 3), R.id.problemLevel));

		list.performItemClick(row(list, 1), 1, list.getItemIdAtPosition(1));
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(ProblemDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getIntExtra(ProblemDetailFragment.ARG_ITEM_ID, 0));
	}

	@Test
	public void aSolvedProblemShowsOnReturnAndLeavesUntried() {
		Intent untried = new Intent().putExtra(ProblemListActivity.ARG_PROVIDER_URI, ProblemProvider.URI_UNTRIED.toString());
		ActivityController<ProblemListActivity> untriedList = Robolectric.buildActivity(ProblemListActivity.class, untried).setup();
		ActivityController<ProblemListActivity> allList = Robolectric.buildActivity(ProblemListActivity.class).setup();
		assertEquals(4, list(untriedList.get()).getCount());
		untriedList.pause();
		allList.pause();

		ResultUpdater.registerProblemAttempt(allList.get(), true, GoDb.getProblem(1), "");
		untriedList.resume();
		allList.resume();

		assertEquals(3, list(untriedList.get()).getCount());
		View row = row(list(allList.get()), 0);
		assertEquals("1 / 1", MainActivityTest.text(row, R.id.problemSolved));
		ImageView status = (ImageView) row.findViewById(R.id.solved_status);
		assertEquals(View.VISIBLE, status.getVisibility());
		assertEquals(R.drawable.tick, shadowOf(status.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void upFromAProblemReturnsToTheList() {
		Intent i = new Intent().putExtra(ProblemDetailFragment.ARG_ITEM_ID, 1);
		Activity detail = Robolectric.buildActivity(ProblemDetailActivity.class, i).setup().get();
		shadowOf(detail).clickMenuItem(android.R.id.home);
		Intent up = shadowOf(detail).getNextStartedActivity();
		assertEquals(ProblemListActivity.class.getName(), up.getComponent().getClassName());
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(detail.isFinishing());
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void largeScreensShowTheProblemBesideTheList() {
		ProblemListActivity a = Robolectric.buildActivity(ProblemListActivity.class).setup().get();
		ListView list = list(a);
		list.performItemClick(row(list, 0), 0, list.getItemIdAtPosition(0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNotNull(a.findViewById(R.id.problem_detail_container));
		assertNull(shadowOf(a).getNextStartedActivity());
		ProblemDetailFragment f = (ProblemDetailFragment) a.getFragmentManager().findFragmentById(R.id.problem_detail_container);
		assertTrue(f.getView() instanceof SolverGui);
		assertEquals(0, list.getCheckedItemPosition());
	}

	static ListView list(Activity a) {
		return ((ListFragment) a.getFragmentManager().findFragmentById(R.id.problem_list)).getListView();
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}
}
