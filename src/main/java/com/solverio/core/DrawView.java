package com.solverio.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The page: a bitmap the size of the view that finger strokes draw on with the pen.
 */
public class DrawView extends View {
	private Bitmap mBitmap;
	private Canvas mCanvas;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mX, mY;

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeWidth(25);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Each size change makes a new blank bitmap, so what was drawn before is lost. Touches and
		// setNewPaper need this to have run first.
		mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(mBitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Each move and the lift draw the segment from the last point onto the page.
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			mCanvas.drawLine(mX, mY, x, y, mPaint);
			invalidate();
		}
		// The point is kept on every event, so a down only starts the next segment and no line
		// joins it to the last stroke.
		mX = x;
		mY = y;
		return true;
	}

	public void setPencleColor(int color) {
		mPaint.setColor(color);
	}

	public int getPencleColor() {
		return mPaint.getColor();
	}

	public void setSize(int size) {
		mPaint.setStrokeWidth(size);
	}

	/**
	 * The plain brush; it also ends erasing.
	 */
	public void setBasic() {
		// Dropping the xfermode is what ends erasing; setBLUR and setEmboss leave it, so the
		// eraser stays on under them.
		mPaint.setMaskFilter(null);
		mPaint.setXfermode(null);
	}

	public void setBLUR() {
		mPaint.setMaskFilter(new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL));
	}

	public void setEmboss() {
		mPaint.setMaskFilter(new EmbossMaskFilter(new float[] {1, 1, 1}, 0.4f, 6, 3.5f));
	}

	/**
	 * Strokes clear the page to transparent, so the view's background shows there.
	 */
	public void setEraze() {
		// This stays on until setBasic; changing the mask filter doesn't end it.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
	}

	/**
	 * Wipes the page and fills it with the color.
	 */
	public void setNewPaper(int color) {
		mBitmap.eraseColor(color);
		invalidate();
	}

	public int getMyWidth() {
		return getWidth();
	}

	public int getMyHeight() {
		return getHeight();
	}
}
