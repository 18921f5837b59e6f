/*
 * Shows a timed sale with an image, the next sale time and a countdown with a buy button.
 * setFragmentData supplies the weekday cycle, the "HH:mm" start and end times and the image URL,
 * and it must run before onActivityCreated. initControl then shows the stopped state and downloads
 * the image. When the image arrives, loadPanicBuyingOpenView starts the countdown, whose tick
 * shows the open state and whose finish shows the stopped state again. onPause stops the
 * countdown, and onResume restarts it when it is stopped.
 */
package com.zendevo.zendevo.module.pay.fragment;

import app.util.TimeUtils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.module.pay.userwidget.CountDownPanicBuying;

import com.android.volley.toolbox.ImageLoader;
import app.volley.RequestQueueFactory;

import java.util.Calendar;
import java.util.Date;

import app.ui2.DiskBitmapCache;

public class PanicBuyingFragment extends BaseFragment {
	
	/**
	 * Comma-separated weekday numbers, where 1 is Monday and 7 is Sunday, as getTipText and
	 * getWeekdayDesc read them.
	 */
	private String _cycle ;
	private String startTime;
	private String endTime;
	private CloudProductInfo cloud_product;
	
	@BindView(R.id.tv_start_and_end_des)
	TextView tv_start_and_end_des;
	@BindView(R.id.count_down_buying)
	CountDownPanicBuying count_down_buying;
	@BindView(R.id.tv_time_deal_start)
	TextView  tv_time_deal_start;
	@BindView(R.id.btn_time_deal_buy)
	Button btn_time_deal_buy;  //抢购按钮-立即购买
	@BindView(R.id.iv_panic_buying)
	ImageView iv_panic_buying;  //抢购图片

	private String imgUrl = "";

	private Unbinder unbinder;

	/**是否可以去购买*/
	private boolean isCanPanicBuying = false;

