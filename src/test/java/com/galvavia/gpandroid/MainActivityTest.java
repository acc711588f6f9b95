package com.galvavia.gpandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvavia.gpandroid.activities.SettingsActivity;
import com.galvavia.gpandroid.helper.Prefs;
import com.galvavia.gpandroid.series.SeriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void firstStartCopiesTheDatabasesAndOffersTheScreens() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(a.getDatabasePath("gop.sqlite").exists());
		assertTrue(a.getDatabasePath("gop_me.sqlite").exists());
		assertEquals("Your level: 30 kyu", text(a, R.id.text_rating));
		assertEquals("Problems solved: 0", text(a, R.id.text_probs_solved));

		ViewGroup screen = (ViewGroup) a.findViewById(R.id.text_rating).getParent();
		assertEquals("All Problems", click(screen, 2));
		Intent all = shadowOf(a).getNextStartedActivity();
		assertEquals(ProblemListActivity.class.getName(), all.getComponent().getClassName());
		assertEquals(null, all.getStringExtra(ProblemListActivity.ARG_PROVIDER_URI));
		assertEquals("Series", click(screen, 3));
		assertEquals(SeriesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Untried", click(screen, 4));
		assertEquals(ProblemProvider.URI_UNTRIED.toString(),
				shadowOf(a).getNextStartedActivity().getStringExtra(ProblemListActivity.ARG_PROVIDER_URI));

		shadowOf(a).clickMenuItem(R.id.action_settings);
		assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void secondStartKeepsThePlayersData() {
		Activity first = Robolectric.buildActivity(MainActivity.class).setup().get();
		GoDb.getDb().execSQL("UPDATE myproblem SET my_tries = 1, my_wins = 1 WHERE _id = 3");
		Prefs.setFloat(first, "elo", 1000f);

		Activity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Your level: 21 kyu", text(second, R.id.text_rating));
		assertEquals("Problems solved: 1", text(second, R.id.text_probs_solved));

		// The process is killed in the background, then the screen is restored from its saved state.
		GoDb.initialize(null);
		Activity restored = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
		assertEquals("Problems solved: 1", text(restored, R.id.text_probs_solved));
	}

	static String text(Activity a, int id) {
		return text(a.findViewById(android.R.id.content), id);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static String click(ViewGroup screen, int index) {
		Button b = (Button) screen.getChildAt(index);
		b.performClick();
		return b.getText().toString();
	}
}
