/*
 * Draws a Go position into a view and turns taps into moves. onDraw takes the current solver
 * node's board and first recomputes the spacing and bounds rectangles from the viewable region and
 * the view size. It then paints, in order, the background, the grid, stones with markup and text,
 * a ring on the last move and, in mode 4, a coloured dot for each child move. pointForBoardLoc and
 * boardPositionForPoint both read pointDistance and innerBoardBounds, so a tap is mapped using the
 * frame from the most recent draw.
 */
package com.galvavia.go;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.galvavia.gpandroid.R;

import java.util.Enumeration;

public class GobanNG extends Goban{

	static final int SG_MAX_SIZE = 19;
	/**
	 * Stone radius as a fraction of pointDistance, so a stone's diameter is 1.1 grid steps.
	 */
	static final double STONE_RADIUS = 0.55;
	static final double kMaxMagnifierStoneSize = 44.0;
	/**
	 * Sentinel with x = -1 returned for taps off the board; onTouchEvent only tests p.x >= 0 to
	 * reject it.
	 */
	static final Point INVALID_POINT = new Point(-1, 0);

	boolean isNeedToDrawGridIndex = false;
	boolean isNeedToDrawMagnifier = false;
	protected Bitmap boardImg;
	protected Bitmap whiteImg;
	protected Bitmap blackImg;
	/**
	 * Pixel distance between adjacent grid lines; holds 32 until calculateBoardFrame first runs.
	 */
	int pointDistance = 32;
	protected Rect totalBoardBounds;
	protected Rect surfaceBoardBounds;
	/**
	 * Pixel position of the first visible intersection (left, top); pointForBoardLoc offsets every
	 * intersection from its left and top.
	 */
	protected Rect innerBoardBounds;
	Point marginUL;
	Point marginBR;

	public GobanNG(Context con, Solver s) {
		super(con, s);
		boardImg = BitmapFactory.decodeResource(con.getResources(),
				R.drawable.bg_play);
		whiteImg = BitmapFactory.decodeResource(con.getResources(),
				R.drawable.white);
		blackImg = BitmapFactory.decodeResource(con.getResources(),
				R.drawable.black);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The frame must be computed before any drawing, because every draw step places points
		// through pointDistance and innerBoardBounds.
		Board b = solver.getCurNode().board;
		// 计算棋盘

		calculateBoardFrame(b);

		drawBoard(canvas);

		drawBoardGrid(canvas, b.boardX);

		drawStones(canvas, b);
		drawLastMove(canvas, solver);

		if (solver.getMode() == 4)
			drawHints(canvas, solver);
	}

	private void drawLastMove(Canvas canvas, Solver solver2) {

		Point p = solver.getCurNode().findMove();
		if (p != null) {

			p = pointForBoardLoc(p.x, p.y);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStrokeWidth(5);
			paint.setColor(Color.GRAY);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(Paint.Join.ROUND);
			// The ring's radius is 0.2 of a grid step, e.g. 6.4 px when pointDistance is 32.
			float w = pointDistance * 0.2f;
			RectF r = new RectF(p.x - w, p.y - w, p.x + w, p.y + w);
			canvas.drawArc(r, 0f, 360f, true, paint);

		}
	}

	private void drawHints(Canvas canvas, Solver solver2) {

		Node curNode = solver2.getCurNode();
		Enumeration<Node> e = curNode.babies.elements();
		while (e.hasMoreElements()) {
			Node n = e.nextElement();

			Point p = n.findMove();
			if (p != null) {
				p = pointForBoardLoc(p.x, p.y);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStrokeWidth(1);
				// A child whose searchForTheTruth() returns true gets a green dot; any other child
				// gets a red one.
				if (n.searchForTheTruth())
					paint.setColor(Color.GREEN);
				else
					paint.setColor(Color.RED);
				paint.setStrokeJoin(Paint.Join.ROUND);
				paint.setStyle(Paint.Style.FILL);
				float w = pointDistance * 0.2f;

				canvas.drawCircle(p.x, p.y, w, paint);
			}
		}
	}

	private void drawBoard(Canvas canvas) {

		Rect r = new Rect(0, 0, getWidth(), getHeight());
		// A null source rect draws the whole bitmap, stretched to fill the view.
		canvas.drawBitmap(boardImg, null, r, null);
	}

