/*
 * Shows stored alarm messages for one chosen device or for all cameras, filtered by alert type and
 * date, and lets the user mark them read or select and delete them. Setup runs through create,
 * which binds views, logs any notification payload and picks the device from the intent or from
 * AppGlobals.lastDevice before initUi builds the dropdown lists and calendar pages and sends
 * account and offline-message requests. Database queries run on AppGlobals.cachedExecutor and post
 * results back through mainHandler to showWarnMessages. The filters live in the button texts and
 * are copied into cameraId, bpiId, dateText and alertTypeIndex by updateQueryParams before most
 * queries. A broadcast receiver and static flags such as shouldUpdate, updateSuppressed and
 * deleteMode tie push arrival to later reloads in onResume.
 */
package com.zendevo.zendevo.module.message;

import com.zendevo.zendevo.AppGlobals;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.CameraDevice;
import com.zendevo.zendevo.common.db.WarnMessageFilter;
import com.zendevo.zendevo.common.db.WarnMessageQuery;
import com.zendevo.zendevo.common.db.WarnMessageStore;
import api.Request;
import api.RequestManager;
import api.ResponseCallback;
import app.log.AppLog;
import com.zendevo.zendevo.common.prefs.AccountPrefs;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.AppKeys;
import com.zendevo.zendevo.entity.CalendarDate;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DateChecker;
import com.zendevo.zendevo.entity.ShareMode;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.WarnMessage;
import com.zendevo.zendevo.entity.device.BaseStation;
import com.zendevo.zendevo.entity.device.BpiDevice;
import com.zendevo.zendevo.entity.device.DeviceType;
import com.zendevo.zendevo.entity.nvr.AddNvrMethodInfo;
import com.zendevo.zendevo.module.about.GeneralActivity;
import com.zendevo.zendevo.module.cloudvideo.adapter.CalendarPagerAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtil;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtil.SlideState;
import com.zendevo.zendevo.module.message.adapter.AlertTypeAdapter;
import com.zendevo.zendevo.module.message.adapter.CameraListAdapter;
import com.zendevo.zendevo.module.message.adapter.WarnMessageAdapter;
import com.zendevo.zendevo.request.CloudServerTokenRequest;
import com.zendevo.zendevo.request.DeviceBindRequest;
import app.request.OfflineMessageRequest;
import com.zendevo.zendevo.request.PushStatusRequest;
import com.zendevo.zendevo.request.PushSubscribeRequest;
import app.request.RichMediaServerRequest;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.PermissionUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警消息列表界面
 */
