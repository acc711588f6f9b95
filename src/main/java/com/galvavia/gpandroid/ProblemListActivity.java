/*
 * Shows the problem list, titled from the intent's title extra, and sends a selected problem id
 * either to a detail fragment beside the list or to a separate detail activity. Two-pane mode is
 * chosen when the inflated layout contains problem_detail_container. The list fragment learns
 * which query to run by calling getProblemProviderUri, which reads a string extra.
 */
package com.galvavia.gpandroid;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class ProblemListActivity extends Activity implements
		ProblemListFragment.Callbacks {

	public static final String ARG_PROVIDER_URI = "provider_uri";
	
	private boolean mTwoPane;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_problem_list);

		String title = getIntent().getStringExtra("title");
		if (title == null) {
			setTitle("Problems");
		} else {
			setTitle(title);
		}
		
		// Only the wide layout has this container; there the list keeps the clicked item
		// activated.
		if (findViewById(R.id.problem_detail_container) != null) {

			mTwoPane = true;

			((ProblemListFragment) getFragmentManager().findFragmentById(
					R.id.problem_list)).setActivateOnItemClick(true);
		}
	}

	@Override
	public void onItemSelected(int id) {
		if (mTwoPane) {
			Bundle arguments = new Bundle();
			arguments.putInt(ProblemDetailFragment.ARG_ITEM_ID, id);
			ProblemDetailFragment fragment = new ProblemDetailFragment();
			fragment.setArguments(arguments);
			// replace swaps out any detail fragment already shown for an earlier selection.
			getFragmentManager().beginTransaction()
					.replace(R.id.problem_detail_container, fragment).commit();

		} else {
			Intent detailIntent = new Intent(this, ProblemDetailActivity.class);
			detailIntent.putExtra(ProblemDetailFragment.ARG_ITEM_ID, id);
			startActivity(detailIntent);
		}
	}

	@Override
	public Uri getProblemProviderUri() {
		String s = getIntent().getStringExtra(ARG_PROVIDER_URI);
		// A missing extra yields null rather than a parsed URI.
		return s == null ? null : Uri.parse(s);
	}
}
