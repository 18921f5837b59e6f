/*
 * Bridges the app to a native camera SDK through static methods in three groups. Connection calls
 * (the create variants, Login, Logout, Release) pick a native create path from the host, uid and
 * flags. Media calls for live, playback, talk, recording and doorbell streams forward their
 * arguments and add fixed channel or flag values. Device commands build a JSON body from a
 * HashMap, Gson or an empty JSONObject, send it with sendCommand under a numeric code, and copy
 * reply fields into caller-owned holder objects. Several codes are shared: 24035 by MirrorVideo
 * and FlipVideo, 26029 by every PTZ call, and 22025 by GetProductAllInfo, GetDevInfo and
 * GetP2PInfo.
 */
package com.ellara.sdk.ipc;

import app.util.CommonUtils;

import common.BitUtils;
import command.CommandSender;

import android.text.TextUtils;
import android.util.Base64;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DSTTime;
import com.zendevo.zendevo.entity.EConnSelectType;
import com.google.gson.Gson;
import com.ixtevex.sdk.ClosePlaybackArgs;
import com.ixtevex.sdk.ConnectionInfo;
import com.ixtevex.sdk.DiscoveryNode;
import com.ixtevex.sdk.DownloadRecord;
import com.ixtevex.sdk.Event;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.GetPlaybackListArgs;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexLong;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenPlaybackArgs;
import com.ixtevex.sdk.OpenVideoArgsType0;
import com.ixtevex.sdk.PlaybackPauseArgsType0;
import com.ixtevex.sdk.PlaybackPauseArgsType1;
import com.ixtevex.sdk.PlaybackRecordListArgs;
import com.ixtevex.sdk.PlaybackResumeArgsType0;
import com.ixtevex.sdk.PlaybackResumeArgsType1;
import com.ixtevex.sdk.PlaybackSeekArgs;
import com.ixtevex.sdk.PlaybackVideoInfo;
import com.ixtevex.sdk.Url;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;

/**
 * Static wrappers around IxteVexSdkJni. A handle comes from create or create1 and is the first int
 * argument of every other call. Command wrappers send a JSON body and return the device's ret from
 * the reply. They return 1 when the native call fails, the reply is empty or the reply does not
 * parse, so a device ret of 1 and a local failure look the same to the caller. Out parameters
 * change only when ret is 0, field by field, and only for keys that are present and not null;
 * anything missing keeps the caller's value.
 */
public class EllaRaJNI implements Serializable {

	/**
	 * Forwards to the native init without a handle and returns nothing, so a failure there cannot
	 * be seen by the caller; SetLog is the other setup call that needs no handle.
	 */
	public static void Init() {
		IxteVexSdkJni.init();
	}

	/**
	 * Chooses among four native create calls from two tests: first whether
	 * CommonUtils.isLowPowerUid accepts uid, then the lowPowerDevice flag. Host and port go into
	 * the Url together, and only when host is non-empty; an empty host leaves both at the Url's
	 * own defaults. The handle starts at 0 and becomes whatever the chosen native call returns.
	 */
	public static int create(String host, String uid, String user, String devName, int port, String pwd, int p2pMode, int devType, int lowPowerDevice, String did, long did_ptr) {
		Url url = new Url();
		if (!TextUtils.isEmpty(host)) {
			url.url = host;
			url.port = port;
		}
		// A null or empty did is replaced by an empty string, so the native call always receives a
		// non-null rid; did_ptr passes through untouched in every branch.
		String rid = did;
		if (TextUtils.isEmpty(rid)) {
			rid = "";
		}

		int handle = 0;
		// Low-power uids always go through create1 with the P2P ordinal as connection type, so the
		// caller's p2pMode is replaced on this path; both calls put the literal 1 after it and
		// then the caller's devType.
		if (CommonUtils.isLowPowerUid(uid)) {
			LogUtil.logDebug("EllaRaJNI", "----------create1--------");
			int ordinal = EConnSelectType.P2P.ordinal();
			// In this branch only lowPowerDevice == 1 blanks the uid, which leaves the Url as the
			// only address given; any other value, such as 0 or 2, keeps uid.
			if (lowPowerDevice == 1) {
				LogUtil.logDebug("EllaRaJNI", "----------create1  lowPowerDevice  ip method --------url=" + url.url + " port" + url.port + " uid=" + uid + " p2pMode=" + ordinal + " devType=" + devType);
				handle = IxteVexSdkJni.create1(url, "", pwd, user, devName, ordinal, 1, devType, rid, did_ptr);
			} else {
				LogUtil.logDebug("EllaRaJNI", "----------create1  lowPowerDevice  uid method --------url=" + url.url + " port" + url.port + " uid=" + uid + " p2pMode=" + ordinal + " devType=" + devType);
				handle = IxteVexSdkJni.create1(url, uid, pwd, user, devName, ordinal, 1, devType, rid, did_ptr);
			}
		} else {
			// The test is the reverse of the low-power branch: only 0 keeps uid and every other
			// value blanks it. Worked case: lowPowerDevice 2 with an ordinary uid sends an empty
			// uid, while the same 2 with a low-power uid keeps it. This branch also keeps the
			// caller's p2pMode.
			if (lowPowerDevice == 0) {
				LogUtil.logDebug("EllaRaJNI", "----------create  p2p--------url=" + url.url + " port" + url.port + " uid=" + uid + " devType=" + devType);
				handle = IxteVexSdkJni.createEx(url, uid, pwd, user, devName, p2pMode, devType, rid, did_ptr);
			} else {
				LogUtil.logDebug("EllaRaJNI", "----------create  ip or dns--------url=" + url.url + " port" + url.port + " devType=" + devType);
				handle = IxteVexSdkJni.createEx(url, "", pwd, user, devName, p2pMode, devType, rid, did_ptr);
			}
		}
		return handle;

	}

	/**
	 * Fills the Url from secondHost and secondPort when secondHost is non-empty, otherwise from
	 * firstHost and firstPort; if both are empty the Url keeps its defaults. Only this overload
	 * reaches createEx2, which also receives fThirdPartyDev and connectionXMinate, and rid follows
	 * the same empty-string rule as the eleven-argument create.
	 */
	public static int create(String firstHost, String secondHost, String uid, String user, String devName, int firstPort, int secondPort, String pwd, int p2pMode, int fThirdPartyDev, int lowPowerDevice, int devType, int connectionXMinate, String did, long did_ptr) {
		Url url = new Url();
		if (!TextUtils.isEmpty(secondHost)) {
			url.url = secondHost;
			url.port = secondPort;
		} else if (!TextUtils.isEmpty(firstHost)) {
			url.url = firstHost;
			url.port = firstPort;
		}
		String rid = did;
		if (TextUtils.isEmpty(rid)) {
			rid = "";
		}
		return IxteVexSdkJni.createEx2(url, uid, pwd, user, devName, p2pMode, devType, fThirdPartyDev, connectionXMinate, rid, did_ptr);
	}

	/**
	 * Whatever lowPowerDevice holds, the result is the same native create1 call: the Url from
	 * secondHost first, then firstHost, the P2P ordinal as connection type, 1 in the devType slot,
	 * an empty rid and a zero did pointer. The two branches differ only in where the Url is
	 * declared.
	 */
	public static int create1(String firstHost, String secondHost, String uid, String user, String devName, int firstPort, int secondPort, String pwd, int p2pMode, int lowPowerDevice) {
		LogUtil.logDebug("EllaRaJNI", "----------create1--------");

		if (lowPowerDevice == 0) {
			Url url = new Url();
			if (!TextUtils.isEmpty(secondHost)) {
				url.url = secondHost;
				url.port = secondPort;
			} else if (!TextUtils.isEmpty(firstHost)) {
				url.url = firstHost;
				url.port = firstPort;
			}
			int ordinal = EConnSelectType.P2P.ordinal();
			LogUtil.logDebug("EllaRaJNI", "----------create1  p2p--------" + "url=" + url.url + " port" + url.port + " uid=" + uid + " p2pMode=" + ordinal);
			return IxteVexSdkJni.create1(url, uid, pwd, user, devName, ordinal, 1, 1, "", 0L);
		}
		Url url = new Url();
		if (!TextUtils.isEmpty(secondHost)) {
			url.url = secondHost;
			url.port = secondPort;
		} else if (!TextUtils.isEmpty(firstHost)) {
			url.url = firstHost;
			url.port = firstPort;
		}
		int ordinal = EConnSelectType.P2P.ordinal();
		LogUtil.logDebug("EllaRaJNI", "----------create1  p2p--------" + "url=" + url.url + " port" + url.port + " uid=" + uid + " p2pMode=" + ordinal);
		return IxteVexSdkJni.create1(url, uid, pwd, user, devName, ordinal, 1, 1, "", 0L);
	}

	/**
	 * This overload prefers firstHost and falls back to secondHost only when firstHost is empty,
	 * the reverse of create1 and the fifteen-argument create. Example: with both hosts set, this
	 * call puts firstHost and firstPort in the Url while create1 with the same arguments uses
	 * secondHost and secondPort. It calls createEx with an empty rid and a zero did pointer.
	 */
	public static int create(String firstHost, String secondHost, String uid, String user, String devName, int firstPort, int secondPort, String pwd, int p2pMode, int devType) {
		Url url = new Url();
		if (!TextUtils.isEmpty(firstHost)) {
			url.url = firstHost;
			url.port = firstPort;
		} else if (!TextUtils.isEmpty(secondHost)) {
			url.url = secondHost;
			url.port = secondPort;
		}
		return IxteVexSdkJni.createEx(url, uid, pwd, user, devName, p2pMode, devType, "", 0L);
	}

	public static int CheckHandle(int handler) {
		return IxteVexSdkJni.checkHandle(handler);
	}

	/**
	 * Passes info to getConnectionInfo and returns 0 whatever that call does, so the return value
	 * carries no status and any result has to be read from info itself.
	 */
	public static int GetInfo4APP(int handler, ConnectionInfo info) {
		IxteVexSdkJni.getConnectionInfo(handler, info);
		return 0;
	}

	/**
	 * Sends the native logout for the handle; the handle is passed to destroy only by Release,
	 * which is a separate call.
	 */
	public static void Logout(int handler) {
		LogUtil.logDebug("", "bugcheck 2,handlerNO=" + handler);
		IxteVexSdkJni.logout(handler);
	}

	public static void SwitchStream(int handler, int quality) {
	}

	public static void Release(int handler) {
		IxteVexSdkJni.destroy(handler);
	}

	/**
	 * The arguments are reordered on the way: the native setLog takes max_size first, then the log
	 * path, then clear_immediate_p1.
	 */
	public static void SetLog(String log, int max_size, int clear_immediate_p1) {
		IxteVexSdkJni.setLog(max_size, log, clear_immediate_p1);
	}

	/**
	 * Appends two zero arguments after record_path; StopRecord likewise appends a single zero
	 * after its handle.
	 */
	public static int StartRecord(int handler, int timeout, String record_path) {
		return IxteVexSdkJni.startRecord(handler, timeout, record_path, 0, 0);
	}

	public static String GetSdkVersion() {
		return IxteVexSdkJni.version();
	}

	/**
	 * Returns 0 whatever the native stopDiscovery does, as RestartDiscovery also does.
	 */
	public static int StopDiscovery() {
		IxteVexSdkJni.stopDiscovery();
		return 0;
	}

	/**
	 * Unlike StopDiscovery, this passes the native return value back unchanged; the nodes array
	 * and timeout are forwarded as given.
	 */
	public static int Discovery2(DiscoveryNode[] nodes, int timeout) {
		return IxteVexSdkJni.discovery(nodes, timeout);
	}

	/**
	 * OpenTalk and CloseTalk both pass 0 as the last native argument; CloseTalk's first parameter
	 * is named openTalk and goes into the handle slot.
	 */
	public static int OpenTalk(int handler, int timeout) {
		return IxteVexSdkJni.openTalk(handler, timeout, 0);
	}

	public static int CloseTalk(int openTalk, int timeout) {
		return IxteVexSdkJni.closeTalk(openTalk, timeout, 0);
	}

	public static int GetAudioData(int rv, FrameData vdata) {
		// Passes type 1, as GetAudioPBData does. The IxteVexInteger is a temporary that the caller
		// never sees.
		return IxteVexSdkJni.getRawStreamData(rv, 1, vdata, new IxteVexInteger(0), 0);
	}

	/**
	 * buffer and size go to the native call separately and unchanged, so size is not checked
	 * against buffer.length here.
	 */
	public static int SendTalkData(int handler, byte[] buffer, int size) {
		return IxteVexSdkJni.sendTalkData(handler, buffer, size, 0);
	}

	/**
	 * getPermissionLevel runs after login every time, even when login returned non-zero, so
	 * permissionLevel may be written after a failed login; only the returned ret reflects the
	 * login itself.
	 */
	public static int Login(int handler, IxteVexInteger permissionLevel, int timeout) {
		int ret = IxteVexSdkJni.login(handler, timeout);
		IxteVexSdkJni.getPermissionLevel(handler, permissionLevel);
		return ret;
	}

	/**
	 * OpenVideo and CloseVideo pass 1 as the last native argument, while OpenAudio and CloseAudio
	 * pass 0; the audio type comes from the caller.
	 */
	public static int OpenVideo(int handler, OpenVideoArgsType0 args, int timeout) {
		return IxteVexSdkJni.openVideo(handler, args, timeout, 1);
	}

	public static int CloseVideo(int openVideo, int timeout) {
		return IxteVexSdkJni.closeVideo(openVideo, timeout, 1);
	}

