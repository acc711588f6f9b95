package com.galvavia.gpandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

/**
 * An activity representing a single Problem detail screen. This activity is
 * only used on handset devices. On tablet-size devices, item details are
 * presented side-by-side with a list of items in a {@link ProblemListActivity}.
 * <p>
 * This activity is mostly just a 'shell' activity containing nothing more than
 * a {@link ProblemDetailFragment}.
 */
public class ProblemDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem_detail);
		// Show the Up button in the action bar.
		getActionBar().setDisplayHomeAsUpEnabled(true);

		// savedInstanceState is non-null when there is fragment state
		// saved from previous configurations of this activity
		// (e.g. when rotating the screen from portrait to landscape).
		// In this case, the fragment will automatically be re-added
		// to its container so we don't need to manually add it.
		if (savedInstanceState == null) {
			// Create the detail fragment and add it to the activity
			// using a fragment transaction.
			Bundle arguments = new Bundle();
			// A missing extra gives id 0, which is passed on as if it had been chosen.
			int argItem = getIntent().getIntExtra(
					ProblemDetailFragment.ARG_ITEM_ID, 0);
			arguments.putInt(ProblemDetailFragment.ARG_ITEM_ID, argItem);
			ProblemDetailFragment fragment = new ProblemDetailFragment();
			fragment.setArguments(arguments);
			// Runs only on first creation; adding again after rotation would stack a second
			// fragment.
			getFragmentManager().beginTransaction()
					.add(R.id.problem_detail_container, fragment).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// This ID represents the Home or Up button. In the case of this
			// activity, the Up button is shown. Use NavUtils to allow users
			// to navigate up one level in the application structure.
			NavUtils.navigateUpTo(this, new Intent(this, ProblemListActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
