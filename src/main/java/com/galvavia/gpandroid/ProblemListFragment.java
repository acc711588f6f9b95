package com.galvavia.gpandroid;

import android.app.Activity;
import android.app.ListFragment;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

/**
 * The problems from ProblemProvider, one ThumbResourceAdapter row each. The adapter watches
 * nothing, so the list takes a fresh cursor each time it comes back into view.
 */
public class ProblemListFragment extends ListFragment {

	public interface Callbacks {
		public void onItemSelected(int id);

		/**
		 * The provider URI of the problems to list, or null for all of them.
		 */
		public Uri getProblemProviderUri();
	}

	private Callbacks mCallbacks;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mCallbacks = (Callbacks) activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		Uri uri = mCallbacks.getProblemProviderUri();
		Cursor c = getActivity().getContentResolver().query(
				uri == null ? ProblemProvider.URI_PROBLEMS : uri, null, null, null, null);
		if (getListAdapter() == null) {
			setListAdapter(new ThumbResourceAdapter(getActivity(), c));
		} else {
			((ThumbResourceAdapter) getListAdapter()).changeCursor(c);
		}
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position, long id) {
		super.onListItemClick(listView, view, position, id);
		mCallbacks.onItemSelected((int) id);
	}

	/**
	 * Keeps the tapped row activated, as in the two-pane layout.
	 */
	public void setActivateOnItemClick(boolean activateOnItemClick) {
		getListView().setChoiceMode(activateOnItemClick ? ListView.CHOICE_MODE_SINGLE
				: ListView.CHOICE_MODE_NONE);
	}
}