	//把时间转化为对应的文本描述
	private String getTipText(String _Cycle,String startTime,String endTime){
		// Returns an empty string when any input is empty; otherwise returns the start time
		// followed by the weekday of the next sale.
		if(TextUtils.isEmpty(_Cycle) || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)){
			return "";
		}
		Calendar open_time_calendar = Calendar.getInstance();
		Date op_date = new Date(System.currentTimeMillis());
		open_time_calendar.setTime(op_date);
		//获取当天的星期数
		int days = open_time_calendar.get(Calendar.DAY_OF_WEEK);
		String show_text = "";
		// Calendar gives Sunday as 1 and Saturday as 7; subtracting 1 and mapping 0 to 7 makes
		// Monday 1 and Sunday 7, matching the cycle.
		int curr_day = days-1;
		if(curr_day == 0){
			curr_day = 7;
		}
		int index = endTime.indexOf(":");
		int end_hour0 = Integer.parseInt(endTime.substring(0,index));
		int end_min0 = Integer.parseInt(endTime.substring(index+1));
		// The last entry is treated as the latest day in the cycle.
		String[] arr = _Cycle.split(",");
		//周期中的最后一天
		String last_day = arr[arr.length-1];
		int last_day_int = Integer.parseInt(last_day);
		// With cycle "1,3,5", start "18:00" and end "20:00": Wednesday 19:30 gives "18:00 Wed.",
		// Wednesday 21:00 gives "18:00 Fri.", Tuesday gives "18:00 Wed.", and Saturday (6 > 5)
		// wraps to "18:00 Mon.".
		if(curr_day > last_day_int){
			//显示周期中的第一天
			show_text = getWeekdayDesc(Integer.parseInt(arr[0]));
		}else{
			for (int i = 0; i < arr.length; i++) {
				if(curr_day == Integer.parseInt(arr[i])){
					if(open_time_calendar.get(Calendar.HOUR_OF_DAY)<end_hour0){
						show_text = getWeekdayDesc(curr_day);
						break;
					}else if(open_time_calendar.get(Calendar.HOUR_OF_DAY)==end_hour0
							&& open_time_calendar.get(Calendar.MINUTE)<end_min0){
						show_text = getWeekdayDesc(curr_day);
						break;
					}else{
						// Once today's sale has ended, the next entry is shown, or the first entry
						// if today is the last one.
						int next_index = i+1;
						if(next_index<arr.length)
							show_text = getWeekdayDesc(Integer.parseInt(arr[next_index]));
						else
							show_text = getWeekdayDesc(Integer.parseInt(arr[0]));
						break;
					}
				}
				if(curr_day < Integer.parseInt(arr[i])){
					show_text = getWeekdayDesc(Integer.parseInt(arr[i]));
					break;
				}
			}
		}
		return startTime+" "+show_text;
	}
	
	/**
	 * Numbers outside 1 to 7 give an empty string.
	 */
	private String getWeekdayDesc(int  _cycle){
		String open_desc = "";
		switch (_cycle) {
		case 1:
			open_desc = "Mon.";
			break;
		case 2:
			open_desc = "Tue.";
			break;
		case 3:
			open_desc = "Wed.";
			break;
		case 4:
			open_desc = "Thur.";
			break;
		case 5:
			open_desc = "Fri.";
			break;
		case 6:
			open_desc = "Sat.";
			break;
		case 7:
			open_desc = "Sun.";
			break;
		default:
			break;
		}
		return open_desc;
	}

	private void initControl(){
		// Shows the stopped state until the image loads and starts the countdown.
		downLoadPanicBuyingContent(imgUrl);
		loadStopPanicBuyingView();
	}
	
	//抢购开始界面
	private void loadStartPanicBuyingView(){
		// Views are null before binding and after unbind, so nothing is updated then.
		if(tv_time_deal_start == null){
			return ;
		}
		tv_time_deal_start.setText(getTipText(_cycle, startTime, endTime));
		tv_start_and_end_des.setText(R.string.is_panic_buying);
		tv_start_and_end_des.setVisibility(View.VISIBLE);
		btn_time_deal_buy.setVisibility(View.VISIBLE);
		tv_time_deal_start.setVisibility(View.GONE);
		count_down_buying.setVisibility(View.VISIBLE);
		isCanPanicBuying = true;
	}

    //停止抢购界面
	private void loadStopPanicBuyingView(){
		if(tv_time_deal_start == null){
			return ;
		}
		tv_time_deal_start.setText(getTipText(_cycle, startTime, endTime));
		// Stops any running countdown before switching to the stopped state.
		count_down_buying.cancelTimer();
		btn_time_deal_buy.setVisibility(View.GONE);
		tv_start_and_end_des.setText(R.string.is_no_panic_buying);
		tv_start_and_end_des.setVisibility(View.VISIBLE);
		count_down_buying.setVisibility(View.GONE);
		tv_time_deal_start.setVisibility(View.VISIBLE);
		isCanPanicBuying = false;
	}

    private Bitmap currBitMap = null;
    private RequestQueue requestQueue = null;
	/**更新下载图片内容*/
	public void downLoadPanicBuyingContent(String imgUrl){
		// An empty URL leaves the stored URL and the image unchanged.
		if(TextUtils.isEmpty(imgUrl)){
			return;
		}
		this.imgUrl = imgUrl;
        // Loads only once the image view is bound. The request queue is created once and reused,
        // and a successful load sets the background and starts the countdown. Errors are ignored.
        if(iv_panic_buying != null){
            if(requestQueue == null){
                requestQueue = RequestQueueFactory.newRequestQueue(ZendevoApplication.getInstance());
            }
            RequestQueue request_queue = requestQueue;
            ImageLoader imgLoader = new ImageLoader(request_queue,new DiskBitmapCache());
            imgLoader.get(imgUrl, new ImageLoader.ImageListener() {
                		@Override
                		public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
							currBitMap = response.getBitmap();
							if(currBitMap != null && iv_panic_buying != null){
								BitmapDrawable bd = new BitmapDrawable(getResources(), currBitMap);
								iv_panic_buying.setBackground(bd);
								loadPanicBuyingOpenView();
                         }
                		}
                		@Override
                		public void onErrorResponse(VolleyError error) {
                		}
			});
		}
	}

	public void loadPanicBuyingOpenView(){
		loadStopPanicBuyingView();
		tv_start_and_end_des.setVisibility(View.VISIBLE);
		// Both values come from TimeUtils, and the countdown starts only when both are positive.
		int n1 = TimeUtils.getCountDownTime(_cycle, endTime);
		
		if(n1 > 0){
			//开始结束时间差
			int n2 = TimeUtils.getTimeDifference(startTime, endTime);
			if(n2 > 0){
				count_down_buying.startCountDown(n1, n2);
				// The tick callback switches to the open state and the finish callback to the
				// stopped state.
				count_down_buying.setOnFinishListener(new CountDownPanicBuying.CountDownListener() {
					@Override
					public void onTick() {
						loadStartPanicBuyingView();
					}
					@Override
					public void onFinish() {
						loadStopPanicBuyingView();
					}
				});
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.panic_buying_layout_2, container, false);
		unbinder = ButterKnife.bind(this,rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initControl();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown, unbinds the views, stops the queue and recycles the downloaded
		// bitmap.
		if(count_down_buying != null){
			count_down_buying.stopCountDown();
		}
		if(unbinder !=null){
			unbinder.unbind();
		}
		if(requestQueue != null){
			requestQueue.stop();
			requestQueue = null;
		}
        if(currBitMap != null){
            currBitMap.recycle();;
            currBitMap = null;
        }

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Restarts the countdown that onPause stopped.
		if(count_down_buying != null && count_down_buying.isStopped()){
			loadPanicBuyingOpenView();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(count_down_buying != null){
			count_down_buying.stopCountDown();
		}
	}


	public  void setFragmentData(String  hotSaleCycle,
								 String  hotSaleStartTime,
								 String  hotSaleEndTime,
								 CloudProductInfo cloudProductInfo
	) {
		this._cycle = hotSaleCycle;
		this.startTime = hotSaleStartTime;
		this.endTime = hotSaleEndTime;
		this.cloud_product = cloudProductInfo;
		// With a null product, the image URL keeps its previous value.
		if(cloud_product != null){
			imgUrl = cloud_product.getDownloadUrl();
		}
	}
	
	@OnClick({    R.id.btn_time_deal_buy,
				  R.id.iv_panic_buying
	})
	public void onclick(View v) {
		switch (v.getId()) {
			case R.id.btn_time_deal_buy:
			break;

			case R.id.iv_panic_buying:
			break;

			default:
			break;
		}
	}

}
