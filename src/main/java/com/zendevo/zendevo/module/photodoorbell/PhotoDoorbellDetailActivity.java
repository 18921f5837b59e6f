/*
 * Shows one photo doorbell: its name, a settings button that shared devices do not get, and its
 * latest alarm played as image frames. The device comes from the application cache in `create`,
 * and every `onResume` calls `refreshWarnings`. That method either reads stored alarms from the
 * database or, when the query returns no ids, pulls offline messages from the server page by page.
 * Pages are parsed on a background executor, and each page triggers a reload of the alarm display.
 * `AppGlobals.isOfflineSyncDone` stays false while paging runs. Clicks pass the device or alarm to
 * other screens through the same application cache.
 */
package com.zendevo.zendevo.module.photodoorbell;

import com.zendevo.zendevo.AppGlobals;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import app.request.OfflineMessageRequest;
import com.zendevo.zendevo.common.userwidget.AnimationControl;
import com.zendevo.zendevo.constant.ExtraKeys;
import com.zendevo.zendevo.core.log.Logger;
import app.database.DatabaseQueries;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.core.storage.AppSettings;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.module.message.MessagePicDetailActivity;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.BitmapUtil;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.ImageFileUtil;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * 门铃详情界面
 */
public class PhotoDoorbellDetailActivity extends BaseActivity {
	@BindView(R.id.navigate_title)
	TextView navigateTitle;
	@BindView(R.id.ll_doorbell_warning_message)
	View ll_doorbell_warning_message;
	@BindView(R.id.rl_doorbell_no_warning_message)
	View rl_doorbell_no_warning_message;
	@BindView(R.id.iv_photo_doorbell_alarm_pic)
	AnimationControl iv_photo_doorbell_alarm_pic;
	@BindView(R.id.iv_photo_doorbell_alarm_no_pic)
	ImageView iv_photo_doorbell_alarm_no_pic;
	@BindView(R.id.iv_photo_doorbell_alarm_msg_icon)
	ImageView iv_photo_doorbell_alarm_msg_icon;
	@BindView(R.id.tv_photo_doorbell_alarm_msg)
	TextView tv_photo_doorbell_alarm_msg;
	/**
	 * Read from the cache under `extra_photodoorbell_entity`; the settings and alarm-list branches
	 * put it back under that key before leaving.
	 */
	private PhotoDoorbell photoDoorbell;
	/**
	 * Assigned only by `loadWarnMessages`, and only when the first alarm group has exactly one
	 * alarm; the picture click reads it.
	 */
	private MessageAlarm latestAlarm;

	/**
	 * Static and replaced on every `refreshWarnings`; whether it is empty decides between the
	 * network path and the database path.
	 */
	public static List<String> alarmIds = new ArrayList<>();
	/**
	 * Replaced by each database query; the picture click flattens every group, in order, into one
	 * array for the viewer.
	 */
	private ArrayList<MessageAlarms> alarmGroups = new ArrayList<>();
	/**
	 * Device entries passed to the gif alarm query; `updateEntries` trims it to this doorbell
	 * alone.
	 */
	private List<CommenEntry> entries = new ArrayList<>();

	@Override
	public void create() {
		// The layout must be inflated before `bind`, because the binder looks up every annotated
		// view in it.
		setContentView(R.layout.activity_photodoorbell_detail);
		ButterKnife.bind(this);
		// The launching screen must have cached the device under this key, because it is read
		// immediately below.
		photoDoorbell = (PhotoDoorbell) ZendevoApplication.getInstance().getCache("extra_photodoorbell_entity", false);
		navigateTitle.setText(photoDoorbell.getDeviceName());
		if (photoDoorbell.getShareType() == ESharedType.SHARED)
			findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
		else
			findViewById(R.id.btn_navigate_right).setVisibility(View.VISIBLE);
	}

