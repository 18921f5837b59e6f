/*
 * Passes app-side stream, playback, talk, record, discovery and device-config requests to the
 * native IxteVexSdkJni layer, using static methods that take an SDK handle as their first
 * argument. Stream, talk, playback and record calls go straight to the SDK, sometimes with
 * arguments reordered or fixed to constants. Config calls build a small JSON request, either from
 * a HashMap or from the Gson output of a config object, and send it with sendCommand under a
 * command code. The timeout is a fixed 30000 unless a caller-supplied value is passed instead. The
 * JSON reply is then read, and keys that are present are copied into caller objects. Many requests
 * share command 26189 and differ only by the cgiType and "standardization":1 in the payload, and
 * the class keeps no fields, so any needed order comes from what a method reads from its
 * arguments.
 */
package com.ellara.sdk.nvr;

import common.BitUtils;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.DevState;
import com.ellara.sdk.ipc.DevSystemTime;
import com.ellara.sdk.ipc.MotionPIRDetectConfig;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;
import com.google.gson.Gson;
import com.ixtevex.sdk.DiscoveryNode;
import com.ixtevex.sdk.Event;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenVideoArgs;
import com.ixtevex.sdk.PlaybackPauseArgsType0;
import com.ixtevex.sdk.PlaybackPauseArgsType1;
import com.ixtevex.sdk.PlaybackResumeArgsType0;
import com.ixtevex.sdk.PlaybackResumeArgsType1;
import com.ixtevex.sdk.PlaybackSeekArgs;
import com.ixtevex.sdk.Response;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;

/**
 * Static wrappers over IxteVexSdkJni. Most config calls send a JSON request through sendCommand and
 * share one return rule. They return 1 when the transport code is non-zero, the reply is empty, or
 * the reply fails to parse. Otherwise they return the device's "ret" unchanged, so a device "ret"
 * of 1 looks the same as a local failure.
 */
public class FosNVRJNI {

	/**
	 * Forwards its three ints to closeAudio in the same order, unlike CloseTalk and CloseVideo,
	 * which hand the SDK their third parameter before their second.
	 */
	public static int CloseAudio(int i, int i2, int i3) {
		return IxteVexSdkJni.closeAudio(i, i2, i3);
	}

	/**
	 * The SDK receives i3 before i2, the reverse of this method's parameter order; OpenTalk
	 * reorders its pair the same way.
	 */
	public static int CloseTalk(int i, int i2, int i3) {
		return IxteVexSdkJni.closeTalk(i, i3, i2);
	}

	/**
	 * closeVideo receives (i, i3, i2), so the caller's second and third arguments trade places on
	 * the way down.
	 */
	public static int CloseVideo(int i, int i2, int i3) {
		return IxteVexSdkJni.closeVideo(i, i3, i2);
	}

	/**
	 * Hands the caller's DiscoveryNode array and i to the SDK unchanged and returns the SDK's
	 * code.
	 */
	public static int Discovery(DiscoveryNode[] discoveryNodeArr, int i) {
		return IxteVexSdkJni.discovery(discoveryNodeArr, i);
	}

	public static void DeInit() {
	}