	public static int OpenAudio(int handler, int type, int timeout) {
		return IxteVexSdkJni.openAudio(handler, type, timeout, 0);
	}

	public static int CloseAudio(int openVideo, int timeout) {
		return IxteVexSdkJni.closeAudio(openVideo, timeout, 0);
	}

	/**
	 * Hands both byte arrays and the DataLen holder to keyFrame2Picture with time_out; nothing is
	 * added or checked, and the native status is returned.
	 */
	public static int SnapshotRawVideoData(int vd, byte[] pData, byte[] pDate, IxteVexInteger DataLen, int time_out) {
		return IxteVexSdkJni.keyFrame2Picture(vd, pData, pDate, DataLen, time_out);
	}

	/**
	 * The native call takes path before timeout, so its argument order differs from this method's
	 * parameters.
	 */
	public static int NetSnapPicture(int handler, int timeout, String path) {
		return IxteVexSdkJni.netSnapPicture(handler, path, timeout);
	}

	public static int StopRecord(int vd) {
		return IxteVexSdkJni.stopRecord(vd, 0);
	}

	public static void TS2MP4(String route, String ts_path, int ts_ms) {
		IxteVexSdkJni.ts2mp4(route, ts_path, ts_ms);
	}

	/**
	 * The Ex form also hands a PlaybackVideoInfo to the native call. Both forms put 1 in the last
	 * slot, the same value ClosePBVideo uses, while the channel overload of OpenPBVideo puts its
	 * channel there.
	 */
	public static int OpenPBVideoEx(int handler, OpenPlaybackArgs showArgs, PlaybackVideoInfo info, int timeout) {
		return IxteVexSdkJni.openPlaybackEx(handler, showArgs, info, timeout, 1);
	}

	public static int OpenPBVideo(int handler, OpenPlaybackArgs showArgs, int timeout) {
		return IxteVexSdkJni.openPlayback(handler, showArgs, timeout, 1);
	}

	/**
	 * This and GetVideoData2 both pass 0 as the second argument and a trailing 0; GetVideoPBData
	 * reads through the playback call and GetVideoData2 through the live one, each with the
	 * caller's tm holder and time_out.
	 */
	public static int GetVideoPBData(int handle, FrameData frameData, int time_out, IxteVexInteger tm) {
		return IxteVexSdkJni.getPlaybackStreamData(handle, 0, frameData, tm, time_out, 0);
	}

	public static int GetVideoData2(int handle, FrameData frameData, int time_out, IxteVexInteger tm) {
		return IxteVexSdkJni.getStreamData(handle, 0, frameData, tm, time_out, 0);
	}

	/**
	 * The second argument selects the stream type: GetAudioPBData passes 1 and GetRawPBData3
	 * passes 0, with the same handle, frame and tm holder.
	 */
	public static int GetAudioPBData(int handle, FrameData frameData, IxteVexInteger tm) {
		return IxteVexSdkJni.getPlaybackRawStreamData(handle, 1, frameData, tm, 0);
	}

	public static int GetRawPBData3(int handle, FrameData frameData, IxteVexInteger tm) {
		return IxteVexSdkJni.getPlaybackRawStreamData(handle, 0, frameData, tm, 0);
	}

	/**
	 * The native call takes args before timeout, so the caller's two values are swapped on the
	 * way, and 1 is fixed in the last slot.
	 */
	public static int ClosePBVideo(int handler, int timeout, ClosePlaybackArgs args) {
		return IxteVexSdkJni.closePlayback(handler, args, timeout, 1);
	}

	/**
	 * Builds only the argument object for the requested direction: true sends a new
	 * PlaybackPauseArgsType0, false a new PlaybackPauseArgsType1, and the other local stays null
	 * and is never passed. The timeout is fixed at 30000 and the caller cannot change it.
	 */
	public static int PausePBVideo(int handler, boolean pause) {
		PlaybackPauseArgsType0 arg0 = null;
		PlaybackPauseArgsType1 arg1 = null;
		int timeout = 30000;
		if (pause) {
			arg0 = new PlaybackPauseArgsType0();

		} else {
			arg1 = new PlaybackPauseArgsType1();
		}
		return IxteVexSdkJni.playbackPause(handler, pause ? arg0 : arg1, timeout);
	}

	/**
	 * Same shape as PausePBVideo: true sends a new PlaybackResumeArgsType0, false a new
	 * PlaybackResumeArgsType1, with a fixed 30000 timeout.
	 */
	public static int ResumePBVideo(int handler, boolean resume) {
		PlaybackResumeArgsType0 arg0 = null;
		PlaybackResumeArgsType1 arg1 = null;
		int timeout = 30000;
		if (resume) {
			arg0 = new PlaybackResumeArgsType0();

		} else {
			arg1 = new PlaybackResumeArgsType1();
		}
		return IxteVexSdkJni.playbackResume(handler, resume ? arg0 : arg1, timeout);
	}

	/**
	 * The fixed 30000 goes in the third native slot and the caller's timeout in the fourth, so
	 * both values reach playbackSeek.
	 */
	public static int SeekPBVideo(int handler, PlaybackSeekArgs seekArgs, int timeout) {
		int defaultTimeout = 30000;
		return IxteVexSdkJni.playbackSeek(handler, seekArgs, defaultTimeout, timeout);
	}

	/**
	 * Both argument objects are forwarded together; the timeout is fixed at 30000 and channel goes
	 * in the last slot.
	 */
	public static int getPlaybakVideoList(int handler, GetPlaybackListArgs listArgs, PlaybackRecordListArgs recordListArgs, int channel) {
		return IxteVexSdkJni.getPlaybackRecordList(handler, listArgs, recordListArgs, 30000, channel);
	}

	/**
	 * isize and the olen holder accompany the in and re buffers; their lengths are not compared
	 * here.
	 */
	public static int MstarChallenge(int hd, byte[] in, int isize, byte[] re, IxteVexInteger olen, int timeout) {
		return IxteVexSdkJni.mstarAecChallenge(hd, in, isize, re, olen, timeout);
	}

