/*
 * Fills each problem list row from the current cursor row. It draws a 64 by 64 board thumbnail
 * with ThumbnailMaker from the stored position and viewable area, shows the problem id and a level
 * name derived from the difficulty rating through EloRating, and adds a wins/tries count with a
 * tick or wrong icon. Every child view is looked up and null-checked, so a row layout may leave
 * any of them out.
 */
package com.galvavia.gpandroid;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.galvavia.gpandroid.models.EloRating;

public class ThumbResourceAdapter extends ResourceCursorAdapter
{
	public ThumbResourceAdapter(Context context, Cursor c) {
		
		// Flags 0 turns off both auto-requery and content-observer registration for the cursor.
		super(context, R.drawable.problem_listitem, c, 0);
	}

	@Override
	public void bindView(View view, Context context, Cursor c) 
	{
		ImageView iv = (ImageView)view.findViewById(R.id.problemThumbnail);
		
		if (iv != null)
		{
			int sx = 64;
			int sy = 64;
			byte [] position = 
					c.getBlob(c.getColumnIndex("position"));
			
			int board_size = c.getInt(c.getColumnIndex("board_size"));
			
			int startX = c.getInt(c.getColumnIndex("startX"));
			int startY = c.getInt(c.getColumnIndex("startY"));
			int endX = c.getInt(c.getColumnIndex("endX"));
			int endY = c.getInt(c.getColumnIndex("endY"));
			
			// Each stored coordinate is moved down by one, giving the rows and columns that
			// ThumbnailMaker compares with 0 and board_size - 1.
			Rect viewable = new Rect(startX-1, startY-1,endX-1,endY-1);
			
			Bitmap b = new ThumbnailMaker(context, board_size, sx, sy, viewable, position)
									.genThumbnailImage();
			
			BitmapDrawable bd = new BitmapDrawable(context.getResources(), b);
			
			iv.setBackgroundDrawable(bd);
		}
		
		TextView problemId = (TextView) view.findViewById(R.id.problemId);
		
		if (problemId != null)
		{
			problemId.setText(c.getString(c.getColumnIndex("_id")));
		}
		
		TextView problemLevel = (TextView) view.findViewById(R.id.problemLevel);
		
		if (problemLevel != null)
		{
			String level_name = EloRating.levelName(
					EloRating.levelFromRating(					
							c.getDouble(c.getColumnIndex("difficulty"))));
			problemLevel.setText(level_name);
		}
		
		TextView problemSolved = (TextView) view.findViewById(R.id.problemSolved);
		// Wins and tries are read outside the null check because the status icon below needs them
		// too.
		int my_wins = c.getInt(c.getColumnIndex("my_wins"));
		int my_tries = c.getInt(c.getColumnIndex("my_tries"));
		
		if (problemSolved != null)
		{
			String win_str = String.format("%d / %d", my_wins, my_tries);
			
			// untried problems show no count
			if(my_tries == 0)
				win_str = "";
			
			problemSolved.setText(win_str);
		}
		
		ImageView solvedStatus = (ImageView)view.findViewById(R.id.solved_status);
		
		if(solvedStatus != null)
		{
			// One win shows the tick even after failures, and only tried-but-never-solved rows get
			// the wrong icon, e.g. 0 wins of 3 tries shows "0 / 3" with the wrong mark. Untried
			// rows hide the icon but keep its space.
			if(my_wins > 0)
			{
				solvedStatus.setImageResource(R.drawable.tick);
				solvedStatus.setVisibility(View.VISIBLE);
			}
			else if(my_tries > 0)
			{
				solvedStatus.setImageResource(R.drawable.wrong);
				solvedStatus.setVisibility(View.VISIBLE);
			}
			else
			{
				solvedStatus.setVisibility(View.INVISIBLE);
			}
		}
		
	}
}