	protected void calculateBoardFrame(Board board) {
		if (viewable.isEmpty())
			return;
		int width = getWidth();
		int height = getHeight();

		// Margin on each side in grid steps; it grows to 0.9 when grid indices are shown.
		double edgeScale = 0.7;

		if (isNeedToDrawGridIndex) {
			edgeScale = 0.9;
		}

		// Width and height count gaps between lines, e.g. 18 for a full 19-line side; each side
		// cut off by the viewable region adds half a step so lines can run past the edge.
		double vh = viewable.width();
		double vv = viewable.height();
		if (viewable.left > 0) {
			vh += 0.5;
		}

		if (viewable.right < board.boardX - 1) {
			vh += 0.5;
		}

		if (viewable.top > 0) {
			vv += (0.5);
		}

		if (viewable.bottom < board.boardY - 1) {
			vv += (0.5);
		}

		boolean wantsSquares = false;

		// Decides which view dimension limits the spacing. For a 480x800 view and a full 19-line
		// board, vh = vv = 18, so 1.667 is not below 1, and the width rules: 480 / (18 + 1.4) =
		// 24.7, stored as 24.
		double newVertScale = vv / vh;
		double boundsScale = (double) height / (double) width;
		if (boundsScale < newVertScale)
			wantsSquares = true;

		float extraWidth = 0.0f;

		if (wantsSquares) {
			pointDistance = (int) (height / (vv + 2 * edgeScale));
		} else {
			pointDistance = (int) ((width - extraWidth) / (vh + 2 * edgeScale));
		}

		double stoneSize = 2.0 * STONE_RADIUS * pointDistance;
		// This can only switch the magnifier off, never on.
		if (stoneSize >= kMaxMagnifierStoneSize)
			isNeedToDrawMagnifier = false;

		marginUL = new Point((int) (pointDistance * edgeScale),
				(int) (pointDistance * edgeScale));
		marginBR = new Point((int) (pointDistance * edgeScale),
				(int) (pointDistance * edgeScale));
		this.totalBoardBounds = new Rect(0, 0, (int) (pointDistance * vh)
				+ marginUL.x + marginBR.x, (int) (pointDistance * vv)
				+ marginUL.y + marginBR.y);
		this.surfaceBoardBounds = new Rect(marginUL.x, marginUL.y,
				(int) (pointDistance * vh) + marginUL.x, (int) (pointDistance
						* vv)
						+ marginUL.y);
		this.innerBoardBounds = new Rect(marginUL.x, marginUL.y,
				(int) (pointDistance * vh) + marginUL.x,
				(int) (pointDistance * vv) + marginUL.y);
		
		// On a cropped side the first intersection moves half a step inward, leaving room for the
		// extended grid lines.
		if (viewable.left > 0) {
			innerBoardBounds.left += pointDistance * 0.5;
		}

		if (viewable.right < board.boardX - 1) {
			innerBoardBounds.right -= pointDistance * 0.5;
		}

		if (viewable.top > 0) {
			innerBoardBounds.top += (pointDistance * 0.5);
		}

		if (viewable.bottom < board.boardY - 1) {
			innerBoardBounds.bottom -= (pointDistance * 0.5);
		}

	}

	double maxX() {
		return innerBoardBounds.right;
	}

	double maxY() {
		return innerBoardBounds.bottom;
	}

	double minX() {
		return innerBoardBounds.left;
	}

	double minY() {
		return innerBoardBounds.top;
	}

	Point pointForBoardLoc(int x, int y) {
		double xstep = pointDistance;
		double ystep = pointDistance;
		// Example: with minX = 16, viewable.left = 0 and a step of 24, column 3 lands at x = 88.
		double rX = minX() + (x - viewable.left) * xstep;
		double rY = minY() + (y - viewable.top) * ystep;

		return new Point((int)rX, (int)rY);
	}

	Point boardPositionForPoint(Point viewPoint) {

		double xstep = pointDistance;
		double ystep = pointDistance;
		// Adding 0.5 before truncating picks the nearest intersection: x = 100 with minX = 16 and
		// step 24 gives 3.5 + 0.5, which is column 4.
		int boardX = (int) ((viewPoint.x - minX()) / xstep + viewable.left + 0.5);
		int boardY = (int) ((viewPoint.y - minY()) / ystep + viewable.top + 0.5);

		// The range check uses the fixed maximum size of 19, not the size of the current board.
		if (boardX < 0 || boardX >= SG_MAX_SIZE)
			return INVALID_POINT;
		if (boardY < 0 || boardY >= SG_MAX_SIZE)
			return INVALID_POINT;

		return new Point(boardX, boardY);
	}