	@OnClick({R.id.btn_navigate_left, R.id.btn_navigate_right, R.id.ll_photo_doorbell_alarm_msg,
			R.id.rl_photo_doorbell_alarm_pic})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_navigate_left:
			finish();
			break;
		case R.id.btn_navigate_right: // 设置
			ZendevoApplication.getInstance().putCache("extra_photodoorbell_entity", photoDoorbell);
			startActivity(new Intent(this, com.zendevo.zendevo.module.photodoorbell.IOTPhotoDoorbellSettingActivity.class));
			break;
		case R.id.ll_photo_doorbell_alarm_msg:
			ZendevoApplication.getInstance().putCache("extra_photodoorbell_entity", photoDoorbell);
			ActivityNavigator.startActivity(this, com.zendevo.zendevo.module.photodoorbell.PhotoDoorbellAlarmListActivity.class, false);
			break;
		case R.id.rl_photo_doorbell_alarm_pic:
			// The viewer opens only when the alarm's image measures more than zero bytes; an
			// `isPic` of 1 whose bitmap cannot be loaded yields 0, so the click does nothing.
			int size = getAlarmByteCount(latestAlarm);
			if (size > 0) {
				ZendevoApplication.getInstance().putCache(ExtraKeys.MESSAGE_ALARM, latestAlarm);
				ArrayList<MessageAlarm> list = new ArrayList<>();
				for (MessageAlarms alarms : alarmGroups) {
					list.addAll(alarms.getMessageAlarms());
				}
				// Alarms from every group go to the viewer, not just the one shown here.
				ZendevoApplication.getInstance().putCache(ExtraKeys.MESSAGE_ALARM_LIST, list.toArray(new MessageAlarm[0]));
				Intent intent = new Intent(this, MessagePicDetailActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("isSelectAllDevice", false);
				startActivity(intent);
				AppGlobals.analyticsEntrySource = 5;
				Camera camera = AppUtils.getCameraByMac(latestAlarm.getMac());
				AnalyticsTracker.getInstance().trackEvent("Alarm_Photo", null, camera);
			}
			break;
		}
	}


	@Override
	public void destroy() {

	}

	/**
	 * 更新设备缓存，保证一直最新
	 */
	private void updateEntries() {
		// 将原有的UserCameraEntry放在一个Map中
		HashMap<String, CommenEntry> map = new HashMap<>();
		// Leaves `entries` holding only this doorbell's entry. Example: entries [A, B] with the
		// doorbell's MAC B gives the map {A, B}; B is found and removed from the map, the leftover
		// A is removed from entries, and [B] remains. With empty entries, a new entry for the
		// doorbell is appended instead.
		List<String> alreadyCheckList = new ArrayList<String>();
		for (CommenEntry comEntry : entries) {
			// Every entry's data must be a Device, because the map is keyed by its MAC.
			map.put(((Device) comEntry.getData()).getMacAddr(), comEntry);
		}
		if (map.containsKey(photoDoorbell.getMacAddr())) {
			alreadyCheckList.add(photoDoorbell.getMacAddr());
		} else {
			CommenEntry camera_entry = new CommenEntry();
			camera_entry.setData(photoDoorbell);
			entries.add(camera_entry);
		}
		for (String alreadyCheck : alreadyCheckList) {
			map.remove(alreadyCheck);
		}
		// Whatever is still in the map belongs to other MACs and is removed from `entries`.
		Collection<CommenEntry> c = map.values();
		for (CommenEntry commenEntry : c) {
			entries.remove(commenEntry);
		}
	}

	private void loadWarnMessages() {
		// Posted to the main handler so all view changes run on the UI thread, including when this
		// is called after background parsing.
		AppGlobals.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				updateEntries();
				alarmGroups = DatabaseQueries.queryGifAlarmGroups(entries, null);
				Logger.info("PhotoDoorbellDetailActivity", "getLastMediaGifAlarm warnMsgs=" + new Gson().toJson(alarmGroups));
				if (alarmGroups.size() > 0) {
					// Alarm content is shown only when the first group has exactly one alarm; any
					// other count shows the empty view.
					if (alarmGroups.get(0).getMessageAlarms().size() == 1) {
						latestAlarm = alarmGroups.get(0).getMessageAlarms().get(0);
						rl_doorbell_no_warning_message.setVisibility(View.GONE);
						ll_doorbell_warning_message.setVisibility(View.VISIBLE);

						String time = latestAlarm.getCloudDate();
						String alarm = latestAlarm.getTitle();
						Logger.info("PhotoDoorbellDetailActivity", "getLastMediaGifAlarm  alarm=" + time + " " + alarm);
						tv_photo_doorbell_alarm_msg.setText(time + " " + alarm);
						//use full image path
						List<Bitmap> bitmaps = new ArrayList<>();
						boolean firstImage = false;
						// Frame files are numbered from 1: a media size of 3 looks for `1.jpg`,
						// `2.jpg` and `3.jpg` under `AlarmPic/<mac>/<IPCTimes><MediaPre>/Img/`.
						// Missing files and bitmaps that decode to nothing are skipped.
						for (int index = 0, len = latestAlarm.getMediaSize(); index < len; index++) {
							String filePath = AppGlobals.appFolderPath
									+ "AlarmPic" + File.separator + latestAlarm.getMac() + File.separator + latestAlarm.getIPCTimes()
									+ latestAlarm.getMediaPre() + File.separator + "Img" + File.separator + (index + 1) + ".jpg";
							File file = new File(filePath);

							if (file.exists()) {
								Bitmap bitmap = ImageFileUtil.decodeFile(file.getAbsolutePath());
								// For type 100 the bitmap is passed through `resizeBitmap` at its
								// own width and height.
								if (bitmap != null && latestAlarm.getType() == 100 && latestAlarm.getMediaSize() > 0) {
									bitmap = ImageFileUtil.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
								}
								if (bitmap != null && BitmapUtil.getBitmapSize(bitmap) > 0) {
									// The first usable frame is set as a still image right away;
									// `firstImage` keeps later frames from replacing it.
									if (!firstImage) {
										//show first image
										final Bitmap firstBitmap = bitmap;
										iv_photo_doorbell_alarm_pic.post(new Runnable() {
											@Override
											public void run() {
												iv_photo_doorbell_alarm_pic.setImageBitmap(firstBitmap);
											}
										});
										firstImage = true;
									}
									bitmaps.add(bitmap);
								}
							}
						}

						//set up images list
						iv_photo_doorbell_alarm_pic.post(new Runnable() {
							@Override
							public void run() {
								iv_photo_doorbell_alarm_pic.startFrames(bitmaps);
							}
						});

						// Frame playback is started even with an empty list; the placeholder image
						// is shown only when no frame loaded.
						if (bitmaps.size() > 0) {
							iv_photo_doorbell_alarm_no_pic.setVisibility(View.GONE);
						} else {
							iv_photo_doorbell_alarm_no_pic.setVisibility(View.VISIBLE);
						}
						iv_photo_doorbell_alarm_pic.setScaleType(ImageView.ScaleType.FIT_XY);
					} else {
						rl_doorbell_no_warning_message.setVisibility(View.VISIBLE);
						ll_doorbell_warning_message.setVisibility(View.GONE);
					}
				} else {
					rl_doorbell_no_warning_message.setVisibility(View.VISIBLE);
					ll_doorbell_warning_message.setVisibility(View.GONE);
				}
			}
		});
	}

	// 最新的消息序号(本地)
	private long userMaxMsgId;

	/**
	 * 拉取离线消息
	 */
	private void fetchOfflineMessages() {

		// Reset here and set true on every path where `fetchMessagePage` stops.
		AppGlobals.isOfflineSyncDone = false;
		// The page budget is the total device count across four global lists. Example: 2 cameras
		// and 1 doorbell allow at most 3 pages; 0 devices ends paging at once without a request.
		int cameraCount = AppGlobals.cameras.size() + AppGlobals.nvrs.size() + AppGlobals.baseStations.size()
				+ AppGlobals.photoDoorbells.size();
		// 最新的消息序号(本地)
		userMaxMsgId = new AppSettings(ZendevoApplication.getInstance()).getUserMaxMsgId();
		List<MessageAlarm> alarms = new ArrayList<>();
		// Starts at page index 0; the one `alarms` list gathers results across all pages.
		fetchMessagePage(0L, userMaxMsgId, cameraCount, alarms);
	}

	private void refreshWarnings() {
		// 加载warnmessage 条目
		PhotoDoorbellDetailActivity.alarmIds = DatabaseQueries.queryAlarmDates("", "", 0);
		if (alarmIds.size() == 0) {
			rl_doorbell_no_warning_message.setVisibility(View.VISIBLE);
			ll_doorbell_warning_message.setVisibility(View.GONE);
			fetchOfflineMessages();
		} else {
			loadWarnMessages();
		}
	}

	/**
	 * 分页拉取离线消息
	 */
	private void fetchMessagePage(long pageIndex, final long user_max_msg_id, final int maxPageCount,
								  final List<MessageAlarm> alarms) {
		Logger.error("", "user_max_msg_id: " + user_max_msg_id);

		// The budget drops by one on each recursion, so paging ends when it reaches 0.
		if (maxPageCount <= 0) {
			saveMsgIds(alarms);
			AppGlobals.isOfflineSyncDone = true;
			return;
		}

		showProgress();
		// The first call passes 0; later calls pass the largest message id from the previous page.
		final OfflineMessageRequest messageRequest = new OfflineMessageRequest(pageIndex);
		RequestCallback requestCallback = new RequestCallback() {
			@Override
			public void onSuccess(ApiResponse response, Object responseObj) {
				hideProgress("");
				JSONObject jsonResponse_json = (JSONObject) responseObj;
				JSONArray jsonArray = null;
				// If `msgList` is missing, `jsonArray` stays null and paging ends below; if
				// `minMsgNum` is missing, it stays 0.
				int minMsgNum = 0;
				try {
					jsonArray = jsonResponse_json.getJSONArray("msgList");
					minMsgNum = jsonResponse_json.getInt("minMsgNum");
				} catch (JSONException e2) {
					e2.printStackTrace();
				}
				if (jsonArray != null && jsonArray.length() > 0) {
					final JSONArray resultArray = jsonArray;
					final int finalMinMsgNum = minMsgNum;
					// Parsing runs off the main thread; the continuation is then posted back to
					// the main handler.
					AppGlobals.cachedExecutor.submit(new Runnable() {
						@Override
						public void run() {
							List<MessageAlarm> pageAlarms = new ArrayList<>();
							try {
								// Walks the server array from its end, so `pageAlarms[0]` comes
								// from the server's last item, and that item supplies `user_max`
								// below.
								for (int index = resultArray.length() - 1; index >= 0; index--) {
									String msg = resultArray.get(index).toString();
									// Messages that parse to null are dropped and do not count
									// toward `pageAlarms`.
									MessageAlarm alarm = AppUtils.parseOfflinePushMessage(msg,
											user_max_msg_id, maxPageCount);
									if ( null != alarm) {
										pageAlarms.add(alarm);
										alarms.add(alarm);
									}
								}
							} catch (JSONException e) {
								Logger.error("PhotoDoorbellDetailActivity", e.getMessage());
							}
							AppGlobals.mainHandler.post(new Runnable() {
								@Override
								public void run() {
									// The display reloads after every page, before any next page
									// is requested.
									loadWarnMessages();
									// If nothing on the page parses, paging stops here and the
									// ids gathered so far are saved.
									if (pageAlarms.size() > 0) {
										long user_max = Long.parseLong(pageAlarms.get(0).getMsgId());
										long user_min = Long.parseLong(
												pageAlarms.get(pageAlarms.size() - 1).getMsgId());
										// 更新用户消息ID
										if (new AppSettings(ZendevoApplication.getInstance()).getUserMaxMsgId() < user_min) {
											new AppSettings(ZendevoApplication.getInstance()).setUserMaxMsgId(user_min);
										}
										// 当前页的数据数量不小于minMsgNum，并且用户最大消息ID < user_max
										if (resultArray.length() >= finalMinMsgNum
												&& user_max_msg_id < user_max) {
											fetchMessagePage(user_max, user_max_msg_id, maxPageCount - 1, alarms);
										} else {
											saveMsgIds(alarms);
											AppGlobals.isOfflineSyncDone = true;
										}
									} else {
										saveMsgIds(alarms);
										AppGlobals.isOfflineSyncDone = true;
									}
								}
							});
						}
					});
				} else {
					saveMsgIds(alarms);
					AppGlobals.isOfflineSyncDone = true;
				}
			}

			@Override
			public void onFailure(ApiResponse response, int ret, String msg) {
				// A failed request stops paging but still saves the per-device ids gathered from
				// earlier pages.
				hideProgress("");
				saveMsgIds(alarms);
				AppGlobals.isOfflineSyncDone = true;
			}
		};
		RequestManager.getInstance().enqueue(RequestManager.newRequest(requestCallback, messageRequest).build(),
				"get_offline_message_all");
	}

	/**
	 * 返回要显示图片的大小
	 */
	@SuppressLint("NewApi")
	private int getAlarmByteCount(MessageAlarm alarmMsg) {
		// `isPic` 1 decodes the bitmap and measures it, 2 uses the helper's own size, and any
		// other value returns 0.
		Bitmap bitmap = null;
		if (alarmMsg.getIsPic() == 1) {
			bitmap = BitmapUtil.getAlarmBitmap(alarmMsg);
		} else if (alarmMsg.getIsPic() == 2) {
			return BitmapUtil.getAlarmImageSize(alarmMsg);
		}
		if (null == bitmap)
			return 0;
		// Uses the best byte-count API for the SDK level. Example: on the oldest path, a 100×50
		// ARGB_8888 bitmap has 400 row bytes, which gives 20000.
		int version = Build.VERSION.SDK_INT;
		if (version >= Build.VERSION_CODES.KITKAT) {
			return bitmap.getAllocationByteCount();
		} else if (version >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getByteCount();
		} else {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	}

	private void saveMsgIds(List<MessageAlarm> alarms) {
		if (null != alarms) {
			for (MessageAlarm tmp : alarms) {
				// Each device's stored max id is only raised; when several alarms share a MAC, the
				// highest id wins.
				if (new AppSettings(ZendevoApplication.getInstance()).getDeviceMaxMsgId(tmp.getMac()) < Long
						.parseLong(tmp.getMsgId())) {
					new AppSettings(ZendevoApplication.getInstance()).setDeviceMaxMsgId(tmp.getMac(),
							Long.parseLong(tmp.getMsgId()));
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from settings or the alarm list reloads the alarms.
		refreshWarnings();
	}
}
