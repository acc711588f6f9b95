package com.galvavia.gpandroid;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvavia.gpandroid.models.Problem;

/**
 * A fragment representing a single Problem detail screen. This fragment is
 * either contained in a {@link ProblemListActivity} in two-pane mode (on
 * tablets) or a {@link ProblemDetailActivity} on handsets.
 */
public class ProblemDetailFragment extends Fragment {
	
	/**
	 * The fragment argument representing the item ID that this fragment
	 * represents.
	 */
	public static final String ARG_ITEM_ID = "item_id";

	/**
	 * The content this fragment is presenting.
	 */
	private Problem mItem;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public ProblemDetailFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments().containsKey(ARG_ITEM_ID)) {
			// Load the content specified by the fragment arguments.
			int itemId = getArguments().getInt(ARG_ITEM_ID);
			// mItem stays null when the argument is absent or no row matches, and SolverGui then
			// receives null.
			mItem = GoDb.getProblem(itemId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new view is built on each call, while mItem is loaded only once in onCreate.
		SolverGui sgui = new SolverGui(getActivity(), mItem);

		return sgui;
	}
}