	protected void drawBoardGrid(Canvas canvas, int boardSize) {
		double halfStep = pointDistance * 0.5;
		int minIx, maxIx, minIy, maxIy;

		minIx = viewable.left;
		maxIx = viewable.right;
		minIy = viewable.top;
		maxIy = viewable.bottom;

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		Paint paint2 = new Paint();
		paint2.setAntiAlias(true);
		paint2.setStrokeWidth(4);
		paint2.setColor(Color.BLACK);
		paint2.setStyle(Paint.Style.STROKE);
		paint2.setStrokeJoin(Paint.Join.ROUND);
		Point pmin, pmax;
		boolean is4Bar = false;
		for (int i = minIx; i <= maxIx; i++) {
			// The first and last lines of the board are drawn with the 4 px paint.
			is4Bar = (i == 0 || i == boardSize - 1);

			pmin = pointForBoardLoc(i, minIy);
			pmax = pointForBoardLoc(i, maxIy);

			// If the top row is cropped, the line is lengthened half a step upward so the board
			// reads as continuing beyond the view.
			if (minIy != 0) {
				pmin.y -= halfStep;

			}

			if (maxIy != boardSize - 1) {
				pmax.y += halfStep;
			}
			canvas.drawLine(pmin.x, pmin.y, pmax.x, pmax.y, is4Bar ? paint2
					: paint);
		}

		for (int i = minIy; i <= maxIy; i++) {
			is4Bar = (i == 0 || i == boardSize - 1);

			pmin = pointForBoardLoc(minIx, i);
			pmax = pointForBoardLoc(maxIx, i);

			// The same half-step extension for horizontal lines on cropped left and right sides.
			if (minIx != 0) {
				pmin.x -= halfStep;

			}
			if (maxIx != boardSize - 1) {
				pmax.x += halfStep;
			}
			canvas.drawLine(pmin.x, pmin.y, pmax.x, pmax.y, is4Bar ? paint2
					: paint);
		}
	}

	void drawStones(Canvas canvas, Board board) {

		double radius = pointDistance * STONE_RADIUS;
		int sz = (int) radius;

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(22);

		// Scans the whole 19x19 array whatever the board size, skipping null and empty
		// intersections; stone 1 uses the black image and any other nonzero value the white one.
		for (int i = 0; i < SG_MAX_SIZE; i++)
			for (int j = 0; j < SG_MAX_SIZE; j++) {
				Intersection inter = board.board[i][j];
				if (inter == null || inter.stone == 0)
					continue;
				Point p = pointForBoardLoc(i, j);
				Rect r = new Rect(p.x - sz, p.y - sz, p.x + sz, p.y + sz);
				canvas.drawBitmap(
						inter.stone == 1 ? blackImg : whiteImg,
						null, r, null);

				// Markup takes the colour opposite to the stone so it stays visible.
				if (inter.stone == 1)
					paint.setColor(Color.WHITE);
				else
					paint.setColor(Color.BLACK);

				// triangle markup
				if (inter.markup == 1) {

					double factor = 0.4;

					// Markup half-size is 40% of the truncated radius, e.g. sz = 13 gives d = 5.
					int d = (int) (sz * factor);

					canvas.drawLine(p.x - d, p.y + d, p.x + d, p.y + d, paint);
					canvas.drawLine(p.x - d, p.y + d, p.x, p.y - d, paint);
					canvas.drawLine(p.x + d, p.y + d, p.x, p.y - d, paint);
				}
				// square markup
				if (inter.markup == 2) {

					double factor = 0.4;

					int d = (int) (sz * factor);
					Rect insider = new Rect(p.x - d, p.y - d, p.x + d, p.y + d);
					canvas.drawRect(insider, paint);
				}

				String nodeText = inter.text;
				boolean hastext = (nodeText != null && nodeText.length() > 0);
				if (hastext) {
					if (inter.stone == 1)
						paint.setColor(Color.WHITE);
					else
						paint.setColor(Color.BLACK);
					// In mode 4, an intersection with col set always gets black text, overriding
					// the stone-based colour.
					if (inter.col != null
							&& solver.getMode() == 4)
						paint.setColor(Color.BLACK);
					canvas.drawText(nodeText, p.x, p.y, paint);
				}

			}

	}


	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean eventHandle = true;
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println(x);
			Point pp = new Point((int) x, (int) y);

			// 根据坐标获取棋盘坐标
			Point p = boardPositionForPoint(pp);

			// 尝试走子
			if (p.x >= 0) {
				// The move is made as soon as the finger goes down; MOVE and UP only request a
				// redraw.
				makeMove(p.x, p.y, solver.getToMove());
				performClick();
			}
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			invalidate();
			break;
		default:
			// Any other action is reported as unhandled so the framework can process it.
			eventHandle = false;
		}
		return eventHandle;
	}
	
	/**
	 * Runs View's normal click handling and always reports the click as handled.
	 */
	@Override
	public boolean performClick() {
        super.performClick();
        return true;
    }
}
