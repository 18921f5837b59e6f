/*
 * Draws a horizontal progress bar with its percentage text centred above it. Below the text band,
 * the unfinished part is a flat background rectangle, and the finished part is filled in an
 * off-screen buffer over which a wave bitmap slides. The first onMeasure calls init, which creates
 * the paints, wave bitmap and buffer, then starts a thread running run(). That thread moves the
 * wave every 20 ms and posts invalidates until stop sets stopped. onDraw depends on init having
 * run.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zendevo.zendevo.R;

/**
 * 进度条完成文字显示
 *
 */
public class ProgressUpgrade extends View implements Runnable {
	/** 模式操作 */
	private PorterDuffXfermode xferMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
	/** 每次 X 坐标的偏移量(dp) */
	private final int waveStep=5;
	/** 最大进度 */
	private final float maxProgress=100f;
	/** 进度字体大小 */
	private int textSize=0;
	/** 进度字体颜色 */
	private int textColor=0;
	/** 未完成进度的背景颜色 */
	private int bgColor=0;
	/** 完成进度所填充的颜色 */
	private int waveColor=0;
	/** 用于画文字的 Paint */
	private Paint textPaint;
	/**
	 * Reused by drawProgressText to receive the measured text bounds.
	 */
	private Rect textBounds;
	/** 波浪的图片 Bitmap */
	private Bitmap waveBitmap;
	/** 画进度块背景的 Paint */
	private Paint fillPaint;
	/** 刷新波浪线程 */
	private Thread animThread;
	/** 波浪图片的偏移 */
	private float waveOffset;
	/** 当前进度 */
	private float progress;
	/** 停止动画 */
	private boolean stopped;
	/** Buffer Bitmap */
	private Bitmap bufferBitmap;
	/** Buffer Canvas */
	private Canvas bufferCanvas;

	public ProgressUpgrade(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressUpgrade(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(attrs);
	}

	/**
	 * dp转px
	 */
	private float dpToPx(int dpVal){
		return dpVal * getContext().getResources()
				.getDisplayMetrics().density;
	}

	private void drawBackground(Canvas canvas){
		fillPaint.setColor(bgColor);
		// Covers from the progress x to the right edge, below the text plus 5 dp; e.g. width 300
		// at progress 40 starts at x 120.
		canvas.drawRect(progress / maxProgress * getMeasuredWidth(),
				textSize+dpToPx(5),
				getWidth(),
				getHeight(),
				fillPaint);
	}

	private void drawWave(){
		//波浪画到progress对应的位置
		float xLocation = progress / maxProgress * getMeasuredWidth();
		bufferCanvas.save();
		bufferCanvas.clipRect(0, textSize+dpToPx(5), xLocation, getMeasuredHeight());
		bufferCanvas.drawColor(waveColor);
		bufferCanvas.restore();
		if(!stopped){
			// SRC_ATOP paints the wave only over pixels already in the buffer, i.e. the filled
			// region. The xfermode is cleared afterwards because fillPaint also draws the
			// background.
			fillPaint.setXfermode(xferMode);
			bufferCanvas.drawBitmap(waveBitmap,
					waveOffset,
					textSize,
					fillPaint);
			fillPaint.setXfermode(null);
		}
	}

	private void drawProgressText(Canvas canvas){
		String text = getProgressText();
		textPaint.getTextBounds(text, 0, text.length(), textBounds);
		int textWidth = textBounds.width();
		int textHeight = textBounds.height();
		// Horizontally centred, with the baseline at the text height so the glyphs start near the
		// top.
		canvas.drawText(text, (getMeasuredWidth()-textWidth)/2, textHeight, textPaint);
	}

	private void loadAttributes(AttributeSet attrs){
		if(null!=attrs){
			TypedArray ta = getContext().obtainStyledAttributes(attrs,
					R.styleable.ProgressUpgrade);
			// Values are read by styleable index, and textSize defaults to 12 dp; with no
			// attributes all four stay 0.
			textSize=(int)ta.getDimension(3,dpToPx(12));
			textColor=ta.getColor(2,Color.parseColor("#05afeb"));
			bgColor=ta.getColor(0,Color.parseColor("#dcdcdc"));
			waveColor=ta.getColor(1,Color.parseColor("#05afeb"));
			ta.recycle();
		}
	}

	private void startAnimation(){
		// Sized from the current measured dimensions, so this must follow setMeasuredDimension.
		bufferBitmap = Bitmap.createBitmap(getMeasuredWidth(),
				getMeasuredHeight(),
				Bitmap.Config.ARGB_8888);
		bufferCanvas = new Canvas(bufferBitmap);
		animThread = new Thread(this);
		animThread.start();
	}

	private String getProgressText(){
		// Truncates to an integer percentage.
		return (int) progress+"%";
	}

	/** 初始化画笔和波浪图片并开始动画 */
	public void init() {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		textBounds = new Rect();
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		waveBitmap= BitmapFactory.decodeResource(getResources(), R.drawable.waves);
		// Starts the wave one bitmap width off the left edge.
		waveOffset=-waveBitmap.getWidth();
		startAnimation();
		stopped=false;
	}

	public int getProgress() {
		return (int) progress;
	}

	/** 停止动画 */
	public void stop(){
		// stopped ends the run loop after its current sleep, and drawWave then skips the wave
		// bitmap.
		stopped=true;
		animThread=null;
		waveOffset=0f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawBackground(canvas);
		drawWave();
		canvas.drawBitmap(bufferBitmap,0,0,null);
		drawProgressText(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int wid=widthSize;
		int height=0;
		switch (heightMode){
			case MeasureSpec.EXACTLY:
			case MeasureSpec.AT_MOST:
			case MeasureSpec.UNSPECIFIED:
				// Every height mode gets the same height, the text size plus 10 dp; the width is
				// always the spec size.
				height=(int) dpToPx(10)+textSize;
				break;
		}
		setMeasuredDimension(wid, height);
		if(null==bufferBitmap){
			init();
		}
	}

	@Override
	public void run() {
		int waveWidth=0;
		if(null!=waveBitmap){
			waveWidth=waveBitmap.getWidth();
		}
		float xLocation;
		while (!stopped){
			// Moves the wave 5 dp per 20 ms tick. Once its left edge reaches the progress
			// position, it jumps back to minus its width and slides in again from the left.
			waveOffset+=dpToPx(waveStep);
			xLocation = progress / maxProgress * getMeasuredWidth();
			if(waveOffset>=xLocation){
				waveOffset=-waveWidth;
			}
			postInvalidate();//更新界面
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	/** 进度调用 */
	public void setProgress(int prog) {
		// Starts a wave thread if none exists, such as after stop cleared animThread.
		if(null==animThread){
			animThread = new Thread(this);
			animThread.start();
		}
		float p= prog;
		// Only the upper end is clamped, to 100.
		if(p>=maxProgress){
			progress=maxProgress;
		}else{
			progress=p;
		}
		invalidate();
	}

}
