/*
 * Draws a dashed line between two draggable endpoints over an image, with optional arrows across
 * the line's midpoint that mark one side of it. onTouchEvent moves point1 or point2 in place,
 * hides the arrows during a drag and calls invalidate. onDraw then calls drawLineAndPoints and,
 * when arrows are enabled, drawArrows, which places two perpendicular arrows and hands each to
 * drawArrowHead. onMeasure fixes the height as a share of the width, and onSizeChanged stores the
 * size that onTouchEvent uses to keep the points inside the view. Callers read or replace the
 * points and set arrowMode through the accessors.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zendevo.zendevo.R;

import app.log.LogUtil;

public class CrossLineDetectionView extends ImageView {
	private Paint linePaint;
	Point point1;
	Point point2;
	Point point3;
	Point point4;
	Path path;
	// 0: none, 1: point1, 2: point2
	int selectedPoint = 0;
	int strokeWidth;
	private Paint pointPaint;
	int pointRadius;
	float downX;
	float downY;
	float touchX;
	float touchY;
	private int arrowLength;
	private Paint arrowPaint;
	/**
	 * Current size in pixels from onSizeChanged. Both stay 0 until the first size change, and
	 * until then every ACTION_MOVE falls outside the allowed band and is ignored.
	 */
	private int viewWidth;
	private int viewHeight;
	/**
	 * Height-to-width ratio used in onMeasure; 0.5625 makes the height 9/16 of the width.
	 */
	double aspectRatio = 0.5625;
	/**
	 * Cleared while a point is being dragged so no arrows are drawn for an unfinished line, and
	 * set again when the finger lifts.
	 */
	private boolean drawArrowEnabled = true;
	/**
	 * 0 draws no arrows. 1 and 2 choose which of the two arrows gets a filled head, through the
	 * reference point4 in drawArrows. 3 fills both heads and also draws point2 white instead of
	 * blue.
	 */
	private int arrowMode = 0;
	private Context context;
	 public CrossLineDetectionView(Context context, AttributeSet attrs) {
	        this(context, attrs, 0);
	    }

	    public CrossLineDetectionView(Context context, AttributeSet attrs, int defStyleAttr) {
	        super(context, attrs, defStyleAttr);
	        initView(context);
	    }
	    /**
	     * Converts density-independent pixels to pixels, rounding to nearest by adding 0.5 before
	     * truncating. For example, 30dp at density 2.625 gives 78.75 + 0.5 = 79.25, returned as
	     * 79; 0dp gives 0.
	     */
	    public static int dpToPx(Context context, float dp)
		{
			float scale = context.getResources().getDisplayMetrics().density;
			return (int) (dp * scale + 0.5f);				
		}


	    /**
	     * Places two arrows of length arrowLength pointing out from the midpoint along the line's
	     * perpendicular. It fills the head of the arrow whose tip lies nearer to point4, a
	     * reference point picked from the line's direction and arrowMode, and draws the other as a
	     * bare shaft. point3 is recreated on each call, so getPoint3 returns null until arrows
	     * have been drawn once.
	     */
	    private void drawArrows(Canvas canvas){
	    	if(arrowMode == 0){
	    		return;
	    	}
	    	// midpoint of the line and the two ends of its perpendicular
	    	point3 = new Point((point1.x+point2.x)/2, (point1.y+point2.y)/2);
	    	// (point1.y - point3.y, -(point1.x - point3.x)) is the half-line vector turned 90
	    	// degrees; dividing by its length and multiplying by arrowLength gives the tip offset.
	    	// Example with arrowLength 30, point1 (0,100) and point2 (200,0): point3 is (100,50)
	    	// and the vector (-100,50) has length about 111.8. After truncation that gives (x1,y1)
	    	// = (113,76) and (x2,y2) = (86,23).
	    	int x1 = (int) (point3.x + (double)arrowLength*(double)(point1.y-point3.y)/Math.sqrt(Math.pow(point1.x-point3.x, 2) + Math.pow(point1.y-point3.y, 2)));
		    int y1 = (int) (point3.y - (double)arrowLength*(double)(point1.x-point3.x)/Math.sqrt(Math.pow(point1.x-point3.x, 2) + Math.pow(point1.y-point3.y, 2)));
		    int x2 = (int) (point3.x - (double)arrowLength*(double)(point1.y-point3.y)/Math.sqrt(Math.pow(point1.x-point3.x, 2) + Math.pow(point1.y-point3.y, 2)));
		    int y2 = (int) (point3.y + (double)arrowLength*(double)(point1.x-point3.x)/Math.sqrt(Math.pow(point1.x-point3.x, 2) + Math.pow(point1.y-point3.y, 2)));
	    	LogUtil.d("", "drawAL x1="+x1+" y1="+y1+"  x2="+x2+" y2="+y2);
	    	
	    	// Line rising to the right on screen, where y grows downward: point4 becomes a corner
	    	// of the box spanned by the two points. In the example above, mode 1 gives point4
	    	// (0,0), which is nearer (86,23) than (113,76), so the arrow toward the upper left is
	    	// filled.
	    	if(((point1.x<point2.x && point1.y>point2.y) || (point1.x>point2.x && point1.y<point2.y))){
	    		if(arrowMode == 1){
	    			point4.x = point1.x;
	        		point4.y = point2.y;
	    		}else if(arrowMode ==2){
	    			point4.x = point2.x;
	        		point4.y = point1.y;
	    		}
	    		
	    	}else if((point1.x<point2.x && point1.y<point2.y) || (point1.x>point2.x && point1.y>point2.y)){
	    		if(arrowMode == 1){
	    			point4.x = point2.x;
	        		point4.y = point1.y;
	    		}else if(arrowMode ==2){
	    			point4.x = point1.x;
	        		point4.y = point2.y;
	    		}
	    	}else if(point1.x==point2.x && point1.y<point2.y){
	    		if(arrowMode == 1){
	    			point4.x = point2.x+1;
	        		point4.y = point3.y;
	    		}else if(arrowMode ==2){
	    			point4.x = point1.x-1;
	        		point4.y = point3.y;
	    		}
	    	}else if(point1.x==point2.x && point1.y>point2.y){
	    		if(arrowMode == 1){
	    			point4.x = point2.x-1;
	        		point4.y = point3.y;
	    		}else if(arrowMode ==2){
	    			point4.x = point1.x+1;
	        		point4.y = point3.y;
	    		}
	    	}else if(point1.y==point2.y && point1.x<point2.x){
	    		if(arrowMode == 1){
	    			point4.x = point3.x;
	        		point4.y = point1.y-1;
	    		}else if(arrowMode ==2){
	    			point4.x = point3.x;
	        		point4.y = point2.y+1;
	    		}
	    	}else if(point1.y==point2.y && point1.x>point2.x){
	    		if(arrowMode == 1){
	    			point4.x = point3.x;
	        		point4.y = point1.y+1;
	    		}else if(arrowMode ==2){
	    			point4.x = point3.x;
	        		point4.y = point2.y-1;
	    		}
	    	}
	    	
	    	double distance;
	    	double distance2;
	    	
	    	// Whichever tip is closer to point4 gets the filled head; on a tie the else branch
	    	// fills (x2,y2).
	    	distance = Math.abs(Math.sqrt(Math.pow(point4.x-x1, 2) + Math.pow(point4.y-y1, 2)));
	    	distance2 = Math.abs(Math.sqrt(Math.pow(point4.x-x2, 2) + Math.pow(point4.y-y2, 2)));
	    	// Mode 3 ignores point4 and fills both heads.
	    	if(arrowMode == 3){
	    		 drawArrowHead(canvas, point3.x, point3.y, x1, y1,  true);
		    	 drawArrowHead(canvas, point3.x, point3.y, x2, y2,  true);
	    	}else if(distance<distance2){
		    	drawArrowHead(canvas, point3.x, point3.y, x1, y1,  true);
		    	drawArrowHead(canvas, point3.x, point3.y, x2, y2,  false);
	    	}else{
	    		drawArrowHead(canvas, point3.x, point3.y, x2, y2,  true);
		    	drawArrowHead(canvas, point3.x, point3.y, x1, y1,  false);
	    	}
	    }
	    
	    /**
	     * Draws the dashed line and two circles of pointRadius at the ends. point1 is filled
	     * white, and point2 is filled blue except in mode 3.
	     */
	    private void drawLineAndPoints(Canvas canvas) {
	    	path.reset();
	    	path.moveTo(point1.x, point1.y);
	        path.lineTo(point2.x, point2.y);
	        // draw line
	        canvas.drawLine(point1.x, point1.y, point2.x, point2.y, linePaint);
	        // draw point A
	        pointPaint.setStyle(Style.FILL);
	        pointPaint.setColor(context.getResources().getColor(R.color.white));
            canvas.drawCircle(point1.x, point1.y, pointRadius, pointPaint);

            pointPaint.setStrokeWidth(strokeWidth);
            pointPaint.setColor(context.getResources().getColor(R.color.white));
            pointPaint.setStyle(Style.STROKE);

            // draw point B
	        pointPaint.setStyle(Style.FILL);
	        if(arrowMode == 3){
	        	pointPaint.setColor(context.getResources().getColor(R.color.white));
	        }else{
	        	pointPaint.setColor(context.getResources().getColor(R.color.btn_blue));
	        }
            canvas.drawCircle(point2.x, point2.y, pointRadius, pointPaint);

            pointPaint.setStrokeWidth(strokeWidth);
            pointPaint.setColor(context.getResources().getColor(R.color.white));
            pointPaint.setStyle(Style.STROKE);
	    }
	    
	    /**
	     * Creates the paints and points once per instance. Both points start at (0,0), which
	     * onDraw treats as nothing to draw, so a caller must position them first. strokeWidth
	     * comes out as 0 from dpToPx(0), so the touch margins and the minimum gap depend on
	     * pointRadius alone.
	     */
	    private void initView(Context context) {
	    	this.context = context;
	    	linePaint = new Paint();
	    	linePaint.setColor(context.getResources().getColor(R.color.white));
	    	linePaint.setStrokeWidth(this.dpToPx(context, 1));
	    	
	    	// Dash pattern of 8 px drawn and 8 px skipped, starting at phase 0.
	    	DashPathEffect dashPathEffect = new DashPathEffect(new float[] {8,8}, 0);
	    	linePaint.setPathEffect(dashPathEffect);

            path = new Path();

            arrowPaint = new Paint();
            arrowPaint.setColor(context.getResources().getColor(R.color.white));

            pointPaint = new Paint();
            pointPaint.setAntiAlias(true);

            point1 = new Point(0,0);
            point2 = new Point(0,0);
            point4 = new Point();
            pointRadius = this.dpToPx(context, 6);
            strokeWidth = this.dpToPx(context, 0);
            arrowLength = this.dpToPx(context, 30);
	    }

	    /**
	     * Draws a shaft from (x1,y1) to the tip (x2,y2) and, only when filled is true, a
	     * triangular head at the tip. The two base corners come from rotating the shaft direction
	     * by plus and minus atan(headWidth/headLength), scaling it to the hypotenuse of those
	     * sizes and stepping back from the tip. At density 1, a shaft pointing right gives corners
	     * 14 px behind the tip and 6 px above and below it.
	     */
	    public void drawArrowHead(Canvas canvas, int x1, int y1, int x2, int y2, boolean filled)  {
	    	double headLength = this.dpToPx(context, 14);
	    	double headWidth = this.dpToPx(context, 6);
	    	double angle = Math.atan(headWidth/headLength);
	    	double hypotenuse = Math.sqrt((headWidth* headWidth) + (headLength*headLength));
	    	
    		int deltaX = x2-x1;
            int deltaY = y2-y1;
            double[] upperPoint = rotateAndScale(deltaX, deltaY, angle, true, hypotenuse);
            double[] lowerPoint = rotateAndScale(deltaX, deltaY, -angle, true, hypotenuse);
            double upperinalX = x2 - upperPoint[0];
            double upperfinalY = y2 - upperPoint[1];
            double lowerfinalX = x2 - lowerPoint[0];
            double lowerfinalY = y2 - lowerPoint[1];
            int upperX = new Double(upperinalX).intValue();
            int upperY = new Double(upperfinalY).intValue();
            int lowerX = new Double(lowerfinalX).intValue();
            int lowerY = new Double(lowerfinalY).intValue();

            arrowPaint.setStrokeWidth(this.dpToPx(context, 1));
            canvas.drawLine(x1, y1, x2, y2, arrowPaint);
            Path path = new Path();
            path.moveTo(x2, y2);
            path.lineTo(upperX, upperY);
            path.lineTo(lowerX, lowerY);
            path.close();
            if(filled)
                canvas.drawPath(path, arrowPaint);

    	}

	    /**
	     * Rotates (deltaX, deltaY) by angle radians with the standard 2D rotation and, when
	     * needToScale is true, rescales the result to length scalingFactor. When needToScale is
	     * false the returned array stays {0, 0}, which is why drawArrowHead passes true.
	     */
	    public double[] rotateAndScale(int deltaX, int deltaY, double angle, boolean needToScale, double scalingFactor){
	    	double[] targetPoint = new double[2];
	    	double newX = Math.cos(angle) * deltaX - Math.sin(angle) * deltaY;
	        double newY = Math.sin(angle) * deltaX + Math.cos(angle) * deltaY;
	        if(needToScale){
	        	double newLength = Math.sqrt(newX*newX + newY*newY);
	        	double scaledX = newX / newLength * scalingFactor;
	        	double scaledY = newY / newLength * scalingFactor;
		        newX = scaledX;
		        newY = scaledY;
		        targetPoint[0] = newX;
		        targetPoint[1] = newY;
	        }
	    	return targetPoint;
	    }

	    @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);
	        LogUtil.d("", "onDraw point1.x:"+point1.x+" point1.y:"+point1.y+" point2.x:"+point2.x+" point2.y:"+point2.y+" isDrawAL:"+drawArrowEnabled);
	        // Nothing is drawn while both points sit at the origin, their state after initView; a
	        // single point at the origin still draws.
	        if(point1.x==0 && point1.y==0){
	        	if(point2.x==0 && point2.y==0){
	        		return;
	        	}
	        }
	        drawLineAndPoints(canvas);
	        if(drawArrowEnabled){
	        	drawArrows(canvas);
	        }
	    }

	    @Override
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	        // Whatever height the parent offers is replaced by an exact height of width times
	        // aspectRatio; for example, 1080 px wide gives 607 px.
	        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * aspectRatio), MeasureSpec.EXACTLY));
	    }


	    @Override
	    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
	        super.onSizeChanged(w, h, oldw, oldh);
	        viewWidth = w;
	        viewHeight = h;
	    	LogUtil.d("", "onSizeChanged width:"+w+"height:"+h);
	    }

	    /**
	     * ACTION_DOWN selects whichever endpoint lies within pointRadius + strokeWidth + 100 px of
	     * the finger. point1 is tested first, so it wins when both qualify. The method returns
	     * true for every event, so the view keeps receiving the rest of each gesture even when no
	     * point was hit.
	     */
	    @Override
		public boolean onTouchEvent(MotionEvent event) {

	        switch (event.getAction()) {
	            case MotionEvent.ACTION_DOWN: {
	                downX = event.getX();
	                downY = event.getY();
	                if (Math.sqrt(Math.pow(point1.x - downX, 2) + Math.pow(point1.y - downY, 2)) <= (pointRadius + strokeWidth+100)) {
	                    selectedPoint = 1;
	                    drawArrowEnabled = false;
	                } else if (Math.sqrt(Math.pow(point2.x - downX, 2) + Math.pow(point2.y - downY, 2)) <= (pointRadius + strokeWidth+100)) {
	                    selectedPoint = 2;
	                    drawArrowEnabled = false;
	                } else {
	                    selectedPoint = 0;
	                }
	                break;
	            }

	            case MotionEvent.ACTION_CANCEL:
	            case MotionEvent.ACTION_UP: {
	            	// Arrows come back only after a drag, and the redraw shows them at the new
	            	// position.
	            	if(selectedPoint != 0){
		        		drawArrowEnabled = true;
		        		this.invalidate();
	            	}
	                break;
	            }
	            case MotionEvent.ACTION_MOVE: {
	            	touchY = event.getY();
	                touchX = event.getX();
	                // Moves that would put a circle partly outside the view are dropped, leaving
	                // the point where it was.
	                if(touchX <= pointRadius + strokeWidth || touchX >= viewWidth - pointRadius - strokeWidth){
	                	break;
	                }
	                if(touchY <= pointRadius + strokeWidth || touchY >= viewHeight - pointRadius - strokeWidth){
	                	break;
	                }
	                // The old coordinates are kept so the move can be undone below.
	                int point1X = point1.x;
	                int point1Y = point1.y;
	                
	                int point2X = point2.x;
	                int point2Y = point2.y;
	                
	                if(selectedPoint==1 ){
	                	point1.x = (int) touchX;
	                	point1.y = (int) touchY;
	                }else if(selectedPoint==2){
	                	point2.x = (int) touchX;
                        point2.y = (int) touchY;
	                }
	                // points may not come closer than two radii; undo the move
	            	if(Math.abs(Math.sqrt(Math.pow(point1.x-point2.x, 2) + Math.pow(point1.y-point2.y, 2)))<=(pointRadius + strokeWidth)*2){
	            		if(selectedPoint==1 ){
		                	point1.x = point1X;
		                	point1.y = point1Y;
		                }else if(selectedPoint==2){
		                	point2.x = point2X;
	                        point2.y = point2Y;
		                }
	            		break;
	            	}
	                // Only a drag of a selected point redraws; with selectedPoint 0, neither point
	                // has changed.
	                if(selectedPoint!=0){
	    	    		drawArrowEnabled = false;
	    	    		this.invalidate();
	                }
	                break;
	            }
	        }
	        return true;
	    }

		public int getDrawAL() {
			return arrowMode;
		}

		/**
		 * Redraws at once so the new arrow mode shows.
		 */
		public void setDrawAL(int mode) {
			this.arrowMode = mode;
			this.invalidate();
		}

		/**
		 * Returns the same object that dragging edits in place.
		 */
		public Point getPoint1() {
			return point1;
		}

		/**
		 * Replaces the point object without calling invalidate, so the caller must trigger a
		 * redraw; later drags then edit this new object.
		 */
		public void setPoint1(Point point1) {
			this.point1 = point1;
		}

		public Point getPoint2() {
			return point2;
		}

		public void setPoint2(Point point2) {
			this.point2 = point2;
		}

		public Point getPoint3() {
			return point3;
		}

		public void setPoint3(Point point3) {
			this.point3 = point3;
		}

		public Point getPoint4() {
			return point4;
		}

		public void setPoint4(Point point4) {
			this.point4 = point4;
		}
	    
}