public class AlarmMessageActivity2 extends BaseActivity implements OnClickListener,
		OnItemClickListener,CalendarPageView.CalendarPageListener {
	@BindView(R.id.btn_chose_camera)
	Button btn_chose_camera;
	@BindView(R.id.btn_chose_alert)
	Button btn_chose_alert;
	@BindView(R.id.btn_chose_date)
	Button btn_chose_date;
	/**
	 * 全部已读
	 */
	@BindView(R.id.btn_mark_allread)
	Button btn_mark_allread;
	@BindView(R.id.btn_select_all_none)
	Button btn_select_all_none;
	@BindView(R.id.ly_delete)
	View ly_delete;
	@BindView(R.id.btn_navigate_right)
	View btn_navigate_right;
	@BindView(R.id.tv_navigate_rightselect)
	TextView tv_navigate_rightselect;
	@BindView(R.id.ly_navigate_rightselect)
	View ly_navigate_rightselect;
	@BindView(R.id.navigate_title)
	TextView navigate_title;
	@BindView(R.id.ly_list_button)
	View ly_list_button;
	// 详细报警记录列表
	@BindView(R.id.lv_alarm)
	ListView lv_alarm;
	@BindView(R.id.ly_view_havemessage)
	View ly_view_havemessage;
	@BindView(R.id.ly_view_no_message)
	View ly_view_no_message;
	@BindView(R.id.ly_bottom)
	View ly_bottom;
	@BindView(R.id.tv_switch)
	TextView tv_switch;
	@BindView(R.id.tv_pushclose)
	TextView tv_pushclose;
	@BindView(R.id.lv_tip)
	ListView lv_tip;
	@BindView(R.id.ly_listview)
	View ly_listview;
	@BindView(R.id.ly_calendar_view_richmedia)
	View ly_calendar_view_richmedia;
	@BindView(R.id.tvCurrentMonthRich)
	TextView tvCurrentMonthRich;
	@BindView(R.id.iv_PreMonthRich)
	ImageView iv_PreMonthRich;
	@BindView(R.id.iv_NextMonthRich)
	ImageView iv_NextMonthRich;
	@BindView(R.id.vp_calendarRich)
	ViewPager vp_calendarRich;
	
	/**
	 * Tag used for every AppLog and Log call in this class.
	 */
	final private String logTag = "AlarmMessageActivity2";

	/**
	 * Result of the last query. Written by background tasks in loadMessages and
	 * reloadWarnMessagesAsync and read on the main thread; null means no date matched the filters.
	 */
	private WarnMessage[] warnMessages;
	/**
	 * Static, so shared by all instances. True while the selection bar is shown; during that time
	 * the offline-message response and incoming push broadcasts skip reloading, so the list being
	 * selected from is not replaced.
	 */
	public static boolean deleteMode = false;
	private WarnMessageAdapter alarmAdapter = null;
	private CameraListAdapter cameraAdapter = null;
	private AlertTypeAdapter alertAdapter = null;
	/**经过查询操作后，在这里保存被查询的当前摄像机ID。*/
	private String cameraId = "";
	/**经过查询操作后，在这里保存被查询的当前摄像机的日期（已本地化处理）。*/
	private String dateText = "";
	/**经过查询操作后，在这里保存被查询的当前摄像机的报警类型。
	 * 0 全部， 1 移动侦测， 2 声音报警*/
	private int alertTypeIndex;
	/**用户界面上当前选中的设备，可能为 null。*/
	private CameraDevice currentCamera;
	// 所有的报警日期，日期格式为：yyyyMMdd
	public static List<String> dateKeys = new ArrayList<String>();
	private final int defaultPage = 0;
	private final int secondPage = 1;

	/**
	 * Direction handed to CalendarUtil.switchPage when the pager changes page. Set by the month
	 * arrows and onDateSelected, and reset to NO_SILDE once a listed date has been chosen.
	 */
	private SlideState slideState = SlideState.NO_SILDE;

	/**
	 * Set by WarnMessageReceiver on each push and cleared in onResume and onStop. Static, so its
	 * value is seen by whichever instance resumes next.
	 */
	public static boolean shouldUpdate = false;

	/**
	 * When set, the next onResume does not switch to AppGlobals.lastDevice; it is reset there.
	 */
	public static boolean updateSuppressed = false;
	/**
	 * Dropdown entries built by buildCameraList. Index 0 is always allCamerasEntry, which
	 * onItemClick relies on when it treats position 0 as the all-cameras choice.
	 */
	private List<CameraDevice> cameraList;
	private List<String> alertTypeLabels;
	/**
	 * Which list lv_tip currently shows: 0 for cameras, 1 for alert types. onItemClick reads it to
	 * interpret the tapped position, and handleBackPress resets it to 0.
	 */
	private int dropdownMode = 0;
	/**
	 * Display density used to turn the 200 dp alert dropdown height into pixels, e.g. 200 * 3.0 =
	 * 600 px on a density-3 screen.
	 */
	private float density;
	/**
	 * Static date the calendar reads through getSelectedDate; updated by the month arrows,
	 * showCalendar and onDateSelected.
	 */
	public static CalendarDate selectedDate;
	/**
	 * Filled lazily from calendarPagerAdapter in showCalendar and passed to
	 * CalendarUtil.switchPage on each page change.
	 */
	private CalendarPageView[] calendarPages;
	private CalendarPagerAdapter calendarPagerAdapter;
	private WarnMessageReceiver warnReceiver;

	/**
	 * Set by updateQueryParams: the BPI id when the current device is a BPI device, otherwise
	 * empty.
	 */
	private String bpiId = "";
	/**
	 * True after the all-cameras entry is chosen. It makes alert-type changes query with empty ids
	 * and makes every incoming push reload the visible list.
	 */
	private boolean allCamerasSelected = false;
	/**
	 * Tag for push-status requests, so a pending one can be cancelled by name before a new one is
	 * sent and at most one stays in flight.
	 */
	private String CMD_PSS = "GetPushSubscribeStatus";
	private final int requestCode = 1;
	// "所有摄像机"的实体
	private CameraDevice allCamerasEntry = new Camera();

	/**
	 * Label resources for the alert types. buildAlertTypeList and alertTypeIndexFromButton must
	 * use the same ones, because the type code is found by comparing the button text with these
	 * strings.
	 */
	private int motionTextRes = R.string.live_video_detect_motion;
	private int soundTextRes = R.string.live_video_detect_sound;
	private int temperatureTextRes = R.string.live_video_detect_Temperature;
	private int humidityTextRes = R.string.live_video_detect_humidity;
	private int ioTextRes = R.string.live_video_detect_io;
	private int humanTextRes = R.string.human_detection;
	private int activityTextRes = R.string.live_video_detect_activity;
	/**
	 * Created during construction on the main thread, so runnables posted from executor tasks run
	 * their UI updates there.
	 */
	private Handler mainHandler = new Handler();
    /**
     * The three page views given to CalendarPagerAdapter; showCalendar maps a pager item to one of
     * them as item % 3.
     */
    private CalendarPageView[] calendarViews;
	/**
	 * Kept in fields because the posted scroll runnables read them after the search loop has
	 * finished.
	 */
	private int cameraScrollPos = 0;
	private int alertScrollPos = 0;
	/**
	 * Shared callback for every request this screen submits with a listener; each response is
	 * dispatched on the request name.
	 */
	ResponseCallback responseListener = new ResponseCallback() {

		@Override
		public void onResponseSucceed(Request request, Object value) {
			switch (request.getName()) {
			// Offline messages: each array element goes to AppUtils.handlePushMessage on the
			// executor, from the last element down to index 0, and then the list is reloaded on
			// the main thread with the current filters.
			case "GetMsgIdOfflineMessageEntity":
				// Skipped during selection so a reload cannot replace the list the user is
				// selecting from.
				if (deleteMode)
					break;
				final JSONArray array = (JSONArray) value;
				if (array != null && array.length() > 0) {
					AppGlobals.cachedExecutor.submit(new Runnable() {
						@Override
						public void run() {
							try {
								// A JSONException stops the loop at the failing element, but the
								// reload posted below still runs.
								for (int i = array.length() - 1; i >= 0; --i) {
									final String jsonMessage = array.get(i).toString();
									AppUtils.handlePushMessage(jsonMessage, false, false);
								}
							} catch (JSONException jsonException) {
								AppLog.error(logTag, jsonException.getMessage());
							}

							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									updateQueryParams();
									// Passes an empty date, so loadMessages falls back to the
									// first stored date key for the refreshed camera and type
									// filters.
									loadMessages(cameraId, bpiId, alertTypeIndex, "");
									}
							});
						}
					});
				}
				break;
			case "GetRichMediaServerEntity":
				// The value is an integer result code; for either of the two listed codes a new
				// push subscription is requested without a callback.
				int result = (Integer) value;
				if (result == 40199 || result == 40198) {
					PushSubscribeRequest pushSubscribeRequest = new PushSubscribeRequest();
					RequestManager.getInstance().submit(
							RequestManager.createRequest(null, pushSubscribeRequest).build());
				}
				break;
			// With no cloud token yet, the token request is sent again without a callback.
			// Otherwise, with a device shown, a push token present and no bind token, the device
			// is bound using its BPI id for BPI devices or its plain id for all others.
			case "GetCloudServerToken":
				if (TextUtils.isEmpty(Account.getInstance().getCloudToken())) {
					CloudServerTokenRequest cloudServerTokenRequest = new CloudServerTokenRequest();
					RequestManager.getInstance().submit(
							RequestManager.createRequest(null, cloudServerTokenRequest).build());
				} else if (currentCamera != null
						&& !TextUtils.isEmpty(Account.getInstance().getPushToken())
						&& TextUtils.isEmpty(Account.getInstance().getBindToken())) {
					String deviceId = "";
					if (currentCamera instanceof BpiDevice) {
						deviceId = ((BpiDevice)currentCamera).getBpiId();
					} else {
						deviceId = currentCamera.getId();
					}
					DeviceBindRequest deviceBindRequest = new DeviceBindRequest(
							deviceId);
					RequestManager.getInstance().submit(
							RequestManager.createRequest(null, deviceBindRequest).build());
				}
				break;
			// Push hints are shown only while the no-message view is visible. With one device
			// selected, only a plain camera is checked, and other device types keep their current
			// hint state. With all cameras selected, the hint appears when no camera in
			// AppGlobals.deviceItems is subscribed.
			case "GetPushSubscribeStatusEntity":
				// Refreshes cameraId from the buttons first, so an empty id below means the
				// all-cameras entry is selected.
				updateQueryParams();
				if (!TextUtils.isEmpty(cameraId)) {
					CameraDevice camera = AppUtils.findDevice(cameraId);
					if (camera != null) {
						if (DeviceType.CAMERA == camera.getType()) {
							Camera nCamera = (Camera) camera;
							if (nCamera.isPushSubscribed()) {
								hidePushHints();
							} else if (ly_view_no_message.getVisibility() == View.VISIBLE) {
								showPushHints();
							}
						}
					}
				} else if (AppGlobals.deviceItems != null
						&& AppGlobals.deviceItems.size() > 0) {
					boolean isWifiCameraSubscribe = false;
					for (Camera cameraBean : AppGlobals.deviceItems) {
						if (cameraBean.isPushSubscribed()) {
							isWifiCameraSubscribe = true;
							break;
						}
					}
					
					if (ly_view_no_message.getVisibility() == View.VISIBLE
							&& !isWifiCameraSubscribe) {
						showPushHints();
					}
				}

			// GetPushSubscribeStatusEntity reaches this point by falling through; default only
			// breaks.
			default:
				break;
			}
		}

		@Override
		public void onResponseFailed(Request request, int errorCode, String errorMsg) {
			switch (request.getName()) {
			// A failed status request hides both push hint views.
			case "GetPushSubscribeStatusEntity":
				hidePushHints();
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void create() {
		// Binding must follow setContentView, because ButterKnife looks the views up in the
		// inflated layout.
		setContentView(R.layout.alarm_message_view);
		ButterKnife.bind(this);
		// Only logs the notification payload; the device to show is chosen by loadCameraFromIntent
		// afterwards.
		handleNotificationIntent();
		loadCameraFromIntent();
	}

	private void handleNotificationIntent() {
		AppLog.info(logTag, "用户点击打开了通知");
		String jsonContent = null;
		// The payload is taken from the intent's data URI first and from the JMessageExtra extra
		// only when that is empty; with neither, nothing is parsed.
		if (getIntent().getData() != null) {
			jsonContent = getIntent().getData().toString();
		}

		if(TextUtils.isEmpty(jsonContent) && getIntent().getExtras() != null) {
			jsonContent = getIntent().getExtras().getString("JMessageExtra");
		}

		Log.w(logTag, "msg content is " + jsonContent);

		if (TextUtils.isEmpty(jsonContent)) {
			return;
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonContent);
			String msgid = jsonObject.optString("msg_id");
			// optInt yields 0 when rom_type is absent, which platformName maps to its default
			// label.
			byte rom_type = (byte) jsonObject.optInt("rom_type");
			final String n_title = jsonObject.optString("n_title");
			final String n_content = jsonObject.optString("n_content");
			final String n_extras = jsonObject.optString("n_extras");

			final String _msgid = String.valueOf(msgid);
			final String _n_title = String.valueOf(n_title);
			final String _n_content = String.valueOf(n_content);
			final String _n_extras = String.valueOf(n_extras);
			final String platformName = platformName(rom_type);

			AppLog.info(logTag,
					"json data ------->>>>" + "msgId:" + _msgid + "\n" + "title:" + _n_title + "\n" + "content:"
							+ _n_content + "\n" + "extras:" + _n_extras + "\n" + "platform:" + platformName + "");

		} catch (JSONException e) {
			Log.w(logTag, "parse notification error");
		}
	}
	
	/**
	 * An alarmmessage_from extra selects the source: its two known values load a BPI device or an
	 * NVR entry stored in ZendevoApplication, and any other value loads a single camera. With the
	 * extra present, initUi runs even if the loaded device is null. Without it,
	 * AppGlobals.lastDevice is used, and with no last device the screen closes.
	 */
	private void loadCameraFromIntent() {
		// 从摄像机列表过来
		if (getIntent() != null) {
			String from = getIntent().getStringExtra("alarmmessage_from");
			if (from != null) {
				if (from.equals("bpi_meaasge")) {
					loadBpiCamera();
				} else if (from.equals("nvr_meaasge")) {
					// nvr设备
					currentCamera = (AddNvrMethodInfo) ZendevoApplication.getInstance().getData(AppKeys.KEY_NVR);
					if (currentCamera != null) {
						btn_chose_camera.setText(currentCamera.getName());
					}
				} else {
					loadSingleCamera();
				}
				initUi();
				// 注册推送广播接收器
				registerWarnReceiver();
				return;
			}
		}

		// 获取上次的摄像机
		if (currentCamera == null) {
			if (AppGlobals.lastDevice != null) {
				currentCamera = AppGlobals.lastDevice;
				initUi();
				// 注册推送广播接收器
				registerWarnReceiver();
			} else {
				
				// No device to show, so the screen closes; handleBackPress also starts
				// MainActivity when the screen was opened from a notification or push.
				handleBackPress();
			}
		}
	}

	/**
	 * Prepares the filter controls for today and the current device, then fires the startup
	 * requests and the first local query.
	 */
	private void initUi() {
		if (currentCamera != null) {
			btn_chose_camera.setText(currentCamera.getName());
		}
		density = getResources().getDisplayMetrics().density;

		allCamerasEntry.setName(getResources().getString(R.string.alert_all_camera));

		// Starts outside selection mode whatever an earlier instance left behind, since the flag
		// is static.
		deleteMode = false;
		
		btn_navigate_right.setVisibility(View.GONE);
		ly_navigate_rightselect.setVisibility(View.VISIBLE);
		navigate_title.setText(getResources().getString(R.string.alert_title));
		tv_switch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		CalendarDate today = new CalendarDate();
		btn_chose_date.setText(CalendarUtil.formatDate(today));
		// The calendar opens on today's month, and the forward arrow is disabled whenever it
		// reaches the current month, so it starts disabled.
		iv_NextMonthRich.setEnabled(false);
		selectedDate = today;
		hidePushHints();
		buildCameraList();
		buildAlertTypeList();
		// 点击报警类型或者摄像机需要使用的适配器
		if (cameraAdapter == null) {
			cameraAdapter = new CameraListAdapter(this, cameraList);
		}
		if (alertAdapter == null) {
			alertAdapter = new AlertTypeAdapter(this, alertTypeLabels);
		}
		// The camera adapter is attached first; the alert adapter is swapped in when the alert
		// dropdown opens.
		lv_tip.setAdapter(cameraAdapter);
		lv_tip.setOnItemClickListener(this);

		// initialize calendars
		calendarViews = new CalendarPageView[3];
		for (int index = 0; index < 3; index++) {
			calendarViews[index] = new CalendarPageView(this, this);
		}

		calendarPagerAdapter = new CalendarPagerAdapter(calendarViews);
		setupCalendarPager();

		RichMediaServerRequest richMediaServerRequest = new RichMediaServerRequest();
		RequestManager.getInstance().submit(
				RequestManager.createRequest(responseListener, richMediaServerRequest).build());

		// A cloud token request is sent when either token is missing, and a push subscription when
		// the push token is missing; both report to responseListener.
		if (TextUtils.isEmpty(Account.getInstance().getCloudToken())
				|| TextUtils.isEmpty(Account.getInstance().getCloudRefreshToken())) {
			CloudServerTokenRequest cloudServerTokenRequest = new CloudServerTokenRequest();
			RequestManager.getInstance().submit(
					RequestManager.createRequest(responseListener, cloudServerTokenRequest).build());
		}

		if (TextUtils.isEmpty(Account.getInstance().getPushToken())) {
			PushSubscribeRequest pushSubscribeRequest = new PushSubscribeRequest();
			RequestManager.getInstance().submit(
					RequestManager.createRequest(responseListener, pushSubscribeRequest).build());
		}

		// The first query runs only when storage read permission is already held; otherwise
		// onRequestPermissionsResult with code 1 runs the same query once it is granted.
		if (PermissionUtil.checkPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1)) {
			if (currentCamera != null) {
				// Device type decides the filter arguments: a BPI device passes its id and its BPI
				// id, an NVR passes its id as the second argument with an empty camera id, and any
				// other device passes only its camera id.
				if (currentCamera.getType() == DeviceType.BPI) {
					BpiDevice bpiDevice = (BpiDevice) currentCamera;
					loadMessages(currentCamera.getId(), bpiDevice.getBpiId(), 0, "");
				} else if (currentCamera.getType() == DeviceType.NVR) {
					loadMessages("", currentCamera.getId(), 0, "");
				} else {
					loadMessages(currentCamera.getId(), "", 0, "");
				}
			}
		}

		// Offline messages are requested from the last message id saved in AccountPrefs. A plain
		// camera asks only when getLibVersion returns 2, a BPI device sends its BPI id instead of
		// its camera id, and an NVR entry sends its own id.
		if (currentCamera != null && currentCamera instanceof Camera) {
			int libVersion = ((Camera) currentCamera).getLibVersion();
			if (libVersion == 2) {
				long msgId = new AccountPrefs(this).getLastMessageId(currentCamera.getId());
				OfflineMessageRequest offlineMessageRequest = new OfflineMessageRequest(this,
						 currentCamera.getId(), msgId);
				RequestManager.getInstance().submit(
						RequestManager
								.createRequest(responseListener, offlineMessageRequest).build());
			}
		} else if (currentCamera != null && currentCamera instanceof BpiDevice) {
			long msgId = new AccountPrefs(this).getLastMessageId(currentCamera.getId());
			AppLog.info(logTag, "msgid=" + msgId);
			OfflineMessageRequest offlineMessageRequest = new OfflineMessageRequest(this,
					((BpiDevice) currentCamera).getBpiId(), msgId);
			RequestManager.getInstance().submit(
					RequestManager.createRequest(responseListener, offlineMessageRequest)
							.build());
		} else if(currentCamera != null && currentCamera instanceof AddNvrMethodInfo) {
			long msgId = new AccountPrefs(this).getLastMessageId(currentCamera.getId());
			AppLog.info(logTag, "msgid=" + msgId);
			OfflineMessageRequest offlineMessageRequest = new OfflineMessageRequest(this,
					((AddNvrMethodInfo) currentCamera).getId(), msgId);
			RequestManager.getInstance().submit(
					RequestManager.createRequest(responseListener, offlineMessageRequest)
							.build());
		}
		
		// 双击标题栏时报警列表回到顶部
		findViewById(R.id.ll_titleanddown).setOnTouchListener(new OnTouchListener(){
			int count=0;
			long firClick=0;
			long secClick=0;
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					count++;
					if(count==1){
						firClick=System.currentTimeMillis();
					}else if(count==2){
						secClick=System.currentTimeMillis();
						if(secClick - firClick < 1000){
							if (lv_alarm != null) {
								lv_alarm.smoothScrollToPosition(0);
							}
						}
						count=0;
						firClick=0;
						secClick=0;
					}
				}
				// Consumes every touch on the title bar, so its children receive no touch events.
				return true;
			}
		});

	}

	/**
	 * Reads the camera stored under AppKeys.KEY_CAMERA; the cast throws if a different type was
	 * stored under that key.
	 */
	private void loadSingleCamera() {
		currentCamera = (Camera) ZendevoApplication.getInstance().getData(AppKeys.KEY_CAMERA);
		if (currentCamera != null) {
			btn_chose_camera.setText(currentCamera.getName());
		}
	}

	/**
	 * Sets channel -1 on the loaded BPI device, the same value onItemClick sets when a BPI device
	 * is picked from the list.
	 */
	private void loadBpiCamera() {
		currentCamera = (BpiDevice) ZendevoApplication.getInstance().getData(AppKeys.KEY_BPI);
		if (currentCamera != null) {
			btn_chose_camera.setText(currentCamera.getName());
			((BpiDevice) currentCamera).setChannel(-1);
		}
	}

	/**
	 * 当activity启动时onCreate()->onStart()->onResume() 当按下HOME->onStop() 当再通过 HOME
	 * -> onStart()->onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Keeps the screen on while this screen is in the foreground.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// With the views bound and a device chosen, resume refreshes state; otherwise the task is
		// cleared and MainActivity started in its place.
		if (btn_navigate_right != null && currentCamera != null) {
			
			AppLog.info("AlarmMessageActivity2", "onResumeShouldUpdate-->" + shouldUpdate);

			// shouldUpdate is set by WarnMessageReceiver when a push arrives. On return, the list
			// switches to AppGlobals.lastDevice with all alert types, unless updateSuppressed is
			// set. Both flags are static and are cleared on every pass through here.
			if (shouldUpdate && AppGlobals.lastDevice != null && !updateSuppressed) {
				btn_chose_camera.setText(AppGlobals.lastDevice.getName());
				btn_chose_alert.setText(getResources().getString(R.string.alert_all_alerts));
				if (AppGlobals.lastDevice.getType() == DeviceType.BPI) {
					BpiDevice bpiDevice = (BpiDevice) AppGlobals.lastDevice;
					loadMessages(AppGlobals.lastDevice.getId(),
							bpiDevice.getBpiId(), 0, "");
				} else if (AppGlobals.lastDevice.getType() == DeviceType.NVR) {
					loadMessages("", AppGlobals.lastDevice.getId(), 0, "");
				} else {
					loadMessages(AppGlobals.lastDevice.getId(), "", 0, "");
				}

				currentCamera = AppGlobals.lastDevice;
				allCamerasSelected = false;
			}
			
			shouldUpdate = false;
			updateSuppressed = false;
			
			// Push status is refreshed only while the hint link is shown; cancelling the tagged
			// request first leaves at most one pending.
			if (tv_switch.getVisibility() == View.VISIBLE) {
				RequestManager.getInstance().cancel(CMD_PSS);

				PushStatusRequest pushStatusRequest = new PushStatusRequest();
				RequestManager.getInstance().submitWithTag(
						RequestManager
								.createRequest(responseListener, pushStatusRequest).build(), CMD_PSS);
			}
			

			ly_navigate_rightselect.setEnabled(true);

			// Binds the current device when push and cloud tokens exist but no bind token yet,
			// using the BPI id for BPI devices.
			if (TextUtils.isEmpty(Account.getInstance().getBindToken())
					&& !TextUtils.isEmpty(Account.getInstance().getPushToken())
					&& !TextUtils.isEmpty(Account.getInstance().getCloudToken())) {
				String deviceId = "";
				if (currentCamera instanceof BpiDevice) {
					deviceId = ((BpiDevice)currentCamera).getBpiId();
				} else {
					deviceId = currentCamera.getId();
				}
				DeviceBindRequest deviceBindRequest = new DeviceBindRequest(
						deviceId);
				RequestManager.getInstance().submit(
						RequestManager.createRequest(responseListener, deviceBindRequest)
								.build());
			}
		}else{
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {

		switch (requestCode) {
		case 1: {
			// Only a single granted result counts; any other result shows a toast and leaves the
			// list unloaded.
			if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (currentCamera != null) {
					if (currentCamera.getType() == DeviceType.BPI) {
						BpiDevice bpiDevice = (BpiDevice) currentCamera;
						loadMessages(currentCamera.getId(), bpiDevice.getBpiId(), 0, "");
					} else if (currentCamera.getType() == DeviceType.NVR) {
						loadMessages("", currentCamera.getId(), 0, "");
					} else {
						loadMessages(currentCamera.getId(), "", 0, "");
					}
				}
			} else {
				ToastUtil.show("Permissions were not granted.");
			}

			break;
		}
		default: {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
		}
	}

	/**
	 * Queries the date keys and messages on the executor and posts the date text and list to the
	 * main thread. With an empty filterDate the first key is used, e.g. keys [k0, k1] query
	 * messages for k0; with no keys the button shows today and the list is empty.
	 */
	private void loadMessages(final String filterCameraId, final String filterBpiId,
							  final int filterAlertType, final String filterDate) {
		AppGlobals.cachedExecutor.submit(new Runnable() {
			@Override
			public void run() {
				// dateKeys is replaced from the background thread; onDateSelected later checks
				// calendar taps against it.
				dateKeys = WarnMessageQuery.queryDates(filterCameraId, filterBpiId, filterAlertType);
				
				String dateStr = "";
				
				if (TextUtils.isEmpty(filterDate)) {
					if (dateKeys.size() == 0) {
						dateStr = CalendarUtil.formatDate(new CalendarDate());
						warnMessages = null;
					} else {
						dateStr = CalendarUtil.formatDateKey(dateKeys.get(0));
						warnMessages = WarnMessageQuery.queryMessages(filterCameraId, filterBpiId, dateKeys.get(0),
								filterAlertType);
					}
				} else {
					dateStr = filterDate;
					warnMessages = WarnMessageQuery.queryMessages(filterCameraId, filterBpiId, filterDate,
							filterAlertType);
				}

				final String finalDateStr = dateStr;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						btn_chose_date.setText(finalDateStr);
						showWarnMessages(warnMessages);
					}
				});
			}
		});
	}

	/**
	 * Listens only for the warning-message action. A registration error is printed and ignored,
	 * leaving the receiver unregistered.
	 */
	private void registerWarnReceiver() {
		try {
			if (warnReceiver == null)
				warnReceiver = new WarnMessageReceiver();
			IntentFilter warnMessageFilter = new IntentFilter();
			warnMessageFilter.addAction("com.zendevo.zendevo.action_warning_msg_received");
			registerReceiver(warnReceiver, warnMessageFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entry order matters for positions: the all-cameras entry, owned cameras with shared ones
	 * skipped, base station channels whose index is not -1, then the BPI devices from
	 * AppGlobals.fileItems.
	 */
	private void buildCameraList() {
		cameraList = new LinkedList<CameraDevice>();
		cameraList.add(allCamerasEntry);
		if (AppGlobals.deviceItems != null
				&& AppGlobals.deviceItems.size() > 0) {
			for (Camera cameraBean : AppGlobals.deviceItems) {
				if (cameraBean.getShareMode() != ShareMode.SHARED) {
					cameraList.add(cameraBean);
				}
			}
		}
		if (AppGlobals.favoriteItems != null && AppGlobals.favoriteItems.size() > 0) {
			for (BaseStation bs : AppGlobals.favoriteItems) {
				for (int i = 0; i < bs.getChannelCount(); i++) {
					if(bs.getChannels()[i] != null &&
							bs.getChannels()[i].getChannelIndex() != -1)
						cameraList.add(bs.getChannels()[i]);
				}
			}
		}
		//bpi
		if (AppGlobals.fileItems != null && AppGlobals.fileItems.size() > 0) {
			cameraList.addAll(AppGlobals.fileItems);
		}
	}

	/**
	 * Label order gives positions 0 to 6 in the alert dropdown. The type codes come from
	 * alertTypeIndexFromButton and match positions except human detection, which sits at position
	 * 6 but has code 7.
	 */
	private void buildAlertTypeList() {
		alertTypeLabels = new LinkedList<String>();
		alertTypeLabels.add(getResources().getString(R.string.alert_all_alerts));
		alertTypeLabels.add(getResources().getString(motionTextRes));
		alertTypeLabels.add(getResources().getString(soundTextRes));
		alertTypeLabels.add(getResources().getString(temperatureTextRes));
		alertTypeLabels.add(getResources().getString(humidityTextRes));
		alertTypeLabels.add(getResources().getString(ioTextRes));
		alertTypeLabels.add(getResources().getString(humanTextRes));
	}

	@Override
	@OnClick
	public void onClick(View v) {
		// Dispatches every bound click by view id.
		switch (v.getId()) {
		// Camera dropdown: toggles lv_tip, but when lv_tip is showing the alert list it switches
		// to the camera list instead of closing. The select control is disabled while a dropdown
		// is open, so selection mode cannot start beneath it.
		case R.id.btn_chose_camera:
			ly_calendar_view_richmedia.setVisibility(View.GONE);
			if (currentCamera == null) {
				break;
			} else {
				if (dropdownMode == 1 && lv_tip.getVisibility() == View.VISIBLE) {
					cameraAdapter.setData(cameraList);
					scrollCameraListToSelected();
					ly_navigate_rightselect.setEnabled(false);
				} else if (lv_tip.getVisibility() != View.VISIBLE) {
					cameraAdapter.setData(cameraList);
					scrollCameraListToSelected();
					lv_tip.setVisibility(View.VISIBLE);
					ly_listview.setVisibility(View.VISIBLE);
					ly_navigate_rightselect.setEnabled(false);
				} else {
					lv_tip.setVisibility(View.GONE);
					ly_listview.setVisibility(View.GONE);
					ly_navigate_rightselect.setEnabled(true);
				}

				RelativeLayout.LayoutParams lParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				lParam.addRule(RelativeLayout.BELOW, R.id.view_horizon_btn);
				lv_tip.setLayoutParams(lParam);
				lv_tip.setAdapter(cameraAdapter);
				cameraAdapter.notifyDataSetChanged();
				dropdownMode = 0;
			}
			break;

		// Same toggle for the alert types, with the list height fixed at 200 dp.
		case R.id.btn_chose_alert:
			ly_calendar_view_richmedia.setVisibility(View.GONE);
			if (dropdownMode == 0 && lv_tip.getVisibility() == View.VISIBLE) {
				alertAdapter.setData(alertTypeLabels);
				alertAdapter.setSelected(btn_chose_alert.getText().toString().trim());
				scrollAlertListToSelected();
				ly_navigate_rightselect.setEnabled(false);
			} else if (lv_tip.getVisibility() != View.VISIBLE) {
				alertAdapter.setData(alertTypeLabels);
				alertAdapter.setSelected(btn_chose_alert.getText().toString().trim());
				scrollAlertListToSelected();
				lv_tip.setVisibility(View.VISIBLE);
				ly_listview.setVisibility(View.VISIBLE);
				ly_navigate_rightselect.setEnabled(false);
			} else {
				lv_tip.setVisibility(View.GONE);
				ly_listview.setVisibility(View.GONE);
				ly_navigate_rightselect.setEnabled(true);
			}
			RelativeLayout.LayoutParams mParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			mParam.addRule(RelativeLayout.BELOW, R.id.view_horizon_btn);
			mParam.height = (int) (density * 200);
			lv_tip.setLayoutParams(mParam);
			lv_tip.setAdapter(alertAdapter);
			alertAdapter.notifyDataSetChanged();
			dropdownMode = 1;
			break;

		// Date picker: closes any dropdown and toggles the calendar panel.
		case R.id.btn_chose_date:
			lv_tip.setVisibility(View.GONE);
			ly_listview.setVisibility(View.GONE);
			if (ly_calendar_view_richmedia.getVisibility() != View.VISIBLE) {
				showCalendar();
				ly_navigate_rightselect.setEnabled(false);
			} else {
				ly_calendar_view_richmedia.setVisibility(View.GONE);
				ly_navigate_rightselect.setEnabled(true);
			}
			break;
		// Marks as read, in the store, the messages matching the current camera, date and type
		// filters, updates the adapter's copy, and hides the bottom bar.
		case R.id.btn_mark_allread:
			updateQueryParams();
			WarnMessageStore.getInstance().markRead(WarnMessageFilter.buildCondition(cameraId,
							bpiId, dateText, alertTypeIndex));
			if (warnMessages != null && warnMessages.length > 0) {
				if (alarmAdapter != null) {
					alarmAdapter.markAllRead();
				}
			}
			ly_bottom.setVisibility(View.GONE);
			break;
		case R.id.ly_delete:
			// Opens the confirmation dialog only when at least one message is selected.
			if (alarmAdapter == null || alarmAdapter.getSelectedCount() <= 0) {
				break;
			} else {
				showDeleteConfirm();
			}
			break;
		// ly_listview is the backdrop behind the dropdown and calendar; tapping it closes both.
		case R.id.ly_listview:
			lv_tip.setVisibility(View.GONE);
			ly_listview.setVisibility(View.GONE);
			ly_calendar_view_richmedia.setVisibility(View.GONE);
			ly_navigate_rightselect.setEnabled(true);
			break;
		// Month forward: keeps the date shown on the button as selected, then moves the pager one
		// item. The month text in yyyy-MM form loses its dash; its first four digits become year
		// field a and the rest month field b, and reaching the current month disables the arrow.
		case R.id.iv_NextMonthRich:
			slideState = SlideState.RIGHT;
			selectedDate = CalendarUtil.parseDate(btn_chose_date);
			vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
			
			String cal_curdate = tvCurrentMonthRich.getText().toString().trim().replace("-", "");
			CalendarDate cal_date = new CalendarDate();
			cal_date.a = Integer.parseInt(cal_curdate.substring(0, 4));
			cal_date.b = Integer.parseInt(cal_curdate.substring(4));
			if(DateChecker.isCurrentMonth(cal_date)){
				iv_NextMonthRich.setBackground(getResources().getDrawable(R.drawable.date_rightarrow_disable_alarm));
				iv_NextMonthRich.setEnabled(false);
			}
			
			break;

		// Month back always re-enables the forward arrow and moves the pager one item back.
		case R.id.iv_PreMonthRich:
			selectedDate = CalendarUtil.parseDate(btn_chose_date);
			iv_NextMonthRich.setEnabled(true);
			iv_NextMonthRich.setBackground(getResources().getDrawable(
					R.drawable.a_sel_alarm_message_right_arrow));
			slideState = SlideState.LEFT;
			vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
			break;

		case R.id.btn_navigate_left:
			handleBackPress();
			break;

		// The button's text holds the state: the all-selected label selects everything and
		// switches to the cancel label, and the cancel label does the reverse.
		case R.id.btn_select_all_none:
			if (btn_select_all_none.getText().equals(
					getResources().getString(R.string.s_all_selected))) {
				btn_select_all_none.setText(getResources().getString(R.string.s_cancle_all_selected));
				if (alarmAdapter != null) {
					alarmAdapter.selectAll(true);
				}
			} else if (btn_select_all_none.getText().equals(
					getResources().getString(R.string.s_cancle_all_selected))) {
				btn_select_all_none.setText(getResources().getString(R.string.s_all_selected));
				if (alarmAdapter != null) {
					alarmAdapter.selectAll(false);
				}
			}
			break;
		// Enters or leaves selection mode and does nothing when no messages are loaded. Entering
		// swaps mark-all-read for select-all and delete; leaving clears selections and restores
		// the normal layout, with the bottom bar shown only when some message is unread.
		case R.id.ly_navigate_rightselect:
			if (warnMessages == null
					|| warnMessages.length <= 0) {
				break;
			} else if (tv_navigate_rightselect.getText().equals(
					getResources().getString(R.string.s_select))) {
				tv_navigate_rightselect.setText(getResources().getString(R.string.s_cancel));
				ly_bottom.setVisibility(View.VISIBLE);
				btn_mark_allread.setVisibility(View.GONE);
				btn_select_all_none.setVisibility(View.VISIBLE);
				ly_delete.setVisibility(View.VISIBLE);
				deleteMode = true;
				if(alarmAdapter!=null){
					alarmAdapter.notifyDataSetChanged();
				}
				
			} else if (tv_navigate_rightselect.getText().equals(
					getResources().getString(R.string.s_cancel))) {
				if (alarmAdapter != null) {
					alarmAdapter.setSelectedCount(0);
					alarmAdapter.selectAll(false);
				}
				deleteMode = false;
				if(alarmAdapter!=null){
					alarmAdapter.notifyDataSetChanged();
				}
				lv_alarm.setVisibility(View.VISIBLE);
				ly_view_havemessage.setVisibility(View.VISIBLE);
				ly_view_no_message.setVisibility(View.GONE);
				updateBottomBarVisibility();
				tv_navigate_rightselect.setText(getResources().getString(R.string.s_select));
				btn_select_all_none.setText(getResources().getString(R.string.s_all_selected));
				btn_mark_allread.setVisibility(View.VISIBLE);
				btn_select_all_none.setVisibility(View.GONE);
				ly_delete.setVisibility(View.GONE);
			}
			break;
		
		// Posted so the scroll runs after pending layout, taking 400 ms.
		case R.id.navigate_title:
			if (lv_alarm != null) {
				lv_alarm.post(new Runnable() {
					@Override
					public void run() {
						lv_alarm.smoothScrollToPositionFromTop(0, 0, 400);
					}
				});
				
			}
			break;
		// Opens GeneralActivity with a slide-in animation.
		case R.id.tv_switch:
			ActivityNavigator.start(this, GeneralActivity.class, false);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		default:
			break;
		}
	}

	/**
	 * Highlights the current entry and scrolls to it by matching ids; the all-cameras label, or no
	 * matching id, scrolls to position 0. The scroll is posted so it runs after the list has been
	 * laid out with the reattached adapter.
	 */
	private void scrollCameraListToSelected() {
		if (!btn_chose_camera.getText().equals(getResources().getString(R.string.alert_all_camera))) {
			cameraAdapter.setSelected(currentCamera);
			cameraScrollPos = 0;
			for(int i=0;i<cameraList.size();i++){
				if(cameraList.get(i).getId().equals(currentCamera.getId())){
					cameraScrollPos = i;
					break;
				}
			}
			lv_tip.post(new Runnable() {
				@Override
				public void run() {
					lv_tip.smoothScrollToPosition(cameraScrollPos);
				}
			});
		}else{
			cameraAdapter.setSelected(allCamerasEntry);
			lv_tip.post(new Runnable() {
				@Override
				public void run() {
					lv_tip.smoothScrollToPosition(0);	
				}
			});
		}
	}

	/**
	 * Finds the label equal to the button text; text that matches none scrolls to position 0.
	 */
	private void scrollAlertListToSelected() {
		alertScrollPos = 0;
		String str = btn_chose_alert.getText().toString().trim();
		for(int i=0;i<alertTypeLabels.size();i++){
			if(alertTypeLabels.get(i).equals(str)){
				alertScrollPos = i;
				break;
			}
		}
		lv_tip.post(new Runnable() {
			@Override
			public void run() {
				lv_tip.smoothScrollToPosition(alertScrollPos);
			}
		});
	}

	/**
	 * 切换摄像机或更换报警类型时，都在这里切换显示报警列表。
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Cancels any pending push-status request, since the filters are about to change.
		RequestManager.getInstance().cancel(CMD_PSS);
		String currentDate = btn_chose_date.getText().toString().trim();
		if (alarmAdapter != null) {
			// Empties the list at once so old messages are not shown while the new query runs.
			alarmAdapter.setData(new WarnMessage[0]);
		}
		AppLog.debug(logTag, "onItemClick  ~~~~~~~~~~ " + "which = " + dropdownMode);
		// Camera list: position 0 queries all devices with empty ids. A base station entry only
		// shows a toast and returns early, leaving the dropdown open.
		if (dropdownMode == 0) {
			hidePushHints();
			CameraDevice camera = cameraList.get(position);
			if(camera instanceof BaseStation) {
				ToastUtil.show("click baseStation Item");
				return;
			} else if (position == 0) {
				// 选中了”所有摄像机“，从数据库查询所有的报警记录
				cameraAdapter.setSelected(allCamerasEntry);
				loadMessages("", "", alertTypeIndexFromButton(), currentDate);
				allCamerasSelected = true;
				btn_chose_camera.setText(getResources().getString(R.string.alert_all_camera));
			} else if (position < cameraList.size()) {
				allCamerasSelected = false;
				if (camera != null) {
					btn_chose_camera.setText(camera.getName());
					currentCamera = camera;
					cameraAdapter.setSelected(currentCamera);
					if (currentCamera.getType() == DeviceType.BPI) {
						BpiDevice bpiDevice=(BpiDevice) currentCamera;
						bpiDevice.setChannel(-1);
						loadMessages(currentCamera.getId(),
								bpiDevice.getBpiId(), alertTypeIndexFromButton(),
								currentDate);
					} else if (currentCamera.getType() == DeviceType.NVR) {
						loadMessages("", currentCamera.getId(), alertTypeIndexFromButton(),
								currentDate);
					} else {
						loadMessages(currentCamera.getId(), "",
								alertTypeIndexFromButton(), currentDate);
					}
				}
			}
		} else if (dropdownMode == 1) {// 更换报警类型
			// Alert list: the button text is set first because alertTypeIndexFromButton reads it
			// for the query.
			if (position == 0) {
				btn_chose_alert.setText(getResources().getString(R.string.alert_all_alerts));
			} else {
				btn_chose_alert.setText(lv_tip.getItemAtPosition(position).toString());
			}

			if (allCamerasSelected) {
				loadMessages("", "", alertTypeIndexFromButton(), currentDate);
			} else if (currentCamera != null) {
				if (currentCamera.getType() == DeviceType.BPI) {
					BpiDevice bpiDevice = (BpiDevice) currentCamera;
					loadMessages(currentCamera.getId(), bpiDevice.getBpiId(),
							alertTypeIndexFromButton(), currentDate);
				} else if(currentCamera.getType() == DeviceType.NVR) {
					loadMessages("", currentCamera.getId(), alertTypeIndexFromButton(),
							currentDate);
				} else {
					loadMessages(currentCamera.getId(), "", alertTypeIndexFromButton(),
							currentDate);
				}
			}
		}
		lv_tip.setVisibility(View.GONE);
		ly_listview.setVisibility(View.GONE);
		ly_navigate_rightselect.setEnabled(true);
	}

	/**
	 * Maps the alert button text to a type code by comparing it with the label strings; text
	 * matching none returns 0, the all-alerts code. Human detection returns 7 and IO returns 5.
	 */
	private int alertTypeIndexFromButton() {
		if (btn_chose_alert.getText().equals(getResources().getString(R.string.alert_all_alerts))) {
			return 0;
		} else if (btn_chose_alert.getText().equals(
				getResources().getString(motionTextRes))) {// 移动侦测
			return 1;
		}else if (btn_chose_alert.getText().equals(
				getResources().getString(soundTextRes))) {// 声音报警
			return 2;
		}else if (btn_chose_alert.getText().equals(
				getResources().getString(temperatureTextRes))) {
			return 3;
		}else if (btn_chose_alert.getText().equals(
				getResources().getString(humidityTextRes))) {
			return 4;
		}else if (btn_chose_alert.getText().equals(
				getResources().getString(humanTextRes))) {// 人体侦测
			return 7;
		}else if (btn_chose_alert.getText().equals(
				getResources().getString(ioTextRes))) {// 外部IO报警
			return 5;
		}else {
			return 0;
		}
	}

	/**
	 * Starts at item 498; with three pages, showCalendar picks page 498 % 3 = 0, so the first page
	 * view is shown first.
	 */
	private void setupCalendarPager() {
		vp_calendarRich.setAdapter(calendarPagerAdapter);
		vp_calendarRich.setCurrentItem(498);
		vp_calendarRich.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				CalendarUtil.switchPage(position, calendarPages, slideState, calendarPagerAdapter);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onMonthChanged(CalendarDate dtCalendarDate) {
		// Shows the month as year-MM, e.g. month 3 becomes 03 through twoDigits.
		String month = CalendarUtil.twoDigits(dtCalendarDate.b);
		tvCurrentMonthRich.setText(dtCalendarDate.a + "-" + month);
	}

	/**
	 * Type -1 or 1 moves the pager one month back or forward. The list changes only for a
	 * selectable date found in dateKeys, with the key built as year + MM + dd; the button text
	 * follows the user's year-first setting, and this query runs on the main thread.
	 */
	@Override
	public void onDateSelected(CalendarDate dtCalendarDate,int type) {
		selectedDate = dtCalendarDate;
		String month = CalendarUtil.twoDigits(dtCalendarDate.b);
		String day = CalendarUtil.twoDigits(dtCalendarDate.c);
		if (type == -1) {
			slideState = SlideState.LEFT;
			vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
		} else if (type == 1) {
			slideState = SlideState.RIGHT;
			vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
		}
		if(CalendarUtil.isSelectable(dtCalendarDate) 
				&& dateKeys != null){
			if (dateKeys.contains(dtCalendarDate.a + month + day)) {
				if (AppUtils.isYearFirstDate()) {
					btn_chose_date.setText(dtCalendarDate.a + "-" + month + "-"
							+ day);
				} else {
					btn_chose_date.setText(month + "-" + day + "-"
							+ dtCalendarDate.a);
				}
				slideState = SlideState.NO_SILDE;
				ly_calendar_view_richmedia.setVisibility(View.GONE);
				ly_listview.setVisibility(View.GONE);
				ly_navigate_rightselect.setEnabled(true);
				updateQueryParams();
				warnMessages = WarnMessageQuery.queryMessages(cameraId, bpiId,
						dateText, alertTypeIndex);
				showWarnMessages(warnMessages);
			}
		}
		
	}

	/**
	 * Supplies selectedDate to the calendar pages through the CalendarPageListener interface.
	 */
	@Override
	public CalendarDate getSelectedDate() {
		return selectedDate;
	}

	/**
	 * Opens the calendar at the date on the button, sets CalendarPageView's static selectedDate to
	 * it and refreshes all three pages.
	 */
	private void showCalendar() {
		ly_calendar_view_richmedia.setVisibility(View.VISIBLE);
		ly_listview.setVisibility(View.VISIBLE);
		
		if (calendarPages == null) {
			calendarPages = (CalendarPageView[]) calendarPagerAdapter.getViews();
		}
		CalendarDate today = CalendarUtil.parseDate(btn_chose_date);
		selectedDate = today;
		
		CalendarPageView view = calendarPages[vp_calendarRich.getCurrentItem() % calendarPages.length];
		CalendarPageView.selectedDate = today;
		for(int i=0;i<3;i++){
			if(calendarPages[i]!=null){
				calendarPages[i].refresh();
			}
		}
		AppLog.info(logTag,"被选中的日期------->"+selectedDate.a+"--"+selectedDate.b+"--"+selectedDate.c);
	}

	private void hidePushHints() {
		tv_pushclose.setVisibility(View.GONE);
		tv_switch.setVisibility(View.GONE);
	}

	private void showPushHints() {
		tv_pushclose.setVisibility(View.VISIBLE);
		tv_switch.setVisibility(View.VISIBLE);
	}

	/**
	 * 刷新当前报警列表的数据，异步方式。
	 */
	private void reloadWarnMessagesAsync() {
		// Filters are read from the buttons on the main thread before the task starts; the task
		// then queries the first date key, as loadMessages does with an empty date.
		updateQueryParams();
		AppGlobals.cachedExecutor.submit(new Runnable() {
			@Override
			public void run() {
				final List<String> keys = WarnMessageQuery.queryDates(cameraId,
						bpiId, alertTypeIndex);
				dateKeys = keys;
				if (keys.size() == 0) {
					warnMessages = null;
				} else {
					warnMessages = WarnMessageQuery.queryMessages(cameraId,
							bpiId, keys.get(0), alertTypeIndex);
				}

				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						btn_chose_date.setText(keys.size() == 0
								? CalendarUtil.formatDate(new CalendarDate())
								: CalendarUtil.formatDateKey(keys.get(0)));
						showWarnMessages(warnMessages);
					}
				});
			}
		});
	}

	/**
	 * Always leaves selection mode. With messages, creates the adapter on first use or replaces
	 * its data and resets the select controls; with none, shows the empty view and re-requests
	 * push status, whose response decides whether the push hints appear.
	 */
	private void showWarnMessages(WarnMessage[] warnMsgs) {
		deleteMode = false;

		if (warnMsgs != null && warnMsgs.length > 0) {
			AppLog.debug(logTag, "showWarningMessages  ~~~~~~~~~~ " + "查询 出 warnMsg"
					+ "s.length = " + warnMsgs.length);
			AppKeys.warnMessagesShown = true;
			if (alarmAdapter == null) {
				alarmAdapter = new WarnMessageAdapter(this, warnMsgs,
						lv_alarm);
				lv_alarm.setAdapter(alarmAdapter);
			} else {
				alarmAdapter.setData(warnMsgs);
			}
			alarmAdapter.stopLoading();
			alarmAdapter.notifyDataSetChanged();

			lv_alarm.setVisibility(View.VISIBLE);
			ly_view_havemessage.setVisibility(View.VISIBLE);
			ly_view_no_message.setVisibility(View.GONE);

			updateBottomBarVisibility();

			tv_navigate_rightselect.setText(getResources().getString(R.string.s_select));
			btn_select_all_none.setText(getResources().getString(R.string.s_all_selected));

			btn_mark_allread.setVisibility(View.VISIBLE);
			btn_select_all_none.setVisibility(View.GONE);
			ly_delete.setVisibility(View.GONE);
		} else {
			ly_view_havemessage.setVisibility(View.GONE);
			ly_bottom.setVisibility(View.GONE);
			ly_view_no_message.setVisibility(View.VISIBLE);
			RequestManager.getInstance().cancel(CMD_PSS);

			PushStatusRequest pushStatusRequest = new PushStatusRequest();
			RequestManager.getInstance().submitWithTag(
					RequestManager
							.createRequest(responseListener, pushStatusRequest).build(), CMD_PSS);
		}

	}

	/**
	 * @return 选择了全部摄像机时返回true，否则返回false
	 */
	public boolean updateBottomBarVisibility() {
		// Returns false without touching the bar when nothing is loaded. Otherwise the bar is
		// shown only when some message is unread, and the result only reports whether the
		// all-cameras label is on the camera button.
		if (warnMessages == null) {
			return false;
		}

		if (AppUtils.hasUnread(warnMessages)) {
			ly_bottom.setVisibility(View.VISIBLE);
		} else {
			ly_bottom.setVisibility(View.GONE);
		}

		if (btn_chose_camera.getText()
				.equals(getResources().getString(R.string.alert_all_camera))) {
			return true;
		}

		return false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cleared on stop, so only pushes that arrive while the screen is in the background make
		// the next onResume switch devices.
		shouldUpdate = false;

		if (alarmAdapter != null) {
			alarmAdapter.stopLoading();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Unregisters the receiver, ignoring the error when it was never registered, and clears the
	 * check and selection flags on the loaded messages.
	 */
	@Override
	public void destroy() {
		try {
			unregisterReceiver(warnReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		warnReceiver = null;
		if (warnMessages != null && warnMessages.length > 0) {
			for (WarnMessage message : warnMessages) {
				message.setChecked(false);
				message.setSelected(false);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through handleBackPress, so it leaves selection mode before it closes the
		// screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackPress();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * In selection mode, back clears selections and reloads the list, which also leaves selection
	 * mode. Otherwise the screen finishes, first starting MainActivity in a fresh task if it was
	 * opened from a notification or push, and both flags are cleared.
	 */
	@SuppressLint("InlinedApi")
	private void handleBackPress() {
		if (deleteMode) {
			if (alarmAdapter != null) {
				alarmAdapter.setSelectedCount(0);
				alarmAdapter.selectAll(false);
			}
			reloadWarnMessagesAsync();
		} else {
			if (AppKeys.openedFromNotification
					|| AppKeys.openedFromPush) {
				Intent intent = new Intent(this, MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}

			finish();
			AppKeys.openedFromNotification = false;
			AppKeys.openedFromPush = false;
		}

		dropdownMode = 0;
	}
	

	/**
	 * Deletion runs only from the dialog's OK button, and only when the adapter exists; cancel
	 * just dismisses.
	 */
	private void showDeleteConfirm() {
		final Dialog deleteDialog = new Dialog(this, R.style.myDialog);
		deleteDialog.setContentView(R.layout.common_confirm_dialog);
		deleteDialog.show();
	
	
		final TextView deleteOk = (TextView) deleteDialog.findViewById(R.id.delete_ok);
		final TextView deleteCancel = (TextView) deleteDialog.findViewById(R.id.delete_cancel);
		final TextView tv_title = (TextView) deleteDialog.findViewById(R.id.tv_delete_title);

		deleteOk.setText(R.string.s_delete);
		deleteCancel.setText(R.string.s_cancel);
		tv_title.setText(R.string.delete_select_items);
		
		
		deleteOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (alarmAdapter != null) {
					deleteDialog.dismiss();
					deleteSelectedMessages();
				}
				
			}
		});

		deleteCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteDialog.dismiss();
			}
		});
	}
	
	/**
	 * 更新所有的當前報警相關信息，參數只來自選項裡的所有控件。
	 */
	private void updateQueryParams() {
		// The all-cameras label clears both ids. With a null device and any other camera label,
		// cameraId and bpiId keep their previous values.
		alertTypeIndex = alertTypeIndexFromButton();
		dateText = btn_chose_date.getText().toString().trim();
		if (btn_chose_camera.getText().equals(getResources().getString(R.string.alert_all_camera))) {
			cameraId = "";
			bpiId = "";
		} else if (currentCamera != null) {
			if (currentCamera.getType() == DeviceType.BPI) {
				bpiId = ((BpiDevice) currentCamera).getBpiId();
			} else {
				bpiId = "";
			}
			cameraId = currentCamera.getId();
		}
	}

	/**
	 * 给当前已查询的摄像机进行查询，要求当前摄像机已经选择好时使用。
	 */
	public WarnMessage[] queryWarnMessages() {
		
		// Uses the stored filters without refreshing them, so updateQueryParams must run first;
		// LoadWarnMessagesTask calls this off the main thread.
		dateKeys = WarnMessageQuery.queryDates(cameraId, bpiId, alertTypeIndex);
		warnMessages = WarnMessageQuery.queryMessages(cameraId, bpiId, dateText, alertTypeIndex);
		
		return warnMessages;
	}

	/**
	 * Runs on the main thread after LoadWarnMessagesTask. It clears selections and shows the new
	 * data, and with an empty result switches to the empty view, leaves selection mode and
	 * re-requests push status.
	 */
	public void onMessagesReloaded() {
		if (alarmAdapter != null && warnMessages != null) {
			alarmAdapter.setSelectedCount(0);
			alarmAdapter.selectAll(false);
			AppKeys.warnMessagesShown = true;
			alarmAdapter.setData(warnMessages);
			ly_view_havemessage.setVisibility(View.VISIBLE);
			btn_select_all_none.setText(getResources().getString(R.string.s_all_selected));
			if (warnMessages.length == 0) {
				RequestManager.getInstance().cancel(CMD_PSS);
				
				ly_view_havemessage.setVisibility(View.GONE);
				ly_view_no_message.setVisibility(View.VISIBLE);
				ly_bottom.setVisibility(View.GONE);
				hidePushHints();
				tv_navigate_rightselect.setText(getResources().getString(R.string.s_select));
				deleteMode = false;
				
				PushStatusRequest pushStatusRequest = new PushStatusRequest();
				RequestManager.getInstance().submitWithTag(
						RequestManager
								.createRequest(responseListener, pushStatusRequest).build(), CMD_PSS);
			}
			
			// Notifications are cleared only when a single device is shown and it is
			// AppGlobals.lastDevice.
			if(AppUtils.notificationManager != null && AppGlobals.lastDevice != null && !allCamerasSelected
					&& currentCamera.getId().equals(AppGlobals.lastDevice.getId())) {
				AppUtils.notificationManager.cancelAll();
			}

		}
	}

	/**
	 * Holds the activity through a weak reference so a pending task does not keep a finished
	 * activity reachable; each step returns early once it has been collected.
	 */
	static class LoadWarnMessagesTask extends AsyncTask {
		private WeakReference<Activity> activityRef;

		LoadWarnMessagesTask(AlarmMessageActivity2 activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		protected Object doInBackground(Object[] params) {
			AlarmMessageActivity2 activity = (AlarmMessageActivity2) activityRef.get();
			if (activity == null) {
				return null;
			}
			WarnMessage[] warningMessages = activity.queryWarnMessages();
			return warningMessages;

		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			AlarmMessageActivity2 activity = (AlarmMessageActivity2) activityRef.get();
			if (activity == null) {
				return;
			}
			activity.onMessagesReloaded();
		}

	}

	/**
	 * 删除当前报警。
	 */
	public void deleteSelectedMessages() {
		// Filters are refreshed first because the background query reads them. The adapter removes
		// the selected messages, then the task re-queries the same camera, date and type.
		updateQueryParams();
		if (alarmAdapter != null) {
			alarmAdapter.deleteSelected();
			alarmAdapter.notifyDataSetChanged();
		}
		LoadWarnMessagesTask task = new LoadWarnMessagesTask(this);
		task.execute();
	}

	/**
	 * Registered in registerWarnReceiver and removed only in destroy, so it also receives pushes
	 * while the screen is stopped.
	 */
	private class WarnMessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent == null) {
				return;
			}

			// Pushes are ignored in delete mode. The visible list reloads only when all cameras
			// are shown or the current device is AppGlobals.lastDevice. shouldUpdate is set in the
			// other cases too, so onResume can switch to that device.
			if (intent.getAction().equals("com.zendevo.zendevo.action_warning_msg_received")) {
				if (deleteMode) {
					return;
				}
				if (allCamerasSelected
						|| (currentCamera != null
								&& AppGlobals.lastDevice != null
								&& currentCamera.getId().equals(
										AppGlobals.lastDevice.getId()))) {
					reloadWarnMessagesAsync();
				}
				shouldUpdate = true;

				Log.e("onResumeShouldUpdate", shouldUpdate + "");

			}

		}
	}

	/**
	 * Turns the numeric rom_type into a label string; unlisted values keep the label used for 0.
	 */
	private String platformName(byte rom_type) {

		String plantForm = "jpush";
		switch (rom_type) {
		//jpush
		case 0:
			plantForm = "jpush";
			break;
			//xiaomi
		case 1:
			plantForm = "xiaomi";
			break;
			//huawei
		case 2:
			plantForm = "huawei";
			break;
			// meizu
		case 3:
			plantForm = "meizu";
			break;
			// oppo
		case 4:
			plantForm = "oppo";
			break;
		case  8:
			plantForm = "fcm";
			break;
		default:

			break;
		}
		return plantForm;
	}

}
