/*
 * Builds a vertical problem-solving screen around a Solver made from the problem's SGF text. The
 * top row holds the current node's comment and a side-to-move stone, the board view sits in the
 * middle, and the bottom row has restart, back and hint buttons plus a status box. The view
 * observes the solver, so each notification runs update. update recolours the whole layout, sets
 * the status and comment texts, redraws the board and records the first solved or wrong outcome
 * with ResultUpdater.
 */
package com.galvavia.gpandroid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvavia.go.GobanNG;
import com.galvavia.go.Node;
import com.galvavia.go.Solver;
import com.galvavia.go.parse.Parser;
import com.galvavia.gpandroid.helper.ResultUpdater;
import com.galvavia.gpandroid.models.Problem;

import java.util.Observable;
import java.util.Observer;

public class SolverGui extends LinearLayout implements Observer
{
	private TextView commentText;
	private TextView statusText;
	private ImageView toMoveImage; 
	private LinearLayout bottomLayout;
	private GobanNG goban;
	
	/**
	 * Set by the first wrong or solved outcome, so this screen registers at most one attempt;
	 * nothing here clears it, so a restart does not allow a second record.
	 */
	private boolean didRegAttempt = false;	
	private final Problem problem;

	public SolverGui(Context ctx, Problem problem)
	{
		super(ctx);		
		this.problem = problem;
		
		setGravity(Gravity.CENTER);
		
		setOrientation(LinearLayout.VERTICAL);

		LayoutParams wrapBoth = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		LayoutParams fillMatch = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		
		try {
			Node tree = new Parser().parse(problem.sgf);
			
			tree = tree.collapsePrelude();
			
			final Solver solver = new Solver(tree);
			
			LinearLayout topLayout = createTopLayout(ctx, fillMatch, solver);
			addView(topLayout, wrapBoth);
			
			goban = new GobanNG(ctx, solver);
			// Weight 1 gives the board all the vertical space left over by the top and bottom
			// rows.
			addView(goban, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
			
			
			bottomLayout = createBottomLayout(ctx, wrapBoth, solver);
			addView(bottomLayout, wrapBoth);
			
			solver.addObserver(this);
			// Calling update by hand with 0 (in progress) fills in the comment, the side-to-move
			// image and the white background for the starting node before any solver notification
			// arrives.
			update(solver, 0);
			
		} catch (Exception e) {
			// Any failure while parsing or building the views is only printed, and the layout
			// keeps whatever children were added before it.
			e.printStackTrace();
		}
	}

	private LinearLayout createBottomLayout(Context ctx, LinearLayout.LayoutParams wrapBoth,
			final Solver solver) 
	{
		LinearLayout bottomLayout = new LinearLayout(ctx);
		bottomLayout.setGravity(Gravity.LEFT);
		bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		Button restartButton = new Button(ctx);
		restartButton.setText("|<");
		bottomLayout.addView(restartButton, wrapBoth);
		restartButton.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) {
				// Mode goes back to 0 before reset, so hint mode 4 turned on with the ? button
				// does not survive a restart.
				solver.setMode(0);
				solver.reset();
				// invalidate asks the board view to redraw itself from the solver's new state.
				goban.invalidate();
			}
		});
		
		Button backButton = new Button(ctx);
		backButton.setText("<");
		bottomLayout.addView(backButton, wrapBoth);
		backButton.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) {
				solver.doBack();
				goban.invalidate();
			}
		});
		
		
		Button hintButton = new Button(ctx);
		hintButton.setText("?");
		bottomLayout.addView(hintButton, wrapBoth);
		hintButton.setOnClickListener(new View.OnClickListener() 
		{			
			@Override
			public void onClick(View v) {
				// toggle between mode 4 (hint) and mode 0
				solver.setMode(solver.getMode() == 4 ? 0 : 4);
				goban.invalidate();
			}
		});

		
		
		statusText = new TextView(ctx);
		statusText.setText("");
		statusText.setTextSize(18);
		statusText.setTypeface(null, Typeface.BOLD);
		statusText.setPadding(6, 4, 6, 4);
		statusText.setBackgroundColor(Color.LTGRAY);
		
		// 38 dp and 120 dp are converted to pixels with the screen density, so the status box
		// keeps the same physical size; at density 2.0 it is 240 by 76 pixels.
		int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
				38, 
				getResources().getDisplayMetrics());

		int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
				120, 
				getResources().getDisplayMetrics());
		
		bottomLayout.addView(statusText, new LayoutParams(w, h));
		return bottomLayout;
	}

	private LinearLayout createTopLayout(Context ctx,
			LinearLayout.LayoutParams fillMatch, final Solver solver) 
	{
		LinearLayout topLayout = new LinearLayout(ctx);
		topLayout.setOrientation(LinearLayout.HORIZONTAL);
		commentText = new TextView(ctx);
		
		commentText.setText("");
		commentText.setTextSize(18);
		commentText.setTypeface(null, Typeface.BOLD);
		commentText.setPadding(6, 4, 6, 4);
		commentText.setBackgroundColor(Color.LTGRAY);
		commentText.setGravity(Gravity.LEFT);
		// Weight 1 lets the comment stretch over the free width, which pushes the 30 dp
		// side-to-move image to the right end.
		topLayout.addView(commentText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
		
		toMoveImage = new ImageView(ctx);
		toMoveImage.setImageResource(R.drawable.black); 

		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 
				30, 
				getResources().getDisplayMetrics());
		
		LinearLayout.LayoutParams tominp = new LinearLayout.LayoutParams(width, width);
		
		tominp.gravity = Gravity.RIGHT;
		
		topLayout.addView(toMoveImage, tominp);
		return topLayout;
	}

	@Override
	public void update(Observable observable, Object arg) {
		Solver s = (Solver) observable;
		System.out.println("update" + arg);

		// arg must be an Integer outcome code; the constructor passes 0, and solver notifications
		// are unboxed the same way.
		int res = (Integer)arg;
		
		// 2: wrong, 1: solved, 0: in progress
		if(res == 2)
		{
			statusText.setText("Wrong");
			// The colour is set on this whole layout, so the area around the board and the rows
			// turns red, green or white with the outcome.
			setBackgroundColor(Color.RED);
			if (!this.didRegAttempt )
			{
				this.didRegAttempt = true;
				ResultUpdater.registerProblemAttempt(this.getContext(), false, this.problem, "");
			}
		}
		if(res == 1)
		{
			statusText.setText("Solved");
			setBackgroundColor(Color.GREEN);
			if (!this.didRegAttempt )
			{
				this.didRegAttempt = true;
				ResultUpdater.registerProblemAttempt(this.getContext(), true, this.problem, "");
			}
		}
		if(res == 0)
		{
			statusText.setText("");
			setBackgroundColor(Color.WHITE);			
		}
		
		// The comment and the side-to-move stone always follow the solver's current node, whatever
		// the outcome code was.
		Node n = s.getCurNode();
		
		if(n.comment == null)
			commentText.setText("");
		else
			commentText.setText(n.comment.trim());
		
		goban.invalidate();
		
		if(n.getToMove() == 1)
			toMoveImage.setImageResource(R.drawable.black);
		else
			toMoveImage.setImageResource(R.drawable.white);
	}
}
