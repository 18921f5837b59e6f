/*
 * Drives the screen shown while a new device is being added. create() reads the UID, add type and
 * camera type from the launching intent, binds the views, builds the presenter and starts the
 * connection, and the presenter then reports back through the AddCameraView2 callbacks for
 * progress, failure, login error, server success and name update. Screen state is switched by
 * toggling the loading, failure, unknown-failure and success panels. The static flags
 * is_connect_succ and is_run are shared by every instance and gate back navigation and the delayed
 * launch of the account screen. After the camera reaches the server, the user picks a name and
 * usage, and the name-update result decides whether the flow ends at MainActivity or goes on to
 * the install video.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import contract.AddCameraView2;

import addcamera.AddCameraPresenter2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ixtevex.crypto.IvyCryptoJni;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddIOTDeviceActivity2 extends BaseActivity_Add implements AddCameraView2 {

	/**
	 * Holds the activity only through a WeakReference, so a pending delayed message does not keep
	 * a finished activity alive; a message that arrives after the activity is collected is dropped
	 * by the null check.
	 */
	private static class ActivityHandler extends Handler {
		private WeakReference activityRef;

		ActivityHandler(AddIOTDeviceActivity2 activity) {
			activityRef = new WeakReference(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			AddIOTDeviceActivity2 activity = (AddIOTDeviceActivity2) activityRef.get();
			if (activity == null) {
				return;
			}

			try {
				super.handleMessage(msg);
				switch (msg.what) {
				// 1622 clears the activity stack with finishAllActivities2 and opens MainActivity;
				// 1623, posted two seconds after token expiry by authAccesstokenExpried, opens
				// LoginActivity.
				case 1622: {
					CommonUtils.finishAllActivities2();
					ActivityUtils.startActivity(activity, MainActivity.class, true);
					break;
				}
				case 1623: {
					ActivityUtils.startActivity(activity, LoginActivity.class, true);
					break;
				}
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				activity.setAddFaildUI(R.string.common_err_rtsp);
			}
		}
	}
	/**
	 * Static, so its value is shared across instances; loginIPCSucc sets it true, and each failure
	 * or success UI call resets it, while true onBackPressedCompat ignores back presses.
	 */
	private static boolean is_connect_succ = false;
	/**
	 * True from onResume until onStop or an explicit back; the account-change screen in
	 * onLoginUsernamePasswordErr is only launched while it is true, so a stopped screen does not
	 * start it.
	 */
	private static boolean is_run;
	@BindView(R.id.a_vv_add_camera_video)
	AddCameraVideo a_vv_add_camera_video; //添加IPC提示视频
	/**
	 * Request code for AddCameraModifyAccount; onActivityResult matches it to read back the new
	 * credentials.
	 */
	private final int REQUEST_SUCCESS = 1000;
	private ActivityHandler currHandler;
	@BindView(R.id.ipcamera_add_anim)
    ImageView ipcamera_add_anim;
	@BindView(R.id.pb_add_camera)
    ProgressBar pb_add_camera; //进度条
	@BindView(R.id.ll_add_faild)
    LinearLayout ll_add_faild; //添加失败
	@BindView(R.id.ll_add_success)
    LinearLayout ll_add_success; //添加成功
	@BindView(R.id.ll_add_loading)
    LinearLayout ll_add_loading; //添加中
	@BindView(R.id.ll_add_unknown_fail)
    LinearLayout ll_add_unknown_fail; //未知失败
	@BindView(R.id.add_faild_error)
    TextView add_faild_error; //添加失败显示的提示文字
	@BindView(R.id.tv_add_success)
    TextView tv_add_success;
	@BindView(R.id.tv_add_camera_progress)
    TextView tv_add_camera_progress; //进度
	@BindView(R.id.add_progress_describe)
    TextView add_progress_describe; //描述
	@BindView(R.id.navigate_title)
    TextView navigate_title; //标题
	@BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    @BindView(R.id.tv_set_device_name_tip)
    TextView tv_set_device_name_tip;
	@BindView(R.id.tv_how_add_a_camera)
    TextView tv_how_add_a_camera;//如何添加相机
	@BindView(R.id.fl_doorbell_name)
    FlowLayout fl_doorbell_name;//门铃摄像机名字
    @BindView(R.id.fl_camera_name)
    FlowLayout fl_camera_name;//相机用途

	private String uid = "";
	private Intent result_intent;
	/**
	 * From the "add_device_type" extra, default 0; the value 2 hides the back arrow, shows the
	 * how-to link and shows "learn more" on failure.
	 */
	private int addType;
	private int add_camera_type; //添加摄像机的类型（普通IPC、FloodLight、DoorBell）
	/**
	 * Usage code chosen from the room chips; 0 means nothing was picked, so addCameraToServerSucc
	 * leaves the camera's usage as it is.
	 */
	private int usageValue;
	private Camera camera = null;
	private TipPopupWindow popwindow; //提示框
	private AddCameraPresenter2 add_Presenter;
	/**
	 * When false, onKeyDown consumes BACK; only setAddSuccUI sets it false, while failure and
	 * server success set it true.
	 */
	public boolean isCanBack = true;
	private TextView tv_learn_more;
	View ly_include;
	
	/**
	 * Clears the connection flag, then starts the presenter with the current time only when a
	 * connected network exists; otherwise the no_network failure shows at once without calling the
	 * presenter.
	 */
	private void connIPC() {
		is_connect_succ = false;
		if (isInNet()) {
			add_Presenter.start(this,System.currentTimeMillis());
		} else {
			setAddFaildUI(R.string.no_network);
		}
	}

	/**
	 * Needs the inflated layout for ButterKnife.bind and findViewById, and reads addType and
	 * add_camera_type, so create() must set the content view and read the intent first.
	 */
	private void initControl() {
		ButterKnife.bind(this);
		tv_learn_more = findViewById(R.id.tv_learn_more);
		tv_learn_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent mIntent = new Intent();
				mIntent.setClass(AddIOTDeviceActivity2.this, ThirdWebActivity.class);
				mIntent.putExtra("redirectUrl", "https://www.vendor.example/appfaq?hideTit=1");
				startActivity(mIntent);
			}
		});
		ly_include = findViewById(R.id.ly_include);
		navigate_title.setText(R.string.menu_devices_add);
		btn_navigate_right.setVisibility(View.GONE);
		
		ipcamera_add_anim.setImageResource(R.drawable.ipcamera_add_anim);
		// The cast requires the drawable resource to be an animation list; start() begins the
		// loading frames.
		AnimationDrawable ada = (AnimationDrawable) ipcamera_add_anim.getDrawable();
		ada.start();
		
		if (2 == addType) {
			findViewById(R.id.btn_navigate_back).setVisibility(View.GONE);
			tv_how_add_a_camera.setVisibility(View.VISIBLE);
		} else {
			tv_how_add_a_camera.setVisibility(View.GONE);
		}
		
		//点击显示帮助视频
		tv_how_add_a_camera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The video view gets the activity on the first tap; the listener hides the title
				// include in landscape so the video can fill the screen, and restores it in
				// portrait.
				a_vv_add_camera_video.setActivity(AddIOTDeviceActivity2.this);
				a_vv_add_camera_video.setOnClickFullScreen(new AddCameraVideo.OnFullScreenListener() {
					
					@Override
					public void onPortrait() {
						if (ly_include != null) {
							ly_include.setVisibility(View.VISIBLE);
						}
					}
					
					@Override
					public void onLandscape() {
						if (ly_include != null) {
							ly_include.setVisibility(View.GONE);
						}
					}
				});
				a_vv_add_camera_video.show();
			}
		});
		// Rejects a whole inserted chunk if it contains any listed ASCII or full-width
		// punctuation: returning "" drops the input, null keeps it as typed. For example, pasting
		// "cam#1" inserts nothing, while "cam 1" is accepted.
		InputFilter filter = new InputFilter() {
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）+|{}【】‘；：”“’。，、？]");
				Matcher m = p.matcher(source.toString());
				if (m.find()){
					return "";
				}
				return null;
			}
		};
		et_camera_name.setFilters(new InputFilter[]{filter});
		// Doorbells get the set-name title and preset names that copy the tapped chip's text into
		// the edit box; other types get the room-usage chips instead.
		if(add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()){
		    navigate_title.setText(R.string.underline_settings_set_name);
            tv_set_device_name_tip.setText(getString(R.string.input_doorbell_name));
		    et_camera_name.setHint(getString(R.string.record_settings_default_name));
		    fl_camera_name.setVisibility(View.GONE);
		    fl_doorbell_name.setVisibility(View.VISIBLE);

            fl_doorbell_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener(){
                @Override
                public void onCheckChanged(View v,int id) {
                    et_camera_name.setText(((CheckBox)v).getText());
                }
            });
        }else{
		    fl_doorbell_name.setVisibility(View.GONE);
		    fl_camera_name.setVisibility(View.VISIBLE);
            // Usage is written to the camera here and again on each later selection.
            if(null != camera)
                camera.setDeviceUsage(usageValue);
		    fl_camera_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
                @Override
                public void onCheckChanged(View v,int id) {
                    // Maps each room chip id to a usage code, e.g. bedroom gives 2 and porch gives
                    // 7; an unknown id keeps the previous value, which is then written again.
                    switch (id){
                        case R.id.checkbox_lv_room:
                            usageValue = 1;
                            break;
                        case R.id.checkbox_bedroom:
                            usageValue = 2;
                            break;
                        case R.id.checkbox_study:
                            usageValue = 5;
                            break;
                        case R.id.checkbox_kitchen:
                            usageValue = 3;
                            break;
                        case R.id.checkbox_dining_room:
                            usageValue = 6;
                            break;
                        case R.id.checkbox_baby_room:
                            usageValue = 9;
                            break;
                        case R.id.checkbox_garden:
                            usageValue = 8;
                            break;
                        case R.id.checkbox_guardate:
                            usageValue = 4;
                            break;
                        case R.id.checkbox_porch:
                            usageValue = 7;
                            break;
                        default:
                            break;
                    }
                    if(null != camera)
                        camera.setDeviceUsage(usageValue);
                }
            });
        }
	}

	/**
	 * Returns false when the connectivity service is absent, there is no active network, or that
	 * network is not connected.
	 */
	private boolean isInNet() { //获取网络状态，true为已连接
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (null != connectivity) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (null != info && info.isConnected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Besides showing the how-to link, broadcasts EZLinkService.actionStop so the link service
	 * stops.
	 */
	private void setScanAddFailUI() {
		if (tv_how_add_a_camera != null)
			tv_how_add_a_camera.setVisibility(View.VISIBLE);

		sendBroadcast(new Intent(EZLinkService.actionStop));
	}

	/**
	 * Returns to the loading panel and restarts the animation before re-adding with new
	 * credentials; the progress bar is left at its last value.
	 */
	private void setTryAgainUI() {
		ll_add_loading.setVisibility(View.VISIBLE);
		ll_add_faild.setVisibility(View.GONE);
		ll_add_unknown_fail.setVisibility(View.GONE);
		ll_add_success.setVisibility(View.GONE);
		ipcamera_add_anim.setImageResource(R.drawable.ipcamera_add_anim);
		AnimationDrawable ada = (AnimationDrawable) ipcamera_add_anim.getDrawable();
		ada.start();
	}

	@Override
	public void addCameraToServerSucc(Camera camera) {
		if (null == camera) {
			return;
		}
		this.camera = camera;
		// Usage is applied only for non-doorbell types and only when a chip was picked, so the
		// default 0 does not overwrite the camera's usage.
		if (add_camera_type != EAddCameraType.TYPE_DOORBELL.ordinal() && usageValue != 0)
			camera.setDeviceUsage(usageValue);
		isCanBack = true;
		if (ly_include != null)
			ly_include.setVisibility(View.VISIBLE);
		hideProgress("");
	}

	@Override
	public void authAccesstokenExpried() {
		// Clears the stored account first; message 1623 then opens the login screen after two
		// seconds.
		Account.getInstance().cleanAccountInfo(this);
		currHandler.sendEmptyMessageDelayed(1623,2000);
	}

    /** 第一次创建 */
	@Override
	public void create() {
		// Order matters: layout, then intent extras, then initControl, which reads them, then
		// presenter and handler before connIPC, whose callbacks may post to currHandler.
		setContentView(R.layout.a_aac_update_camera_password2);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		popwindow = new TipPopupWindow(this);
		result_intent = getIntent(); // 获取UID设备信息
		uid = result_intent.getStringExtra("add_device_uid"); // 获取设备的UID
		addType = result_intent.getIntExtra("add_device_type", 0);//获取添加类型
        // Falls back to the TYPE_IPC ordinal when the extra is absent.
        add_camera_type = result_intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal()); // 获取添加摄像机类型
		initControl();
		add_Presenter = new AddCameraPresenter2(this,getIntent());
		currHandler = new ActivityHandler(this);
		connIPC();
	}

	@Override
	public void destroy() {//销毁视频播放
		if (a_vv_add_camera_video != null) {
			a_vv_add_camera_video.release();
		}
	}

	//连接成功后，要启动的Activity，会继续连接WiFi操作
	public void gotoNetwork(Camera ca) {
		// The camera is handed to the Wi-Fi screen through the application cache under
		// "global_current_camera", not as an intent extra.
		ZendevoApplication.getInstance().putCache("global_current_camera", ca);
		Map<String, Object> extras2 = new HashMap<String, Object>();
		extras2.put("add_device_type", addType);
		ActivityUtils.startActivityWithExtrasAndAnim(this,IPCWiFiConnectionActivity.class, false, extras2, true);
		//延迟0.5秒
		currHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				setAddSuccUI(100);
			}
		}, 500);
	}

	@Override
	public void loginIPCSucc(Camera camera,int perType) {
		// Set before permission handling so back presses are ignored while the presenter
		// continues; the back arrow is hidden too.
		is_connect_succ = true;
		findViewById(R.id.btn_navigate_back).setVisibility(View.GONE);
		if (camera != null) {
			add_Presenter.handleCameraPermission(camera);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// On RESULT_OK for REQUEST_SUCCESS, index 0 of the returned array is the username and
		// index 1 the password; they are applied and the add is retried. Any other result except
		// -1001 closes this screen, while -1001 keeps it open.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQUEST_SUCCESS) {
				String[] retrurn_newusrpwd;
				retrurn_newusrpwd = intent.getStringArrayExtra("add_device_new_usrpwd");
				if(null != camera){
					camera.setUsername(retrurn_newusrpwd[0]);// 设置更改摄像机帐户密码
					camera.setPassword(retrurn_newusrpwd[1]);
					setTryAgainUI();
					add_Presenter.addCamera(camera);
		        }
			}
		} else if (-1001 != resultCode){
		    finish();
		}
	}

	@Override
	public void onBackPressedCompat() {
		// Back is ignored while connected; otherwise is_run is cleared before the default
		// handling.
		if (!is_connect_succ) {
			is_run = false;
			super.onBackPressedCompat();
		}
	}

	@OnClick({R.id.next, R.id.ctv_add_ipc_finish, R.id.btn_navigate_back, R.id.add_camera_failed_back,
			R.id.add_camera_failed_next, R.id.ctv_add_ipc_continue_add})
	public void onClick(View v) { //点击事件
		switch (v.getId()) {
		case R.id.next://完成按钮点击
			// An empty name falls back to the default doorbell name or the default camera name,
			// depending on the camera type.
			String tmp = et_camera_name.getText().toString().trim();
			if (TextUtils.isEmpty(tmp)) {
			    if(add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal())
				    tmp = getString(R.string.record_settings_default_name);
			    else
			        tmp = getString(R.string.scan_qr_camera_name_default );
			}
			// Unless minor languages are enabled for the camera, the name must be 1 to 20 letters,
			// digits, spaces, plus, underscore, hyphen or CJK ideographs in U+4E00 to U+9FA5;
			// "Living Room" passes, "Room#2" shows a toast and nothing is sent.
			if (!CommonUtils.isMinorLanguageEnabled(camera) && !tmp.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
				ToastHelper.showLongToast(R.string.device_cannot_input_diy_name);
				return;
			}
			AnalyticsTracker.getInstance().logCameraEvent("AddDevice_CreateName", null, camera);
			showProgress();
            //更新设备名
            add_Presenter.updateCameraName(tmp);
			break;
		case R.id.ctv_add_ipc_finish: // 点击完成事件
			finish();
            CommonUtils.finishAllActivities2(); //finishAllActivities
			break;
		case R.id.ctv_add_ipc_continue_add: //连续添加
			// Clears the stack and reopens the choose-way screen with the same uid and addType for
			// another device.
			CommonUtils.finishAllActivities2();
			Map<String, Object> extras = new HashMap<String, Object>();
			extras.put("add_device_uid", uid);
			extras.put("add_device_type", addType);
			ActivityUtils.startActivityWithExtras(this, AddCameraChooseWay.class, true, extras);
			break;

		case R.id.btn_navigate_back://左上角，添加相机界面返回箭头
			is_run = false;
			finish();
            break;
        case R.id.add_camera_failed_back: //添加失败界面，返回箭头
            finish();
            break;
		// Both the failure back arrow and retry simply finish this screen.
		case R.id.add_camera_failed_next: //添加失败界面，重试
			finish();
			break;

		default:
			break;
		}
	}

	//屏幕切换事件
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reads the current resource configuration, not newConfig; landscape hides the header and
		// switches the video to landscape, portrait restores both.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (a_vv_add_camera_video != null) {
				a_vv_add_camera_video.setViewLandscape(this);
			}
			if (ly_include != null) {
				ly_include.setVisibility(View.GONE);
			}
			
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (a_vv_add_camera_video != null) {
				a_vv_add_camera_video.setViewPortrait(this);
			}
			if (ly_include != null) {
				ly_include.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK first hides any open tip popup and is then swallowed while isCanBack is false; the
        // popup is hidden even when the key passes through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popwindow != null && popwindow.isShowing()) {
                popwindow.hide();
            }
            if (! isCanBack){
            	return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 登录IPC的用户名密码错误，设置账号密码
	 */
	@Override
	public void onLoginUsernamePasswordErr(Camera camera) {
		this.camera = camera;
		// Needs a camera with a non-null password. If the password is non-empty and the UID is
		// empty, does not match the pattern (22 alphanumerics, one of 8, 9, A, B, G or H in either
		// case, then at least one more alphanumeric) or the password differs from the one
		// generated from the UID, the failure panel shows first and the account screen opens one
		// second later. Otherwise it opens at once. Both routes require is_run.
		if(!camera.getPassword().equals("") && ( TextUtils.isEmpty(camera.getIpcUid())
                || !camera.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                 || !(camera.getPassword().equals(IvyCryptoJni.generatePassword(camera.getIpcUid()))))){
                setAddFaildUI(R.string.common_username_password_err);
                // Hiding the back and finish controls leaves the user on the failure panel until
                // the account screen appears.
                findViewById(R.id.add_camera_failed_back).setVisibility(View.GONE);
                findViewById(R.id.ctv_add_ipc_finish).setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(AddIOTDeviceActivity2.is_run){
                            Intent update_intent = new Intent(AddIOTDeviceActivity2.this,
                                    AddCameraModifyAccount.class);
                            update_intent.putExtra("add_camera_type",add_camera_type);
                            startActivityForResult(update_intent, REQUEST_SUCCESS);
                        }
                    }
                },1000);
        }else{
                if(AddIOTDeviceActivity2.is_run){
                    Intent update_intent = new Intent(this,
                            AddCameraModifyAccount.class);
                    update_intent.putExtra("add_camera_type",add_camera_type);
                    startActivityForResult(update_intent, REQUEST_SUCCESS);
                }
            }
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (a_vv_add_camera_video != null) {
			a_vv_add_camera_video.pausePlayback();
		}
	}

	@Override
	protected void onResume() {
		is_run = true;
		super.onResume();
		if (a_vv_add_camera_video != null) {
			a_vv_add_camera_video.resumePlayback();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		is_run = false;
		if (a_vv_add_camera_video != null) {
			a_vv_add_camera_video.stopChecking();
		}
		if (popwindow != null) {
			popwindow.hide();
		}
	}

	@Override
	public void onUpdateNameFail(int ret) {
		hideProgress("");
		// Error 20216 shows the special-character prompt and any other code shows the generic
		// failure tip; both need the popup and header present.
		if (ret == 20216) {
			if (popwindow != null && ly_include != null) {
				ly_include.setVisibility(View.VISIBLE);
				popwindow.showMessage(ly_include,R.string.device_special_character_prompt);
			}
		} else {
			if (popwindow != null && ly_include != null) {
				ly_include.setVisibility(View.VISIBLE);
				popwindow.showMessage(ly_include,R.string.device_set_name_failed_tip);
			}
		}
	}

	@Override
	public void onUpdateNameSuccess() {
		hideProgress("");
        // Doorbells and floodlights go on to the install-video screen with the camera in the
        // application cache; every other type clears the stack and opens MainActivity.
        if(add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal() || add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()){
            //doorBell功能
			ZendevoApplication.getInstance().putCache("global_current_camera", camera);
			Map<String, Object> extras2 = new HashMap<>();
			extras2.put("add_camera_type", AddIOTDeviceActivity2.this.add_camera_type);
			CommonUtils.finishAllActivities2();
			ActivityUtils.startActivityWithExtras(this, InstallDoorbellVideoActivity.class, true, extras2);
        }else{
            CommonUtils.finishAllActivities2();
            ActivityUtils.startActivity(this, MainActivity.class, true);
        }
	}

	/**
	 * Waits one second, then asks the presenter to log in to the captured camera again.
	 */
	public void reConnectionIPC(final Camera camera) {
		int delayTime = 1000;
		currHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				add_Presenter.loginCamera(camera);
			}
		}, delayTime);
	}

	@Override
	public void setAddFaildUI(int resId) { //添加相机失败
		// Resets both flags so back works again; ly_include is reassigned to the ll_title header,
		// which later show and hide calls then act on.
		is_connect_succ = false;
		isCanBack = true;
		ipcamera_add_anim.setImageResource(R.drawable.ipcamera_add_failed);
		ll_add_faild.setVisibility(View.VISIBLE);
		ll_add_loading.setVisibility(View.GONE);
		add_faild_error.setText(resId);
		add_faild_error.setGravity(Gravity.CENTER);
		ly_include = findViewById(R.id.ll_title);
		if (ly_include != null) {
			ly_include.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.btn_navigate_back).setVisibility(View.VISIBLE);
		// "Learn more" is shown only for addType 2.
		if (2 == addType) {
			tv_learn_more.setVisibility(View.VISIBLE);
		} else {
			tv_learn_more.setVisibility(View.GONE);
		}
	}

	@Override
	public void setAddSuccUI(int filePos) { //添加相机成功
		// filePos becomes the bar's progress. With isCanBack false, onKeyDown swallows BACK, but
		// onBackPressedCompat is no longer blocked because is_connect_succ is cleared.
		pb_add_camera.setProgress(filePos);
		is_connect_succ = false;
		ll_add_faild.setVisibility(View.GONE);
		ll_add_unknown_fail.setVisibility(View.GONE);
		ll_add_loading.setVisibility(View.GONE);
		ll_add_success.setVisibility(View.VISIBLE);
		ipcamera_add_anim.setImageResource(R.drawable.ipcamera_add_succ);
		isCanBack = false;
		navigate_title.setText(R.string.device_added_success);
	}

	@Override
	@SuppressLint("RtlHardcoded")
	public void setAddFaildUI(boolean showHelp) { //添加相机失败
		is_connect_succ = false;
		isCanBack = true;
		ipcamera_add_anim.setImageResource(R.drawable.ipcamera_add_failed);
		ll_add_faild.setVisibility(View.VISIBLE);
		ll_add_loading.setVisibility(View.GONE);
		add_faild_error.setGravity(Gravity.LEFT);
		// With showHelp the how-to link and "learn more" are shown and the link service is
		// stopped; without it "learn more" is hidden. The text is left-aligned in both cases.
		if (showHelp) {
			setScanAddFailUI();
			ll_add_unknown_fail.setVisibility(View.GONE);
			//添加失败提示
			if(!TextUtils.isEmpty(uid) && uid.length() > 20  && (uid.charAt(20) == 'H' || uid.charAt(20) == 'h')){
				add_faild_error.setText(R.string.add_doorbell_fail);
			}else{
				add_faild_error.setText(R.string.add_camera_fail);
			}
			tv_learn_more.setVisibility(View.VISIBLE);
		} else {
			ll_add_unknown_fail.setVisibility(View.GONE);
			ll_add_faild.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(uid) && uid.length() > 20  && (uid.charAt(20) == 'H' || uid.charAt(20) == 'h')){
				add_faild_error.setText(R.string.add_doorbell_fail);
			}else{
				add_faild_error.setText(R.string.add_camera_fail);
			}
			tv_learn_more.setVisibility(View.GONE);
		}

		ly_include = findViewById(R.id.ll_title);
		if (ly_include != null) {
			ly_include.setVisibility(View.VISIBLE);
		}
		findViewById(R.id.btn_navigate_back).setVisibility(View.VISIBLE);
	}

	@Override
	public void setAddingUI(int filePos, int resId) { //添加相机中
		// Each view is null-checked, so progress calls do nothing for views that are not bound;
		// e.g. filePos 45 sets the bar to 45 and the text to "45%".
		if (pb_add_camera != null) {
			pb_add_camera.setProgress(filePos);
		}
		if (add_progress_describe != null) {
			add_progress_describe.setText(resId);
		}
		if (tv_add_camera_progress != null) {
			tv_add_camera_progress.setText( filePos + "%");
		}
	}
	
}