	/**
	 * cmd:24035  IVY_CTRL_MSG_SET_VIDEO_MIRROR_FLIP
	 */
	public static int MirrorVideo(int handler, int mode, int timeout) {
		// Sends {"mirror": mode} under 24035, the code FlipVideo also uses with a "flip" key
		// instead, so each call's body holds only its own key. The caller's timeout is used,
		// unlike the setters in this class that fix 30000.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("mirror", mode);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(handler, 24035, data, response, timeout);
		LogUtil.logDebug("", "IVY_CTRL_MSG_SET_VIDEO_MIRROR_FLIP:" + response.resp);
		// Three cases end in 1: a non-zero native status, an empty or null reply, and a reply that
		// throws JSONException, which getInt also does when ret is missing or not a number.
		// Example: {"ret":0} returns 0, {"ret":5} returns 5, and {} returns 1.
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * cmd:24037  IVY_CTRL_MSG_GET_VIDEO_MIRROR_FLIP
	 *
	 * @param response 接收原始应答
	 * @return
	 */

	public static int GetFlipMirrorVideo(int handle, com.ixtevex.sdk.Response response, int timeout) {
		// Sends an empty JSON object under 24037 and reads into a private Response. The caller's
		// response gets the raw text only after it parses as JSON, so non-JSON text never reaches
		// it; text that parses but lacks ret is copied before getInt throws, so the caller can
		// hold a reply while the method returns 1.
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(handle, 24037, data, resp, timeout);
		LogUtil.logDebug("", "IVY_CTRL_MSG_GET_VIDEO_MIRROR_FLIP " + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(resp.resp);
				response.resp = resp.resp;
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}


	/**
	 * cmd:24053  IVY_CTRL_MSG_SET_DAY_NIGHT_MODE
	 */
	public static int SetInfraLedConfig(int handle, int mode, int onoff) {
		// Sends mode and onoff together with a fixed 30000 timeout; neither value is range-checked
		// here.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("mode", mode);
		map.put("onoff", onoff);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(handle, 24053, data, resp, 30000);
		LogUtil.logDebug("", "SET_DAY_NIGHT_MODE:" + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(resp.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Sends isEnable under 26061 with a fixed 30000 timeout; GetLedEnableState reads the same key
	 * back under 26063.
	 */
	public static int SetLedEnableState(int handler, int enable) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("isEnable", enable);
		String data = null;
		JSONObject jsonObject = new JSONObject(map);
		data = jsonObject.toString();

		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(handler, 26061, data, response, 30000);
		LogUtil.logDebug("", "MSG_SET_LED:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * The unqualified Response here is not the imported SDK type, which this class always writes
	 * out in full, so by Java's name rules it resolves to a Response class in this package. Only
	 * its result field is written, and only for ret 0 with a present, non-null isEnable.
	 */
	public static int GetLedEnableState(int handler, Response response) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(handler, 26063, data, resp, 30000);
		LogUtil.logDebug("", "MSG_GET_LED:" + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			try {
				JSONObject respObj = new JSONObject(resp.resp);
				int r = respObj.getInt("ret");
				if (r == 0) {
					if (!respObj.isNull("isEnable")) {
						response.result = respObj.getInt("isEnable");
					}
				}
				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}


	/**
	 * 设置音量
	 *
	 * @param handler
	 * @param volume
	 * @return
	 */
	public static int SetAudioVolume(int handler, int volume) {
		// Sends the volume unchanged with a fixed 30000 timeout; GetAudioVolume reads the same
		// volume key back.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("volume", volume);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int timeout = 30000;
		int re = IxteVexSdkJni.sendCommand(handler, 24047, data, response, timeout);
		LogUtil.logDebug("", "IVY_CTRL_MSG_SET_AUDIO_VOLUME:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * 获取音量
	 */
	public static int GetAudioVolume(int handler, int timeout, Response twoWayVoiceSwitchId) {
		// The volume lands in twoWayVoiceSwitchId.result; any package Response works regardless of
		// its name. It is written only when ret is 0 and volume is present and not null, otherwise
		// the caller's value stays.
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response re = new com.ixtevex.sdk.Response();
		int responseResult = IxteVexSdkJni.sendCommand(handler, 24049, data, re, timeout);
		LogUtil.logDebug("", "IVY_CTRL_MSG_GET_AUDIO_VOLUME:" + re.resp);
		if (0 == responseResult && !TextUtils.isEmpty(re.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(re.resp);
				int ret = jsonObj.getInt("ret");
				if (ret == 0) {
					if (!jsonObj.isNull("volume")) {
						twoWayVoiceSwitchId.result = jsonObj.getInt("volume");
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
	 * Here the caller's response is the object handed to sendCommand and the one whose resp is
	 * parsed, so after the call the caller holds whatever reply text is in it, even when the
	 * method returns 1.
	 */
	public static int SetFillLightConfig(int id, int isEnable, int lightType, com.ixtevex.sdk.Response response) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("isEnable", isEnable);
		map.put("lightType", lightType);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		try {
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_FILL_LIGHT_CONFIG:" + data);
			int rep = IxteVexSdkJni.sendCommand(id, 26159, data, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_FILL_LIGHT_CONFIG:" + response.resp);
			if (0 == rep && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Sends an empty object and returns just the device ret; the settings themselves stay as text
	 * in the caller's response.resp for the caller to parse.
	 */
	public static int GetFillLightConfig(int id, com.ixtevex.sdk.Response response) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(map);
			String data = jsonObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_FILL_LIGHT_CONFIG:" + data);
			int rep = IxteVexSdkJni.sendCommand(id, 26161, data, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_FILL_LIGHT_CONFIG:" + response.resp);
			if (0 == rep && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * The body always carries channel 0 beside the caller's lightVisionMode, and the reply text
	 * stays in the caller's response.
	 */
	public static int SetLightVisionSwitchModeConfig(int id, int lightVisionMode, com.ixtevex.sdk.Response response) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("lightVisionMode", lightVisionMode);
		map.put("channel", 0);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		try {
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + data);
			int rep = IxteVexSdkJni.sendCommand(id, 26175, data, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + response.resp);
			if (0 == rep && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Like GetFillLightConfig it returns only ret and leaves the mode as raw text in the caller's
	 * response.resp.
	 */
	public static int GetLightVisionSwitchModeConfig(int id, com.ixtevex.sdk.Response response) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(map);
			String data = jsonObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + data);
			int rep = IxteVexSdkJni.sendCommand(id, 26177, data, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_LIGHT_VISION_SWITCH_MODE_CONFIG:" + response.resp);
			if (0 == rep && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * data is sent exactly as the caller built it; nothing here checks that it is JSON, and the
	 * reply is read into the caller's response.
	 */
	public static int SetAlarmTimeConfig(int id, com.ixtevex.sdk.Response response, String data) {
		try {
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_ALARM_TIME_CONFIG:" + data);
			int rep = IxteVexSdkJni.sendCommand(id, 32051, data, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_ALARM_TIME_CONFIG:" + response.resp);
			if (0 == rep && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Sends an empty object under 32049; the settings are left as raw text in response.resp and
	 * only ret is returned.
	 */
	public static int GetAlarmTimeConfig(int id, com.ixtevex.sdk.Response response) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(map);
			String data = jsonObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_ALARM_TIME_CONFIG:" + data);
			int rep = IxteVexSdkJni.sendCommand(id, 32049, data, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_ALARM_TIME_CONFIG:" + response.resp);
			if (0 == rep && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Sends the caller's state under 34073 with a fixed 30000 timeout and leaves the reply text in
	 * the caller's response.
	 */
	public static int SetSleepTimer(int id, int state, com.ixtevex.sdk.Response response) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("state", state);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		try {
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SLEEP_TIMER:" + data);
			int rep = IxteVexSdkJni.sendCommand(id, 34073, data, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SLEEP_TIMER:" + response.resp);
			if (0 == rep && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Serialises config with Gson, then parses and reprints it with JSONObject before sending. A
	 * null config shows the effect of this round trip: Gson yields the text null, JSONObject
	 * rejects it with JSONException, and the method returns 1 without sending. The keys are the
	 * Java field names Gson writes.
	 */
	public static int SetMotionPIRDetectConfig(int id, MotionPIRDetectConfig config) {
		Gson gson = new Gson();
		String data = gson.toJson(config);
		try {
			JSONObject jsonObject = new JSONObject(data);
			com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
			data = jsonObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_PIR_ALARM_CONFIG:" + data);
			int ret = IxteVexSdkJni.sendCommand(id, 32071, data, response, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_PIR_ALARM_CONFIG:" + response.resp);
			if (0 == ret && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Catches Exception rather than JSONException, so a null config or any runtime error while
	 * copying also ends in 1. Fields are copied one at a time, so a failure partway leaves earlier
	 * ones updated: if sensitivity is not a number, isPirEnable has already been written.
	 */
	public static int GetMotionPIRDetectConfig(int id, MotionPIRDetectConfig config) {
		HashMap<String, Object> map = new HashMap<>();
		JSONObject json = new JSONObject(map);
		String data = json.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 32073, data, response, 30000);
		LogUtil.logDebug("", "IVY_CTRL_MSG_GET_PIR_ALARM_CONFIG:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject json1 = new JSONObject(response.resp);
				int r = json1.getInt("ret");
				if (r == 0) {
					if (!json1.isNull("isPirEnable")) {
						config.isPirEnable = json1.getInt("isPirEnable");
					}
					if (!json1.isNull("sensitivity")) {
						config.sensitivity = json1.getInt("sensitivity");
					}
					if (!json1.isNull("isHumanFilter")) {
						config.isHumanFilter = json1.getInt("isHumanFilter");
					}
					if (!json1.isNull("isLingerDetetctEnable")) {
						config.isLingerDetetctEnable = json1.getInt("isLingerDetetctEnable");
					}
					if (!json1.isNull("lingerTime")) {
						config.lingerTime = json1.getInt("lingerTime");
					}
				}
				return r;
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Changes the caller's config in place before sending: features the camera lacks get -9
	 * written into their enable flag and every entry of their arrays, and these values stay in
	 * config after the call returns. Each CommonUtils test is independent, so a camera with flash
	 * but no red-blue schedule keeps its flash area and only redBlueSchedule is overwritten.
	 */
	public static int SetMotionDetectConfig(Camera mCamera, MotionDetectConfig config) {
		Gson gson = new Gson();

		boolean hasFlashEnabled = CommonUtils.isRedBlueFlashEnabled(mCamera);
		if (!hasFlashEnabled) {
			config.redBlueLightsFlashingAlarmEnable = -9;
			// Null arrays are skipped; an area array with three entries comes back as three -9
			// values.
			if (config.redBlueLightsFlashingAlarmArea != null) {
				for (int i = 0; i < config.redBlueLightsFlashingAlarmArea.length; i++) {
					config.redBlueLightsFlashingAlarmArea[i] = -9;
				}
			}
		}
		boolean hasSched = CommonUtils.isRedBlueLightsScheduled(mCamera);
		if (!hasSched) {
			if (config.redBlueSchedule != null) {
				for (int i = 0; i < config.redBlueSchedule.length; i++) {
					config.redBlueSchedule[i] = -9L;
				}
			}
		}
		// Siren schedules are overwritten with -9L, the same way as redBlueSchedule.
		boolean hasSirenSched = CommonUtils.hasSirenSchedule(mCamera);
		if (!hasSirenSched) {
			if (config.sirenAlarmSchedule != null) {
				for (int i = 0; i < config.sirenAlarmSchedule.length; i++) {
					config.sirenAlarmSchedule[i] = -9L;
				}
			}
		}

		// Gson writes Java field names, but the body uses area: a non-null area_array is copied
		// there as is; otherwise a non-null area_object is copied and the top-level sensitivity
		// dropped, since each AreaInfo carries its own. Example: area_array [1,0,1] gives area
		// [1,0,1] with sensitivity kept.
		String data = gson.toJson(config);
		try {
			JSONObject jsonObject = new JSONObject(data);
			if (!jsonObject.isNull("area_array")) {
				jsonObject.put("area", jsonObject.getJSONArray("area_array"));
			} else if (!jsonObject.isNull("area_object")) {
				jsonObject.remove("sensitivity");
				jsonObject.put("area", jsonObject.getJSONArray("area_object"));
			}
			// Both source keys are removed whichever one was used, so the body never carries
			// area_array or area_object.
			jsonObject.remove("area_array");
			jsonObject.remove("area_object");

			// The second area set follows the same rule into area2; if the first set already
			// removed sensitivity, removing it again changes nothing.
			if (!jsonObject.isNull("area_array2")) {
				jsonObject.put("area2", jsonObject.getJSONArray("area_array2"));
			} else if (!jsonObject.isNull("area_object2")) {
				jsonObject.remove("sensitivity");
				jsonObject.put("area2", jsonObject.getJSONArray("area_object2"));
			}
			jsonObject.remove("area_array2");
			jsonObject.remove("area_object2");
			com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
			data = jsonObject.toString();
			LogUtil.logDebug("", "SET_MOTION_DETECT_CONFIG:" + data);
			// The handle comes from mCamera.getHandlerNO(); this is the only setter here that
			// takes a Camera instead of an int handle.
			int ret = IxteVexSdkJni.sendCommand(mCamera.getHandlerNO(), 24031, data, response, 30000);
			LogUtil.logDebug("", "SET_MOTION_DETECT_CONFIG:" + response.resp);
			if (0 == ret && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}


	/**
	 * Every array field is replaced by a new array sized to the reply, never filled in place, so a
	 * caller still holding an old array reference does not see the update. The catch takes any
	 * Exception, so a failure midway returns 1 with the fields copied so far already changed.
	 */
	public static int GetMotionDetectConfig(int id, MotionDetectConfig config) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 24033, data, response, 30000);
		LogUtil.logDebug("", "GET_MOTION_DETECT_CONFIG:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int r = jsonObj.getInt("ret");
				if (r == 0) {
					if (!jsonObj.isNull("enable")) {
						config.enable = jsonObj.getInt("enable");
					}
					if (!jsonObj.isNull("linkage")) {
						config.linkage = jsonObj.getInt("linkage");
					}
					if (!jsonObj.isNull("snapInterval")) {
						config.snapInterval = jsonObj.getInt("snapInterval");
					}
					if (!jsonObj.isNull("triggerInterval")) {
						config.triggerInterval = jsonObj.getInt("triggerInterval");
					}

					if (!jsonObj.isNull("moveAlarmEnable")) {
						config.moveAlarmEnable = jsonObj.getInt("moveAlarmEnable");
					}
					if (!jsonObj.isNull("pirAlarmEnable")) {
						config.pirAlarmEnable = jsonObj.getInt("pirAlarmEnable");
					}

					if (!jsonObj.isNull("schedule")) {
						JSONArray schedule_array = jsonObj.getJSONArray("schedule");
						config.schedule = new long[schedule_array.length()];
						for (int i = 0; i < config.schedule.length; i++) {
							config.schedule[i] = schedule_array.getLong(i);
						}
					}

					if (!jsonObj.isNull("sensitivity")) {
						config.sensitivity = jsonObj.getInt("sensitivity");
					}
					if (!jsonObj.isNull("rowNumber")) {
						config.rowNumber = jsonObj.getInt("rowNumber");
					}
					if (!jsonObj.isNull("colNumber")) {
						config.colNumber = jsonObj.getInt("colNumber");
					}

					if (!jsonObj.isNull("carAlarmEnable")) {
						config.carAlarmEnable = jsonObj.getInt("carAlarmEnable");
					}

					if (!jsonObj.isNull("humanAlarmEnable")) {
						config.humanAlarmEnable = jsonObj.getInt("humanAlarmEnable");
					}

					if (!jsonObj.isNull("petAlarmEnable")) {
						config.petAlarmEnable = jsonObj.getInt("petAlarmEnable");
					}

					/*人脸*/
					if (!jsonObj.isNull("faceAlarmEnable")) {
						config.faceAlarmEnable = jsonObj.getInt("faceAlarmEnable");
					}
					if (!jsonObj.isNull("packageAlarmEnable")) {
						config.packageAlarmEnable = jsonObj.getInt("packageAlarmEnable");
					}


					if (!jsonObj.isNull("redBlueLightsFlashingAlarmEnable")) {
						config.redBlueLightsFlashingAlarmEnable = jsonObj.getInt("redBlueLightsFlashingAlarmEnable");
					}
					// A device flashMode of -1 is stored as 0 and any other value as is, so -1 and
					// 0 read the same afterwards.
					if (!jsonObj.isNull("flashMode")) {
						int mode = jsonObj.getInt("flashMode");
						config.flashMode = (mode == -1) ? 0 : mode;
					}
					// The value is read as text and parsed again as an array; on Android getString
					// turns an array value into its JSON text, so both an array and a string
					// holding array text are accepted.
					if (!jsonObj.isNull("redBlueLightsFlashingAlarmArea")) {
						String data2 = jsonObj.getString("redBlueLightsFlashingAlarmArea");
						JSONArray schedule_array = new JSONArray(data2);
						config.redBlueLightsFlashingAlarmArea = new int[schedule_array.length()];
						for (int i = 0; i < config.redBlueLightsFlashingAlarmArea.length; i++) {
							config.redBlueLightsFlashingAlarmArea[i] = schedule_array.getInt(i);
						}
					}

					if (!jsonObj.isNull("sirenAlarmSchedule")) {
						JSONArray schedule_array = jsonObj.getJSONArray("sirenAlarmSchedule");
						config.sirenAlarmSchedule = new long[schedule_array.length()];
						for (int i = 0; i < config.sirenAlarmSchedule.length; i++) {
							config.sirenAlarmSchedule[i] = schedule_array.getLong(i);
						}
					}
					if (!jsonObj.isNull("redBlueSchedule")) {
						JSONArray schedule_array = jsonObj.getJSONArray("redBlueSchedule");
						config.redBlueSchedule = new long[schedule_array.length()];
						for (int i = 0; i < config.redBlueSchedule.length; i++) {
							config.redBlueSchedule[i] = schedule_array.getLong(i);
						}
					}

					// Decides the shape of area by searching its text for width, height, x and y:
					// all four present means an array of objects, anything else an int array.
					// Example: [1,0,1] fills area_array with three ints; an array holding one
					// object with x, y, width, height and enable fills area_object with one
					// AreaInfo. Only one of the two fields is replaced per call; the other keeps
					// its old value.
					if (!jsonObj.isNull("area")) {
						String data2 = jsonObj.getString("area");
						if (data2.contains("width") && data2.contains("height") && data2.contains("x") && data2.contains("y")) {

							JSONArray schedule_array = new JSONArray(data2);
							config.area_object = new MotionDetectConfig.AreaInfo[schedule_array.length()];
							for (int i = 0; i < schedule_array.length(); i++) {
								// An element that is not a JSONObject throws ClassCastException
								// here, which the outer catch turns into 1.
								JSONObject object = (JSONObject) schedule_array.get(i);
								MotionDetectConfig.AreaInfo areaInfo = new MotionDetectConfig.AreaInfo();
								if (!object.isNull("enable")) {
									areaInfo.enable = object.getInt("enable");
								}
								if (!object.isNull("height")) {
									areaInfo.height = object.getInt("height");
								}
								if (!object.isNull("width")) {
									areaInfo.width = object.getInt("width");
								}
								if (!object.isNull("x")) {
									areaInfo.x = object.getInt("x");
								}
								if (!object.isNull("y")) {
									areaInfo.y = object.getInt("y");
								}
								if (!object.isNull("sensitivity")) {
									areaInfo.sensitivity = object.getInt("sensitivity");
								}
								config.area_object[i] = areaInfo;
							}
						} else {
							JSONArray schedule_array = new JSONArray(data2);
							config.area_array = new int[schedule_array.length()];
							for (int i = 0; i < config.area_array.length; i++) {
								config.area_array[i] = schedule_array.getInt(i);
							}
						}
					}


					// area2 is decided by the same four-word test and fills area_object2 or
					// area_array2 in the same way.
					if (!jsonObj.isNull("area2")) {
						String data2 = jsonObj.getString("area2");
						if (data2.contains("width") && data2.contains("height") && data2.contains("x") && data2.contains("y")) {

							JSONArray schedule_array = new JSONArray(data2);
							config.area_object2 = new MotionDetectConfig.AreaInfo[schedule_array.length()];
							for (int i = 0; i < schedule_array.length(); i++) {
								JSONObject object = (JSONObject) schedule_array.get(i);
								MotionDetectConfig.AreaInfo areaInfo = new MotionDetectConfig.AreaInfo();
								if (!object.isNull("enable")) {
									areaInfo.enable = object.getInt("enable");
								}
								if (!object.isNull("height")) {
									areaInfo.height = object.getInt("height");
								}
								if (!object.isNull("width")) {
									areaInfo.width = object.getInt("width");
								}
								if (!object.isNull("x")) {
									areaInfo.x = object.getInt("x");
								}
								if (!object.isNull("y")) {
									areaInfo.y = object.getInt("y");
								}
								if (!object.isNull("sensitivity")) {
									areaInfo.sensitivity = object.getInt("sensitivity");
								}
								config.area_object2[i] = areaInfo;
							}
						} else {
							JSONArray schedule_array = new JSONArray(data2);
							config.area_array2 = new int[schedule_array.length()];
							for (int i = 0; i < config.area_array2.length; i++) {
								config.area_array2[i] = schedule_array.getInt(i);
							}
						}
					}
				}
				return r;
			} catch (Exception exp) {
				exp.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * 获取声音报警
	 */
	public static int getAudioDetectConfig(int id, AudioDetectConfig config) {
		// Goes through CommandSender instead of IxteVexSdkJni. It returns only 0 or 1, never the
		// device's ret value.
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		JSONObject object = CommandSender.sendCommand(id, 32021, data);
		// Returns before touching config when the sender gives null or the reply has no usable
		// ret, so config keeps its old values on that path.
		if (object == null || object.isNull("ret")) {
			return 1;
		}
		try {
			// ret is compared as text, so a numeric 0 matches once getString turns it into "0";
			// any other value returns 1 without copying fields.
			if (object.getString("ret").equals("0")) {
				if (!object.isNull("enable")) {
					config.enable = object.getInt("enable");
				}
				if (!object.isNull("linkage")) {
					config.linkage = object.getInt("linkage");
				}
				if (!object.isNull("sensitivity")) {
					config.sensitivity = object.getInt("sensitivity");
				}
				if (!object.isNull("snapInterval")) {
					config.snapInterval = object.getInt("snapInterval");
				}
				if (!object.isNull("triggerInterval")) {
					config.triggerInterval = object.getInt("triggerInterval");
				}
				// schedule is copied into the caller's existing config.schedule array element by
				// element, while sirenAlarmSchedule gets a new array; the caller's schedule array
				// must therefore exist and be at least as long as the reply's, since only
				// JSONException is caught.
				if (!object.isNull("schedule")) {
					JSONArray array = object.getJSONArray("schedule");
					for (int i = 0; i < array.length(); i++) {
						config.schedule[i] = array.getLong(i);
					}
				}
				if (!object.isNull("sirenAlarmSchedule")) {
					JSONArray schedule_array = object.getJSONArray("sirenAlarmSchedule");
					config.sirenAlarmSchedule = new long[schedule_array.length()];
					for (int i = 0; i < config.sirenAlarmSchedule.length; i++) {
						config.sirenAlarmSchedule[i] = schedule_array.getLong(i);
					}
				}

			} else {
				return 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return 1;
		}
		return 0;
	}

	/*设置存储路径*/
	public static int SetRecordPath(int id, int mode, String path) {
		// location is always sent; addr is added only for a non-empty path, so a null or empty
		// path sends location alone.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("location", mode);
		if (!TextUtils.isEmpty(path)) {
			map.put("addr", path);
		}
		JSONObject object = new JSONObject(map);
		String data = object.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 28037, data, response, 30000);
		LogUtil.logDebug("", "SET_RECORD_STORE_LOCATION:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;

	}

	/*查询存储路径*/
	public static int GetRecordPath(int id, RecordPath mode) {
		// The reply's location goes into mode.path; nothing else is read, and mode keeps its value
		// unless ret is 0 and location is present.
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		int re = IxteVexSdkJni.sendCommand(id, 28039, data, response, 30000);
		LogUtil.logDebug("", "GET_RECORD_STORE_LOCATION:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int ret = jsonObj.getInt("ret");
				if (ret == 0) {
					if (!jsonObj.isNull("location")) {
						mode.path = jsonObj.getInt("location");
					}
				}
				return ret;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/*修改密码*/
	public static int ChangeUserNameAndPwdTogether(int id, String oldUserName, String newUserName, String oldPwd, String newPwd) {

		// Old and new user name and password travel in one body under 22023, and the result is the
		// device ret; the log lines show only the reply, not the body.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("usr", oldUserName);
		map.put("newUsr", newUserName);
		map.put("pwd", oldPwd);
		map.put("newPwd", newPwd);
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		LogUtil.logDebug("", "IVY_CTRL_MSG_CHANGE_USER_INFO:start");
		int re = IxteVexSdkJni.sendCommand(id, 22023, data, response, 30000);
		LogUtil.logDebug("", "IVY_CTRL_MSG_CHANGE_USER_INFO:end " + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return 1;
	}

	/**
	 * Runs three queries in order: device info under 22025, device abilities under 22029, then the
	 * native getModel. Each fills productAllInfo independently, so a failed first query does not
	 * stop the later ones. The result is 0 only when both JSON queries returned ret 0; getModel's
	 * status never affects it. Example: if the first native call fails, state1 stays false, the
	 * ability fields and model are still filled, and 1 is returned.
	 */
	public static int GetProductAllInfo(int handle, int timeout, final ProductAllInfo productAllInfo, boolean isPanorama, String modelNo) {
		boolean state1 = false;
		boolean state2 = false;
		// One try covers all three steps, so a JSONException from the first reply skips the
		// ability query and getModel entirely.
		try {
			com.ixtevex.sdk.Response g_dev_info = new com.ixtevex.sdk.Response();
			// This query sends an empty string as its body, where GetP2PInfo sends an empty JSON
			// object for the same code.
			int re = IxteVexSdkJni.sendCommand(handle, 22025, "", g_dev_info, timeout);
			LogUtil.logDebug("", "GetProductAllInfo:" + modelNo + " : " + g_dev_info.resp + " re1:" + re + " handle:" + handle);
			if (0 == re && !TextUtils.isEmpty(g_dev_info.resp)) {
				String stringResult = g_dev_info.resp;
				JSONObject jsonobject = new JSONObject(stringResult);
				int ret = jsonobject.getInt("ret");
				if (ret == 0) {
					state1 = true;
					if (!jsonobject.isNull("language")) {
						productAllInfo.language = jsonobject.getInt("language");
					}
					if (!jsonobject.isNull("sensorType")) {
						productAllInfo.sensorType = jsonobject.getInt("sensorType");
					}

					if (!jsonobject.isNull("wifiType")) {
						productAllInfo.wifiType = jsonobject.getInt("wifiType");
					}

					if (!jsonobject.isNull("firmwareVersion")) {
						productAllInfo.appVer = jsonobject.getString("firmwareVersion");
					}
					if (!jsonobject.isNull("platType")) {
						productAllInfo.platType = jsonobject.getInt("platType");
					}

				}
			}
			com.ixtevex.sdk.Response g_dev_state = new com.ixtevex.sdk.Response();
			HashMap<String, Object> map2 = new HashMap<String, Object>();
			// standardization 1 is added only when isPanorama is true; otherwise the body is an
			// empty object.
			if (isPanorama) {
				map2.put("standardization", 1);
			}
			JSONObject jsonobject2 = new JSONObject(map2);
			String data = jsonobject2.toString();
			int re2 = IxteVexSdkJni.sendCommand(handle, 22029, data, g_dev_state, timeout);
			LogUtil.logDebug("", "GET_DEVABILITY " + modelNo + " : " + g_dev_state.resp + " re2:" + re2 + " handle:" + handle);
			if (0 == re2 && !TextUtils.isEmpty(g_dev_state.resp)) {
				String stringResult = g_dev_state.resp;
				JSONObject jsonobject = new JSONObject(stringResult);
				int ret = jsonobject.getInt("ret");
				if (ret == 0) {
					state2 = true;
					// Each valN is a bit mask read with BitUtils.getBit at the listed bit index.
					// Fields typed as boolean take getBit(...) == 1, the others keep the raw
					// getBit value, and a missing valN leaves its fields untouched.
					if (!jsonobject.isNull("val1")) {
						int val = jsonobject.getInt("val1");

						productAllInfo.isEnableDropboxStorage = BitUtils.getBit(val, 0);
						productAllInfo.enableBaiduPush = BitUtils.getBit(val, 1) == 1;
						productAllInfo.enableZendevoPush = BitUtils.getBit(val, 2) == 1;
						productAllInfo.enableZendevoStorage = BitUtils.getBit(val, 3) == 1;
						productAllInfo.enableZendevoRichPush = BitUtils.getBit(val, 4) == 1;
						productAllInfo.enableAlexa = BitUtils.getBit(val, 5) == 1;
						productAllInfo.enable24HStorage = BitUtils.getBit(val, 6) == 1;
						productAllInfo.enableRecordTimeSet = BitUtils.getBit(val, 7) == 1;
						productAllInfo.isEnablePreset = BitUtils.getBit(val, 8) == 1;

					}
					if (!jsonobject.isNull("val2")) {
						int val = jsonobject.getInt("val2");
						// Bit 0 of val2 is not read; decoding here starts at bit 1.
						productAllInfo.isEnableAudioDetect = BitUtils.getBit(val, 1);
						productAllInfo.isEnableTemperatureDetect = BitUtils.getBit(val, 2);
						productAllInfo.isEnableHumidityDetect = BitUtils.getBit(val, 3);
						productAllInfo.isEnablePIRDetect = BitUtils.getBit(val, 4);
						productAllInfo.enableIVDetect = BitUtils.getBit(val, 5) == 1;
						productAllInfo.enableHumanDetect_aiwinn = BitUtils.getBit(val, 6) == 1;
					}
					if (!jsonobject.isNull("val3")) {
						int val = jsonobject.getInt("val3");
						// Only bits 0, 7 and 8 of val3 are read.
						productAllInfo.enableBabyMusic = BitUtils.getBit(val, 0) == 1;

						productAllInfo.isEnableDualLampSource = BitUtils.getBit(val, 7) == 1;
						productAllInfo.isEnableWhiteLight = BitUtils.getBit(val, 8);

					}
					if (!jsonobject.isNull("val4")) {
						int val = jsonobject.getInt("val4");
						// val4 bits are read out of order (2, 5, 4, 9, 6, 8); each line reads its
						// own bit, so the order has no effect.
						productAllInfo.isEnableTimingReboot = BitUtils.getBit(val, 2) == 1;
						productAllInfo.isEnableNightLight = BitUtils.getBit(val, 5);
						productAllInfo.isEnableLedOnOff = BitUtils.getBit(val, 4);

						productAllInfo.isEnableIpcTipVoice = BitUtils.getBit(val, 9);
						productAllInfo.isEnableChangeVoice = BitUtils.getBit(val, 6);
						productAllInfo.isEnableWdr = BitUtils.getBit(val, 8);

					}
					if (!jsonobject.isNull("val9")) {
						int val = jsonobject.getInt("val9");
						productAllInfo.isEnableSHowDeviceName = BitUtils.getBit(val, 0);
						productAllInfo.isEnableShowDeviceTime = BitUtils.getBit(val, 1);
						productAllInfo.isEnableMinorLanguage = BitUtils.getBit(val, 4);
						productAllInfo.isEnableSpeakVolume = BitUtils.getBit(val, 5);
					}
					if (!jsonobject.isNull("val10")) {
						int val = jsonobject.getInt("val10");
						productAllInfo.isEnableMirror = BitUtils.getBit(val, 0);
						productAllInfo.isEnableFlip = BitUtils.getBit(val, 1);
						productAllInfo.isEnableOMLFaceAlgorithm = BitUtils.getBit(val, 2);
						productAllInfo.isEnableSMFullDuplex = BitUtils.getBit(val, 3);
						productAllInfo.isEnableSiren = BitUtils.getBit(val, 4) == 1;
						productAllInfo.isEnableHumanoidTracking = BitUtils.getBit(val, 6) == 1;

					}
					if (!jsonobject.isNull("val11")) {
						int val = jsonobject.getInt("val11");
						productAllInfo.isEnablePrivacyMask = BitUtils.getBit(val, 0) == 1;
						productAllInfo.isEnableCameraLensOcclusion = BitUtils.getBit(val, 1) == 1;
						productAllInfo.isEnableAlertSensitivity_3 = BitUtils.getBit(val, 2) == 1;
						productAllInfo.isEnableAlarmArea_2 = BitUtils.getBit(val, 3) == 1;
						productAllInfo.isEnableCustomAlarmTone = BitUtils.getBit(val, 4) == 1;
					}
					if (!jsonobject.isNull("val12")) {
						int val = jsonobject.getInt("val12");
						productAllInfo.isEnableRingBell = BitUtils.getBit(val, 0);
						productAllInfo.isEnablelV1PIR = BitUtils.getBit(val, 2);
						productAllInfo.isEnablelV3PIR = BitUtils.getBit(val, 3);
						productAllInfo.isEnableWhiteLightSetting = BitUtils.getBit(val, 4) == 1;
						productAllInfo.isEnableSDCardTimeLine = BitUtils.getBit(val, 5);
					}
					if (!jsonobject.isNull("val5")) {
						int val = jsonobject.getInt("val5");
					}

					if (!jsonobject.isNull("val6")) {
						int val = jsonobject.getInt("val6");
						productAllInfo.isEnableAutoFocus = BitUtils.getBit(val, 0) == 1;
						productAllInfo.isEnableSDCardFormat = BitUtils.getBit(val, 2);
						productAllInfo.isRefocus = BitUtils.getBit(val, 4);
					}
					if (!jsonobject.isNull("val7")) {
						int val = jsonobject.getInt("val7");
					}
					if (!jsonobject.isNull("val8")) {
						int val = jsonobject.getInt("val8");
					}


					// val0 holds seventeen flags in bits 0 to 16, and getInt is called again for
					// each bit rather than once.
					if (!jsonobject.isNull("val0")) {
						productAllInfo.sdFlag = BitUtils.getBit(jsonobject.getInt("val0"), 0);
						productAllInfo.outdoorFlag = BitUtils.getBit(jsonobject.getInt("val0"), 1);
						productAllInfo.ptFlag = BitUtils.getBit(jsonobject.getInt("val0"), 2);
						productAllInfo.zoomFlag = BitUtils.getBit(jsonobject.getInt("val0"), 3);
						productAllInfo.rs485Flag = BitUtils.getBit(jsonobject.getInt("val0"), 4);
						productAllInfo.ioAlarmFlag = BitUtils.getBit(jsonobject.getInt("val0"), 5);
						productAllInfo.onvifFlag = BitUtils.getBit(jsonobject.getInt("val0"), 6);
						productAllInfo.p2pFlag = BitUtils.getBit(jsonobject.getInt("val0"), 7);
						productAllInfo.wpsFlag = BitUtils.getBit(jsonobject.getInt("val0"), 8);
						productAllInfo.audioFlag = BitUtils.getBit(jsonobject.getInt("val0"), 9);
						productAllInfo.talkFlag = BitUtils.getBit(jsonobject.getInt("val0"), 10);
						productAllInfo.bDuplexVoice = BitUtils.getBit(jsonobject.getInt("val0"), 11) == 1;

						productAllInfo.bNetworkAdapter = BitUtils.getBit(jsonobject.getInt("val0"), 12) == 1;
						productAllInfo.bStreamMode = BitUtils.getBit(jsonobject.getInt("val0"), 13) == 1;
						productAllInfo.bMotionArea = BitUtils.getBit(jsonobject.getInt("val0"), 14) == 1;
						productAllInfo.bOneKeyCall = BitUtils.getBit(jsonobject.getInt("val0"), 15) == 1;
						productAllInfo.bNightVisionSchedule = BitUtils.getBit(jsonobject.getInt("val0"), 16) == 1;

						LogUtil.logInfo("", "Old productAllInfo  " + modelNo + ": " + productAllInfo.toString());
					}

					// ability replaces productAllInfo.ability with a new array of longs, and
					// getAbilityProperty runs only after that, so it works on the new values.
					if (!jsonobject.isNull("ability")) {
						JSONArray arry = jsonobject.getJSONArray("ability");
						productAllInfo.ability = new long[arry.length()];
						for (int i = 0; i < arry.length(); i++) {
							productAllInfo.ability[i] = arry.getLong(i);
						}
						productAllInfo.getAbilityProperty();
						LogUtil.logInfo("", "New productAllInfo  " + modelNo + ": " + productAllInfo.toString());
					}

				}
			}
			// The model holder starts at 0 and is copied into productAllInfo.model whatever
			// getModel returns; re3 is only logged.
			IxteVexInteger model = new IxteVexInteger(0);

			int re3 = IxteVexSdkJni.getModel(handle, model, timeout);
			LogUtil.logDebug("", "getModel re:" + re3 + ",,model:" + model.value);
			productAllInfo.model = model.intValue();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (state1 && state2) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * 查询SD卡信息，成功后再查询网络类型
	 */
	public static int GetDevState(int id, DevState state) {
		// Both queries share re1, and its resp is cleared before the second call so that an empty
		// second reply is not mistaken for the first one's text. The catch takes any Exception
		// from either step: a failure before isSuccess is set gives 1, one after it still gives 0.
		boolean isSuccess = false;
		try {
			JSONObject jsonObject = new JSONObject();
			String data = jsonObject.toString();
			com.ixtevex.sdk.Response re1 = new com.ixtevex.sdk.Response();
			int results = IxteVexSdkJni.sendCommand(id, 26037, data, re1, 30000);
			LogUtil.logDebug("", "GET_SD_CARD_INFO:" + re1.resp);
			if (0 == results && !TextUtils.isEmpty(re1.resp)) {
				JSONObject respObj = new JSONObject(re1.resp);
				int ret = respObj.getInt("ret");
				if (ret == 0) {
					if (!respObj.isNull("isExist")) {
						state.sdState = respObj.getInt("isExist");
					}
					if (!respObj.isNull("freeSpace")) {
						state.sdFreeSpace = respObj.getString("freeSpace");
					}
					if (!respObj.isNull("totalSpace")) {
						state.sdTotalSpace = respObj.getString("totalSpace");
					}
					if (!respObj.isNull("status")) {
						state.status = respObj.getInt("status");
					}
					isSuccess = true;
				}

			}
			if (isSuccess) {
				re1.resp = null;
				// The second query carries channel 0 under 30021, and its netType goes into
				// state.isWiiConnected only for ret 0.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("channel", 0);
				JSONObject object = new JSONObject(map);
				String data2 = object.toString();
				results = IxteVexSdkJni.sendCommand(id, 30021, data2, re1, 30000);
				LogUtil.logDebug("", "GET_NET_PARAM:" + re1.resp);
				if (0 == results && !TextUtils.isEmpty(re1.resp)) {
					JSONObject respObj = new JSONObject(re1.resp);
					int ret = respObj.getInt("ret");
					if (ret == 0) {
						if (!respObj.isNull("netType")) {
							state.isWiiConnected = respObj.getInt("netType");
						}
					}

				}

			}
		} catch (Exception e) {
			// 网络参数查询失败不影响结果
		}

		return isSuccess ? 0 : 1;
	}

	/**
	 * The reply's mode goes into powerFrequencyMode.result under the same present-and-not-null
	 * rule as the other getters.
	 */
	public static int GetPowerFreq(int handler, Response powerFrequencyMode) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(handler, 24041, data, response, 30000);
		LogUtil.logDebug("", "GET_ENVIRONMENT:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int ret = jsonObj.getInt("ret");
				if (ret == 0) {
					if (!jsonObj.isNull("mode")) {
						powerFrequencyMode.result = jsonObj.getInt("mode");
					}

				}
				return ret;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}


	// 设置设备时间
	public static int SetSystemTime(int id, int timeout, DevSystemTime systemTime) {
		// Maps DevSystemTime fields to device keys, renaming some on the way: mon becomes month,
		// minute becomes min and dst becomes Dst. channel is always 0, and region is added only
		// when it is non-empty.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("channel", 0);
		map.put("isDst", systemTime.isDst);
		map.put("Dst", systemTime.dst);
		map.put("ntpServer", systemTime.ntpServer);
		map.put("year", systemTime.year);
		map.put("month", systemTime.mon);
		map.put("day", systemTime.day);
		map.put("hour", systemTime.hour);
		map.put("min", systemTime.minute);
		map.put("sec", systemTime.sec);
		map.put("timeZone", systemTime.timeZone);
		map.put("timeSource", systemTime.timeSource);
		map.put("dateFormat", systemTime.dateFormat);
		map.put("timeFormat", systemTime.timeFormat);
		map.put("aheadOfTime", systemTime.aheadOfTime);
		if (!TextUtils.isEmpty(systemTime.region)) {
			map.put("region", systemTime.region);
		}
		try {
			// The DST block runs only with a non-null dstTime: it adds syncIPCTime,
			// standardization 1 and up to four dst_* objects, each holding e and s and each added
			// only when its bean is non-null.
			if (systemTime.dstTime != null) {
				map.put("syncIPCTime", systemTime.syncIPCTime);
				map.put("standardization", 1);
				DSTTime.DayBean dayBean = systemTime.dstTime.getDay();
				if (dayBean != null) {
					JSONObject json = new JSONObject();
					json.put("e", dayBean.getE());
					json.put("s", dayBean.getS());
					map.put("dst_day", json);
				}


				DSTTime.HourBean hourBean = systemTime.dstTime.getHour();
				if (hourBean != null) {
					JSONObject json = new JSONObject();
					json.put("e", hourBean.getE());
					json.put("s", hourBean.getS());
					map.put("dst_hour", json);
				}

				DSTTime.MonthBean monthBean = systemTime.dstTime.getMonth();
				if (monthBean != null) {
					JSONObject json = new JSONObject();
					json.put("e", monthBean.getE());
					json.put("s", monthBean.getS());
					map.put("dst_month", json);
				}

				DSTTime.WeekBean weekBean = systemTime.dstTime.getWeek();
				if (weekBean != null) {
					JSONObject json = new JSONObject();
					json.put("e", weekBean.getE());
					json.put("s", weekBean.getS());
					map.put("dst_week", json);
				}
			}
		} catch (Exception e) {
			// A failure here is only logged, and the body is still sent with the keys already
			// added: if building dst_hour fails, dst_day stays in and dst_month and dst_week are
			// missing.
			LogUtil.logDebug("", "同步时间Dst异常");
		}
		JSONObject object = new JSONObject(map);
		String data = object.toString();
		LogUtil.logDebug("", "SET_SEYTEM_TIME:" + "data=" + data);
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26019, data, response, timeout);
		LogUtil.logDebug("", "SET_SEYTEM_TIME:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	// 获取设备时间
	public static int GetSystemTime(int handler, int timeout, DevSystemTime systemTime) {
		// Always asks with channel 0 and standardization 1. The reply's month and min go into mon
		// and minute, the reverse of the renames in SetSystemTime.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("channel", 0);

		map.put("standardization", 1);

		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		LogUtil.logDebug("", "GET_SEYTEM_TIME:" + data);
		int re = IxteVexSdkJni.sendCommand(handler, 26021, data, response, timeout);
		LogUtil.logDebug("", "GET_SEYTEM_TIME:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int ret = jsonObj.getInt("ret");
				if (ret == 0) {
					if (!jsonObj.isNull("dateFormat")) {
						systemTime.dateFormat = jsonObj.getInt("dateFormat");
					}
					if (!jsonObj.isNull("timeFormat")) {
						systemTime.timeFormat = jsonObj.getInt("timeFormat");
					}
					if (!jsonObj.isNull("Dst")) {
						systemTime.dst = jsonObj.getInt("Dst");
					}
					if (!jsonObj.isNull("isDst")) {
						systemTime.isDst = jsonObj.getInt("isDst");
					}
					if (!jsonObj.isNull("ntpServer")) {
						systemTime.ntpServer = jsonObj.getString("ntpServer");
					}

					if (!jsonObj.isNull("year")) {
						systemTime.year = jsonObj.getInt("year");
					}
					if (!jsonObj.isNull("month")) {
						systemTime.mon = jsonObj.getInt("month");
					}
					if (!jsonObj.isNull("day")) {
						systemTime.day = jsonObj.getInt("day");
					}
					if (!jsonObj.isNull("hour")) {
						systemTime.hour = jsonObj.getInt("hour");
					}
					if (!jsonObj.isNull("min")) {
						systemTime.minute = jsonObj.getInt("min");
					}
					if (!jsonObj.isNull("sec")) {
						systemTime.sec = jsonObj.getInt("sec");
					}
					if (!jsonObj.isNull("timeZone")) {
						systemTime.timeZone = jsonObj.getInt("timeZone");
					}
					if (!jsonObj.isNull("timeSource")) {
						systemTime.timeSource = jsonObj.getInt("timeSource");
					}

					if (!jsonObj.isNull("aheadOfTime")) {
						systemTime.aheadOfTime = jsonObj.getInt("aheadOfTime");
					}
					if (!jsonObj.isNull("syncIPCTime")) {
						systemTime.syncIPCTime = jsonObj.getInt("syncIPCTime");
					}
					if (!jsonObj.isNull("dstCanWork")) {
						systemTime.dstCanWork = jsonObj.getInt("dstCanWork");
					}
					if (!jsonObj.isNull("region")) {
						systemTime.region = jsonObj.getString("region");
					}

					// After the single fields, the whole reply object is handed to
					// systemTime.setDSTTime; this runs only when ret is 0.
					systemTime.setDSTTime(jsonObj);

				}
				return ret;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * 旧版设备SDK从系统时间中读取夏令时，其余设备单独查询
	 */
	public static DSTTime getDST(int handler) {
		// On devSdkVer 0 the DSTTime is built from DevSystemTime's dstStart and dstEnd fields;
		// GetSystemTime does not assign those in its own field copies, so they hold what
		// setDSTTime stored or their defaults. Start goes to s and end to e: day from the WhichOne
		// fields, hour from the Hour fields, week from WhichWeek and month from Month.
		if (IxteVexSdkJni.devSdkVer(handler) == 0) {
			DevSystemTime systemTime = new DevSystemTime();
			if (GetSystemTime(handler, 30000, systemTime) == 0) {
				DSTTime dstTime = new DSTTime();
				DSTTime.DayBean dayBean = new DSTTime.DayBean();
				DSTTime.HourBean hourBean = new DSTTime.HourBean();
				DSTTime.WeekBean weekBean = new DSTTime.WeekBean();
				DSTTime.MonthBean monthBean = new DSTTime.MonthBean();
				dayBean.setE(systemTime.dstEndWhichOne);
				dayBean.setS(systemTime.dstStartWhichOne);
				dstTime.setDay(dayBean);
				hourBean.setS(systemTime.dstStartHour);
				hourBean.setE(systemTime.dstEndHour);
				dstTime.setHour(hourBean);
				weekBean.setS(systemTime.dstStartWhichWeek);
				weekBean.setE(systemTime.dstEndWhichWeek);
				dstTime.setWeek(weekBean);
				monthBean.setS(systemTime.dstStartMonth);
				monthBean.setE(systemTime.dstEndMonth);
				dstTime.setMonth(monthBean);
				return dstTime;
			}
			// null means the system time query failed; every failure path in both branches returns
			// null.
			return null;
		}
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		LogUtil.logDebug("", "getDST start.");
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		// The whole reply, ret included, goes to Gson as DSTTime; Gson skips keys the class does
		// not declare, so the extra ret is ignored. A non-zero ret, unparseable text or a Gson
		// failure all give null.
		int ret = IxteVexSdkJni.sendCommand(handler, 26127, data, response, 30000);
		LogUtil.logDebug("", "getDST end:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				if (jsonObj.getInt("ret") != 0) {
					return null;
				}
				Gson gson = new Gson();
				String json = jsonObj.toString();
				try {
					return gson.fromJson(json, DSTTime.class);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	//设置夜视灯开启关闭
	public static int SetNightLightState(int id, int state) {
		// Sends onoff under 26069; GetNightLightState reads onoff back under 26071 into the
		// package Response's result.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("onoff", state);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26069, data, response, 30000);
		LogUtil.logDebug("", "SetNightLightState:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	//查询夜视灯状态
	public static int GetNightLightState(int id, Response response) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(id, 26071, data, resp, 30000);
		LogUtil.logDebug("", "GetNightLightState:" + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			try {
				JSONObject respObj = new JSONObject(resp.resp);
				int r = respObj.getInt("ret");
				if (r == 0) {
					if (!respObj.isNull("onoff")) {
						response.result = respObj.getInt("onoff");
					}
				}
				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}


	/**
	 * PTZ控制
	 */
	public static int PtzCmd(int id, int ptzCmd) {
		// Every PTZ method sends code 26029 and differs only in the cmd value and extra keys: here
		// the caller's ptzCmd, in PTZStopCruise 28, PTZGoToPresetPoint 22, PTZAddPresetPoint 21,
		// PTZDelPresetPoint 23 and PTZGetPresetPointList 24.
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", ptzCmd);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26029, data, response, 30000);
		LogUtil.logDebug("", "MSG_PTZ_CONTROL_CMD:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * The body differs from SetVideoStreamParam only in type: 1 here, 0 there. codec, radioCtlMode
	 * and lbrRatio are fixed at 0, streamType is sent as mode and GOP as gop, all under 24019 with
	 * the caller's timeout.
	 */
	public static int SetSubVideoStreamParam(int id, VideoStreamParam param, int timeout) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", 1);
		map.put("mode", param.streamType);
		map.put("codec", 0);
		map.put("resolution", param.resolution);
		map.put("bitRate", param.bitRate);
		map.put("frameRate", param.frameRate);
		map.put("gop", param.GOP);
		map.put("radioCtlMode", 0);
		map.put("lbrRatio", 0);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 24019, data, response, timeout);
		LogUtil.logDebug("", "IVY_CTRL_MSG_SET_VIDEOSTREAM_PARAM:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	public static int SetVideoStreamParam(int id, VideoStreamParam param, int timeout) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("type", 0);
		map.put("mode", param.streamType);
		map.put("codec", 0);
		map.put("resolution", param.resolution);
		map.put("bitRate", param.bitRate);
		map.put("frameRate", param.frameRate);
		map.put("gop", param.GOP);
		map.put("radioCtlMode", 0);
		map.put("lbrRatio", 0);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 24019, data, response, timeout);
		LogUtil.logDebug("", "IVY_CTRL_MSG_SET_VIDEOSTREAM_PARAM:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * All buffers and holders pass straight through with 0 appended; their sizes are not checked
	 * here.
	 */
	public static int getStreamYUV420P(int handle, byte[] buf, byte[] width, byte[] height, IxteVexInteger bufSize, IxteVexInteger widthSize, IxteVexInteger heightSize, IxteVexInteger channel, IxteVexInteger codec, IxteVexInteger ts) {
		return IxteVexSdkJni.getStreamYUV420P(handle, buf, width, height, bufSize, widthSize, heightSize, channel, codec, ts, 0);
	}

	/**
	 * PTZZoom and PTZFocus send the caller's value as cmd exactly as PtzCmd does; the three differ
	 * only in their log tag.
	 */
	public static int PTZZoom(int id, int increase) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", increase);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26029, data, response, 30000);
		LogUtil.logDebug("", "PTZZoom:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	public static int PTZFocus(int id, int increase) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", increase);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26029, data, response, 30000);
		LogUtil.logDebug("", "PTZFocus:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * 停止巡航
	 */
	public static int PTZStopCruise(int id) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", 28);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26029, data, response, 30000);
		LogUtil.logDebug("", "MSG_PTZ_CONTROL_CMD:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * The preset is chosen by name, with cmd 22, and only the device ret comes back.
	 */
	public static int PTZGoToPresetPoint(int id, String pointName) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", 22);
		map.put("name", pointName);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26029, data, response, 30000);
		LogUtil.logDebug("", "PTZGoToPresetPoint:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Sends the new name plus list.pointName, which Android's JSONObject wraps into a JSON array
	 * under point, so the body carries the caller's current list alongside the new entry.
	 */
	public static int PTZAddPresetPoint(int id, String name, ResetPointList list) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", 21);
		map.put("name", name);
		map.put("point", list.pointName);

		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();


		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26029, data, response, 30000);
		LogUtil.logDebug("", "PTZAddPresetPoint:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}


	/**
	 * list.result takes the device ret first, so it is set even for a non-zero ret. pointName and
	 * pointCnt are replaced together only for ret 0 with a point array. Example: ret 0 with a
	 * point array of two names gives pointCnt 2; {"ret":0} keeps the old list.
	 */
	public static int PTZGetPresetPointList(int id, ResetPointList list) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", 24);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26029, data, response, 30000);
		LogUtil.logDebug("", "PTZGetPresetPointList:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int i = jsonObj.getInt("ret");
				list.result = i;
				if (0 == i) {
					if (!jsonObj.isNull("point")) {
						JSONArray arry = jsonObj.getJSONArray("point");
						list.pointName = new String[arry.length()];
						list.pointCnt = arry.length();
						for (int l = 0; l < arry.length(); l++) {
							list.pointName[l] = arry.getString(l);

						}
					}
				}
				return i;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Deletes by name with cmd 23 and, when the reply carries point, replaces the caller's list
	 * with it the same way PTZGetPresetPointList does.
	 */
	public static int PTZDelPresetPoint(int id, String pointName, ResetPointList list) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("cmd", 23);
		map.put("name", pointName);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(id, 26029, data, response, 30000);
		LogUtil.logDebug("", "PTZDelPresetPoint:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);

				int ret = jsonObj.getInt("ret");
				list.result = ret;
				if (0 == ret) {
					if (!jsonObj.isNull("point")) {
						JSONArray arry = jsonObj.getJSONArray("point");
						list.pointName = new String[arry.length()];
						list.pointCnt = arry.length();
						for (int i = 0; i < arry.length(); i++) {
							list.pointName[i] = arry.getString(i);
						}
					}

				}
				return ret;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	public static void SetHeartBeatMaxInterval(int id, int interval) {
		IxteVexSdkJni.setHeartBeatMaxInterval(id, interval);
	}

	/**
	 * The log shows only the native status, not the reply text. Each config field is copied only
	 * for ret 0 and a present, non-null key; hostName, user, password and factoryDDNS are copied
	 * as text.
	 */
	public static int GetDDNSConfig(int id, DDNSConfig config) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 30035, data, response, 30000);

		LogUtil.logDebug("", "GET_DDNS_CONFIG:" + ret);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int r = jsonObj.getInt("ret");
				if (r == 0) {
					if (!jsonObj.isNull("isEnable")) {
						config.isEnable = jsonObj.getInt("isEnable");
					}
					if (!jsonObj.isNull("ddnsServer")) {
						config.ddnsServer = jsonObj.getInt("ddnsServer");
					}
					if (!jsonObj.isNull("hostName")) {
						config.hostName = jsonObj.getString("hostName");
					}
					if (!jsonObj.isNull("user")) {
						config.user = jsonObj.getString("user");
					}
					if (!jsonObj.isNull("password")) {
						config.password = jsonObj.getString("password");
					}
					if (!jsonObj.isNull("factoryDDNS")) {
						config.factoryDDNS = jsonObj.getString("factoryDDNS");
					}
				}
				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return 1;
	}

	/**
	 * Only port is read from the reply, into info.webPort, under the ret-0 rule.
	 */
	public static int GetPortInfo(int id, PortInfo info) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 30035, data, response, 30000);

		LogUtil.logDebug("", "GetPortInfo:" + ret);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int r = jsonObj.getInt("ret");
				if (r == 0) {
					if (!jsonObj.isNull("port")) {
						info.webPort = jsonObj.getInt("port");
					}
				}
				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return 1;
	}

	/**
	 * Sends an empty string body under 22025 and reads the descriptive fields. devName arrives
	 * Base64-encoded and becomes text with the platform charset; Base64.decode throws
	 * IllegalArgumentException on bad input, which the JSONException catch does not take.
	 */
	public static int GetDevInfo(int id, int timeout, DevInfo devInfo) {
		try {
			com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
			int ret = IxteVexSdkJni.sendCommand(id, 22025, "", response, timeout);
			LogUtil.logDebug("", "GET_DEVINFO:" + response.resp);
			if (0 == ret && !TextUtils.isEmpty(response.resp)) {
				JSONObject jsonObj = new JSONObject(response.resp);
				int result = jsonObj.getInt("ret");
				if (result == 0) {
					if (!jsonObj.isNull("productName")) {
						devInfo.productName = jsonObj.getString("productName");
					}
					if (!jsonObj.isNull("serialNo")) {
						devInfo.serialNo = jsonObj.getString("serialNo");
					}

					if (!jsonObj.isNull("devName")) {
						byte[] nameBytes = Base64.decode(jsonObj.getString("devName"), Base64.DEFAULT);
						String name = new String(nameBytes);
						devInfo.devName = name;
					}
					if (!jsonObj.isNull("mac")) {
						devInfo.mac = jsonObj.getString("mac");
					}
					if (!jsonObj.isNull("firmwareVersion")) {
						devInfo.firmwareVer = jsonObj.getString("firmwareVersion");
					}
					if (!jsonObj.isNull("hardwareVersion")) {
						devInfo.hardwareVer = jsonObj.getString("hardwareVersion");
					}
					if (!jsonObj.isNull("oemCode")) {
						devInfo.oemCode = jsonObj.getString("oemCode");
					}

					if (!jsonObj.isNull("language")) {
						devInfo.language = jsonObj.getString("language");
					}

					if (!jsonObj.isNull("devId")) {
						devInfo.devId = jsonObj.getString("devId");
					}
				}
				return result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return 1;
	}

	/**
	 * Uses the same 22025 query as GetDevInfo but reads only uid, and sends an empty JSON object
	 * instead of an empty string.
	 */
	public static int GetP2PInfo(int handle, P2PInfo info) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(handle, 22025, data, response, 30000);
		LogUtil.logDebug("", "GET_P2P_INFO:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int r = jsonObj.getInt("ret");
				if (r == 0) {
					if (!jsonObj.isNull("uid")) {
						info.uid = jsonObj.getString("uid");
					}
				}

				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Reads enable from the 30039 reply into the package Response's result under the ret-0 rule.
	 */
	public static int GetP2PEnable(int handle, Response response) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(handle, 30039, data, resp, 30000);
		LogUtil.logDebug("", "GET_P2P_INFO:" + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			try {
				JSONObject respObj = new JSONObject(resp.resp);
				int r = respObj.getInt("ret");
				if (r == 0) {
					if (!respObj.isNull("enable")) {
						response.result = respObj.getInt("enable");
					}
				}

				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}


	/*UPNP*/
	public static int GetUPnPConfig(int handle, Response response) {
		// enable from the 26043 reply lands in response.result only for ret 0 with a present key.
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(handle, 26043, data, resp, 30000);
		LogUtil.logDebug("", "GET_UPNP:" + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			try {
				JSONObject respObj = new JSONObject(resp.resp);
				int r = respObj.getInt("ret");
				if (r == 0) {
					if (!respObj.isNull("enable")) {
						response.result = respObj.getInt("enable");
					}
				}

				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Sends {"flip": flip} under the same 24035 code as MirrorVideo, with the caller's timeout.
	 */
	public static int FlipVideo(int handle, int flip, int timeout) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("flip", flip);

		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(handle, 24035, data, response, timeout);
		LogUtil.logDebug("", "IVY_CTRL_MSG_SET_VIDEO_MIRROR_FLIP:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Passes all twelve arguments through with 0 appended; ntpTimestamp is the only IxteVexLong
	 * holder in this class.
	 */
	public static int GetVideoPBYUVData(int handle, byte[] buf, byte[] width, byte[] height, IxteVexInteger bufSize, IxteVexInteger widthSize, IxteVexInteger heightSize, IxteVexInteger videoChannel, IxteVexInteger codecId, IxteVexInteger ts, IxteVexInteger chnPTS, IxteVexLong ntpTimestamp) {
		return IxteVexSdkJni.getPlaybackStreamYUV420P(handle, buf, width, height, bufSize, widthSize, heightSize, videoChannel, codecId, ts, chnPTS, ntpTimestamp, 0);
	}

	/**
	 * Returns text instead of a status: the raw CGI reply, or null when the native call fails or
	 * the reply is empty. The timeout is fixed at 30000.
	 */
	public static String doCGI(int handle, String cgi) {
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		LogUtil.logDebug("", "doCGI= " + cgi);
		int re = IxteVexSdkJni.doCGI(handle, cgi, resp, 30000);
		LogUtil.logDebug("", "doCGI  re= " + re + "  raw.resp= " + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			return resp.resp;
		}
		return null;
	}

	/*获取设备wifi配置参数*/
	public static int GetWifiConfig(int id, int timeout, WifiConfig wifiConfig) {
		// The SSID arrives Base64-encoded and becomes text with the platform charset; encType goes
		// into encryptType.
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 30025, data, response, timeout);
		LogUtil.logDebug("", "GET_WIFI_PARAM:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int r = jsonObj.getInt("ret");
				if (r == 0) {
					if (!jsonObj.isNull("ssid")) {
						byte[] ssidBytes = Base64.decode(jsonObj.getString("ssid"), Base64.DEFAULT);
						String ssid = new String(ssidBytes);
						wifiConfig.ssid = ssid;
					}
					if (!jsonObj.isNull("encType")) {
						wifiConfig.encryptType = jsonObj.getInt("encType");
					}
				}
				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	public static int CheckDuplexVoice(int handler, int timeout, Integer enableNotifySuc) {
		return -1;
	}

	/**
	 * Sends an empty object under 26023 and returns the device ret from the reply.
	 */
	public static int RebootSystem(int id) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 26023, data, response, 30000);
		LogUtil.logDebug("", "REBOOT_SYSTEM:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	public static int GetDiscoveryState() {
		return IxteVexSdkJni.getDiscoveryState();
	}

	public static int RestartDiscovery() {
		IxteVexSdkJni.restartDiscovery();
		return 0;
	}

	public static int GetEvent(int handler, Event event) {
		return IxteVexSdkJni.getEvent(handler, event);
	}

	public static int getDevsdkVer(int handler) {
		return IxteVexSdkJni.devSdkVer(handler);
	}

	/**
	 * The Aec calls take no handle except AecSetHandle, and each returns the native status
	 * unchanged.
	 */
	public static int AecOpenAudio() {
		return IxteVexSdkJni.AecOpenAudio();
	}

	public static int AecOpenTalk() {
		return IxteVexSdkJni.AecOpenTalk();
	}

	public static int AecCloseAudio() {
		return IxteVexSdkJni.AecCloseAudio();
	}

	public static int AecCloseTalk() {
		return IxteVexSdkJni.AecCloseTalk();
	}

	public static int AecQuit() {
		return IxteVexSdkJni.AecQuit();
	}

	public static int AecRunAlTalk() {
		return IxteVexSdkJni.AecRunAlTalk();
	}

	public static int AecSetHandle(int id) {
		return IxteVexSdkJni.AecSetHandle(id);
	}

	public static int AecSendTalkData() {
		return IxteVexSdkJni.AecSendTalkData();
	}

	/*带指定通道连续打开播放*/
	public static int OpenPBVideo(int handler, int channel, OpenPlaybackArgs showArgs, int timeout) {
		// The caller's channel fills the last native slot, where the three-argument OpenPBVideo
		// always passes 1.
		return IxteVexSdkJni.openPlayback(handler, showArgs, timeout, channel);
	}

	/*获取 指定通道播放流数据*/
	public static int GetVideoPBData(int handle, int channel, FrameData frameData, FrameData frameData1, int time_out, IxteVexInteger tm) {
		// Passes two FrameData objects and the channel to getPlaybackStreamDataEx; the
		// single-frame GetVideoPBData passes 0 in that position instead.
		return IxteVexSdkJni.getPlaybackStreamDataEx(handle, channel, frameData, frameData1, tm, time_out, 0);
	}

	/**
	 * timout goes into the second native slot and the channel holder into the fourth; GetAudioData
	 * fills the same second slot with 1 and the three-argument GetRawData3Ex with 0.
	 */
	public static int GetRawData3Ex(int rv, FrameData vdata, IxteVexInteger channel, int timout) {
		return IxteVexSdkJni.getRawStreamData(rv, timout, vdata, channel, 0);
	}

	/**
	 * chn fills the second native slot, where the four-argument GetVideoData2 passes 0; millis is
	 * passed as the timeout.
	 */
	public static int GetVideoData2(int rv, FrameData vdata, int millis, IxteVexInteger tm, int chn) {
		return IxteVexSdkJni.getStreamData(rv, chn, vdata, tm, millis, 0);
	}


	/*IPC 录像下载*/
	public static int startDownloadIPCRecord(int openVideo, String local_path, String remote_file, int response_timeout) {

		// local_path and remote_file go through unchanged; stopDownloadIPCRecord takes a token and
		// its own timeout.
		return IxteVexSdkJni.startDownLoadFosIPCRecord(openVideo, local_path, remote_file, response_timeout);
	}

	public static int stopDownloadIPCRecord(int token, int tiemout) {

		return IxteVexSdkJni.stopDownLoadFosIPCRecord(token, tiemout);
	}

	/**
	 * IVY_CTRL_MSG_SET_OSD_PARAM
	 * 设置OSD 控制开关
	 *
	 * @param handleNo  handleNo
	 * @param newConfig newConfig
	 * @return timeout
	 */
	public static int SetOSDSetting(int handleNo, OSDSetting newConfig, int timeout) {
		// Packs four flags into bytes in a fixed order (time stamp, device name, temperature and
		// humidity, mask) and hands them to BitUtils.fromBitArray as osdType; GetOSDSetting
		// unpacks with toBitArray(..., 4) in the same order, so index i means the same flag both
		// ways. The cast to byte keeps only the low eight bits: a flag of 256 becomes 0 and 257
		// becomes 1.
		HashMap<String, Object> map = new HashMap<String, Object>();
		byte[] typeBytes = new byte[]{(byte) newConfig.isEnableTimeStamp, (byte) newConfig.isEnableDevName, (byte) newConfig.isEnableTempAndHumid, (byte) newConfig.isEnableOSDMask};
		map.put("osdType", BitUtils.fromBitArray(typeBytes));
		map.put("dispPos", newConfig.dispPos);


		/*老的SDK需要单独 控制水印和文字开关-再次保留，以便兼容新的IPC SDK版本之前的版本*/
		int verSDK = IxteVexSdkJni.devSdkVer(handleNo);
		// For devSdkVer 0 the body also carries enableName and enableTime from the same two flags,
		// plus an empty name.
		if (0 == verSDK) {
			map.put("enableName", newConfig.isEnableDevName);
			map.put("enableTime", newConfig.isEnableTimeStamp);

			String nameStr = "";
			map.put("name", nameStr);
		}
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		int re = IxteVexSdkJni.sendCommand(handleNo, 24043, data, response, timeout);
		LogUtil.logDebug("", "SET_OSD_PARAM:" + response.resp + "  data:" + data);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * IVY_CTRL_MSG_GET_OSD_PARAM
	 * 获取OSD 控制开关
	 *
	 * @param handleNo handleNo
	 * @return timeout
	 */
	public static int GetOSDSetting(int handleNo, int timeout, OSDSetting osdSetting) {
		// osdType is split into four entries and written back to the four flag fields; dispPos is
		// copied as is. Both happen only for ret 0 and a present key.
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(handleNo, 24045, data, response, timeout);
		LogUtil.logDebug("", "GET_OSD_PARAM:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int ret = jsonObj.getInt("ret");
				if (ret == 0) {
					if (!jsonObj.isNull("osdType")) {
						byte[] typeBytes = BitUtils.toBitArray(jsonObj.getInt("osdType"), 4);
						osdSetting.isEnableTimeStamp = typeBytes[0];
						osdSetting.isEnableDevName = typeBytes[1];
						osdSetting.isEnableTempAndHumid = typeBytes[2];
						osdSetting.isEnableOSDMask = typeBytes[3];
					}
					if (!jsonObj.isNull("dispPos")) {
						osdSetting.dispPos = jsonObj.getInt("dispPos");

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
	 * downloadRecord gets the record object and dlrpc as given; stopDownloadIPCRecordIvy cancels
	 * by handle and returns nothing.
	 */
	public static int startDownloadIPCRecordIvy(int handler, DownloadRecord downloadRecord, String dlrpc, int timeout) {
		return IxteVexSdkJni.downloadRecord(handler, downloadRecord, dlrpc, timeout);
	}

	public static void stopDownloadIPCRecordIvy(int handler) {
		IxteVexSdkJni.downloadRecordCancel(handler);
	}

	public static int ClearIOAlarmOutput(int SDK) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(SDK, 32035, data, response, 30000);
		LogUtil.logDebug("", "CLEAR_IO_ALARM_OUTPUT:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Reads the I/O alarm fields under the ret-0 rule; schedule is replaced with a new array sized
	 * to the reply.
	 */
	public static int GetIOAlarmConfig(int SDK, IOAlarmConfig IOConfig) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(SDK, 32025, data, resp, 30000);
		LogUtil.logDebug("", "GET_IO_ALARM_CONFIG:" + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(resp.resp);
				int r = jsonObj.getInt("ret");
				if (r == 0) {
					if (!jsonObj.isNull("enable")) {
						IOConfig.enable = jsonObj.getInt("enable");
					}
					if (!jsonObj.isNull("linkage")) {
						IOConfig.linkage = jsonObj.getInt("linkage");
					}
					if (!jsonObj.isNull("alarmLevel")) {
						IOConfig.alarmLevel = jsonObj.getInt("alarmLevel");
					}
					if (!jsonObj.isNull("snapInterval")) {
						IOConfig.snapInterval = jsonObj.getInt("snapInterval");
					}
					if (!jsonObj.isNull("triggerInterval")) {
						IOConfig.triggerInterval = jsonObj.getInt("triggerInterval");
					}

					if (!jsonObj.isNull("schedule")) {
						JSONArray schedule_array = jsonObj.getJSONArray("schedule");
						IOConfig.schedule = new long[schedule_array.length()];
						for (int i = 0; i < IOConfig.schedule.length; i++) {
							IOConfig.schedule[i] = schedule_array.getLong(i);
						}
					}
				}
				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Sends Gson's output directly, without the JSONObject round trip SetMotionPIRDetectConfig
	 * uses, so whatever Gson writes is the body; a null config sends the text null.
	 */
	public static int SetIOAlarmConfig(int SDK, IOAlarmConfig config) {
		Gson gson = new Gson();
		String data = gson.toJson(config);
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(SDK, 32023, data, response, 30000);
		LogUtil.logDebug("", "SET_IO_ALARM_CONFIG:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Same pattern as GetTemperatureAlarmConfig: limits and intervals copied as ints and a new
	 * schedule array sized to the reply.
	 */
	public static int GetHumidityAlarmConfig(int SDK, HumidityAlarmConfig config) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(SDK, 32029, data, resp, 30000);
		LogUtil.logDebug("", "GetHumidityAlarmConfig:" + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(resp.resp);
				int r = jsonObj.getInt("ret");
				if (r == 0) {
					if (!jsonObj.isNull("enable")) {
						config.enable = jsonObj.getInt("enable");

					}
					if (!jsonObj.isNull("linkage")) {
						config.linkage = jsonObj.getInt("linkage");
					}
					if (!jsonObj.isNull("topLimit")) {
						config.topLimit = jsonObj.getInt("topLimit");
					}
					if (!jsonObj.isNull("lowerLimit")) {
						config.lowerLimit = jsonObj.getInt("lowerLimit");
					}
					if (!jsonObj.isNull("snapInterval")) {
						config.snapInterval = jsonObj.getInt("snapInterval");
					}
					if (!jsonObj.isNull("triggerInterval")) {
						config.triggerInterval = jsonObj.getInt("triggerInterval");
					}

					if (!jsonObj.isNull("schedule")) {
						JSONArray schedule_array = jsonObj.getJSONArray("schedule");
						config.schedule = new long[schedule_array.length()];
						for (int i = 0; i < config.schedule.length; i++) {
							config.schedule[i] = schedule_array.getLong(i);
						}
					}
				}
				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * Like SetIOAlarmConfig, Gson's output is sent as the body without reparsing.
	 */
	public static int SetHumidityAlarmConfig(int SDK, HumidityAlarmConfig config) {
		Gson gson = new Gson();
		String data = gson.toJson(config);
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(SDK, 32027, data, response, 30000);
		LogUtil.logDebug("", "SET_HUMIDITY_ALARAM_CONFIG:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	public static int GetTemperatureAlarmConfig(int SDK, TempAlarmConfig config) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response resp = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(SDK, 32033, data, resp, 30000);
		LogUtil.logDebug("", "GetTemperatureAlarmConfig:" + resp.resp);
		if (0 == re && !TextUtils.isEmpty(resp.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(resp.resp);
				int r = jsonObj.getInt("ret");
				if (r == 0) {
					if (!jsonObj.isNull("enable")) {
						config.enable = jsonObj.getInt("enable");
					}
					if (!jsonObj.isNull("linkage")) {
						config.linkage = jsonObj.getInt("linkage");
					}
					if (!jsonObj.isNull("topLimit")) {
						config.topLimit = jsonObj.getInt("topLimit");
					}
					if (!jsonObj.isNull("lowerLimit")) {
						config.lowerLimit = jsonObj.getInt("lowerLimit");
					}
					if (!jsonObj.isNull("snapInterval")) {
						config.snapInterval = jsonObj.getInt("snapInterval");
					}
					if (!jsonObj.isNull("triggerInterval")) {
						config.triggerInterval = jsonObj.getInt("triggerInterval");
					}

					if (!jsonObj.isNull("schedule")) {
						JSONArray schedule_array = jsonObj.getJSONArray("schedule");
						config.schedule = new long[schedule_array.length()];
						for (int i = 0; i < config.schedule.length; i++) {
							config.schedule[i] = schedule_array.getLong(i);
						}
					}
				}
				return r;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	public static int SetTemperatureAlarmConfig(int SDK, TempAlarmConfig config) {
		Gson gson = new Gson();
		String data = gson.toJson(config);
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(SDK, 32031, data, response, 30000);
		LogUtil.logDebug("", "SetTemperatureAlarmConfig:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * The caller's Recording object is handed to sendCommand and is what gets parsed, so the raw
	 * reply stays in it after the call; re is always assigned before the test.
	 */
	public static int SetSirenKeyCallConfig(int SDK, com.ixtevex.sdk.Response Recording, int IsEnable) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("isEnable", IsEnable);
		int re = 0;
		try {
			JSONObject jsonObject = new JSONObject(map);
			String data = jsonObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SIREN_KEY_CALL_CONFIG:" + data);
			re = IxteVexSdkJni.sendCommand(SDK, 32079, data, Recording, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SIREN_KEY_CALL_CONFIG:" + Recording.resp);
			if (0 == re && !TextUtils.isEmpty(Recording.resp)) {
				JSONObject jsonObj = new JSONObject(Recording.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Asks with channel 0; the key-call state stays as text in Recording.resp and only ret is
	 * returned.
	 */
	public static int GetSirenKeyCallConfig(int SDK, com.ixtevex.sdk.Response Recording) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("channel", 0);
		int re = 0;
		try {
			JSONObject jsonObject = new JSONObject(map);
			String data = jsonObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_SIREN_KEY_CALL_CONFIG:" + data);
			re = IxteVexSdkJni.sendCommand(SDK, 32081, data, Recording, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_SIREN_KEY_CALL_CONFIG:" + Recording.resp);
			if (0 == re && !TextUtils.isEmpty(Recording.resp)) {
				JSONObject jsonObj = new JSONObject(Recording.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Sends isEnable under 32083 and, like SetSirenKeyCallConfig, parses the reply from the
	 * caller's Recording.
	 */
	public static int SetSirenLinkAgeConfig(int SDK, com.ixtevex.sdk.Response Recording, int IsEnable) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("isEnable", IsEnable);
		int re = 0;
		try {
			JSONObject jsonObject = new JSONObject(map);
			String data = jsonObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SIREN_LINKAGE_CONFIG:" + data);
			re = IxteVexSdkJni.sendCommand(SDK, 32083, data, Recording, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_SET_SIREN_LINKAGE_CONFIG:" + Recording.resp);
			if (0 == re && !TextUtils.isEmpty(Recording.resp)) {
				JSONObject jsonObj = new JSONObject(Recording.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Asks with channel 0 under 32085; the linkage state stays as text in Recording.resp.
	 */
	public static int GetSirenLinkAgeConfig(int SDK, com.ixtevex.sdk.Response Recording) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("channel", 0);
		int re = 0;
		try {
			JSONObject jsonObject = new JSONObject(map);
			String data = jsonObject.toString();
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_SIREN_LINKAGE_CONFIG:" + data);
			re = IxteVexSdkJni.sendCommand(SDK, 32085, data, Recording, 30000);
			LogUtil.logDebug("", "IVY_CTRL_MSG_GET_SIREN_LINKAGE_CONFIG:" + Recording.resp);
			if (0 == re && !TextUtils.isEmpty(Recording.resp)) {
				JSONObject jsonObj = new JSONObject(Recording.resp);
				return jsonObj.getInt("ret");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 1;
	}

	/**
	 * Writes into slots 0 to 2 of the existing startHour, startMin, endHour and endMin arrays, so
	 * those arrays must exist with at least three entries, since only JSONException is caught.
	 * Keys carry the slot number as a suffix: startHour1 goes to startHour[1].
	 */
	public static int GetScheduleInfraLedConfig(int id, ScheduleInfraledConfig config) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(id, 24059, data, response, 30000);
		LogUtil.logDebug("", "GET_NIGHT_VISON_SCHEDULE:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int ret = jsonObj.getInt("ret");
				if (ret == 0) {
					if (!jsonObj.isNull("startHour0")) {
						config.startHour[0] = jsonObj.getInt("startHour0");
					}
					if (!jsonObj.isNull("startMin0")) {
						config.startMin[0] = jsonObj.getInt("startMin0");
					}
					if (!jsonObj.isNull("endHour0")) {
						config.endHour[0] = jsonObj.getInt("endHour0");
					}
					if (!jsonObj.isNull("endMin0")) {
						config.endMin[0] = jsonObj.getInt("endMin0");
					}
					if (!jsonObj.isNull("startHour1")) {
						config.startHour[1] = jsonObj.getInt("startHour1");
					}
					if (!jsonObj.isNull("startMin1")) {
						config.startMin[1] = jsonObj.getInt("startMin1");
					}
					if (!jsonObj.isNull("endHour1")) {
						config.endHour[1] = jsonObj.getInt("endHour1");
					}
					if (!jsonObj.isNull("endMin1")) {
						config.endMin[1] = jsonObj.getInt("endMin1");
					}
					if (!jsonObj.isNull("startHour2")) {
						config.startHour[2] = jsonObj.getInt("startHour2");
					}
					if (!jsonObj.isNull("startMin2")) {
						config.startMin[2] = jsonObj.getInt("startMin2");
					}
					if (!jsonObj.isNull("endHour2")) {
						config.endHour[2] = jsonObj.getInt("endHour2");
					}
					if (!jsonObj.isNull("endMin2")) {
						config.endMin[2] = jsonObj.getInt("endMin2");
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
	 * Reads slots 0 to 2 of the four arrays and sends them under the matching numbered keys, the
	 * reverse of GetScheduleInfraLedConfig.
	 */
	public static int SetScheduleInfraLedConfig(int id, ScheduleInfraledConfig config) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("startHour0", config.startHour[0]);
		map.put("startMin0", config.startMin[0]);
		map.put("endHour0", config.endHour[0]);
		map.put("endMin0", config.endMin[0]);
		map.put("startHour1", config.startHour[1]);
		map.put("startMin1", config.startMin[1]);
		map.put("endHour1", config.endHour[1]);
		map.put("endMin1", config.endMin[1]);
		map.put("startHour2", config.startHour[2]);
		map.put("startMin2", config.startMin[2]);
		map.put("endHour2", config.endHour[2]);
		map.put("endMin2", config.endMin[2]);
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		LogUtil.logDebug("", "SET_NIGHT_VISON_SCHEDULE start:" + data);
		int ret = IxteVexSdkJni.sendCommand(id, 24057, data, response, 30000);
		LogUtil.logDebug("", "SET_NIGHT_VISON_SCHEDULE ends:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * listName arrives Base64-encoded and becomes text with the platform charset; the other fields
	 * are plain integers copied under the ret-0 rule.
	 */
	public static int GetMusicPlayState(int id, MusicPlayStateInfo info) {
		JSONObject jsonObject = new JSONObject();
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(id, 24063, data, response, 30000);
		LogUtil.logDebug("", "GetMusicPlayState:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int ret = jsonObj.getInt("ret");
				if (ret == 0) {
					if (!jsonObj.isNull("musicTotal")) {
						info.musicTotal = jsonObj.getInt("musicTotal");
					}
					if (!jsonObj.isNull("mode")) {
						info.mode = jsonObj.getInt("mode");
					}
					if (!jsonObj.isNull("index")) {
						info.index = jsonObj.getInt("index");
					}
					if (!jsonObj.isNull("isPlaying")) {
						info.isPlaying = jsonObj.getInt("isPlaying");
					}
					if (!jsonObj.isNull("listName")) {
						byte[] nameBytes = Base64.decode(jsonObj.getString("listName"), Base64.DEFAULT);
						info.listName = new String(nameBytes);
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
	 * Requests from startNo 0 with musicNum 50 for the list named by info.listName, which is put
	 * in the body without encoding.
	 */
	public static int GetMusicNameList(int id, MusicPlayStateInfo info) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("musicListName", info.listName);
		map.put("startNo", 0);
		map.put("musicNum", 50);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int re = IxteVexSdkJni.sendCommand(id, 24073, data, response, 30000);
		LogUtil.logDebug("", "GetMusicNameList:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				int ret = jsonObj.getInt("ret");
				if (ret == 0) {
					if (!jsonObj.isNull("musicListName")) {
						info.musicTotal = jsonObj.getInt("musicListName");
					}
					if (!jsonObj.isNull("musicCnt")) {
						info.mode = jsonObj.getInt("musicCnt");
					}
					if (!jsonObj.isNull("musicName")) {
						info.index = jsonObj.getInt("musicName");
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
	 * listName is Base64-encoded with NO_WRAP so the body carries it without line breaks; a null
	 * listName throws NullPointerException at getBytes before anything is sent.
	 */
	public static int SetMusicPlayStart(int id, MusicPlayStateInfo info) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("mode", info.mode);
		map.put("index", info.index);
		map.put("listName", Base64.encodeToString(info.listName.getBytes(), Base64.NO_WRAP));
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 24065, data, response, 30000);
		LogUtil.logDebug("", "SetMusicPlayStart:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * The stop, previous and next commands send an empty string as body and differ only in code:
	 * 24067, 24069 and 24071.
	 */
	public static int SetMusicPlayStop(int id) {
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 24067, "", response, 30000);
		LogUtil.logDebug("", "SetMusicPlayStop:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/*上一首歌*/
	public static int SetMusicPlayPre(int id) {
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 24069, "", response, 30000);
		LogUtil.logDebug("", "SetMusicPlayStop:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	public static int SetMusicPlayNext(int id) {
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int ret = IxteVexSdkJni.sendCommand(id, 24071, "", response, 30000);
		LogUtil.logDebug("", "SetMusicPlayStop:" + response.resp);
		if (0 == ret && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * The parameter named chn fills the first native slot, the one other calls give the handle,
	 * and the holder named handle fills the fourth; 0 goes in the second slot.
	 */
	public static int GetRawData3Ex(int chn, FrameData raw, IxteVexInteger handle) {
		return IxteVexSdkJni.getRawStreamData(chn, 0, raw, handle, 0);
	}


	/**
	 * streamMode is sent under 24023 with a fixed 30000 timeout and the device ret is returned.
	 */
	public static int setVideoDefinition(int op, int streamMode) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("streamMode", streamMode);
		JSONObject jsonObject = new JSONObject(map);
		String data = jsonObject.toString();
		com.ixtevex.sdk.Response response = new com.ixtevex.sdk.Response();
		int timeOut = 30000;
		int re = IxteVexSdkJni.sendCommand(op, 24023, data, response, timeOut);
		LogUtil.logDebug("", "SET_VIDEOSTREAM_MODE:" + response.resp);
		if (0 == re && !TextUtils.isEmpty(response.resp)) {
			try {
				JSONObject jsonObj = new JSONObject(response.resp);
				return jsonObj.getInt("ret");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * The video call and doorbell queries that take no timeout parameter use 30000; of the
	 * doorbell stream calls, only doorBellGetStreamData takes a timeout from the caller.
	 */
	public static int videoCallQueryAnswerState(final int handler, final IxteVexInteger state) {
		return IxteVexSdkJni.getVideoCallState(handler, state, 30000);
	}

	public static int doorBellOpenVideo(int handle) {
		return IxteVexSdkJni.doorBellOpenVideo(handle, 30000);
	}

	public static int doorBellCloseVideo(int handle) {
		return IxteVexSdkJni.doorBellCloseVideo(handle, 30000);
	}

	public static int doorBellOpenAudio(int handle) {
		return IxteVexSdkJni.doorBellOpenAudio(handle, 30000);
	}

	public static int doorBellCloseAudio(int handle) {
		return IxteVexSdkJni.doorBellCloseAudio(handle, 30000);
	}

	public static int doorBellOpenTalk(int handle) {
		return IxteVexSdkJni.doorBellOpenTalk(handle, 30000);
	}

	public static int doorBellCloseTalk(int handle) {
		return IxteVexSdkJni.doorBellCloseTalk(handle, 30000);
	}

	public static int doorBellGetRawStreamData(int handle, int type, FrameData frameData, IxteVexInteger tm) {
		return IxteVexSdkJni.doorBellGetRawStreamData(handle, type, frameData, tm);
	}

	public static int doorBellGetStreamData(int handle, int type, FrameData frameData, IxteVexInteger tm, int timeout) {
		return IxteVexSdkJni.doorBellGetStreamData(handle, type, frameData, tm, timeout);
	}

	public static int doorBellQueryAnswerState(int handle, IxteVexInteger state) {
		return IxteVexSdkJni.doorBellQueryAnswerState(handle, state, 30000);
	}

	public static int doorBellSendTalkData(int handle, byte[] data, int size) {
		return IxteVexSdkJni.doorBellSendTalkData(handle, data, size);
	}

	public static int doorBellStartRecord(int handle, int type, String path) {
		return IxteVexSdkJni.doorBellStartRecord(handle, type, path);
	}

	public static int doorBellStopRecord(int handle) {
		return IxteVexSdkJni.doorBellStopRecord(handle);
	}

	/**
	 * Unlike the other command wrappers this returns the native sendCommand status, not the device
	 * ret, and leaves the reply in resp; the map becomes the body through JSONObject.
	 */
	public static int CallCGIRawAndEncode(int handler, int cmd, final HashMap<String, Object> json, final com.ixtevex.sdk.Response resp, final Integer request_session_id, int timeout) {
		return IxteVexSdkJni.sendCommand(handler, cmd, new JSONObject(json).toString(), resp, timeout);
	}
}
