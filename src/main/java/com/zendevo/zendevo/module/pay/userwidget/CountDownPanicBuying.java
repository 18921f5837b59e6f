/*
 * Countdown widget that inflates a layout with three text views and shows the remaining time as
 * hours, minutes and seconds. startCountDown creates one CountDownTimer, converts each tick's
 * remaining milliseconds to whole seconds, and once that value is at or below displayLimit
 * refreshes the text and notifies the listener. At finish it shows zeros and calls onFinish.
 * stopCountDown and cancelTimer both discard the timer, but only stopCountDown sets the flag that
 * isStopped reports.
 */
package com.zendevo.zendevo.module.pay.userwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.R;

public class CountDownPanicBuying extends LinearLayout{
	private CountDownTimer countDownTimer;
	private CountDownListener finishListener;
	private boolean stopped = false;
	
	public CountDownPanicBuying(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	/**
	 * @Description: 恢复界面为原来初始化状态
	 */
	private void resetDisplay()
	{
		setDisplayText("00","00","00");
	}
	
	/**
	 * 
	 * @Description:设置时分秒文本
	 * @param hour 小时
	 * @param minute 分钟
	 * @param second 秒
	 */
	private void setDisplayText(String hour,String minute,String second)
	{
		hoursView.setText(hour);
		minutesView.setText(minute);
		secondsView.setText(second);
	}
	/**
	 * These are static, so every instance shares them as scratch values for updateDisplay.
	 */
	static long secondsPart = 0;// 秒钟部分
	static long minutesPart = 0;// 分钟部分
	static long secondsRemainder = 0;// 余下的秒数
	static long leadingUnits = 0;// 分钟或小时 最大值
	/**
	 * Example: 3725 s gives 3725 % 3600 = 125 and 1 hour; 125 % 60 = 5 and 125 / 60 = 2, so it
	 * shows "01", "02", "05". Values under 10 get a leading zero, and 100 hours or more show three
	 * digits.
	 */
	private void updateDisplay(int value) {
        // 先将时分秒都置为 00
        hoursView.setText("00");
        minutesView.setText("00");
        secondsView.setText("00");
        
        //判断秒,如果秒小于60秒的时候,
		if (value < 60) {
			//时、分直接赋 00
			setDisplayText("00", "00", value < 10 ? "0" + value+"" : value+"");
		} else if(value < 3600){
			//小于1小时大于1分钟时
			//获取秒部分
			secondsRemainder = value % 60;
			//获取分钟部分
			leadingUnits = value / 60;
			if (secondsRemainder == 0) {
				//秒部分等于0
				setDisplayText("00", leadingUnits < 10 ? "0" + leadingUnits+"" : leadingUnits+"", "00");
			} else {
				//秒部分不为0
				setDisplayText("00", leadingUnits < 10 ? "0" + leadingUnits+"" : leadingUnits+"",
						secondsRemainder < 10 ? "0" + secondsRemainder+"" : secondsRemainder+"");
			}
		}else{
			//大于等于1小时时,获取不足1小时的秒数和小时部分
			long modulus = value % 3600;
			secondsRemainder = modulus;
			leadingUnits = value / 3600;
			if (secondsRemainder == 0) {
				//不足1小时的部分等于0
				setDisplayText(leadingUnits < 10 ? "0" + leadingUnits+"" : leadingUnits+"","00", "00");
			}else if (secondsRemainder<60){
				setDisplayText(leadingUnits < 10 ? "0" +leadingUnits+ "" : leadingUnits+"",
						"00", secondsRemainder < 10 ? "0" + secondsRemainder+"" : secondsRemainder+"");
			}else{
				secondsPart = secondsRemainder % 60;
				minutesPart = secondsRemainder / 60;
				if (secondsPart == 0) {
					//秒部分等于0
					setDisplayText(leadingUnits < 10 ? "0" + leadingUnits+"" : leadingUnits+"",
							minutesPart < 10 ? "0" + minutesPart+"" : minutesPart+"", "00");
				}else{
					setDisplayText(leadingUnits < 10 ? "0" + leadingUnits+"" : leadingUnits+"",
							minutesPart < 10 ? "0" + minutesPart+"" : minutesPart+"", secondsPart < 10 ? "0" + secondsPart+"" : secondsPart+"");
				}
			}
		}
	}
	/**  
     * @param   value  倒计时总时长（单位秒）
     * @param   displayLimit 剩余秒数不大于该值时才刷新显示
     */
	public void startCountDown(int value, final int displayLimit) {
		// While a timer exists, further calls do nothing; call stopCountDown or cancelTimer before
		// restarting.
		if (null == countDownTimer) {
			stopped = false;
			// The total is in milliseconds, and onTick runs about every 990 ms.
			countDownTimer = new CountDownTimer(value * 1000, 990) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Adding 15 ms before integer division lets a tick that lands just under a
					// whole second count as that second: 59990 ms gives 60005 / 1000 = 60, while
					// 58985 ms gives 59.
					int valueTemp = (int) ((millisUntilFinished + 15) / 1000);
					// Ticks above displayLimit neither update the text nor call onTick.
					if(displayLimit >= valueTemp){
						updateDisplay(valueTemp);
						if (finishListener != null) {
							finishListener.onTick();
						}
					}
					
				}

				@Override
				public void onFinish() {
					// At finish the display is reset to zeros whatever displayLimit was.
					resetDisplay();
					if (finishListener != null) {
						finishListener.onFinish();
					}
				}
			}.start();
		}
	}
	
	/**
	 * The constructor calls this, so the three text views exist before any display update.
	 */
	void initViews(Context context) 
	{
		LayoutInflater.from(context).inflate(R.layout.item_panic_buying_countdown, this, true);
		hoursView = (TextView) findViewById(R.id.tx_countdown_hours);
		minutesView = (TextView) findViewById(R.id.tx_countdown_minutes);
		secondsView = (TextView) findViewById(R.id.tx_countdown_seconds);
	}
	

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}


	public TextView hoursView = null;
	public TextView minutesView = null;
	public TextView secondsView = null;
	
	
	public void setOnFinishListener(CountDownListener listener) {
		finishListener = listener;
	}
	
	/**
	 * Unlike cancelTimer, this marks the widget stopped; the flag is reset only when
	 * startCountDown creates a new timer.
	 */
	public void stopCountDown()
	{
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		stopped = true;
	}
	
	public void cancelTimer()
	{
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}
	
	
	public boolean isStopped() {
		return stopped;
	}
	
	/**
	 * onTick fires only for ticks at or below displayLimit, and onFinish fires once when the timer
	 * runs out.
	 */
	public interface CountDownListener {

		public void onTick();

		public void onFinish();
	}
	
}