	/**
	 * The raw reply stays in the caller's Response, so the caller reads the alarm times from
	 * response.resp; this method only checks the reply and returns its "ret". A reply without a
	 * "ret" key makes getInt throw JSONException, which the catch turns into 1.
	 */
	public static int GetAlarmTimeConfig(int i, int i2, Response response) {
		HashMap hashMap = new HashMap();
		try {
			// Integer.valueOf here and autoboxing in the other methods put the same value in the
			// map; for i2 = 2 the request text becomes {"channel":2}.
			hashMap.put("channel", Integer.valueOf(i2));
			JSONObject jsonObject = new JSONObject(hashMap);
			String jsonStr = jsonObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_ALARM_TIME_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 32049, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_ALARM_TIME_CONFIG:" + response.resp);
			// The transport code and a non-empty reply must both pass before parsing, so an SDK
			// error never reaches new JSONObject.
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	public static int GetAudioData(int i, int i2, com.ixtevex.sdk.FrameData frameData) {
		// The second argument is 1 here and 0 in GetVideoData. The fixed 21 takes the slot where
		// GetVideoData passes its i3. The IxteVexInteger is a throwaway, so its output is lost.
		return IxteVexSdkJni.getStreamData(i, 1, frameData, new IxteVexInteger(0), 21, i2);
	}

	/**
	 * The device reply lands in a local ixtevex Response. Only the volume reaches the caller,
	 * through the ellara ipc Response.result, and result is left unchanged when ret is non-zero or
	 * "volume" is absent.
	 */
	public static int GetAudioVolume(int i, int i2, int timeout, com.ellara.sdk.ipc.Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		JSONObject jsonObject = new JSONObject(hashMap);
		String jsonStr = jsonObject.toString();
		Response response2 = new Response();
		// Unlike most Get methods here, the timeout comes from the caller instead of the fixed
		// 30000.
		int re = IxteVexSdkJni.sendCommand(i, 24049, jsonStr, response2, timeout);
		LogUtil.logDebug("", "IVY_CTRL_MSG_GET_AUDIO_VOLUME:" + response2.resp);
		if (re != 0 || TextUtils.isEmpty(response2.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject2 = new JSONObject(response2.resp);
			int ret = jsonObject2.getInt("ret");
			if (ret == 0 && !jsonObject2.isNull("volume")) {
				response.result = jsonObject2.getInt("volume");
			}
			return ret;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Returns 0 only when the device answers with ret 0, and collapses every non-zero device ret
	 * to 1, so unlike most methods here the caller never sees the device's own code. The catch
	 * takes any Exception, so a wrong-typed value in the reply also yields 1, while fields already
	 * copied into devState stay written.
	 */
	public static int GetDevState(int i, DevState devState) {
		boolean z;
		try {
			z = false;
			// The request body is an empty JSON object, {}, with no channel.
			String jsonStr = new JSONObject().toString();
			Response response = new Response();
			int retCode = IxteVexSdkJni.sendCommand(i, 26037, jsonStr, response, 30000);
			LogUtil.logDebug("", "GET_SD_CARD_INFO:" + response.resp);
			if (retCode == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject = new JSONObject(response.resp);
				int ret = jsonObject.getInt("ret");
				if (ret == 0) {
					// Each key is copied only when present and non-null, so absent keys leave
					// devState's earlier values in place.
					if (!jsonObject.isNull("isExist")) {
						devState.sdState = jsonObject.getInt("isExist");
					}
					if (!jsonObject.isNull("freeSpace")) {
						devState.sdFreeSpace = jsonObject.getString("freeSpace");
					}
					if (!jsonObject.isNull("totalSpace")) {
						devState.sdTotalSpace = jsonObject.getString("totalSpace");
					}
					if (!jsonObject.isNull("status")) {
						devState.status = jsonObject.getInt("status");
					}
					z = true;
				}
			}
			if (!z) {
				return 1;
			}
			return z ? 0 : 1;
		} catch (Exception e) {
		}
		z = false;
		return z ? 0 : 1;
	}

	public static int GetEvent(int i, Event event) {
		return IxteVexSdkJni.getEvent(i, event);
	}

	/**
	 * Same shape as GetAlarmTimeConfig: only a channel is sent, the raw reply is left in the
	 * caller's Response for parsing there, and only "ret" is read here.
	 */
	public static int GetFillLightConfig(int i, int i2, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		try {
			String jsonStr = new JSONObject(hashMap).toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_FILL_LIGHT_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 26161, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_FILL_LIGHT_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Reads the light-vision mode on its own command code with only a channel;
	 * getLightVisionSwitchModeConfig reads through 26189 with cgiType 11 instead.
	 */
	public static int GetIVYLightVisionSwitchModeConfig(int i, int i2, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		try {
			String jsonStr = new JSONObject(hashMap).toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 26177, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Reads motion settings with cfgType 1 and no channel in the request, so channel comes from
	 * the reply when it is present. Every present key overwrites the matching field and absent
	 * keys leave the caller's values. Only JSONException is caught here, while
	 * GetMotionDetectConfigNew catches every Exception.
	 */
	public static int GetMotionDetectConfig(int i, MotionDetectConfig motionDetectConfig) {
		HashMap hashMap = new HashMap();
		hashMap.put("cfgType", 1);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		int re = IxteVexSdkJni.sendCommand(i, 24033, jsonStr, response, 30000);
		LogUtil.logDebug("", "GET_MOTION_DETECT_CONFIG:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			// A reply with no "ret" skips the whole block and ends at the final return 1 without
			// throwing.
			if (!jsonObject.isNull("ret")) {
				int ret = jsonObject.getInt("ret");
				if (ret == 0) {
					if (!jsonObject.isNull("channel")) {
						motionDetectConfig.channel = jsonObject.getInt("channel");
					}
					if (!jsonObject.isNull("enable")) {
						motionDetectConfig.enable = jsonObject.getInt("enable");
					}
					if (!jsonObject.isNull("linkage")) {
						motionDetectConfig.linkage = jsonObject.getInt("linkage");
					}
					if (!jsonObject.isNull("snapInterval")) {
						motionDetectConfig.snapInterval = jsonObject.getInt("snapInterval");
					}
					if (!jsonObject.isNull("triggerInterval")) {
						motionDetectConfig.triggerInterval = jsonObject.getInt("triggerInterval");
					}
					if (!jsonObject.isNull("moveAlarmEnable")) {
						motionDetectConfig.moveAlarmEnable = jsonObject.getInt("moveAlarmEnable");
					}
					if (!jsonObject.isNull("pirAlarmEnable")) {
						motionDetectConfig.pirAlarmEnable = jsonObject.getInt("pirAlarmEnable");
					}
					if (!jsonObject.isNull("schedule")) {
						// schedule is replaced by a new array sized to the reply, so a reply with
						// 7 entries gives a length-7 array whatever the old length was; a
						// non-numeric entry makes getLong throw JSONException.
						JSONArray jsonArray = jsonObject.getJSONArray("schedule");
						motionDetectConfig.schedule = new long[jsonArray.length()];
						int i3 = 0;
						while (true) {
							long[] jArr = motionDetectConfig.schedule;
							if (i3 >= jArr.length) {
								break;
							}
							jArr[i3] = jsonArray.getLong(i3);
							i3++;
						}
					}
					if (!jsonObject.isNull("sensitivity")) {
						motionDetectConfig.sensitivity = jsonObject.getInt("sensitivity");
					}
					if (!jsonObject.isNull("area")) {
						// The area value is read as text and parsed again, and the test below is a
						// plain substring search over that text, so the object path runs only when
						// width, height, x and y all appear somewhere in it. For example [1,0,1,1]
						// fills area_array with four ints, while
						// [{"x":0,"y":0,"width":8,"height":6}] makes one AreaInfo. Only the chosen
						// field is assigned, and the other keeps what it held.
						String st = jsonObject.getString("area");
						// areas given as objects (width/height/x/y) become AreaInfo, anything else a plain int array
						if (!st.contains("width") || !st.contains("height") || !st.contains("x") || !st.contains("y")) {
							JSONArray jsonArray = new JSONArray(st);
							motionDetectConfig.area_array = new int[jsonArray.length()];
							int i4 = 0;
							while (true) {
								int[] iArr = motionDetectConfig.area_array;
								if (i4 >= iArr.length) {
									break;
								}
								iArr[i4] = jsonArray.getInt(i4);
								i4++;
							}
						} else {
							JSONArray jsonArray = new JSONArray(st);
							motionDetectConfig.area_object = new MotionDetectConfig.AreaInfo[jsonArray.length()];
							int i5 = 0;
							while (i5 < jsonArray.length()) {
								// Each element is cast to JSONObject; a non-object element raises
								// ClassCastException, which the JSONException handler here does
								// not take, so it reaches the caller.
								JSONObject jSONObject = (JSONObject) jsonArray.get(i5);
								// A fresh AreaInfo per element means keys absent from one area
								// keep AreaInfo's defaults, not values from an earlier read.
								MotionDetectConfig.AreaInfo areaInfo = new MotionDetectConfig.AreaInfo();
								if (!jSONObject.isNull("enable")) {
									areaInfo.enable = jSONObject.getInt("enable");
								}
								if (!jSONObject.isNull("height")) {
									areaInfo.height = jSONObject.getInt("height");
								}
								if (!jSONObject.isNull("width")) {
									areaInfo.width = jSONObject.getInt("width");
								}
								if (!jSONObject.isNull("x")) {
									areaInfo.x = jSONObject.getInt("x");
								}
								if (!jSONObject.isNull("y")) {
									areaInfo.y = jSONObject.getInt("y");
								}
								if (!jSONObject.isNull("sensitivity")) {
									areaInfo.sensitivity = jSONObject.getInt("sensitivity");
								}
								motionDetectConfig.area_object[i5] = areaInfo;
								i5++;
							}
						}
					}
				}
				// Returns the device's ret whether or not it is 0; fields are copied only when it
				// is 0.
				return ret;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Reads the same settings through the shared command 26189 with cgiType 1 and standardization
	 * 1. It also fills rowNumber, colNumber and the car, human and pet alarm flags. The request
	 * carries motionDetectConfig.model, so the caller sets model before calling, and channel is
	 * then taken from i2, not from the reply. Any Exception, including a failed element cast in
	 * the area list, returns 1, though fields parsed before it stay written.
	 */
	public static int GetMotionDetectConfigNew(int i, int i2, MotionDetectConfig motionDetectConfig) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("model", motionDetectConfig.model);
		hashMap.put("cgiType", 1);
		hashMap.put("standardization", 1);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		LogUtil.logDebug("", "GET_MOTION_DETECT_CONFIG:" + jsonStr + "  26189");
		int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
		LogUtil.logDebug("", "GET_MOTION_DETECT_CONFIG:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			// A reply without "ret" throws here, and the catch below returns 1.
			int ret = jsonObject.getInt("ret");
			if (ret == 0) {
				motionDetectConfig.channel = i2;
				if (!jsonObject.isNull("enable")) {
					motionDetectConfig.enable = jsonObject.getInt("enable");
				}
				if (!jsonObject.isNull("linkage")) {
					motionDetectConfig.linkage = jsonObject.getInt("linkage");
				}
				if (!jsonObject.isNull("snapInterval")) {
					motionDetectConfig.snapInterval = jsonObject.getInt("snapInterval");
				}
				if (!jsonObject.isNull("triggerInterval")) {
					motionDetectConfig.triggerInterval = jsonObject.getInt("triggerInterval");
				}
				if (!jsonObject.isNull("moveAlarmEnable")) {
					motionDetectConfig.moveAlarmEnable = jsonObject.getInt("moveAlarmEnable");
				}
				if (!jsonObject.isNull("pirAlarmEnable")) {
					motionDetectConfig.pirAlarmEnable = jsonObject.getInt("pirAlarmEnable");
				}
				if (!jsonObject.isNull("schedule")) {
					JSONArray jsonArray = jsonObject.getJSONArray("schedule");
					motionDetectConfig.schedule = new long[jsonArray.length()];
					int i4 = 0;
					while (true) {
						long[] jArr = motionDetectConfig.schedule;
						if (i4 >= jArr.length) {
							break;
						}
						jArr[i4] = jsonArray.getLong(i4);
						i4++;
					}
				}
				if (!jsonObject.isNull("sensitivity")) {
					motionDetectConfig.sensitivity = jsonObject.getInt("sensitivity");
				}
				if (!jsonObject.isNull("rowNumber")) {
					motionDetectConfig.rowNumber = jsonObject.getInt("rowNumber");
				}
				if (!jsonObject.isNull("colNumber")) {
					motionDetectConfig.colNumber = jsonObject.getInt("colNumber");
				}
				if (!jsonObject.isNull("carAlarmEnable")) {
					motionDetectConfig.carAlarmEnable = jsonObject.getInt("carAlarmEnable");
				}
				if (!jsonObject.isNull("humanAlarmEnable")) {
					motionDetectConfig.humanAlarmEnable = jsonObject.getInt("humanAlarmEnable");
				}
				if (!jsonObject.isNull("petAlarmEnable")) {
					motionDetectConfig.petAlarmEnable = jsonObject.getInt("petAlarmEnable");
				}
				if (!jsonObject.isNull("area")) {
					String st = jsonObject.getString("area");
					// areas given as objects (width/height/x/y) become AreaInfo, anything else a plain int array
					if (!st.contains("width") || !st.contains("height") || !st.contains("x") || !st.contains("y")) {
						JSONArray jsonArray = new JSONArray(st);
						motionDetectConfig.area_array = new int[jsonArray.length()];
						int i5 = 0;
						while (true) {
							int[] iArr = motionDetectConfig.area_array;
							if (i5 >= iArr.length) {
								break;
							}
							iArr[i5] = jsonArray.getInt(i5);
							i5++;
						}
					} else {
						JSONArray jsonArray = new JSONArray(st);
						motionDetectConfig.area_object = new MotionDetectConfig.AreaInfo[jsonArray.length()];
						int i6 = 0;
						while (i6 < jsonArray.length()) {
							JSONObject jSONObject = (JSONObject) jsonArray.get(i6);
							MotionDetectConfig.AreaInfo areaInfo = new MotionDetectConfig.AreaInfo();
							if (!jSONObject.isNull("enable")) {
								areaInfo.enable = jSONObject.getInt("enable");
							}
							if (!jSONObject.isNull("height")) {
								areaInfo.height = jSONObject.getInt("height");
							}
							if (!jSONObject.isNull("width")) {
								areaInfo.width = jSONObject.getInt("width");
							}
							if (!jSONObject.isNull("x")) {
								areaInfo.x = jSONObject.getInt("x");
							}
							if (!jSONObject.isNull("y")) {
								areaInfo.y = jSONObject.getInt("y");
							}
							if (!jSONObject.isNull("sensitivity")) {
								areaInfo.sensitivity = jSONObject.getInt("sensitivity");
							}
							motionDetectConfig.area_object[i6] = areaInfo;
							i6++;
						}
					}
				}
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
	}

	/**
	 * Copies the PIR fields from the reply only when ret is 0, and returns ret either way. The
	 * catch takes any Exception, so a wrong-typed value returns 1 with the fields before it
	 * already set. This MotionPIRDetectConfig is the ipc class, the same type
	 * SetMotionPIRDetectConfig serializes.
	 */
	public static int GetMotionPIRDetectConfig(int i, int i2, MotionPIRDetectConfig motionPIRDetectConfig) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		int re = IxteVexSdkJni.sendCommand(i, 32073, jsonStr, response, 30000);
		LogUtil.logDebug("", "IVY_CTRL_MSG_GET_PIR_ALARM_CONFIG:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			int ret = jsonObject.getInt("ret");
			if (ret == 0) {
				if (!jsonObject.isNull("isPirEnable")) {
					motionPIRDetectConfig.isPirEnable = jsonObject.getInt("isPirEnable");
				}
				if (!jsonObject.isNull("sensitivity")) {
					motionPIRDetectConfig.sensitivity = jsonObject.getInt("sensitivity");
				}
				if (!jsonObject.isNull("isHumanFilter")) {
					motionPIRDetectConfig.isHumanFilter = jsonObject.getInt("isHumanFilter");
				}
				if (!jsonObject.isNull("isLingerDetetctEnable")) {
					motionPIRDetectConfig.isLingerDetetctEnable = jsonObject.getInt("isLingerDetetctEnable");
				}
				if (!jsonObject.isNull("lingerTime")) {
					motionPIRDetectConfig.lingerTime = jsonObject.getInt("lingerTime");
				}
				if (!jsonObject.isNull("schedule")) {
					JSONArray jSONArray = jsonObject.getJSONArray("schedule");
					motionPIRDetectConfig.schedule = new long[jSONArray.length()];
					// The loop bound is the new array's length, which was just set from the reply,
					// so every reply entry is copied.
					for (int i3 = 0; i3 < motionPIRDetectConfig.schedule.length; i3++) {
						motionPIRDetectConfig.schedule[i3] = jSONArray.getLong(i3);
					}
				}
				return ret;
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	public static int GetPBAudioData(int i, int i2, com.ixtevex.sdk.FrameData frameData) {
		// The -1 IxteVexInteger is created per call and never returned, so whatever the SDK writes
		// to it is discarded.
		return IxteVexSdkJni.getPlaybackRawStreamData(i, 1, frameData, new IxteVexInteger(-1), i2);
	}

	/**
	 * Fills productAllInfo from three calls made in order. Command 22025 supplies language,
	 * sensor, wifi, firmware and platform values, command 22029 supplies the words val0 to val8,
	 * and getModel supplies model. The second call runs even when the first failed, and i2 goes as
	 * the last argument of all three. A JSONException anywhere skips every later step, including
	 * getModel. ProductAllInfo here is the class in this package, not the ipc one.
	 */
	public static int GetProductAllInfo(int i, int i2, ProductAllInfo productAllInfo) {
		int i3 = 0;
		boolean z = false;
		try {
			Response response = new Response();
			// The request body is an empty string, not {}.
			int re = IxteVexSdkJni.sendCommand(i, 22025, "", response, i2);
			LogUtil.logDebug("", "GetProductAllInfo:" + response.resp);
			if (re != 0 || TextUtils.isEmpty(response.resp)) {
				z = false;
			} else {
				JSONObject jsonObject = new JSONObject(response.resp);
				if (jsonObject.getInt("ret") == 0) {
					z = true;
					if (!jsonObject.isNull("language")) {
						productAllInfo.language = jsonObject.getInt("language");
					}
					if (!jsonObject.isNull("sensorType")) {
						productAllInfo.sensorType = jsonObject.getInt("sensorType");
					}
					if (!jsonObject.isNull("wifiType")) {
						productAllInfo.wifiType = jsonObject.getInt("wifiType");
					}
					if (!jsonObject.isNull("firmwareVersion")) {
						// The reply key firmwareVersion is stored in the field appVer.
						productAllInfo.appVer = jsonObject.getString("firmwareVersion");
					}
					if (!jsonObject.isNull("platType")) {
						productAllInfo.platType = jsonObject.getInt("platType");
					}
					z = true;
				} else {
					z = false;
				}
			}
			Response response2 = new Response();
			int re2 = IxteVexSdkJni.sendCommand(i, 22029, "", response2, i2);
			LogUtil.logDebug("", "GET_DEVABILITY:" + response2.resp);
			if (re2 != 0 || TextUtils.isEmpty(response2.resp)) {
				i3 = 0;
			} else {
				JSONObject jsonObject2 = new JSONObject(response2.resp);
				if (jsonObject2.getInt("ret") == 0) {
					i3 = 1;
					// reserve and reserveFlag are replaced by new four-element arrays on each
					// successful read, so an absent valN key leaves its slot at 0 rather than at a
					// value from an earlier call.
					productAllInfo.reserve = new int[4];
					productAllInfo.reserveFlag = new int[4];
					// val1, val2 and val4 also feed flags through BitUtils.getBit at fixed
					// positions, while val3 and val5 to val8 are only stored.
					if (!jsonObject2.isNull("val1")) {
						productAllInfo.reserve[0] = jsonObject2.getInt("val1");
						productAllInfo.isEnableZendevoCloudPush = BitUtils.getBit(productAllInfo.reserve[0], 2);
					}
					if (!jsonObject2.isNull("val2")) {
						productAllInfo.reserve[1] = jsonObject2.getInt("val2");
						productAllInfo.isEnableAudioDetect = BitUtils.getBit(productAllInfo.reserve[1], 1);
						productAllInfo.isEnableTemperatureDetect = BitUtils.getBit(productAllInfo.reserve[1], 2);
						productAllInfo.isEnableHumidityDetect = BitUtils.getBit(productAllInfo.reserve[1], 3);
						productAllInfo.isEnablePIRDetect = BitUtils.getBit(productAllInfo.reserve[1], 4);
					}
					if (!jsonObject2.isNull("val3")) {
						productAllInfo.reserve[2] = jsonObject2.getInt("val3");
					}
					if (!jsonObject2.isNull("val4")) {
						productAllInfo.reserve[3] = jsonObject2.getInt("val4");
						productAllInfo.isEnableLedOnOff = BitUtils.getBit(productAllInfo.reserve[3], 4);
						productAllInfo.isEnableNightLight = BitUtils.getBit(productAllInfo.reserve[3], 5);
						productAllInfo.isEnableIpcTipVoice = BitUtils.getBit(productAllInfo.reserve[3], 9);
						productAllInfo.isEnableChangeVoice = BitUtils.getBit(productAllInfo.reserve[3], 6);
					}
					if (!jsonObject2.isNull("val5")) {
						productAllInfo.reserveFlag[0] = jsonObject2.getInt("val5");
					}
					if (!jsonObject2.isNull("val6")) {
						productAllInfo.reserveFlag[1] = jsonObject2.getInt("val6");
					}
					if (!jsonObject2.isNull("val7")) {
						productAllInfo.reserveFlag[2] = jsonObject2.getInt("val7");
					}
					if (!jsonObject2.isNull("val8")) {
						productAllInfo.reserveFlag[3] = jsonObject2.getInt("val8");
					}
					if (!jsonObject2.isNull("val0")) {
						// val0 is fetched again for each flag; positions 0 to 10 are stored as
						// ints, while 11 to 16 are compared with 1 and stored as booleans.
						productAllInfo.sdFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 0);
						productAllInfo.outdoorFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 1);
						productAllInfo.ptFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 2);
						productAllInfo.zoomFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 3);
						productAllInfo.rs485Flag = BitUtils.getBit(jsonObject2.getInt("val0"), 4);
						productAllInfo.ioAlarmFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 5);
						productAllInfo.onvifFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 6);
						productAllInfo.p2pFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 7);
						productAllInfo.wpsFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 8);
						productAllInfo.audioFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 9);
						productAllInfo.talkFlag = BitUtils.getBit(jsonObject2.getInt("val0"), 10);
						productAllInfo.bDuplexVoice = BitUtils.getBit(jsonObject2.getInt("val0"), 11) == 1;
						productAllInfo.bNetworkAdapter = BitUtils.getBit(jsonObject2.getInt("val0"), 12) == 1;
						productAllInfo.bStreamMode = BitUtils.getBit(jsonObject2.getInt("val0"), 13) == 1;
						productAllInfo.bMotionArea = BitUtils.getBit(jsonObject2.getInt("val0"), 14) == 1;
						productAllInfo.bOneKeyCall = BitUtils.getBit(jsonObject2.getInt("val0"), 15) == 1;
						productAllInfo.bNightVisionSchedule = BitUtils.getBit(jsonObject2.getInt("val0"), 16) == 1;
					}
				} else {
					i3 = 0;
				}
			}
			// The IxteVexInteger starts at 0 and its value is copied to model whatever getModel
			// returns; that return code is only logged and does not change the result.
			IxteVexInteger intValue = new IxteVexInteger(0);
			int model = IxteVexSdkJni.getModel(i, intValue, i2);
			LogUtil.logDebug("", "getModel re:" + model + ",,model:" + intValue);
			productAllInfo.model = intValue.intValue();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Precedence makes this (z && i3 != 0) ? 0 : 1. For example, a 22025 reply with ret 0 and
		// a 22029 reply with ret 2 leave z true and i3 0, so the method returns 1 even though the
		// first group of productAllInfo fields was filled.
		return z && i3 != 0 ? 0 : 1;
	}

	/**
	 * Playback counterpart of GetRawVideoData2: both pass 0 as the SDK's second argument and
	 * forward the caller's IxteVexInteger, so whatever the SDK writes there reaches the caller.
	 */
	public static int GetRawPBData3(int i, com.ixtevex.sdk.FrameData frameData, IxteVexInteger ixteVexInteger, int i2) {
		return IxteVexSdkJni.getPlaybackRawStreamData(i, 0, frameData, ixteVexInteger, i2);
	}

	/**
	 * The caller's i2 goes last, after the caller's IxteVexInteger.
	 */
	public static int GetRawVideoData2(int i, int i2, com.ixtevex.sdk.FrameData frameData, IxteVexInteger ixteVexInteger) {
		return IxteVexSdkJni.getRawStreamData(i, 0, frameData, ixteVexInteger, i2);
	}

	/**
	 * Sends only a channel; the reply stays in the caller's Response and only "ret" is read here.
	 */
	public static int GetSirenKeyCallConfig(int i, int i2, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		try {
			String jsonStr = new JSONObject(hashMap).toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_SIREN_KEY_CALL_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 32081, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_SIREN_KEY_CALL_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Read side of SetSirenLinkAgeConfig: it sends only a channel and leaves the reply in the
	 * caller's Response.
	 */
	public static int GetSirenLinkAgeConfig(int i, int i2, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		try {
			String jsonStr = new JSONObject(hashMap).toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_SIREN_LINKAGE_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 32085, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_SIREN_LINKAGE_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Passes 0 as the second argument, the slot GetAudioData fills with 1, puts the caller's i3 in
	 * the fifth slot and i2 last.
	 */
	public static int GetVideoData(int i, int i2, com.ixtevex.sdk.FrameData frameData, int i3, IxteVexInteger ixteVexInteger) {
		return IxteVexSdkJni.getStreamData(i, 0, frameData, ixteVexInteger, i3, i2);
	}

	/**
	 * Unlike GetVideoData, the caller chooses the second argument through i3, i2 goes to the fifth
	 * slot and the last slot is fixed at 0.
	 */
	public static int GetVideoData2(int i, com.ixtevex.sdk.FrameData frameData, int i2, IxteVexInteger ixteVexInteger, int i3) {
		return IxteVexSdkJni.getStreamData(i, i3, frameData, ixteVexInteger, i2, 0);
	}

	/**
	 * The second argument is fixed at 0, and i2 and i3 are passed in order at the end.
	 */
	public static int GetVideoPBData(int i, com.ixtevex.sdk.FrameData frameData, int i2, IxteVexInteger ixteVexInteger, int i3) {
		return IxteVexSdkJni.getPlaybackStreamData(i, 0, frameData, ixteVexInteger, i2, i3);
	}

	public static void Init() {
		IxteVexSdkJni.init();
	}

	/**
	 * Calls login, then always reads the permission level into the caller's IxteVexInteger, even
	 * when login returned an error; the level call's own code is dropped, so only login's code
	 * comes back.
	 */
	public static int Login(int i, IxteVexInteger ixteVexInteger, int i2) {
		int login = IxteVexSdkJni.login(i, i2);
		IxteVexSdkJni.getPermissionLevel(i, ixteVexInteger);
		return login;
	}

	/**
	 * Forwards its four ints in order, with no reordering.
	 */
	public static int OpenAudio(int i, int i2, int i3, int i4) {
		return IxteVexSdkJni.openAudio(i, i2, i3, i4);
	}

	/**
	 * Like CloseTalk, the SDK receives i3 before i2.
	 */
	public static int OpenTalk(int i, int i2, int i3) {
		return IxteVexSdkJni.openTalk(i, i3, i2);
	}

	/**
	 * Passes the caller's OpenVideoArgs and both ints in their given order.
	 */
	public static int OpenVideo(int i, OpenVideoArgs openVideoArgs, int i2, int i3) {
		return IxteVexSdkJni.openVideo(i, openVideoArgs, i2, i3);
	}

	/**
	 * Uses the Type0 pause arguments with the caller's timeout i2. The boolean overload below
	 * chooses between Type0 and Type1 and fixes the timeout at 30000. PausePBVideo(h, 5000) binds
	 * here, while PausePBVideo(h, true) binds there.
	 */
	public static int PausePBVideo(int i, int i2) {
		return IxteVexSdkJni.playbackPause(i, new PlaybackPauseArgsType0(), i2);
	}

	/**
	 * Sends command i2 for channel i3 as {"cmd":…,"channel":…}. The reply is parsed only after
	 * both transport checks pass, and a parse failure falls through to return 1.
	 */
	public static int PtzCmd(int i, int i2, int i3) {
		HashMap hashMap = new HashMap();
		hashMap.put("cmd", i2);
		hashMap.put("channel", i3);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		int re = IxteVexSdkJni.sendCommand(i, 26029, jsonStr, response, 30000);
		LogUtil.logDebug("", "MSG_PTZ_CONTROL_CMD:" + response.resp);
		if (re == 0 && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jSONObject = new JSONObject(response.resp);
				return jSONObject.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	public static void RestartDiscovery() {
		IxteVexSdkJni.restartDiscovery();
	}

	/**
	 * Mirrors the int overload of PausePBVideo: Type0 resume arguments and the caller's timeout.
	 */
	public static int ResumePBVideo(int i, int i2) {
		return IxteVexSdkJni.playbackResume(i, new PlaybackResumeArgsType0(), i2);
	}

	public static int SeekPBVideo(int i, PlaybackSeekArgs playbackSeekArgs, int i2, int i3) {
		return IxteVexSdkJni.playbackSeek(i, playbackSeekArgs, i2, i3);
	}

	public static int SendTalkData(int i, byte[] bArr, int i2, int i3) {
		return IxteVexSdkJni.sendTalkData(i, bArr, i2, i3);
	}

	/**
	 * str must be the text of a JSON object, and the channel key then overwrites any channel it
	 * already holds. Text that does not parse throws JSONException before anything is sent, and
	 * the method returns 1. For example, str {"channel":0,"a":1} with i2 = 3 is sent with channel
	 * 3 and a = 1.
	 */
	public static int SetAlarmTimeConfig(int i, int i2, Response response, String str) {
		try {
			JSONObject jSONObject = new JSONObject(str);
			jSONObject.put("channel", i2);
			String jsonStr = jSONObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_ALARM_TIME_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 32051, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_ALARM_TIME_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Here i2 is the volume and i3 the channel, while in GetAudioVolume i2 is the channel.
	 */
	public static int SetAudioVolume(int i, int i2, int i3) {
		HashMap hashMap = new HashMap();
		hashMap.put("volume", i2);
		hashMap.put("channel", i3);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		int re = IxteVexSdkJni.sendCommand(i, 24047, jsonStr, response, 30000);
		LogUtil.logDebug("", "IVY_CTRL_MSG_SET_AUDIO_VOLUME:" + response.resp);
		if (re == 0 && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jSONObject = new JSONObject(response.resp);
				return jSONObject.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Parameter order is enable i2, channel i3, light type i4. The JSON is built before the try,
	 * so only the send and the reply parsing are guarded.
	 */
	public static int SetFillLightConfig(int i, int i2, int i3, int i4, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("isEnable", i2);
		hashMap.put("lightType", i4);
		hashMap.put("channel", i3);
		String jsonStr = new JSONObject(hashMap).toString();
		try {
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_FILL_LIGHT_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 26159, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_FILL_LIGHT_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Sends mode i3 for channel i2 on its own command code; setLightVisionSwitchModeConfig takes
	 * the same parameters but goes through 26189 with cgiType 10.
	 */
	public static int SetIVYLightVisionSwitchModeConfig(int i, int i2, int i3, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("lightVisionMode", i3);
		hashMap.put("channel", i2);
		String jsonStr = new JSONObject(hashMap).toString();
		try {
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 26175, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Serializes the whole config with Gson, which leaves out null fields, so a null area_array or
	 * area_object is absent and isNull reports true for it. A present area_array becomes "area"
	 * even when area_object is also set, and area_object is used only when area_array is absent.
	 * In that case the top-level sensitivity is dropped, leaving the per-area sensitivity inside
	 * each AreaInfo. channel comes from the config's own field.
	 */
	public static int SetMotionDetectConfig(int i, MotionDetectConfig motionDetectConfig) {
		String json = new Gson().toJson(motionDetectConfig);
		try {
			JSONObject jSONObject = new JSONObject(json);
			if (!jSONObject.isNull("area_array")) {
				jSONObject.put("area", jSONObject.getJSONArray("area_array"));
			} else if (!jSONObject.isNull("area_object")) {
				jSONObject.remove("sensitivity");
				jSONObject.put("area", jSONObject.getJSONArray("area_object"));
			}
			// Both source keys are removed in every case, so the device sees only "area", and when
			// both were null no area key is sent at all.
			jSONObject.remove("area_array");
			jSONObject.remove("area_object");
			Response response = new Response();
			String jsonStr = jSONObject.toString();
			LogUtil.logDebug("", "SetMotionDetectConfig:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 24031, jsonStr, response, 30000);
			LogUtil.logDebug("", "SetMotionDetectConfig:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Uses the same area rewriting as SetMotionDetectConfig, but is sent on 26189 with cgiType 2
	 * and standardization 1, the write side of GetMotionDetectConfigNew's cgiType 1. model,
	 * cgiType and standardization are put after the Gson output, so they replace any same-named
	 * keys it produced.
	 */
	public static int SetMotionDetectConfigNew(int i, MotionDetectConfig motionDetectConfig) {
		String json = new Gson().toJson(motionDetectConfig);
		try {
			JSONObject jSONObject = new JSONObject(json);
			jSONObject.put("model", motionDetectConfig.model);
			jSONObject.put("cgiType", 2);
			jSONObject.put("standardization", 1);
			if (!jSONObject.isNull("area_array")) {
				jSONObject.put("area", jSONObject.getJSONArray("area_array"));
			} else if (!jSONObject.isNull("area_object")) {
				jSONObject.remove("sensitivity");
				jSONObject.put("area", jSONObject.getJSONArray("area_object"));
			}
			jSONObject.remove("area_array");
			jSONObject.remove("area_object");
			Response response = new Response();
			String jsonStr = jSONObject.toString();
			LogUtil.logDebug("", "SetMotionDetectConfigNew:" + jsonStr);

			int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
			LogUtil.logDebug("", "SetMotionDetectConfigNew:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Sends the Gson output of the PIR config plus channel i2, which overwrites a channel key if
	 * the serialized config has one.
	 */
	public static int SetMotionPIRDetectConfig(int i, int i2, MotionPIRDetectConfig motionPIRDetectConfig) {
		String json = new Gson().toJson(motionPIRDetectConfig);
		try {
			JSONObject jSONObject = new JSONObject(json);
			jSONObject.put("channel", i2);
			Response response = new Response();
			String jsonStr = jSONObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_PIR_ALARM_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 32071, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_PIR_ALARM_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * i3 is sent as isEnable and i2 as channel, and the caller's Response receives the raw reply.
	 */
	public static int SetSirenKeyCallConfig(int i, int i2, Response response, int i3) {
		HashMap hashMap = new HashMap();
		hashMap.put("isEnable", i3);
		hashMap.put("channel", i2);
		try {
			String jsonStr = new JSONObject(hashMap).toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SIREN_KEY_CALL_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 32079, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SIREN_KEY_CALL_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Same payload as SetSirenKeyCallConfig, isEnable i3 and channel i2, sent under its own
	 * command code.
	 */
	public static int SetSirenLinkAgeConfig(int i, int i2, Response response, int i3) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("isEnable", i3);
		try {
			String jsonStr = new JSONObject(hashMap).toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SIREN_LINKAGE_CONFIG:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 32083, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SIREN_LINKAGE_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Maps DevSystemTime fields to request keys, renaming dst to "Dst", mon to "month" and minute
	 * to "min". i2 is not a channel: it fills the sendCommand slot that other methods give 30000
	 * and GetAudioVolume gives its timeout.
	 */
	public static int SetSystemTime(int i, int i2, DevSystemTime devSystemTime) {
		HashMap hashMap = new HashMap();
		hashMap.put("isDst", devSystemTime.isDst);
		hashMap.put("Dst", devSystemTime.dst);
		hashMap.put("ntpServer", devSystemTime.ntpServer);
		hashMap.put("year", devSystemTime.year);
		hashMap.put("month", devSystemTime.mon);
		hashMap.put("day", devSystemTime.day);
		hashMap.put("hour", devSystemTime.hour);
		hashMap.put("min", devSystemTime.minute);
		hashMap.put("sec", devSystemTime.sec);
		hashMap.put("timeZone", devSystemTime.timeZone);
		hashMap.put("timeSource", devSystemTime.timeSource);
		hashMap.put("dateFormat", devSystemTime.dateFormat);
		hashMap.put("timeFormat", devSystemTime.timeFormat);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		int re = IxteVexSdkJni.sendCommand(i, 26019, jsonStr, response, i2);
		LogUtil.logDebug("", "SET_SEYTEM_TIME:" + response.resp);
		if (re == 0 && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Passes both byte arrays, the caller's IxteVexInteger and i2 to keyFrame2Picture unchanged.
	 */
	public static int SnapshotRawVideoData(int i, byte[] bArr, byte[] bArr2, IxteVexInteger ixteVexInteger, int i2) {
		return IxteVexSdkJni.keyFrame2Picture(i, bArr, bArr2, ixteVexInteger, i2);
	}

	/**
	 * The SDK receives i3, then the path, a fixed 0, then i2, so the caller's i2 and i3 trade
	 * places.
	 */
	public static int StartRecord(int i, int i2, String str, int i3) {
		return IxteVexSdkJni.startRecord(i, i3, str, 0, i2);
	}

	public static void StopDiscovery() {
		IxteVexSdkJni.stopDiscovery();
	}

	public static int StopRecord(int i, int i2) {
		return IxteVexSdkJni.stopRecord(i, i2);
	}

	/**
	 * A separate SDK event entry point from GetEvent with the same argument shape; both pass the
	 * caller's Event straight through.
	 */
	public static int getEvent2(int i, Event event) {
		return IxteVexSdkJni.getEvent2(i, event);
	}

	/**
	 * Read side of setLightVisionSwitchModeConfig, using cgiType 11 on 26189, and it logs the
	 * handle and transport code. When a check fails there is no else branch, so control falls to
	 * the final return 1.
	 */
	public static int getLightVisionSwitchModeConfig(int i, int i2, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 11);
		hashMap.put("standardization", 1);
		try {
			String jsonStr = new JSONObject(hashMap).toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + jsonStr + " handle:" + i);
			int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + response.resp + " re=" + re);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jSONObject = new JSONObject(response.resp);
				return jSONObject.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Asks the NVR, through its SDK handle, for channel i's ability list on command 26187. It
	 * builds a fresh ProductAllInfo from the "ability" array and optional "model", then attaches
	 * it to the Camera that nvr.getNVRIPCInfo(i) returns. getAbilityProperty runs only after
	 * ability and model are filled. With no Camera the info is dropped but ret is still returned,
	 * and ret 0 without "ability" returns 0 with nothing attached. Any Exception returns 1.
	 */
	public static int getNVRChannelProductAllInfo(NVR nvr, int i) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i);
		hashMap.put("standardization", 1);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		LogUtil.logDebug("", "getNVRChannelProductAllInfo:" + jsonStr + "  26187");
		int re = IxteVexSdkJni.sendCommand(nvr.getSDKHandler(), 26187, jsonStr, response, 30000);
		LogUtil.logDebug("", "getNVRChannelProductAllInfo:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			int ret = jsonObject.getInt("ret");
			if (ret == 0 && !jsonObject.isNull("ability")) {
				JSONArray jsonArray = jsonObject.getJSONArray("ability");
				// This is the ipc ProductAllInfo, a different class from the same-package
				// ProductAllInfo that GetProductAllInfo fills.
				com.ellara.sdk.ipc.ProductAllInfo NvrProductAllInfo = new com.ellara.sdk.ipc.ProductAllInfo();
				NvrProductAllInfo.ability = new long[jsonArray.length()];
				for (int k = 0; k < jsonArray.length(); k++) {
					NvrProductAllInfo.ability[k] = jsonArray.getLong(k);
				}
				if (!jsonObject.isNull("model")) {
					NvrProductAllInfo.model = jsonObject.getInt("model");
				}
				NvrProductAllInfo.getAbilityProperty();
				Camera camera = nvr.getNVRIPCInfo(i);
				if (camera != null) {
					camera.setProductAllInfo(NvrProductAllInfo);
				}
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
	}

	/**
	 * Uses command 22029, the code GetProductAllInfo sends with an empty body, but with
	 * standardization 1 in the body and an "ability" array expected in the reply. That array is
	 * copied into a new long[] and handed to nvr.setmNVRaAbility. Nothing is stored when ret is
	 * non-zero or the array is absent, and any Exception returns 1.
	 */
	public static int getNVRProductAllInfoNEW(NVR nvr) {
		HashMap hashMap = new HashMap();
		hashMap.put("standardization", 1);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		LogUtil.logDebug("", "getNVRProductAllInfoNEW:" + jsonStr + "  22029");
		int re = IxteVexSdkJni.sendCommand(nvr.getSDKHandler(), 22029, jsonStr, response, 30000);
		LogUtil.logDebug("", "getNVRProductAllInfoNEW:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			int ret = jsonObject.getInt("ret");
			if (ret == 0 && !jsonObject.isNull("ability")) {
				JSONArray jsonArray = jsonObject.getJSONArray("ability");
				long[] ability = new long[jsonArray.length()];
				for (int k = 0; k < jsonArray.length(); k++) {
					ability[k] = jsonArray.getLong(k);
				}
				nvr.setmNVRaAbility(ability);
			}
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
	}

	/**
	 * cgiType 13 read whose reply stays in the caller's Response; setNightVisionMode is the
	 * cgiType 12 write.
	 */
	public static int getNightVisionMode(int i, int i2, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 13);
		hashMap.put("standardization", 1);
		String jsonStr = new JSONObject(hashMap).toString();
		int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
		LogUtil.logDebug("", "GET_DAY_NIGHT_MODE:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			return jsonObject.getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * cgiType 16 read of three time windows under keys startHour0 to endMin2, written into slots 0
	 * to 2 of the caller's existing arrays, which need at least three slots. A shorter array
	 * throws ArrayIndexOutOfBoundsException, which the JSONException catch does not take. Absent
	 * keys leave slots unchanged, and ret is returned whether or not it is 0.
	 */
	public static int getNightVisionSchedule(int i, int i2, ScheduleInfraledConfig scheduleInfraledConfig) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 16);
		hashMap.put("standardization", 1);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
		LogUtil.logDebug("", "GET_NIGHT_VISON_SCHEDULE:" + response.resp);
		if (re == 0 && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObject = new JSONObject(response.resp);
				int ret = jsonObject.getInt("ret");
				if (ret == 0) {
					if (!jsonObject.isNull("startHour0")) {
						scheduleInfraledConfig.startHour[0] = jsonObject.getInt("startHour0");
					}
					if (!jsonObject.isNull("startMin0")) {
						scheduleInfraledConfig.startMin[0] = jsonObject.getInt("startMin0");
					}
					if (!jsonObject.isNull("endHour0")) {
						scheduleInfraledConfig.endHour[0] = jsonObject.getInt("endHour0");
					}
					if (!jsonObject.isNull("endMin0")) {
						scheduleInfraledConfig.endMin[0] = jsonObject.getInt("endMin0");
					}
					if (!jsonObject.isNull("startHour1")) {
						scheduleInfraledConfig.startHour[1] = jsonObject.getInt("startHour1");
					}
					if (!jsonObject.isNull("startMin1")) {
						scheduleInfraledConfig.startMin[1] = jsonObject.getInt("startMin1");
					}
					if (!jsonObject.isNull("endHour1")) {
						scheduleInfraledConfig.endHour[1] = jsonObject.getInt("endHour1");
					}
					if (!jsonObject.isNull("endMin1")) {
						scheduleInfraledConfig.endMin[1] = jsonObject.getInt("endMin1");
					}
					if (!jsonObject.isNull("startHour2")) {
						scheduleInfraledConfig.startHour[2] = jsonObject.getInt("startHour2");
					}
					if (!jsonObject.isNull("startMin2")) {
						scheduleInfraledConfig.startMin[2] = jsonObject.getInt("startMin2");
					}
					if (!jsonObject.isNull("endHour2")) {
						scheduleInfraledConfig.endHour[2] = jsonObject.getInt("endHour2");
					}
					if (!jsonObject.isNull("endMin2")) {
						scheduleInfraledConfig.endMin[2] = jsonObject.getInt("endMin2");
					}
				}
				return ret;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * cgiType 20 read of the white light schedule, using the same keys as getNightVisionSchedule,
	 * and a non-zero ret returns at once. The copying sits inside a catch of any Exception, so a
	 * failure partway still returns 0 with the earlier slots filled. With arrays of length 2, for
	 * example, a reply holding startHour2 fails there, and the method returns 0 with windows 0 and
	 * 1 set.
	 */
	public static int getScheduleWhiteLightConfigs(int i, int i2, ScheduleInfraledConfig scheduleInfraledConfig) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 20);
		hashMap.put("standardization", 1);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
		LogUtil.logDebug("", "_GET_WHITE_LIGHT_SCHEDULE:" + response.resp);
		if (re == 0 && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObject = new JSONObject(response.resp);
				int ret = jsonObject.getInt("ret");
				if (ret != 0) {
					return ret;
				}
				// The successful reply is written at error level here, while the other methods log
				// at debug level.
				LogUtil.logError("", "getScheduleWhiteLightConfig:" + response.resp);
				if (ret == 0) {
					try {
						if (!jsonObject.isNull("startHour0")) {
							scheduleInfraledConfig.startHour[0] = jsonObject.getInt("startHour0");
						}
						if (!jsonObject.isNull("startMin0")) {
							scheduleInfraledConfig.startMin[0] = jsonObject.getInt("startMin0");
						}
						if (!jsonObject.isNull("endHour0")) {
							scheduleInfraledConfig.endHour[0] = jsonObject.getInt("endHour0");
						}
						if (!jsonObject.isNull("endMin0")) {
							scheduleInfraledConfig.endMin[0] = jsonObject.getInt("endMin0");
						}
						if (!jsonObject.isNull("startHour1")) {
							scheduleInfraledConfig.startHour[1] = jsonObject.getInt("startHour1");
						}
						if (!jsonObject.isNull("startMin1")) {
							scheduleInfraledConfig.startMin[1] = jsonObject.getInt("startMin1");
						}
						if (!jsonObject.isNull("endHour1")) {
							scheduleInfraledConfig.endHour[1] = jsonObject.getInt("endHour1");
						}
						if (!jsonObject.isNull("endMin1")) {
							scheduleInfraledConfig.endMin[1] = jsonObject.getInt("endMin1");
						}
						if (!jsonObject.isNull("startHour2")) {
							scheduleInfraledConfig.startHour[2] = jsonObject.getInt("startHour2");
						}
						if (!jsonObject.isNull("startMin2")) {
							scheduleInfraledConfig.startMin[2] = jsonObject.getInt("startMin2");
						}
						if (!jsonObject.isNull("endHour2")) {
							scheduleInfraledConfig.endHour[2] = jsonObject.getInt("endHour2");
						}
						if (!jsonObject.isNull("endMin2")) {
							scheduleInfraledConfig.endMin[2] = jsonObject.getInt("endMin2");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return ret;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Forwards three byte buffers, six IxteVexInteger outputs and i2 to the SDK in the same order.
	 */
	public static int getStreamYUV420P(int i, byte[] bArr, byte[] bArr2, byte[] bArr3, IxteVexInteger ixteVexInteger, IxteVexInteger ixteVexInteger2, IxteVexInteger ixteVexInteger3, IxteVexInteger ixteVexInteger4, IxteVexInteger ixteVexInteger5, IxteVexInteger ixteVexInteger6, int i2) {
		return IxteVexSdkJni.getStreamYUV420P(i, bArr, bArr2, bArr3, ixteVexInteger, ixteVexInteger2, ixteVexInteger3, ixteVexInteger4, ixteVexInteger5, ixteVexInteger6, i2);
	}

	/**
	 * cgiType 18 read, paired with the cgiType 17 write in setWhiteLightMode; the result is left
	 * in the caller's response.resp.
	 */
	public static int getWhiteLightMode(int i, int i2, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 18);
		hashMap.put("standardization", 1);
		String jsonStr = new JSONObject(hashMap).toString();
		LogUtil.logDebug("", "GET_DAY_NIGHT_MODE:data:" + jsonStr);
		int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
		LogUtil.logDebug("", "GET_DAY_NIGHT_MODE:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			return jsonObject.getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * cgiType 10 write of mode i3 for channel i2, the 26189 counterpart of
	 * SetIVYLightVisionSwitchModeConfig.
	 */
	public static int setLightVisionSwitchModeConfig(int i, int i2, int i3, Response response) {
		HashMap hashMap = new HashMap();
		hashMap.put("lightVisionMode", i3);
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 10);
		hashMap.put("standardization", 1);
		String json = new JSONObject(hashMap).toString();
		try {
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + json);
			int re = IxteVexSdkJni.sendCommand(i, 26189, json, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		return 1;
	}

	/**
	 * cgiType 12 write carrying i3 as mode and i4 as onoff for channel i2, and only ret comes back
	 * because the Response is local.
	 */
	public static int setNightVisionMode(int i, int i2, int i3, int i4) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 12);
		hashMap.put("standardization", 1);
		hashMap.put("mode", i3);
		hashMap.put("onoff", i4);
		JSONObject jsonObject = new JSONObject(hashMap);
		Response response = new Response();
		int re = IxteVexSdkJni.sendCommand(i, 26189, jsonObject.toString(), response, 30000);
		LogUtil.logDebug("", "SET_DAY_NIGHT_MODE:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject2 = new JSONObject(response.resp);
			return jsonObject2.getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * cgiType 15 write. Slots 0 to 2 of all four arrays are read before sending and outside any
	 * try, so arrays shorter than three throw to the caller and nothing is sent.
	 */
	public static int setNightVisionSchedule(int i, int i2, ScheduleInfraledConfig scheduleInfraledConfig) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 15);
		hashMap.put("standardization", 1);
		hashMap.put("startHour0", scheduleInfraledConfig.startHour[0]);
		hashMap.put("startMin0", scheduleInfraledConfig.startMin[0]);
		hashMap.put("endHour0", scheduleInfraledConfig.endHour[0]);
		hashMap.put("endMin0", scheduleInfraledConfig.endMin[0]);
		hashMap.put("startHour1", scheduleInfraledConfig.startHour[1]);
		hashMap.put("startMin1", scheduleInfraledConfig.startMin[1]);
		hashMap.put("endHour1", scheduleInfraledConfig.endHour[1]);
		hashMap.put("endMin1", scheduleInfraledConfig.endMin[1]);
		hashMap.put("startHour2", scheduleInfraledConfig.startHour[2]);
		hashMap.put("startMin2", scheduleInfraledConfig.startMin[2]);
		hashMap.put("endHour2", scheduleInfraledConfig.endHour[2]);
		hashMap.put("endMin2", scheduleInfraledConfig.endMin[2]);
		Response response = new Response();
		String jsonStr = new JSONObject(hashMap).toString();
		LogUtil.logDebug("", "SET_NIGHT_VISON_SCHEDULE start:" + jsonStr);
		int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
		LogUtil.logDebug("", "SET_NIGHT_VISON_SCHEDULE ends:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			return jsonObject.getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * cgiType 19 write with the same twelve keys as setNightVisionSchedule; the array reads at the
	 * top also run outside a try, so the three-slot rule holds here too.
	 */
	public static int setScheduleWhiteLightConfig(int i, int i2, ScheduleInfraledConfig scheduleInfraledConfig) {
		int i3 = scheduleInfraledConfig.startHour[0];
		int i4 = scheduleInfraledConfig.startHour[1];
		int i5 = scheduleInfraledConfig.startHour[2];
		int i6 = scheduleInfraledConfig.endHour[0];
		int i7 = scheduleInfraledConfig.endHour[1];
		int i8 = scheduleInfraledConfig.endHour[2];
		int i9 = scheduleInfraledConfig.startMin[0];
		int i10 = scheduleInfraledConfig.startMin[1];
		int i11 = scheduleInfraledConfig.startMin[2];
		int i12 = scheduleInfraledConfig.endMin[0];
		int i13 = scheduleInfraledConfig.endMin[1];
		int i14 = scheduleInfraledConfig.endMin[2];
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 19);
		hashMap.put("standardization", 1);
		hashMap.put("startHour0", Integer.valueOf(scheduleInfraledConfig.startHour[0]));
		hashMap.put("startHour1", Integer.valueOf(scheduleInfraledConfig.startHour[1]));
		hashMap.put("startHour2", Integer.valueOf(scheduleInfraledConfig.startHour[2]));
		hashMap.put("endHour0", Integer.valueOf(scheduleInfraledConfig.endHour[0]));
		hashMap.put("endHour1", Integer.valueOf(scheduleInfraledConfig.endHour[1]));
		hashMap.put("endHour2", Integer.valueOf(scheduleInfraledConfig.endHour[2]));
		hashMap.put("startMin0", Integer.valueOf(scheduleInfraledConfig.startMin[0]));
		hashMap.put("startMin1", Integer.valueOf(scheduleInfraledConfig.startMin[1]));
		hashMap.put("startMin2", Integer.valueOf(scheduleInfraledConfig.startMin[2]));
		hashMap.put("endMin0", Integer.valueOf(scheduleInfraledConfig.endMin[0]));
		hashMap.put("endMin1", Integer.valueOf(scheduleInfraledConfig.endMin[1]));
		hashMap.put("endMin2", Integer.valueOf(scheduleInfraledConfig.endMin[2]));
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		LogUtil.logDebug("", "SET_WHITE_LIGHT_SCHEDULE: data:" + jsonStr);
		int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
		LogUtil.logDebug("", "SET_WHITE_LIGHT_SCHEDULE:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			return jsonObject.getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * cgiType 17 write of mode i3 for channel i2, and only ret is returned since the Response is
	 * local.
	 */
	public static int setWhiteLightMode(int i, int i2, int i3) {
		HashMap hashMap = new HashMap();
		hashMap.put("channel", i2);
		hashMap.put("cgiType", 17);
		hashMap.put("standardization", 1);
		hashMap.put("mode", i3);
		Response response = new Response();
		String jsonStr = new JSONObject(hashMap).toString();
		LogUtil.logDebug("", "SET_DAY_NIGHT_MODE data: " + jsonStr);
		int re = IxteVexSdkJni.sendCommand(i, 26189, jsonStr, response, 30000);
		LogUtil.logDebug("", "SET_DAY_NIGHT_MODE:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			return jsonObject.getInt("ret");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * true selects Type0, the arguments the int overload always uses, and false selects Type1,
	 * both with a fixed 30000 timeout.
	 */
	public static int PausePBVideo(int i, boolean z) {
		return IxteVexSdkJni.playbackPause(i, z ? new PlaybackPauseArgsType0() : new PlaybackPauseArgsType1(), 30000);
	}

	/**
	 * Chooses between the Type0 and Type1 resume arguments the same way PausePBVideo(int, boolean)
	 * chooses pause arguments.
	 */
	public static int ResumePBVideo(int i, boolean z) {
		return IxteVexSdkJni.playbackResume(i, z ? new PlaybackResumeArgsType0() : new PlaybackResumeArgsType1(), 30000);
	}

	/**
	 * Same as the two-argument SetMotionDetectConfig, except that channel i2 is put after the area
	 * rewrite, replacing whatever channel Gson took from the config.
	 */
	public static int SetMotionDetectConfig(int i, int i2, MotionDetectConfig motionDetectConfig) {
		String json = new Gson().toJson(motionDetectConfig);
		try {
			JSONObject jSONObject = new JSONObject(json);
			if (!jSONObject.isNull("area_array")) {
				jSONObject.put("area", jSONObject.getJSONArray("area_array"));
			} else if (!jSONObject.isNull("area_object")) {
				jSONObject.remove("sensitivity");
				jSONObject.put("area", jSONObject.getJSONArray("area_object"));
			}
			jSONObject.remove("area_array");
			jSONObject.remove("area_object");
			Response response = new Response();
			jSONObject.put("channel", i2);
			String jsonStr = jSONObject.toString();
			LogUtil.logDebug("", "SetMotionDetectConfig:" + jsonStr);
			int re = IxteVexSdkJni.sendCommand(i, 24031, jsonStr, response, 30000);
			LogUtil.logDebug("", "SetMotionDetectConfig:" + response.resp);
			if (re == 0 && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObject2 = new JSONObject(response.resp);
				return jsonObject2.getInt("ret");
			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Adds channel i2 to the cfgType 1 request and sets channel from i2 instead of the reply. Like
	 * GetMotionDetectConfigNew, it also reads rowNumber, colNumber and the car, human and pet
	 * flags, but it uses command 24033 and catches only JSONException.
	 */
	public static int GetMotionDetectConfig(int i, int i2, MotionDetectConfig motionDetectConfig) {
		HashMap hashMap = new HashMap();
		hashMap.put("cfgType", 1);
		hashMap.put("channel", i2);
		String jsonStr = new JSONObject(hashMap).toString();
		Response response = new Response();
		int re = IxteVexSdkJni.sendCommand(i, 24033, jsonStr, response, 30000);
		LogUtil.logDebug("", "GET_MOTION_DETECT_CONFIG:" + response.resp);
		if (re != 0 || TextUtils.isEmpty(response.resp)) {
			return 1;
		}
		try {
			JSONObject jsonObject = new JSONObject(response.resp);
			if (!jsonObject.isNull("ret")) {
				int ret = jsonObject.getInt("ret");
				if (ret == 0) {
					motionDetectConfig.channel = i2;
					if (!jsonObject.isNull("enable")) {
						motionDetectConfig.enable = jsonObject.getInt("enable");
					}
					if (!jsonObject.isNull("linkage")) {
						motionDetectConfig.linkage = jsonObject.getInt("linkage");
					}
					if (!jsonObject.isNull("snapInterval")) {
						motionDetectConfig.snapInterval = jsonObject.getInt("snapInterval");
					}
					if (!jsonObject.isNull("triggerInterval")) {
						motionDetectConfig.triggerInterval = jsonObject.getInt("triggerInterval");
					}
					if (!jsonObject.isNull("moveAlarmEnable")) {
						motionDetectConfig.moveAlarmEnable = jsonObject.getInt("moveAlarmEnable");
					}
					if (!jsonObject.isNull("pirAlarmEnable")) {
						motionDetectConfig.pirAlarmEnable = jsonObject.getInt("pirAlarmEnable");
					}
					if (!jsonObject.isNull("schedule")) {
						JSONArray jsonArray = jsonObject.getJSONArray("schedule");
						motionDetectConfig.schedule = new long[jsonArray.length()];
						int i4 = 0;
						while (true) {
							long[] jArr = motionDetectConfig.schedule;
							if (i4 >= jArr.length) {
								break;
							}
							jArr[i4] = jsonArray.getLong(i4);
							i4++;
						}
					}
					if (!jsonObject.isNull("sensitivity")) {
						motionDetectConfig.sensitivity = jsonObject.getInt("sensitivity");
					}
					if (!jsonObject.isNull("rowNumber")) {
						motionDetectConfig.rowNumber = jsonObject.getInt("rowNumber");
					}
					if (!jsonObject.isNull("colNumber")) {
						motionDetectConfig.colNumber = jsonObject.getInt("colNumber");
					}
					if (!jsonObject.isNull("carAlarmEnable")) {
						motionDetectConfig.carAlarmEnable = jsonObject.getInt("carAlarmEnable");
					}
					if (!jsonObject.isNull("humanAlarmEnable")) {
						motionDetectConfig.humanAlarmEnable = jsonObject.getInt("humanAlarmEnable");
					}
					if (!jsonObject.isNull("petAlarmEnable")) {
						motionDetectConfig.petAlarmEnable = jsonObject.getInt("petAlarmEnable");
					}
					if (!jsonObject.isNull("area")) {
						String st = jsonObject.getString("area");
						// areas given as objects (width/height/x/y) become AreaInfo, anything else a plain int array
						if (!st.contains("width") || !st.contains("height") || !st.contains("x") || !st.contains("y")) {
							JSONArray jsonArray = new JSONArray(st);
							motionDetectConfig.area_array = new int[jsonArray.length()];
							int i5 = 0;
							while (true) {
								int[] iArr = motionDetectConfig.area_array;
								if (i5 >= iArr.length) {
									break;
								}
								iArr[i5] = jsonArray.getInt(i5);
								i5++;
							}
						} else {
							JSONArray jsonArray = new JSONArray(st);
							motionDetectConfig.area_object = new MotionDetectConfig.AreaInfo[jsonArray.length()];
							int i6 = 0;
							while (i6 < jsonArray.length()) {
								JSONObject jSONObject = (JSONObject) jsonArray.get(i6);
								MotionDetectConfig.AreaInfo areaInfo = new MotionDetectConfig.AreaInfo();
								if (!jSONObject.isNull("enable")) {
									areaInfo.enable = jSONObject.getInt("enable");
								}
								if (!jSONObject.isNull("height")) {
									areaInfo.height = jSONObject.getInt("height");
								}
								if (!jSONObject.isNull("width")) {
									areaInfo.width = jSONObject.getInt("width");
								}
								if (!jSONObject.isNull("x")) {
									areaInfo.x = jSONObject.getInt("x");
								}
								if (!jSONObject.isNull("y")) {
									areaInfo.y = jSONObject.getInt("y");
								}
								if (!jSONObject.isNull("sensitivity")) {
									areaInfo.sensitivity = jSONObject.getInt("sensitivity");
								}
								motionDetectConfig.area_object[i6] = areaInfo;
								i6++;
							}
						}
					}
				}
				return ret;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}
}
