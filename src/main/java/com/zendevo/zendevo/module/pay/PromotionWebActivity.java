/*
 * Shows a promotion web page in a WebView and turns links from that page into cloud service
 * activation for one camera. create() sets up the toolbar, the back, close and refresh buttons and
 * the WebView clients. It then picks paymentCam from AppGlobals.cameras by the MAC in the intent
 * extras and loads the redirect URL. When the page navigates to a URL containing "grantId", the
 * query pairs go to activateIpcOnAndroid, which records the grants on the camera's ActiveGrant and
 * starts CloudGrantFlow activations. The activity joins AppGlobals.flowActivities in create() and
 * leaves it in destroy().
 */
package com.zendevo.zendevo.module.pay;

import app.util.CommonUtils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import api.ApiUrls;
import api.CloudGrantFlow;
import api.ResultCallback;

public class PromotionWebActivity extends BaseActivity {

	private WebView web_view;
	/**
	 * Camera whose MAC matches the "promotion_ipc_mac" extra; stays null when none matches, and
	 * then activateIpcOnAndroid only leaves the screen.
	 */
	private Camera paymentCam;

	/**
	 * Set by activateIpcOnAndroid to pick which grant flows to start, and cleared in destroy().
	 */
	private boolean is_need_active_store = false;
	private boolean is_need_active_rich = false;

	private Map<String, String> active_data;

	//激活服务
	public void activateIpcOnAndroid(String streamID,String grantID,String grantAcc,String grantIDPush) {
		// Arguments come from the page's query string, so any of them may be null; with no camera
		// nothing is recorded or activated.
		if(paymentCam == null) {
			onBackPressedOnAndroid();
			return ;
		}
		//先设置状态为未激活
		paymentCam.set_open_cloud(-1);
		// When all four values are empty, finishAllActivities2 runs before this screen is left.
		if(TextUtils.isEmpty(grantID) && TextUtils.isEmpty(streamID) && TextUtils.isEmpty(grantAcc) && TextUtils.isEmpty(grantIDPush)){
			CommonUtils.finishAllActivities2();
			onBackPressedOnAndroid();
			return ;
		}
		// A storage grant needs grantID, streamID and grantAcc together. For example, grantId=g1,
		// streamId=s1 and userTag=u1 add CloudRecordService(g1, u1) with status typeOneValue and
		// set stream s1 on the camera's ActiveGrant.
		if(!TextUtils.isEmpty(grantID) && !TextUtils.isEmpty(streamID) && !TextUtils.isEmpty(grantAcc)) {
			is_need_active_store = true;
			CloudRecordService cs = new CloudRecordService(grantID,grantAcc);
			cs.set_grantStatus(Constant.typeOneValue);
			ActiveGrant ag = paymentCam.getActiveGrant();
			ag.setCloudRecordServiceList(cs);
			ag.setStramId(streamID);
			paymentCam.setActiveGrant(ag);
		}
		// A push grant needs only grantIDPush, and its account is the empty string.
		if(!TextUtils.isEmpty(grantIDPush)){
			is_need_active_rich = true;
			CloudRecordService cs2 = new CloudRecordService(grantIDPush,"");
			cs2.set_grantStatus(Constant.typeOneValue);
			ActiveGrant agrich = paymentCam.getActiveGrant(); 
			agrich.setRichMediaServiceList(cs2);
			paymentCam.setActiveGrant(agrich);
		}
		// Activation runs only when a grant was recorded and checkHandle() succeeds; otherwise the
		// screen is left at once. The push config is cleared before the flows start.
		if ((is_need_active_store || is_need_active_rich) && paymentCam.checkHandle()) {
			showProgress();
			paymentCam.setPushConfigInfo(null);

			CloudGrantFlow grantFlow = new CloudGrantFlow();
			// Both flows can start on the same CloudGrantFlow, and each callback leaves the screen
			// when it completes; a failure also shows a toast.
			if(is_need_active_store){
				grantFlow.activateCloudGrant(this.paymentCam,new ResultCallback(){
					@Override
					public void onSuccess() {
							onBackPressedOnAndroid();
					}
					@Override
					public void onFailure() {
						ToastHelper.showToast(R.string.activate_failure);
							onBackPressedOnAndroid();
					}
				});
			}
			if(is_need_active_rich){
				grantFlow.activateRichMediaGrant(this.paymentCam,new ResultCallback(){
					@Override
					public void onSuccess() {
						onBackPressedOnAndroid();
					}
					@Override
					public void onFailure() {
						ToastHelper.showToast(R.string.activate_failure);
						onBackPressedOnAndroid();
					}
				});
			}
		}else {
			onBackPressedOnAndroid();
		}
	}
	
