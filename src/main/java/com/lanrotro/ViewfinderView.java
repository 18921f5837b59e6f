/*
 * Draws a scanner overlay over a rectangle the caller sets. It masks everything outside the frame,
 * then either shows a result bitmap inside it or draws corner brackets and candidate points and
 * schedules another draw of the frame area 80 ms later. Callers set the frame, the tip text and
 * the mask color, and listeners hear once about the first framed draw and about the height left
 * below the frame. Nothing is drawn until setFrame supplies a rectangle.
 */
package com.lanrotro;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewfinderView extends View {
   private static final int[] ALPHA_STEPS = new int[]{0, 64, 128, 192, 255, 192, 128, 64};
   /**
    * Static, so each constructor overwrites it and all instances share the most recent screen
    * density. It converts dp to px for the corner length, the tip text size and padding, and the
    * 195 dp offset.
    */
   private static float density;
   /**
    * While this is non-null, onDraw paints it inside the frame with the result mask color and
    * skips the corners, the points and the redraw loop.
    */
   private Bitmap resultBitmap;
   private int maskColor;
   private final int resultMaskColor;
   /**
    * Starts at 0, so the first animated draw lands above frame.top and snaps to it.
    */
   private int scanLineY;
   Rect frame;
   private final int laserColor;
   private final Paint paint;
   private final int resultPointColor;
   private int resultPointCount;
   /**
    * Swapped on each animated draw: the current list is drawn large, then becomes
    * lastPossibleResultPoints and is drawn small and faded once on the next draw.
    */
   private List possibleResultPoints;
   private List lastPossibleResultPoints;
   private int cornerLength;
   private boolean hasTip;
   private String tipText;
   private RemainingHeightListener remainingHeightListener;
   /**
    * 0 means the height has not yet been reported to the listener.
    */
   private int remainingHeight;
   private ScanFindViewListener scanFindViewListener;
   /**
    * Set on the first draw that has a frame, whether or not a listener is attached, so onFirstDraw
    * fires at most once.
    */
   boolean firstDrawDone;

   public ViewfinderView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.frame = null;
      // Flag 1 turns on anti-aliasing. This one Paint is reused for the mask, the bitmap, the
      // corners and the points, so each step sets its own color and alpha.
      this.paint = new Paint(1);
      Resources resources = this.getResources();
      this.resultMaskColor = resources.getColor(2131100977);
      this.laserColor = resources.getColor(2131101063);
      this.resultPointColor = resources.getColor(2131100962);
      this.resultPointCount = 0;
      this.possibleResultPoints = new ArrayList(5);
      this.lastPossibleResultPoints = null;
      density = context.getResources().getDisplayMetrics().density;
      // 20 dp in pixels; for example, density 3.0 gives 60 px brackets.
      this.cornerLength = (int)(density * 20.0F);
      // Renders the whole view at 70% opacity, on top of each color's own alpha.
      this.setAlpha(0.7F);
   }

   /**
    * Draws the tip as centered red text on a black band along the inside bottom of the frame,
    * sized to the wrapped text height plus padding above and below.
    */
   private void drawTipText(Canvas canvas, Rect rect) {
      TextPaint textPaint = new TextPaint(1);
      textPaint.setColor(Color.parseColor("#FF3B30"));
      textPaint.setTextSize(density * 15.0F);
      // Wraps the text to the frame width minus 2 so it fits the band, which is inset by 1 px on
      // each side.
      StaticLayout layout = StaticLayout.Builder.obtain(this.tipText, 0, this.tipText.length(), textPaint, rect.width() - 2).setAlignment(Layout.Alignment.ALIGN_CENTER).setIncludePad(false).build();
      int textHeight = layout.getHeight();
      int padding = (int)(density * 10.0F);
      // For example, with density 3 the padding is 30 px, so a 100 px text layout gives a band
      // from bottom - 160 to bottom - 1.
      rect = new Rect(rect.left + 1, rect.bottom - (textHeight + padding * 2), rect.right - 1, rect.bottom - 1);
      Paint backgroundPaint = new Paint(1);
      backgroundPaint.setColor(-16777216);
      canvas.drawRect(rect, backgroundPaint);
      // save and restore keep the translation from shifting anything drawn afterwards.
      canvas.save();
      canvas.translate((float)rect.left, (float)(rect.top + padding));
      layout.draw(canvas);
      canvas.restore();
   }

   public void clearResultBitmap() {
      Bitmap bitmap = this.resultBitmap;
      // The field is cleared before recycle so onDraw can never draw a recycled bitmap.
      this.resultBitmap = null;
      if (bitmap != null) {
         bitmap.recycle();
      }

      // The redraw loop stops while a result bitmap shows, so this invalidate is what restarts the
      // animation.
      this.invalidate();
   }

   /**
    * Takes effect on the next draw. When hasTip is true, tipText must be non-null, because
    * drawTipText calls length() on it.
    */
   public void setTipText(boolean hasTip, String tipText) {
      this.hasTip = hasTip;
      this.tipText = tipText;
   }

   /**
    * Picks one of two resource colors for the mask but does not redraw; maskColor stays 0 until
    * this is called.
    */
   public void setMaskColorForTheme(Context context, boolean useAlternateColor) {
      if (useAlternateColor) {
         this.maskColor = context.getResources().getColor(2131101064);
      } else {
         this.maskColor = context.getResources().getColor(2131100980);
      }

   }

   @Override
   public void onDraw(Canvas canvas) {
      // With no frame, nothing is drawn and no redraw is scheduled, so the animation starts only
      // on a draw after setFrame.
      if (this.frame != null) {
         // The tip is drawn first, so a result bitmap drawn later at the frame's top-left can
         // cover it.
         if (this.hasTip) {
            this.drawTipText(canvas, this.frame);
         }

         if (!this.firstDrawDone) {
            this.firstDrawDone = true;
            ScanFindViewListener findListener = this.scanFindViewListener;
            if (findListener != null) {
               findListener.onFirstDraw();
            }
         }

         int width = canvas.getWidth();
         int height = canvas.getHeight();
         Paint maskPaint = this.paint;
         int color;
         if (this.resultBitmap != null) {
            color = this.resultMaskColor;
         } else {
            color = this.maskColor;
         }

         // setColor also sets the paint's alpha from the color, which replaces any setAlpha left
         // over from the previous draw.
         maskPaint.setColor(color);
         float widthF = (float)width;
         // Four rectangles mask everything but the frame, and the +1 edges leave the frame's right
         // and bottom pixel rows unmasked. For frame (100,100,300,300) on a 400x600 canvas the
         // rectangles are: top 0-400 x 0-100, left 0-100 x 100-301, right 301-400 x 100-301,
         // bottom 0-400 x 301-600.
         canvas.drawRect(0.0F, 0.0F, widthF, (float)this.frame.top, this.paint);
         canvas.drawRect(0.0F, (float)this.frame.top, (float)this.frame.left, (float)(this.frame.bottom + 1), this.paint);
         canvas.drawRect((float)(this.frame.right + 1), (float)this.frame.top, widthF, (float)(this.frame.bottom + 1), this.paint);
         canvas.drawRect(0.0F, (float)(this.frame.bottom + 1), widthF, (float)height, this.paint);
         if (this.resultBitmap != null) {
            // Forces full opacity for the bitmap, since setColor may have left the mask color's
            // alpha on the paint.
            this.paint.setAlpha(255);
            canvas.drawBitmap(this.resultBitmap, (float)this.frame.left, (float)this.frame.top, this.paint);
         } else {
            this.paint.setColor(this.laserColor);
            // Two 5 px bars per corner form L-shaped brackets cornerLength long, drawn inside the
            // frame at all four corners.
            canvas.drawRect((float)this.frame.left, (float)this.frame.top, (float)(this.frame.left + this.cornerLength), (float)(this.frame.top + 5), this.paint);
            canvas.drawRect((float)this.frame.left, (float)this.frame.top, (float)(this.frame.left + 5), (float)(this.frame.top + this.cornerLength), this.paint);
            canvas.drawRect((float)(this.frame.right - this.cornerLength), (float)this.frame.top, (float)this.frame.right, (float)(this.frame.top + 5), this.paint);
            canvas.drawRect((float)(this.frame.right - 5), (float)this.frame.top, (float)this.frame.right, (float)(this.frame.top + this.cornerLength), this.paint);
            canvas.drawRect((float)this.frame.left, (float)(this.frame.bottom - 5), (float)(this.frame.left + this.cornerLength), (float)this.frame.bottom, this.paint);
            canvas.drawRect((float)this.frame.left, (float)(this.frame.bottom - this.cornerLength), (float)(this.frame.left + 5), (float)this.frame.bottom, this.paint);
            canvas.drawRect((float)(this.frame.right - this.cornerLength), (float)(this.frame.bottom - 5), (float)this.frame.right, (float)this.frame.bottom, this.paint);
            canvas.drawRect((float)(this.frame.right - 5), (float)(this.frame.bottom - this.cornerLength), (float)this.frame.right, (float)this.frame.bottom, this.paint);
            RemainingHeightListener heightListener = this.remainingHeightListener;
            // Reported the first time a listener is present. For example, height 2000,
            // frame.bottom 1000 and density 3 give 1000 - 585 = 415. A result of exactly 0 is
            // computed and reported again on the next draw.
            if (heightListener != null && this.remainingHeight == 0) {
               this.remainingHeight = (int)((float)(height - this.frame.bottom) - 195.0F * density);
               heightListener.onRemainingHeight(this.remainingHeight);
            }

            // Move the scan line down, wrapping to the top of the frame.
            this.scanLineY += 20;
            int lineY = this.scanLineY;
            Rect currentFrame = this.frame;
            // For frame top 100 and bottom 400: 0 becomes 20 and resets to 100, then 120, 140 ...
            // 380, and 400 resets to 100, so one full sweep takes 15 draws.
            if (lineY >= currentFrame.bottom || this.scanLineY < currentFrame.top) {
               this.scanLineY = this.frame.top;
            }

            Rect lineRect = new Rect();
            currentFrame = this.frame;
            lineRect.left = currentFrame.left;
            lineRect.right = currentFrame.right;
            lineRect.top = this.scanLineY;
            lineRect.bottom = lineRect.top + 18;
            List currentPoints = this.possibleResultPoints;
            List lastPoints = this.lastPossibleResultPoints;
            // An empty current list also clears the last list, so faded points vanish one draw
            // after new points stop arriving.
            if (currentPoints.isEmpty()) {
               this.lastPossibleResultPoints = null;
            } else {
               // A fresh list takes new points while the one being drawn becomes the last list.
               this.possibleResultPoints = new ArrayList(5);
               this.lastPossibleResultPoints = currentPoints;
               this.paint.setAlpha(255);
               this.paint.setColor(this.resultPointColor);
               Iterator currentIterator = currentPoints.iterator();

               while(currentIterator.hasNext()) {
                  ResultPoint point = (ResultPoint) currentIterator.next();
                  int pointLeft = this.frame.left;
                  // Point coordinates are relative to the frame's top-left, so they are offset by
                  // frame.left and frame.top; these are drawn at radius 6 and full alpha.
                  canvas.drawCircle((float)pointLeft + point.getX(), (float)this.frame.top + point.getY(), 6.0F, this.paint);
               }
            }

            if (lastPoints != null) {
               // Half alpha and radius 3 mark the points from the previous draw.
               this.paint.setAlpha(127);
               this.paint.setColor(this.resultPointColor);
               Iterator lastIterator = lastPoints.iterator();

               while(lastIterator.hasNext()) {
                  ResultPoint point = (ResultPoint) lastIterator.next();
                  int pointLeft = this.frame.left;
                  canvas.drawCircle((float)pointLeft + point.getX(), (float)this.frame.top + point.getY(), 3.0F, this.paint);
               }
            }

            currentFrame = this.frame;
            // Schedules the next animated draw in 80 ms and invalidates only the frame area.
            this.postInvalidateDelayed(80L, currentFrame.left, currentFrame.top, currentFrame.right, currentFrame.bottom);
         }

      }
   }

   /**
    * Does not redraw; the new rectangle places the mask, corners, tip and points from the next
    * onDraw on.
    */
   public void setFrame(Rect frame) {
      this.frame = frame;
   }

   /**
    * The listener is called from onDraw only while remainingHeight is still 0.
    */
   public void setRemainingHeightListeners(RemainingHeightListener listener) {
      this.remainingHeightListener = listener;
   }

   /**
    * Must be set before the first framed draw to be notified, since that draw sets firstDrawDone
    * either way.
    */
   public void setScanFindViewListener(ScanFindViewListener listener) {
      this.scanFindViewListener = listener;
   }

   /**
    * Receives the pixel space below the frame minus 195 dp, which can be negative.
    */
   public interface RemainingHeightListener {
      void onRemainingHeight(int remainingHeight);
   }

   /**
    * Called once, on the first draw that has a frame.
    */
   public interface ScanFindViewListener {
      void onFirstDraw();
   }
}
