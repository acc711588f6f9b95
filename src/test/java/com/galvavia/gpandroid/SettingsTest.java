/*
 * Checks that the rating checkbox in settings starts checked and gates only the Elo change. With
 * it off, a win is still counted in myproblem but elo stays at 700; with it on, a win raises elo.
 */
package com.galvavia.gpandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.CheckBoxPreference;

import com.galvavia.gpandroid.activities.SettingsActivity;
import com.galvavia.gpandroid.helper.Prefs;
import com.galvavia.gpandroid.helper.ResultUpdater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void ratingUpdatesCanBeSwitchedOffAndOn() {
		Robolectric.buildActivity(MainActivity.class).setup();
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		CheckBoxPreference box = (CheckBoxPreference) s.findPreference("checkbox_do_rating");
		assertTrue(box.isChecked());

		box.setChecked(false);
		ResultUpdater.registerProblemAttempt(s, true, GoDb.getProblem(1), "");
		assertEquals(1, GoDb.getOneInt("SELECT my_wins FROM myproblem WHERE _id = 1"));
		// 700f is both the default passed to getFloat and the expected value, so this also passes
		// if no elo was ever stored.
		assertEquals(700f, Prefs.getFloat(s, "elo", 700f), 0f);

		box.setChecked(true);
		ResultUpdater.registerProblemAttempt(s, true, GoDb.getProblem(2), "");
		assertTrue(Prefs.getFloat(s, "elo", 700f) > 700f);
	}
}
