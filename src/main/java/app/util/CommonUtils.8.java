package app.util;

import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import app.database.AlarmMessageQueries;
import app.database.DbHelper;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.Global;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.OneTouchCallActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.doorbell.DoorbellCallActivity;
import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CommonUtils {

	private static DbHelper messageDb = null;

	/**
	 * 处理推送消息: parses the push message, stores alarm messages and dispatches them.
	 */
	public synchronized static boolean processPushMessage(String msg, boolean activityActive, boolean isonlyInsert, final Context context) {
		// Runs under the class lock, so two pushes never interleave the device lookup, the
		// stored-id comparison and the insert. Returns true only when an alarm row is inserted or
		// an operational message (101/102) is handled. An empty message, any parse error, an
		// unknown device or an id that is not newer gives false.
		boolean result = false;
		if (!TextUtils.isEmpty(msg)) {
			final String TAG = "CommonUtils";
			try {
				JSONObject jsonObject = new JSONObject(msg);

				String title = "";
				String deviceName = "";
				String mac = "";
				long date = 0;
				String msgId = "";
				String mediaRes = "";
				String times = "";
				String cloudPushDate = "";
				String image = "";
				String modelId = "";
				String mulitLangContents = "";
				String mediaId = "";
				String mediaJson = "";
				String imageBaseInfoId = "";
				String subId = "";
				String multi_detect_type = "";
				String custom_label = "";
				String mediaPre = "";
				int mediaSize = 0;
				int devType = 0;
				String remoteMac = "";
				int chn = 0;
				int alarmChn = 0;
				int cut = 0;
				int msgType = 0;

				// There are two payload shapes. When the activity is active, the fields are flat
				// and msgTime and msgId are numeric. Otherwise a wrapper carries msgTime2 in
				// seconds, or msgTime as already formatted text, and the fields sit in a nested
				// "content" JSON string.
				if (activityActive) {
					if (!jsonObject.isNull("msgTime")) {
						// msgTime is in seconds; for example, 1200 becomes 1,200,000 ms.
						cloudPushDate = TimeUtils.formatMillis("yyyy-MM-dd HH:mm:ss", jsonObject.getLong("msgTime") * 1000);
						// When msgTime is missing, date stays 0, so the 30-second check for calls
						// 17 and 18 always treats the call as old.
						date = jsonObject.getLong("msgTime") * 1000;
					} else {
						cloudPushDate = TimeUtils.getNowString("yyyy-MM-dd HH:mm:ss");
					}
					if (!jsonObject.isNull("msgId")) {
						// msgId must be numeric in this shape. If it is absent, it stays "", and
						// Long.parseLong below throws; the catch turns that into a false return.
						msgId = jsonObject.getLong("msgId") + "";
					}
					if (!jsonObject.isNull("image")) {
						image = jsonObject.getString("image");
					}

					if (!jsonObject.isNull("msg_type")) {
						msgType = jsonObject.getInt("msg_type");
					}

					if (!jsonObject.isNull("times")) {
						times = jsonObject.getString("times");
					}

					if (!jsonObject.isNull("modelId")) {
						modelId = jsonObject.getString("modelId");
					}

					if (!jsonObject.isNull("title")) {
						title = jsonObject.getString("title");
					}

					// 多语言内容
					if (!jsonObject.isNull("mulitLangContents")) {
						mulitLangContents = jsonObject.getString("mulitLangContents");
					}

					if (!jsonObject.isNull("description")) {
						deviceName = jsonObject.getString("description");
					}

					if (!jsonObject.isNull("mac")) {
						mac = jsonObject.getString("mac");
					}

					if (!jsonObject.isNull("imageBaseInfoId")) {
						imageBaseInfoId = jsonObject.getString("imageBaseInfoId");
					}

					if (!jsonObject.isNull("subId")) {
						subId = jsonObject.getString("subId");
					}
					if (!jsonObject.isNull("multi_detect_type")) {
						multi_detect_type = jsonObject.getString("multi_detect_type");
					}
					if (!jsonObject.isNull("custom_label")) {
						custom_label = jsonObject.getString("custom_label");
					}
					if (!jsonObject.isNull("media")) {
						mediaJson = jsonObject.getString("media");
						if (!TextUtils.isEmpty(mediaJson)) {
							JSONObject jsonObjectMedia = new JSONObject(mediaJson);

							if (!jsonObjectMedia.isNull("cut")) {
								cut = jsonObjectMedia.getInt("cut");
							}

							if (!jsonObjectMedia.isNull("id")) {
								mediaId = jsonObjectMedia.getString("id");
								LogUtil.logDebug(TAG, "push message mediaId-->" + mediaId);
							}
							if (!jsonObjectMedia.isNull("size")) {
								mediaSize = jsonObjectMedia.getInt("size");
								LogUtil.logDebug(TAG, "push message mediaSize-->" + mediaSize);
							}
							if (!jsonObjectMedia.isNull("res")) {
								Object res = jsonObjectMedia.get("res");
								if (res instanceof String) {
									mediaRes = jsonObjectMedia.getString("res");
								} else if (res instanceof JSONArray) {
									// An array of resolutions is flattened to a comma list, for
									// example ["720p","1080p"] becomes 720p,1080p. Every bracket
									// and quote is removed, including any inside elements.
									mediaRes = jsonObjectMedia.getJSONArray("res").toString();
									// strip the JSON array brackets and quotes
									if (mediaRes.contains("[")) {
										mediaRes = mediaRes.replace("[", "");
									}

									if (mediaRes.contains("]")) {
										mediaRes = mediaRes.replace("]", "");
									}

									if (mediaRes.contains("\"")) {
										mediaRes = mediaRes.replace("\"", "");
									}
								}
								LogUtil.logDebug(TAG, "push message mediaRes-->" + mediaRes);
							}
							if (!jsonObjectMedia.isNull("pre")) {
								// pre is read as an int but kept as decimal text, because it
								// becomes part of the alarm picture file name.
								mediaPre = jsonObjectMedia.getInt("pre") + "";
								LogUtil.logDebug(TAG, "push message mediaPre-->" + mediaPre);
							}
						}
					}
					if (!jsonObject.isNull("devType")) {
						devType = jsonObject.getInt("devType");
					}
					if (!jsonObject.isNull("stationMac")) {
						remoteMac = jsonObject.getString("stationMac");
					}
					if (!jsonObject.isNull("chn")) {
						chn = jsonObject.getInt("chn");
					}
					if (!jsonObject.isNull("alarmChn")) {
						alarmChn = jsonObject.getInt("alarmChn");
					}
					// This must run after stationMac is read: for devType 2, nvrMac replaces
					// stationMac as remoteMac.
					if (2 == devType) {
						if (!jsonObject.isNull("nvrMac")) {
							remoteMac = jsonObject.getString("nvrMac");
						}
					}
				} else {
					if (!jsonObject.isNull("msgTime2")) {
						cloudPushDate = TimeUtils.formatMillis("yyyy-MM-dd HH:mm:ss", jsonObject.getLong("msgTime2") * 1000);
					} else if (!jsonObject.isNull("msgTime")) {
						// This text is used as is, so it must begin with yyyy-MM-dd for the today
						// check below to work.
						cloudPushDate = jsonObject.getString("msgTime");
					} else {
						cloudPushDate = TimeUtils.getNowString("yyyy-MM-dd HH:mm:ss");
					}
					if (!jsonObject.isNull("msgId")) {
						msgId = jsonObject.getString("msgId");
					}
					// the message fields are nested in "content"
					jsonObject = new JSONObject(jsonObject.getString("content"));
					if (!jsonObject.isNull("image")) {
						image = jsonObject.getString("image");
					}

					if (!jsonObject.isNull("msg_type")) {
						msgType = jsonObject.getInt("msg_type");
					}

					if (!jsonObject.isNull("times")) {
						times = jsonObject.getString("times");
					}

					if (!jsonObject.isNull("modelId")) {
						modelId = jsonObject.getString("modelId");
					}

					if (!jsonObject.isNull("title")) {
						title = jsonObject.getString("title");
					}

					// 多语言内容
					if (!jsonObject.isNull("mulitLangContents")) {
						mulitLangContents = jsonObject.getString("mulitLangContents");
					}

					if (!jsonObject.isNull("description")) {
						deviceName = jsonObject.getString("description");
					}

					if (!jsonObject.isNull("mac")) {
						mac = jsonObject.getString("mac");
					}
					if (!jsonObject.isNull("imageBaseInfoId")) {
						imageBaseInfoId = jsonObject.getString("imageBaseInfoId");
					}

					if (!jsonObject.isNull("subId")) {
						subId = jsonObject.getString("subId");
					}
					if (!jsonObject.isNull("multi_detect_type")) {
						multi_detect_type = jsonObject.getString("multi_detect_type");
					}
					if (!jsonObject.isNull("custom_label")) {
						custom_label = jsonObject.getString("custom_label");
					}
					if (!jsonObject.isNull("media")) {
						mediaJson = jsonObject.getString("media");
						if (!TextUtils.isEmpty(mediaJson)) {
							JSONObject jsonObjectMedia = new JSONObject(mediaJson);

							if (!jsonObjectMedia.isNull("cut")) {
								cut = jsonObjectMedia.getInt("cut");
							}

							if (!jsonObjectMedia.isNull("id")) {
								mediaId = jsonObjectMedia.getString("id");
								LogUtil.logDebug(TAG, "push message mediaId-->" + mediaId);
							}
							if (!jsonObjectMedia.isNull("size")) {
								mediaSize = jsonObjectMedia.getInt("size");
								LogUtil.logDebug(TAG, "push message mediaSize-->" + mediaSize);
							}
							if (!jsonObjectMedia.isNull("res")) {
								Object res = jsonObjectMedia.get("res");
								if (res instanceof String) {
									mediaRes = jsonObjectMedia.getString("res");
								} else if (res instanceof JSONArray) {
									mediaRes = jsonObjectMedia.getJSONArray("res").toString();
									// strip the JSON array brackets and quotes
									if (mediaRes.contains("[")) {
										mediaRes = mediaRes.replace("[", "");
									}

									if (mediaRes.contains("]")) {
										mediaRes = mediaRes.replace("]", "");
									}

									if (mediaRes.contains("\"")) {
										mediaRes = mediaRes.replace("\"", "");
									}
								}
								LogUtil.logDebug(TAG, "push message mediaRes-->" + mediaRes);
							}
							if (!jsonObjectMedia.isNull("pre")) {
								mediaPre = jsonObjectMedia.getInt("pre") + "";
								LogUtil.logDebug(TAG, "push message mediaPre-->" + mediaPre);
							}
						}
					}
					if (!jsonObject.isNull("devType")) {
						devType = jsonObject.getInt("devType");
					}
					if (!jsonObject.isNull("stationMac")) {
						remoteMac = jsonObject.getString("stationMac");
					}
					if (!jsonObject.isNull("chn")) {
						chn = jsonObject.getInt("chn");
					}
					if (!jsonObject.isNull("alarmChn")) {
						alarmChn = jsonObject.getInt("alarmChn");
					}
					if (2 == devType) {
						if (!jsonObject.isNull("nvrMac")) {
							remoteMac = jsonObject.getString("nvrMac");
						}
					}
				}

				// msg_type as received, before an IoT model id may replace it
				int rawMsgType = msgType;
				// Type 100 is taken as a photo doorbell message. If modelId maps to a non-zero
				// detection type, it becomes a camera alarm of that type instead. The title is
				// then replaced by the one for the current language, if mulitLangContents has it.
				if (msgType == 100) {
					devType = EDeviceType.PHOTODOORBELL.getValue();
					if (!TextUtils.isEmpty(modelId)) {
						int iotMsgType = getDetectionType(modelId);
						if (iotMsgType != 0) {
							devType = EDeviceType.CAMERA.getValue();
							msgType = iotMsgType;
							LogUtil.logDebug(TAG, "push message iot msgId------------------------> modelId=" + modelId + " iotMsgType=" + iotMsgType);
						}
					}

					LogUtil.logDebug(TAG, "msgDeviceType=" + devType + " mulitLangContents=" + mulitLangContents);
					if (!TextUtils.isEmpty(mulitLangContents)) {
						String languageCode = getLanguageCode(true);
						LogUtil.logDebug(TAG, "msgDeviceType  languageCode=" + languageCode);
						JSONObject mulitLangContentsJson = new JSONObject(mulitLangContents);
						if (!mulitLangContentsJson.isNull(languageCode)) {
							JSONObject deviceObj = mulitLangContentsJson.getJSONObject(languageCode);
							if (!deviceObj.isNull("title")) {
								title = deviceObj.getString("title");
							}
						}
					}
				}

				LogUtil.logDebug(TAG, "push message online mac-->" + mac + " msgId-->" + msgId + "  cloudPushDate-->" + cloudPushDate + "  timesIPC-->" + times + "=====" + deviceName
						+ " imageBaseInfoId:" + imageBaseInfoId + " msgType：" + msgType);


				long compareMsgId = 0;

				boolean isExist = false;

				// 101 and 102 are operational messages with a jump target; all other types are device alarms
				if (msgType != 101 && msgType != 102) {
					isExist = false;
					LogUtil.logError(TAG, "当前设备的记录个数-->" + Global.deviceItems.size() + "+" + Global.favoriteItems.size());
					// Cleared first so a device found for an earlier message is never reused for
					// this one.
					Global.currentDevice = null;

					if (Global.deviceItems.size() != 0
							|| Global.favoriteItems.size() != 0
							|| Global.recordItems.size() != 0
							|| Global.eventItems.size() != 0
							|| Global.taskItems.size() != 0) {

						// Lookup by mac runs in this order: cameras, base station channels, NVRs,
						// gateways, photo doorbells.
						for (Camera camera : Global.deviceItems) {
							if (camera.getMacAddr().equals(mac)) {
								Global.currentDevice = camera;
								isExist = true;
								LogUtil.logDebug(TAG, "查找到Global.pushCamera=" + Global.currentDevice.getMacAddr());
								break;
							}
						}
						if (!isExist) {
							if (Global.favoriteItems.size() != 0) {
								for (BaseStation baseStation : Global.favoriteItems) {
									for (int index = 0; index < baseStation.getChannelCount(); index++) {
										Device bpi = baseStation.getBpiInfos()[index];
										if (bpi != null) {
											if (bpi.getMacAddr() != null) {
												if (bpi.getMacAddr().equals(mac)) {
													Global.currentDevice = bpi;
													LogUtil.logDebug(TAG, "查找到Global.pushBpi=" + Global.currentDevice.getMacAddr());
													break;
												}
											}
										}
									}
								}
							}
						}

						if (!isExist) {
							if (Global.recordItems.size() != 0) {
								for (NVR nvr : Global.recordItems) {
									// An NVR with a valid cloud uid is matched through its channel
									// macs. Any other NVR is matched by remoteMac, which is
									// stationMac or nvrMac.
									if (isValidCloudUid(nvr.getUid())) {
										if (nvr.getNvripcInfos() != null) {
											for (NVRIPCInfo info : nvr.getNvripcInfos()) {
												if (!TextUtils.isEmpty(info.getMacAddr())) {
													if (info.getMacAddr().equals(mac)) {
														Global.currentDevice = info;
														LogUtil.logDebug(TAG, "查找到Global.pushDevice=" + Global.currentDevice.getMacAddr());
														break;
													}
												}
											}
										}
									} else {
										if (nvr.getMacAddr().equals(remoteMac)) {
											Global.currentDevice = nvr;
											LogUtil.logDebug(TAG, "查找到Global.pushNVR=" + Global.currentDevice.getMacAddr());
											break;
										}
									}

								}
							}
						}

						if (!isExist) {
							if (Global.eventItems.size() != 0) {
								for (Gateway gateway : Global.eventItems) {
									if (gateway.getMacAddr().equals(mac)) {
										Global.currentDevice = gateway;
										LogUtil.logDebug(TAG, "查找到Global.pushIotDevice=" + Global.currentDevice.getMacAddr());
										break;
									}
								}
							}
						}

						if (!isExist) {
							if (Global.taskItems.size() != 0) {
								for (PhotoDoorbell photoDoorbell : Global.taskItems) {

									// Photo doorbells match on either device id or mac.
									if (photoDoorbell.getDeviceId().equals(mac) || photoDoorbell.getMacAddr().equals(mac)) {
										Global.currentDevice = photoDoorbell;
										LogUtil.logDebug(TAG, "查找到Global.pushIotDevice=" + Global.currentDevice.getMacAddr());
										break;
									}
								}
							}
						}

					} else {
						// no devices loaded yet: notify listeners and show the message
						if (102 != msgType || rawMsgType != 100) {
							Intent intent = new Intent();
							intent.setAction("com.zendevo.zendevo.action_warning_msg_received");
							intent.putExtra(Constant.MAC, mac);
							ZendevoApplication.getInstance().sendBroadcast(intent);
							if (!isonlyInsert) {
								handlePushMessage((activityActive), title, deviceName, mac,
										false, false, msgId, image);
							}
						}
					}


					if (Global.currentDevice != null) {
						AppPrefs userPrefs = new AppPrefs(ZendevoApplication.getInstance());
						// This is the last accepted message id stored for this mac; it is 0 when
						// none has been stored.
						compareMsgId = userPrefs.getUserLongValue(mac);
					} else {
						LogUtil.logDebug(TAG, "Global.pushDevice == null&& Global.pushIotDevice == null");
						if (102 == msgType) {
							if (Global.pendingAlarmLaunch || isonlyInsert) {
								Global.pendingAlarmLaunch = false;
								Intent intent = new Intent();
								intent.setClass(context, MainActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivity(intent);
							} else {
								handlePushMessage((activityActive), title, deviceName, mac,
										false, false, msgId, image);
							}
						}

						// Alarms for devices not in the loaded lists are never stored.
						return false;
					}

					if (compareMsgId == 0) {
						// without a stored message id only today's messages are accepted
						if (!cloudPushDate.replace("-", "").subSequence(0, 8).equals(TimeUtils.getNowString("yyyyMMdd"))) {
							return false;
						}
					}

					LogUtil.logDebug(TAG, "记录的消息日期为:" + cloudPushDate);
					// Only ids greater than the stored one are processed; equal or older ids
					// return false at the end of this branch.
					if (compareMsgId < Long.parseLong(msgId)) {

						if (null == messageDb) {
							messageDb = DbHelper.getInstance();
						}

						// With msg_type 0, nothing is stored, no launch flag is consumed, and the
						// result stays false.
						if (msgType != 0) {
							ContentValues values = new ContentValues();
							values.put("type", msgType);
							// devType 2 messages are keyed by remoteMac, both in the row and in
							// the insert call, and in the broadcast below.
							if (2 == devType) {
								// Macs, media JSON and the user tag are stored encrypted; the
								// other columns are plain.
								values.put("mac", CodeCipher.encrypt(remoteMac));
							} else {
								values.put("mac", CodeCipher.encrypt(mac));
							}
							if (EDeviceType.BPI.getValue() == devType || 2 == devType) {
								values.put("stationMac", CodeCipher.encrypt(remoteMac));
								values.put("chn", chn);
							}
							values.put("title", title);
							values.put("message", deviceName);
							values.put("date", cloudPushDate);
							values.put("times", times);
							if (!TextUtils.isEmpty(msgId)) {
								values.put("msgId", msgId);
							}
							values.put("usertag", CodeCipher.encrypt(Account.getInstance().getUserTag()));

							values.put("media", CodeCipher.encrypt(mediaJson));
							values.put("mediaId", mediaId);
							values.put("mediaRes", mediaRes);
							values.put("mediaPre", mediaPre);
							values.put("mediaSize", mediaSize);
							values.put("mulitLangContents", mulitLangContents);
							values.put("devType", devType);
							values.put("subId", subId);
							values.put("multi_detect_type", multi_detect_type);
							values.put("custom_label", custom_label);
							values.put("cut", cut);
							values.put("alarmChn", alarmChn);

							long insert_id;
							if (2 == devType) {
								insert_id = messageDb.insertAlarmMessage(values, msgId, remoteMac);
							} else {
								insert_id = messageDb.insertAlarmMessage(values, msgId, mac);
							}

							boolean isSucc = false;
							// A negative id counts as a failed insert.
							if (insert_id >= 0) {
								isSucc = true;
							}
							result = isSucc;

							LogUtil.logDebug(TAG, "insert warning msg isSucc? = " + isSucc + "  insert_id=" + insert_id);

							if (isSucc) {

								Intent intent = new Intent();
								intent.setAction("com.zendevo.zendevo.action_warning_msg_received");
								if (2 != devType) {
									intent.putExtra(Constant.MAC, mac);
								} else {
									intent.putExtra(Constant.MAC, remoteMac);
								}
								intent.putExtra(Constant.MSG_TYPE, msgType);
								ZendevoApplication.getInstance().sendBroadcast(intent);

								if (null != Global.currentDevice) {
									// Marks the base station channel as having unread messages.
									if (Global.currentDevice.getType() == EDeviceType.BPI) {
										((BpiInfo) (Global.currentDevice)).setExistUnreadMsg(-1);
									}
								}

								// 19: face detection alarm
								if (msgType == 19) {
									// The picture path is lastSearchKeyword + "AlarmPic/<mac>/" +
									// times + pre + ".jpg"; for example, times "123" and pre "2"
									// give 1232.jpg.
									FileUtil.submitFaceDetectMessage(imageBaseInfoId, mac, msgId, Global.lastSearchKeyword + "AlarmPic"
											+ File.separator + mac + File.separator + times + mediaPre + ".jpg", cloudPushDate);
								}

								// 17: one touch call, 18: doorbell call
								if (msgType == 17) {
									if (activityActive) {
										// The screens receive the inserted row id as the message
										// id, not the push msgId.
										String msgid = (insert_id + "");
										if (Global.pendingAlarmLaunch || isonlyInsert) {
											Global.pendingAlarmLaunch = false;

											Intent intent2 = new Intent();
											long mTimeNow = System.currentTimeMillis();

											// A call older than 30 s opens the alarm list instead
											// of the call screen.
											if ((mTimeNow - date) >= 30000) {
												// While a launch from the push is still pending and
												// no sync is running, LoadActivity finishes startup
												// first. The flag is cleared so it applies once.
												if (Global.pendingJpushLaunch && !Global.isSyncing) {
													Global.pendingJpushLaunch = false;
													intent2.putExtra("jpush", true);
													intent2.setClass(context, LoadActivity.class);
												} else {
													intent2.putExtra("toAlarm", true);
													intent2.setClass(context, MainActivity.class);

												}
											} else {

												intent2.putExtra(Constant.MAC, mac);
												intent2.putExtra(Constant.MSG_ID, msgid);
												if (Global.pendingJpushLaunch && !Global.isSyncing) {
													Global.pendingJpushLaunch = false;
													intent2.putExtra("jpush", true);
													intent2.putExtra("msgType", 17);
													intent2.setClass(context, LoadActivity.class);
												} else {
													intent2.setClass(context, OneTouchCallActivity.class);
												}

											}

											intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(intent2);

										} else {
											Intent intent2 = new Intent(ZendevoApplication.getInstance(), OneTouchCallActivity.class);

											intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent2.putExtra(Constant.MSG_ID, msgid);
											intent2.putExtra(Constant.MAC, mac);
											intent2.setPackage("com.zendevo.zendevo");

											long uptimeMillis = SystemClock.uptimeMillis();
											// The uptime, truncated to int, gives each call a
											// distinct request code, so an earlier PendingIntent
											// with other extras is not matched.
											int requestCode = (int) uptimeMillis;

											// FLAG_IMMUTABLE is required when targeting Android 12
											// and later.
											PendingIntent pending = PendingIntent.getActivity(ZendevoApplication.getInstance(), requestCode, intent2, PendingIntent.FLAG_IMMUTABLE);
											try {
												pending.send();
											} catch (PendingIntent.CanceledException e) {
												e.printStackTrace();
											}
										}
									} else {
										if (!isonlyInsert) {
											handlePushMessage((activityActive), title, deviceName, mac,
													false, false, msgId, image);
										}
									}
								} else if (msgType == 18) {
									// The doorbell call screen is opened only while active and
									// only when appToken is empty; otherwise this falls back to a
									// notification.
									if (activityActive && TextUtils.isEmpty(Global.appToken)) {
										String msgid = (insert_id + "");
										MessageAlarm ma = new MessageAlarm();
										if (Global.pendingAlarmLaunch || isonlyInsert) {
											Global.pendingAlarmLaunch = false;

											Intent intent2 = new Intent();
											long mTimeNow = System.currentTimeMillis();

											if ((mTimeNow - date) >= 30000) {
												if (Global.pendingJpushLaunch && !Global.isSyncing) {
													Global.pendingJpushLaunch = false;
													intent2.putExtra("jpush", true);
													intent2.setClass(context, LoadActivity.class);
												} else {
													intent2.putExtra("toAlarm", true);
													intent2.setClass(context, MainActivity.class);

												}
											} else {

												intent2.putExtra(Constant.MAC, mac);

												ma.setMediaId(mediaId);
												ma.setMediaRes(mediaRes);
												ma.setMediaPre(mediaPre);
												ma.setMac(mac);
												AlarmMessageQueries.assignPicType(ma);
												// The message is cached before the call screen
												// starts so it can be picked up by that key.
												ZendevoApplication.getInstance().putCache(Constant.DDOORBELL_MSG, ma);

												intent2.putExtra(Constant.MSG_ID, msgid);
												if (Global.pendingJpushLaunch && !Global.isSyncing) {
													Global.pendingJpushLaunch = false;
													intent2.putExtra("jpush", true);
													intent2.putExtra("msgType", 18);
													intent2.setClass(context, LoadActivity.class);
												} else {
													intent2.setClass(context, DoorbellCallActivity.class);
												}

											}
											intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
											context.startActivity(intent2);
										} else {
											ma.setMediaId(mediaId);
											ma.setMediaRes(mediaRes);
											ma.setMediaPre(mediaPre);
											ma.setMac(mac);
											AlarmMessageQueries.assignPicType(ma);
											ZendevoApplication.getInstance().putCache(Constant.DDOORBELL_MSG, ma);
											Intent intent2 = new Intent(ZendevoApplication.getInstance(), DoorbellCallActivity.class);

											intent2.setPackage("com.zendevo.zendevo");

											intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
											intent2.putExtra(Constant.MSG_ID, msgid);
											intent2.putExtra(Constant.MAC, mac);

											long uptimeMillis = SystemClock.uptimeMillis();
											int requestCode = (int) uptimeMillis;

											PendingIntent pending = PendingIntent.getActivity(ZendevoApplication.getInstance(), requestCode, intent2,
													PendingIntent.FLAG_IMMUTABLE);
											try {
												pending.send();
											} catch (PendingIntent.CanceledException e) {
												e.printStackTrace();
											}
										}
									} else {

										// Both launch flags are cleared so that a later message
										// does not trigger a stale launch.
										Global.pendingAlarmLaunch = false;
										Global.pendingJpushLaunch = false;
										if (!isonlyInsert) {
											handlePushMessage((activityActive), title, deviceName, mac,
													false, false, msgId, image);
										}
									}
								} else {
									// A pending alarm launch is checked before a pending push
									// launch here; the failed-insert branch below checks them in
									// the opposite order.
									if (Global.pendingAlarmLaunch) {
										Global.pendingAlarmLaunch = false;
										Intent intent2 = new Intent();
										intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										intent2.putExtra("toAlarm", true);
										intent2.setClass(context, MainActivity.class);
										context.startActivity(intent2);
									} else if (Global.pendingJpushLaunch) {
										Global.pendingJpushLaunch = false;
										Intent intent2 = new Intent();
										intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										if (Global.isSyncing) {
											intent2.putExtra("toAlarm", true);
											intent2.setClass(context, MainActivity.class);
										} else {
											intent2.putExtra("jpush", true);
											intent2.setClass(context, LoadActivity.class);
										}
										context.startActivity(intent2);
									} else {
										if (!isonlyInsert) {
											handlePushMessage((activityActive), title, deviceName, mac,
													false, false, msgId, image);
										}
									}
								}
							} else {
								// Even when the insert fails, a pending launch is still honoured
								// so startup is not left waiting.
								if (Global.pendingJpushLaunch) {
									Global.pendingJpushLaunch = false;
									Intent intent2 = new Intent();
									intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									if (Global.isSyncing) {
										intent2.putExtra("toAlarm", true);
										intent2.setClass(context, MainActivity.class);
									} else {
										intent2.putExtra("jpush", true);
										intent2.setClass(context, LoadActivity.class);
									}
									context.startActivity(intent2);
								} else if (Global.pendingAlarmLaunch) {
									Global.pendingAlarmLaunch = false;
									Intent intent2 = new Intent();
									intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent2.putExtra("toAlarm", true);
									intent2.setClass(context, MainActivity.class);
									context.startActivity(intent2);
								}
							}
						}
						return result;
					}
					return false;
				} else {
					// Operational messages: "h5" and "store" need params.url, and "nav" needs
					// params.page. Anything else, or missing params, is ignored, but the result is
					// still true.
					JSONObject paramsJSONObject;
					String jumpType = "";
					if (!jsonObject.isNull("jumpType")) {
						jumpType = jsonObject.getString("jumpType");

						if (!jsonObject.isNull("params")) {
							paramsJSONObject = jsonObject.getJSONObject("params");
						} else {
							paramsJSONObject = null;
						}

						switch (jumpType) {
							case "h5": {
								if (paramsJSONObject != null) {
									if (!paramsJSONObject.isNull("url")) {
										String url = paramsJSONObject.getString("url");
										showOperationalActivityMessage(title, deviceName, jumpType, url, context, image, msgType);
									}
								}
								break;
							}
							case "nav": {
								if (paramsJSONObject != null) {
									if (!paramsJSONObject.isNull("page")) {
										String page = paramsJSONObject.getString("page");
										showOperationalActivityMessage(title, deviceName, jumpType, page, context, image, msgType);
									}
								}
								break;
							}
							case "store": {
								if (paramsJSONObject != null) {
									if (!paramsJSONObject.isNull("url")) {
										String url = paramsJSONObject.getString("url");
										showOperationalActivityMessage(title, deviceName, jumpType, url, context, image, msgType);
									}
								}
								break;
							}
							default: {
								// 未知类型 不作处理
								break;
							}
						}
					}
					result = true;
				}

			} catch (Exception e) {
				LogUtil.logInfo(TAG, "parsePushMessage Exception");
				e.printStackTrace();
			} finally {
				if (null != messageDb) {
					messageDb.close();
				}
			}
		}
		return result;
	}

}