	@Override
	public void create() {
		Constant.isMuted = true;
		setContentView(R.layout.promotion_web_activity);
		web_view = (WebView) findViewById(R.id.promotion_web_view);
		final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_activity_web_load);
		//双击标题栏时网页回到顶部
		findViewById(R.id.toolbar).setOnTouchListener(new View.OnTouchListener() {
			
			// Tap state for the toolbar; it is reset after every second press. Presses at 0 ms and
			// 800 ms scroll the page to the top, while presses at 0 ms and 1500 ms only reset.
			int clickCount=0;
			long firstClickTime=0;
			long secondClickTime =0;
			
			@Override
			public boolean onTouch(View v, MotionEvent arg1) {
				if(arg1.getAction() == MotionEvent.ACTION_DOWN){
					clickCount++;
					if(clickCount==1){
						firstClickTime=System.currentTimeMillis();
					}else if(clickCount==2){
						secondClickTime=System.currentTimeMillis();
						if(secondClickTime-firstClickTime<1000){
							//双击事件
							if(web_view != null){
								web_view.scrollTo(0, 0);
							}
						}
						clickCount=0;
						firstClickTime=0;
						secondClickTime=0;
					}
				}
				// Returning true consumes every toolbar touch.
				return true;
			}
		});
		// Paired with the removal in destroy().
		AppGlobals.flowActivities.add(this);

		findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Steps back through web history before leaving the screen.
				if (web_view.canGoBack()) {
					web_view.goBack();
				} else {
					onBackPressedOnAndroid();
				}
			}
		});
		findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressedOnAndroid();
			}
		});
		findViewById(R.id.ll_refresh).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_refresh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				web_view.reload();
			}
		});
		WebSettings settings = web_view.getSettings();
		//如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
		settings.setJavaScriptEnabled(true);
		//清缓存
		web_view.clearCache(true);
		//不使用缓存
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Lets page media start without a user tap.
		settings.setMediaPlaybackRequiresUserGesture(false);
		
		web_view.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				((TextView) findViewById(R.id.tv_title)).setText(R.string.loading_string);
				// Close appears only when web history exists, because otherwise back already
				// leaves the screen.
				if (view.canGoBack()) {
					findViewById(R.id.ll_close).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.ll_close).setVisibility(View.GONE);
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Any load error shows its description and finishes the activity.
				ToastHelper.showTextToast(description);
				finish();

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true means every navigation is handled here: "onbackapp" leaves,
				// "grantId" activates, and anything else is loaded into this same WebView.
				if(url.contains("onbackapp")){
					onBackPressedOnAndroid();
				}else if(url.contains("grantId")){
					//激活服务
					String grantPara = url.substring(url.indexOf("?")+1);
					String[] arr = grantPara.split("&");
					active_data = new HashMap<String,String>();
					for(String s:arr){
						String[] secondarr = s.split("=");
						if(secondarr.length>1){
							active_data.put(secondarr[0],secondarr[1]);
						}
					}
					String streamId = active_data.get("streamId");
					String grantId = active_data.get("grantId");
					// userTag is passed on as the grant account.
					String userTag = active_data.get("userTag");
					String grantIdPush = active_data.get("grantIdpush");
					activateIpcOnAndroid(streamId,grantId,userTag,grantIdPush);
				}else {
					view.loadUrl(url);
				}
				return true;
			}
			
		});

		web_view.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar hides and the title is taken from the page; below 100 the bar is
				// shown and updated.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);//加载完网页进度条消失
					((TextView) findViewById(R.id.tv_title)).setText(view.getTitle());
				} else {
					if (View.GONE == progressBar.getVisibility()) {//开始加载网页时显示进度条
						progressBar.setVisibility(View.VISIBLE);
					}
					progressBar.setProgress(newProgress);//设置进度值
				}
				super.onProgressChanged(view, newProgress);

			}

			//获取Web页中的标题
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
			}
		});

		web_view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The hardware back key steps back through web history when it can; returning
				// false lets the activity handle the key otherwise.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
					if (web_view.canGoBack()) {
						web_view.goBack();
						return true;
					}
				}
				return false;
			}
		});

		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			String redirectUrl = bundle.getString("redirectUrl");
			String mac = bundle.getString("promotion_ipc_mac");
			bundle.getString("activity_code");
			bundle.getString("promotion_ipc_name");
			// A later match replaces an earlier one.
			for(Camera c :(ArrayList<Camera>) AppGlobals.cameras){
				if(mac.equals(c.getMacAddr())) {
					paymentCam = c;
				}
			}
			if(!TextUtils.isEmpty(redirectUrl)) {
				// The redirect is wrapped by ApiUrls.promotionDirectUrl; nothing loads when it is
				// empty.
				web_view.loadUrl(ApiUrls.promotionDirectUrl(redirectUrl));
			}
		}
	}

	@Override
	public void destroy() {
		is_need_active_store = false;
		is_need_active_rich = false;
		if (web_view != null) {
			// Clients are detached and JavaScript is disabled before the WebView is destroyed.
			web_view.setWebChromeClient(null);
			web_view.setWebViewClient(null);
			web_view.getSettings().setJavaScriptEnabled(false);
			web_view.clearCache(true);

			web_view.destroy();
		}
		AppGlobals.flowActivities.remove(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (web_view != null) {
			// The WebView pauses and resumes with the activity.
			web_view.onPause();
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (web_view != null) {
			web_view.onResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onBackPressedOnAndroid() {
		// Every exit from this screen goes through doBack.
		doBack();
	}


}
