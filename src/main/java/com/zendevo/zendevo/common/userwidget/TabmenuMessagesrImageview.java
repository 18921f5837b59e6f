/*
 * An ImageView that can draw a filled red dot near its top edge. setTipOn toggles the dot and
 * redraws. The radius is 3.5 dp.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zendevo.zendevo.R;

public class TabmenuMessagesrImageview extends ImageView {
	private boolean tipOn = false;

	int tipRadius;
	int tipColor;

	public TabmenuMessagesrImageview(Context context,
			AttributeSet attributeSet) {
		super(context, attributeSet);
		
		initTip();
	}

	private void initTip() {
		// Truncated to int. For example, density 3 gives 10 px.
		tipRadius = (int) (3.5f * getContext().getResources()
				.getDisplayMetrics().density);
		tipColor = getContext().getResources().getColor(R.color.red);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if(tipOn){
			// By default the dot touches the top edge and the right edge.
			float x = getWidth() - tipRadius;
			float y = tipRadius;
			
			
			Drawable d = getDrawable() ;
			if(d != null){
				int dw = d.getIntrinsicWidth() ;
				
				// With a view width of 100 and a drawable width of 40, x = 50 + 20 = 70.
				if(dw > 0){
					// place the tip at the right edge of the centered drawable
					x = getWidth() * 1.0f / 2 + dw*1.0f/2 ;
				}
				

			}

			// A fresh Paint is created on each draw in which the tip is on.
			Paint p = new Paint();
			int oldColor = p.getColor();
			p.setColor(tipColor);
			p.setStyle(Paint.Style.FILL);
			canvas.drawCircle(x, y, tipRadius, p);
			p.setColor(oldColor);
		}
	}

	public void setTipOn(boolean tipOn) {
		this.tipOn = tipOn;
		invalidate();
	}
}
