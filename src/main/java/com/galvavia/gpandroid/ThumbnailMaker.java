/*
 * Scales a rectangle of board points onto a small bitmap. The constructor loads the stone images,
 * and calculateBoardFrame fits the viewable rectangle into the target size, setting the point
 * spacing and the centring margins. genThumbnailImage then paints a wooden background, grid lines
 * and stones, placing every point through pointForBoardRow, which depends on those margins and
 * that spacing.
 */
package com.galvavia.gpandroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

// Renders a thumbnail image of the viewable part of a board position in the given size.
public class ThumbnailMaker
{
    static final int BLACK_STONE = 1;
    static final int WHITE_STONE = 2;

    protected Bitmap whiteImg;
    protected Bitmap blackImg;
    protected Bitmap boardImg;

    private int _margin = 2;
	private int _marginX = 2;
	private int _marginY = 2;	
	private int board_size;
    private final int drawx;
    private final int drawy;
	private Rect viewable; 
	private byte[] position;
	private float pointDistance;//Distance between adjacent board points

    public ThumbnailMaker(Context ctx, int board_size, int sx, int sy, Rect viewable, byte[] position) 
    {
    	this.board_size = board_size;
    	this.drawx = sx;
        this.drawy = sy;
        this.viewable = viewable;
        this.position = position;
        
        whiteImg = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.white);
        blackImg = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.black);
    	
        calculateBoardFrame();
    }
    
	void calculateBoardFrame()
	{
		if(!viewable.isEmpty())
		{
			// The margin is half the smaller per-point size in integer division; for a 64 by 64
			// image and an 8 by 8 viewable rectangle it is min(64/8/2, 64/8/2) = 4.
			_margin = Math.min(drawy/viewable.height()/2, drawx/viewable.width()/2);
							
			Rect drawableRect = new Rect(_margin,_margin, drawx - 2 * _margin, drawy - 2 * _margin);
			
			// Comparing the height-to-width ratios picks the limiting side. With 64 pixels and
			// margin 4 the drawable Rect runs from 4 to 56, so it is 52 wide and high, and 52/52
			// is not greater than 8/8. The else branch then gives pointDistance 52/8 = 6, _marginX
			// 4 + (52 - 48)/2 = 6 and _marginY 4.
			if((drawableRect.height() / drawableRect.width()) > 
			   viewable.height() / viewable.width())
			{
				pointDistance = drawableRect.width() / viewable.width();
				_marginX = _margin;
				_marginY = (int)(_margin + (drawableRect.height() - pointDistance * viewable.height()) / 2);
			}
			else
			{
				pointDistance = drawableRect.height() / viewable.height();
				_marginX = (int)(_margin + (drawableRect.width() - pointDistance * viewable.width()) / 2);
				_marginY = _margin;				
			}
		}
	}
	
    float maxX()
    {
    	return drawx - _marginX - 0.5f * pointDistance;
    }
   
    float maxY()
    {
    	return drawy - _marginY - 0.5f * pointDistance;
    }
    
    float minX()
    {
    	return _marginX + 0.5f * pointDistance;
    }
   
    float minY()
    {
    	return _marginY + 0.5f * pointDistance;
    }
    
    Point pointForBoardRow(int row, int col)
	{
		float pointDelta = pointDistance;

		float pointX = minX() + (col - viewable.left) * pointDelta;
		// Y is measured up from maxY, so larger row numbers are drawn higher and viewable.top lies
		// on the lowest grid line.
		float pointY = maxY() - (row - viewable.top) * pointDelta;
		
		return new Point((int) pointX, (int) pointY);
	}
    
	public Bitmap genThumbnailImage() {
		
		Bitmap b;
		
		if(viewable.isEmpty())
		{
			// An empty viewable rectangle, where left >= right or top >= bottom, yields no bitmap
			// at all.
			b = null;
		}
		else
		{
			b = Bitmap.createBitmap(drawx, drawy, Bitmap.Config.ARGB_8888);
	
			Canvas c = new Canvas(b);
	
			Paint fp = new Paint();
			
			fp.setColor(Color.rgb(210, 167, 85));
	
			Rect r = new Rect(0, 0, drawx, drawy);
	
			c.drawRect(r, fp);
			
			int minCol = viewable.left;
			int maxCol = viewable.right;
			
			int minRow = viewable.top;
			int maxRow = viewable.bottom;
			
			int sz_y = viewable.height() + 1 + 1;
			int sz_x = viewable.width() + 1 + 1;
			
			Paint stroke = new Paint();
			stroke.setAntiAlias(true);
			stroke.setStrokeWidth(0.8f);
			stroke.setColor(Color.BLACK);
			stroke.setStyle(Paint.Style.STROKE);
			stroke.setStrokeJoin(Paint.Join.ROUND);
	
			int minx = minCol;
			int maxx = maxCol;
			int i;
	
			// A rectangle edge that is not the board's edge loses its line, so only real board
			// borders appear as closing lines; with board_size 19 and columns 0 to 8, vertical
			// lines are drawn for columns 0 to 7.
			if (minx > 0) {
				minx++;
			}
			if (maxx < board_size - 1) {
				maxx--;
			}
	
			for (i = minx; i <= maxx; i++) {
				Point p0 = pointForBoardRow(minRow, i);
				
				Point p1 = pointForBoardRow(maxRow, i);
				
				c.drawLine(p0.x, p0.y, p1.x, p1.y, stroke);
			}
	
			int miny = minRow;
			int maxy = maxRow;
	
			// Rows get the same trimming as the columns above.
			if (miny > 0) {
				miny++;
			}
			if (maxy < board_size - 1) {
				maxy--;
			}
	
			for (i = miny; i <= maxy; i++) {
				Point p0 = pointForBoardRow(i, minCol);				
	
				Point p1 = pointForBoardRow(i, maxCol);				
	
				c.drawLine(p0.x, p0.y, p1.x, p1.y, stroke);
			}

			float stoneRadius = 0.5f * pointDistance;
	
			for (int x = 0; x < sz_x; x++)
			{
				for (int y = 0; y < sz_y; y++) 
				{
					Point p = pointForBoardRow(viewable.top + y, viewable.left+ x);
					Rect stoneRect = new Rect((int)(p.x - stoneRadius),(int)(p.y - stoneRadius),
											  (int)(p.x + stoneRadius),(int)(p.y + stoneRadius));

					// The position blob is read row by row with sz_x entries per row; for columns
					// 2 to 8, sz_x is 8, so x = 1, y = 2 reads entry 17. Values other than 1 and 2
					// draw no stone.
					if (position[y * sz_x + x] == WHITE_STONE) 
					{
						c.drawBitmap(whiteImg, null, stoneRect, null);
					} 
					else if (position[y * sz_x + x] == BLACK_STONE)
					{
						c.drawBitmap(blackImg, null, stoneRect, null);
					}
				}
			}
		}
		return b;
	}
}
