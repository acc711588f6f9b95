/*
 * Home screen: on first creation, or when GoDb has lost its handle, it copies and opens the
 * databases, installs the handle in GoDb, attaches the user database and then shows the main
 * layout. Each onResume refreshes the rating label from the stored elo preference and the solved
 * count from myproblem. Button handlers open the problem list, either unfiltered or limited to
 * untried problems through a provider URI, or the series screen; the menu opens settings.
 */
package com.galvavia.gpandroid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvavia.gpandroid.activities.SettingsActivity;
import com.galvavia.gpandroid.helper.Prefs;
import com.galvavia.gpandroid.models.EloRating;
import com.galvavia.gpandroid.series.SeriesActivity;

import java.io.IOException;

public class MainActivity extends Activity {

	private DbHelper dbh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("Go Problems");
		// Setup runs on a fresh launch, and on a recreated activity whose process was killed and so
		// lost the static GoDb handle.
		if (savedInstanceState == null || GoDb.getDb() == null) {
			try {
				dbh = new DbHelper(this);
				// The handle must be installed first, because attachMyDb runs its statement on
				// GoDb's stored database.
				GoDb.initialize(dbh.getReadableDatabase());
				
				GoDb.attachMyDb();
				
				System.out.println(GoDb.getOneInt("SELECT COUNT(*) FROM problems"));
				System.out.println("visible: "+GoDb.getOneInt("SELECT COUNT(*) FROM myproblem WHERE visible = 1"));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		setContentView(R.layout.activity_main);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		TextView ratingText = (TextView)findViewById(R.id.text_rating);
		// The null checks let a layout leave out either label.
		if (ratingText != null) {
			// With no stored elo the rating starts at ELO_BASE, then maps to a level and that
			// level's display name.
			float ratingUser = Prefs.getFloat(this, "elo", (float)EloRating.ELO_BASE);
			int level = EloRating.levelFromRating(ratingUser);
			String s = EloRating.levelName(level);
			String mess = getResources().getString(R.string.your_rating);
			ratingText.setText(mess + " " + s);
		}
		
		TextView probsSolvedText = (TextView)findViewById(R.id.text_probs_solved);
		if (probsSolvedText != null) {
			String mess = getResources().getString(R.string.probs_solved);
			
			// Counted again on every resume, so a problem solved on another screen is included
			// once the user comes back.
			int cnt = GoDb.getOneInt("SELECT COUNT(*) FROM myproblem WHERE my_wins = 1");
			
			probsSolvedText.setText(mess + " " + cnt);
		}
	}
	
	
	public void goAllProblems(View view) {
		Intent intent = new Intent(this, ProblemListActivity.class);
	    // No provider URI extra is added, so the list activity's getProblemProviderUri returns
	    // null.
	    intent.putExtra("title", "All Problems");
		startActivity(intent);
	}
	
	public void goSeries(View view) {
		Intent intent = new Intent(this, SeriesActivity.class);
		startActivity(intent);
	}
	
	public void goUntried(View view) {
		Intent intent = new Intent(this, ProblemListActivity.class);

		intent.putExtra("title", "Untried Problems");
		// The URI travels as a string extra and is parsed back by ProblemListActivity.
		intent.putExtra(ProblemListActivity.ARG_PROVIDER_URI, ProblemProvider.URI_UNTRIED.toString());
		startActivity(intent);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	
}
