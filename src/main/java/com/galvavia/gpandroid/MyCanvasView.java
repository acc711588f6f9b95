package com.galvavia.gpandroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;

public class MyCanvasView extends View {

	  private ShapeDrawable mDrawable;

	  public MyCanvasView(Context context) {
		  super(context);
	    // The oval is 100 wide and 150 tall, inset 10 pixels from the top-left corner.
	    int x = 10;
	    int y = 10;

	    mDrawable = new ShapeDrawable(new OvalShape());
	    // If the color isn't set, the shape uses black as the default.
	    mDrawable.getPaint().setColor(0xff74AC23);
	    // If the bounds aren't set, the shape can't be drawn.
	    mDrawable.setBounds(x, y, x + 100, y + 150);
	  }


	@Override
	protected void onDraw(Canvas canvas) {
		mDrawable.draw(canvas);
	}
}
