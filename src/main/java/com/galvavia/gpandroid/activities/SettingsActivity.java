package com.galvavia.gpandroid.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.galvavia.gpandroid.R;

/**
 * The player's settings: whether solving updates the rating.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_general);
	}
}
