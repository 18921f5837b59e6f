/*
 * Drives a networked base station through a native SDK, with one method per device operation. Most
 * methods build a small JSON body keyed by channel and pass it, with a numeric command code, to
 * sendRequest. That method runs SdkRequest.send on AppGlobals.cachedExecutor and posts the outcome
 * to the main thread through mainHandler. Recording, login and time sync call FosNVRJNI or the
 * BaseStation directly on the executor and report through notifyResult or their own posts, while
 * live video and talk must be started on the main thread, throw NotInUIException otherwise, and
 * delegate to the BaseStationManager entry found by the station's MAC address. Discovery instead
 * blocks the calling thread, and only its callback is posted.
 */
package app.sdk;

import app.session.BaseStationManager;

import app.util.CommonUtils;

import app.util.TimeUtils;

import command.SdkRequest;

import command.SdkResult;

import app.log.LogUtil;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.ImageQuality;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.zendevo.zendevo.sdk.basestation.ISyncBaseStationSDKAll;
import com.ellara.sdk.ipc.DevSystemTime;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ellara.sdk.nvr.MotionDetectConfig1;
import com.ellara.sdk.nvr.NVR_Node;
import com.ixtevex.sdk.DiscoveryNode;

import api.ApiUrls;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NvrMethodImpl implements StationSdk {
	/**
	 * Bound to the main looper and shared by every method, so each callback posted through it runs
	 * on the UI thread, whichever worker thread produced the result.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());
	
	/**
	 * 发送命令，将value放到result里面
	 * 
	 * @param handlerNO 设备id号
	 * @param cmdType 命令类型
	 * @param value 命令内容json格式的字符串
	 */
	private void sendRequest(final int handlerNO, final int cmdType
			, final String value, final SimpleCallback callback){
		// Runs the blocking SdkRequest.send on the shared executor so the caller returns at once.
		// A code of 0 goes to onSuccess with the reply data; any other code goes to onFailure with
		// both data and code, and onError is never used here. With a null callback the request is
		// still sent and its result is dropped.
		AppGlobals.cachedExecutor.submit(new Runnable() {
			@Override
			public void run() {
				final SdkResult result = SdkRequest.send(handlerNO, cmdType, value);
				if(callback != null){
					if(result.code == 0){
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess(result.data);
							}
						});
					}else{
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onFailure(result.data, result.code);
							}
						});
					}
				}
			}
		});
	}
	
	/**
	 * Reports a bare status code from a JNI or manager call: 0 becomes onSuccess with null data,
	 * and anything else becomes onFailure(null, code), both posted to the main thread. A null
	 * callback makes it a no-op, so callers need not check.
	 */
	private void notifyResult(final int result, final SimpleCallback callback){
		if(callback == null)
			return;
		
		if(result == 0){
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(null);
				}
			});
		}else{
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onFailure(null, result);
				}
			});
		}
	}

	/**
	 * Sends only the channel number, built by string concatenation; for example, channel 2 gives
	 * {"channel":2} under command 26067.
	 */
	@Override
	public void getChannelState(final int handlerNO, final int channel,
			SimpleCallback callback) {
		String value = "{\"channel\":"+channel+"}";
		sendRequest(handlerNO, 26067, value, callback);
	}

	/**
	 * Logout runs on the executor. A handler of 0 or below is treated as no open session: nothing
	 * is sent to EllaRaJNI and only an error is logged.
	 */
	@Override
	public void logout(final BaseStation _baseStation) {
		AppGlobals.cachedExecutor.submit(new Runnable() {
			public void run() {
				if(_baseStation.getSDKHandler() > 0){
					LogUtil.logInfo("FosNVRMethodImpl", "Logout before baseStationSDKHandler=="+_baseStation.getSDKHandler());
					EllaRaJNI.Logout(_baseStation.getSDKHandler());
					LogUtil.logInfo("FosNVRMethodImpl", "Logout after baseStationSDKHandler=="+_baseStation.getSDKHandler());
				}else{
					LogUtil.logError(null , "no need to loggout, because _baseStation.getHandlerNO()=" +_baseStation.getSDKHandler() +" <0,mac="+_baseStation.getMacAddr() );
				}
			}
		});
	}

	/**
	 * schedule must hold at least 7 entries, and the x, y, width, height and valid arrays of
	 * mdConfig at least 3 each, or an ArrayIndexOutOfBoundsException escapes on the caller's
	 * thread before anything is sent. The single sensitivity value is copied into all three areas,
	 * and recordTime and ipcAlarmSound are fixed instead of being taken from mdConfig.
	 */
	@Override
	public void setMotionDetectConfig(int handlerNO, int channel, int sensitivity,
			int enable, long[] schedule, int alarmType, MotionDetectConfig1 mdConfig,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", channel);
			cgi.put("enable", enable);
			cgi.put("linkage", mdConfig.linkage);
			cgi.put("snapInterval", mdConfig.snapInterval);// 抓拍间隔
			cgi.put("alarmType", alarmType);
			cgi.put("recordTime", 10);// 录像时间
			cgi.put("ipcAlarmSound", 0);
			cgi.put("triggerInterval", mdConfig.triggerInterval);// 触发间隔
			
			JSONArray scheduleArray = new JSONArray();
			for (int i = 0; i < 7; i++) {
				scheduleArray.put(schedule[i]);
			}
			cgi.put("schedule", scheduleArray);
			
			JSONArray areaArray = new JSONArray();
			for (int i = 0; i < 3; i++) {
				JSONObject area = new JSONObject();
				area.put("x", mdConfig.x[i]);
				area.put("y", mdConfig.y[i]);
				area.put("width", mdConfig.width[i]);
				area.put("height", mdConfig.height[i]);
				area.put("sensitivity", sensitivity);//灵敏度
				area.put("enable", mdConfig.valid[i]);
				areaArray.put(area);
			}
			cgi.put("area", areaArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 24031, cgi.toString(), callback);
	}

	/**
	 * Shares command 26035 with setStreamUrlWithType, but always uses bitCh 0 and sends no type
	 * field.
	 */
	@Override
	public void setStreamUrl(int handlerNO, String streamUrl,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("bitCh", 0);
			cgi.put("url", streamUrl);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26035, cgi.toString(), callback);
	}

	/**
	 * Recording is a direct, blocking JNI call, so it runs on the executor; its int return goes to
	 * notifyResult, where 0 means success.
	 */
	@Override
	public void startRecord(final int handlerNO, final int channelNo, final String recordPath,final SimpleCallback callback) {
		AppGlobals.cachedExecutor.submit(new Runnable() {
			@Override
			public void run() {
				LogUtil.logInfo("FosNVRMethodImpl", " StartRecord start. \n" +
						"handlerNO=" + handlerNO + "\npath=" + recordPath);
				int result = FosNVRJNI.StartRecord(handlerNO, channelNo, recordPath,1);
				LogUtil.logInfo("FosNVRMethodImpl", " StartRecord end. result = " + result);
				notifyResult(result, callback);
			}
		});
	}

	@Override
	public void setChannelEnabled(int handlerNO, int channel, int isEnable,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", channel);
			cgi.put("isEnable", isEnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26073, cgi.toString(), callback);
	}

	/**
	 * BaseDogBits is sent as channel and _oPer_Code as mode. Building the body from a Map lets
	 * JSONObject handle the quoting instead of manual concatenation.
	 */
	@Override
	public void setChannelMode(int handlerNO, int _oPer_Code, int BaseDogBits,
			SimpleCallback callback) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", BaseDogBits);
		map.put("mode", _oPer_Code);
		sendRequest(handlerNO, 24039, new JSONObject(map).toString(), callback);
	}

	@Override
	public void queryChannel(int handlerNO, int channel, SimpleCallback callback) {
		String value = "{\"channel\":"+channel+"}";
		sendRequest(handlerNO, 26075, value, callback);
	}

	@Override
	public void queryChannelConfig(int handlerNO, int channel,
			SimpleCallback callback) {
		String value = "{\"channel\":"+channel+"}";
		sendRequest(handlerNO, 28035, value, callback);
	}

	/**
	 * Station-level commands take the handler from the BaseStation itself; the bit field is sent
	 * as one integer under channelBits.
	 */
	@Override
	public void setChannelBits(BaseStation station, int BaseDogBits,
			SimpleCallback callback) {
		String value = "{\"channelBits\":"+BaseDogBits+"}";
		sendRequest(station.getSDKHandler(), 34045, value, callback);
	}

	/**
	 * Sends a null body; queryDeviceStatus sends the same command, 34029, in the same way.
	 */
	@Override
	public void queryChannelBits(BaseStation station, SimpleCallback callback) {
		sendRequest(station.getSDKHandler(), 34029, null, callback);
	}

	/**
	 * The main-thread check runs first, so a call from a worker thread throws before anything
	 * reaches the manager. Unlike openTalk and closeTalk, a NotInUIException raised by the manager
	 * is not caught here and reaches the caller. The close result is forwarded through
	 * notifyResult.
	 */
	@Override
	public void closeLiveVideo(final int handlerNO, final BaseStation baseStation, final SimpleCallback callback) throws NotInUIException {
		LogUtil.logDebug("FosNVRMethodImpl", "FosNVRMethodImpl-------------------->>>>>closeLiveVideo");
		if(Looper.myLooper() != Looper.getMainLooper())
			throw new NotInUIException("use closeLiveVideo must in UI Thread");
		
		BaseStationManager.get(baseStation.getMacAddr())
			.closeLiveVideo(handlerNO, baseStation, new ISyncIPCSDKAll(){
				@Override
				public void onCloseVideo(Integer result) {
					super.onCloseVideo(result);
					notifyResult(result, callback);
				}
		});
	}

	/**
	 * BaseDogBits goes under channel, type under mode and switchValue under onoff.
	 */
	@Override
	public void setChannelOnOff(BaseStation station, int BaseDogBits,
			int switchValue, int type, SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", BaseDogBits);
			cgi.put("mode", type);
			cgi.put("onoff", switchValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(station.getSDKHandler(), 24053, cgi.toString(), callback);
	}

	@Override
	public void getChannelParams(int handlerNO, int channel,
			SimpleCallback callback) {
		String cgi = "{\"channel\":"+channel+"}";
		sendRequest(handlerNO, 24025, cgi, callback);
	}

	@Override
	public void getChannelSchedule(int handlerNO, int channel,
			SimpleCallback callback) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channel);
		sendRequest(handlerNO, 24041, new JSONObject(map).toString(), callback);
	}

	@Override
	public void getChannelInfo(int handlerNO, int channel,
			SimpleCallback callback) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channel);
		sendRequest(handlerNO, 24033, new JSONObject(map).toString(), callback);
	}

	/**
	 * Sends the same body as setChannelEnabled and setAlarmEnabled; only the command code, 26061,
	 * tells them apart.
	 */
	@Override
	public void setFeatureEnabled(int handlerNO, int channel, int isEnable,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", channel);
			cgi.put("isEnable", isEnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26061, cgi.toString(), callback);
	}

	/**
	 * The value goes under the switch key, whereas getSwitch sends its argument under channel with
	 * command 26059.
	 */
	public void setSwitch(int handlerNO, int _oPer_Code,
			SimpleCallback callback) {
		String value = "{\"switch\":"+_oPer_Code+"}";
		sendRequest(handlerNO, 26057, value, callback);
	}

	public void queryStatus(int handlerNO,
			SimpleCallback callback) {
		sendRequest(handlerNO, 26055, null, callback);
	}

	public void queryDeviceStatus(BaseStation station,
			SimpleCallback callback) {
		sendRequest(station.getSDKHandler(), 34029, null, callback);
	}

	public void queryDeviceInfo(int handlerNO,
			SimpleCallback callback) {
		sendRequest(handlerNO, 26051, null, callback);
	}

	public void getChannelDetail(BaseStation station, int channel,
			SimpleCallback callback) {
		String value = "{\"channel\":"+channel+"}";
		sendRequest(station.getSDKHandler(), 24037, value, callback);
	}

	public void queryVersion(int handlerNO, SimpleCallback callback) {
		sendRequest(handlerNO, 34021, null, callback);
	}

	/**
	 * Runs on the calling thread and blocks for as long as FosNVRJNI.Discovery takes; only the
	 * callback is posted to the main thread.
	 */
	@Override
	public void discoverNodes(int handlerNO,
			final ISyncBaseStationSDKAll callback) {
		final int MAX_NODE_NUM = 50;
		
		// The same 50 is passed to the SDK as the limit, and n is the count of slots read below; a
		// zero or negative n leaves the list empty.
		DiscoveryNode[] nodes = new DiscoveryNode[MAX_NODE_NUM];

		// 检索局域网内所有设备
		LogUtil.logInfo("FosNVRMethodImpl", "FosNVRJNI.Discovery before");
		int n = FosNVRJNI.Discovery(nodes, MAX_NODE_NUM);
		List<NVR_Node> baseStationList = new ArrayList<NVR_Node>();
		
		// 筛选设备类型
		NVR_Node nvr_node = null;
		DiscoveryNode dn = null;
		for (int i = 0; i < n; i++) {
			dn = nodes[i];
			// Only nodes of type 1002 are kept. The others are still counted in n, which is why
			// the log line below reports two totals.
			if (dn.type != 1002) 
				continue;
			
			nvr_node = new NVR_Node();
			nvr_node.mac 			= dn.mac;
			nvr_node.name 			= dn.name;
			nvr_node.ip 			= dn.ip;
			nvr_node.mask 			= dn.mask;
			// gateway and dhcp_enabled are not taken from the discovery reply; they are set to an
			// empty string and 0.
			nvr_node.gateway 		= "";
			nvr_node.dns 			= dn.dns;
			nvr_node.type 			= dn.type;
			// One value feeds two fields here: the discovered port becomes both port and
			// mediaPort, and the version becomes both sys_ver and app_ver.
			nvr_node.mediaPort = nvr_node.port = dn.port;
			nvr_node.sys_ver = nvr_node.app_ver	= dn.version;
			nvr_node.dhcp_enabled   = 0;
			nvr_node.uid = dn.uid;

			baseStationList.add(nvr_node);
		}

		// The list is copied into an exactly sized array that the posted Runnable captures; for
		// example, 5 devices of which 2 have type 1002 give size 2.
		final int size = baseStationList.size();
		final NVR_Node[] nvrNodes = new NVR_Node[size];
		baseStationList.toArray(nvrNodes);
		
		LogUtil.logInfo("FosNVRMethodImpl", 
				"FosNVRJNI.Discovery after. " + n + " devices discovered, " + size + " BaseStation discovered.");
		// The status passed is always 0, even when no base station was found, so callers detect an
		// empty result by its length.
		if(callback != null){
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onDiscovery(0, nvrNodes.length, nvrNodes);
				}
			});
		}
	}

	/**
	 * Always asks about channel 0, whatever the caller wants.
	 */
	@Override
	public void getDefaultChannel(int handlerNO, SimpleCallback callback) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", 0);
		sendRequest(handlerNO, 22025, new JSONObject(map).toString(), callback);
	}

	/**
	 * setFlip and setMirror share command 24035 and differ only in the key, flip or mirror, that
	 * carries _oPer_Code.
	 */
	public void setFlip(BaseStation station, int BaseDogBits,
			int _oPer_Code, SimpleCallback callback) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", BaseDogBits);
		map.put("flip", _oPer_Code);
		sendRequest(station.getSDKHandler(), 24035, new JSONObject(map).toString(), callback);
	}

	@Override
	public void setStreamUrlWithType(int handlerNO, String streamUrl,
			int bitCh, SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("bitCh", bitCh);
			cgi.put("url", streamUrl);
			cgi.put("type", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26035, cgi.toString(), callback);
	}

	/**
	 * The three arguments map in order onto the date, hour and minute keys, with second fixed at
	 * 0.
	 */
	public void setSystemDate(int handlerNO, int zone, int dstType,
			int timeFormat, SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("date", zone);
			cgi.put("hour", dstType);
			cgi.put("minute", timeFormat);
			cgi.put("second", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26049, cgi.toString(), callback);
	}

	/**
	 * Uses the CGI path through CgiUtils.executeCgi instead of a numeric command. A reply with a
	 * non-null result string is passed to onSuccess; a null reply, a missing or null result, or an
	 * exception while reading it all fall through to onFailure(null, 1).
	 */
	@Override
	public void getFactoryState(final int handlerNO,
			final SimpleCallback callback) {
		AppGlobals.cachedExecutor.execute(new Runnable() {
			@Override
			public void run() {
				LogUtil.logDebug("FosNVRMethodImpl", "getFactorystate start.");
				JSONObject result = CgiUtils.executeCgi(handlerNO, "getFactorystate", null);
				if(result != null){
					LogUtil.logDebug("FosNVRMethodImpl", "getFactorystate result=" + result.toString());
					try {
						if(!result.isNull("result")){
							final String restr = result.getString("result");
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									callback.onSuccess(restr);
								}
							});
							// Returning here skips the failure post below, so exactly one callback
							// is posted.
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				

				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFailure(null, 1);
					}
				});
			}
		});
	}

	public void setMirror(BaseStation station, int BaseDogBits,
			int _oPer_Code, SimpleCallback callback) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", BaseDogBits);
		map.put("mirror", _oPer_Code);
		sendRequest(station.getSDKHandler(), 24035, new JSONObject(map).toString(), callback);
	}

	/**
	 * Follows the same threading rule as openTalk. A NotInUIException raised inside the manager is
	 * caught and printed, and the caller then gets no callback.
	 */
	@Override
	public void closeTalk(BaseStation station, int channelNo, final SimpleCallback callback) throws NotInUIException {
		if(Looper.myLooper() != Looper.getMainLooper())
			throw new NotInUIException("use closeTalk must in UI Thread");
		
		try {
			BaseStationManager.get(station.getMacAddr()).closeTalk(station, channelNo, new ISyncIPCSDKAll(){
				@Override
				public void onCloseTalk(Integer result) {
					super.onCloseTalk(result);
					notifyResult(result, callback);
				}
			});
		} catch (NotInUIException e) {
			e.printStackTrace();
		}
	}

	/**
	 * sizeType goes under channel and streamType under mode; maxDuration is fixed at 300, and
	 * recordDuration is sent unchanged.
	 */
	public void setRecordDuration(int handlerNO, int sizeType, int streamType,
			int recordDuration, SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", sizeType);
			cgi.put("mode", streamType);
			cgi.put("duration", recordDuration);
			cgi.put("maxDuration", 300);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 28033, cgi.toString(), callback);
	}

	/**
	 * Most fields are fixed: the stream is enabled, with audio, on the main stream, and with
	 * constant publish token and guid values. The station's MAC address serves as the device id.
	 */
	@Override
	public void registerCloudStream(BaseStation station, int videoCh,
			int channelEnableBits, String access_token, String streamID,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channelSvrNum", videoCh);
			cgi.put("channelSvrEnableBits", channelEnableBits);

			cgi.put("isEnable", 1);
			cgi.put("iProperty", 5);
			cgi.put("isEnableAudio", 1);
			cgi.put("szStreamId", streamID);
			cgi.put("isMainStream", 1);
			cgi.put("szPublishToken", "1");
			cgi.put("szGuid", "1");
			cgi.put("szDevId", station.getMacAddr());
			cgi.put("szAccessToken", access_token);
			// The portal host is chosen by comparing ApiUrls.baseUrl with ApiUrls.apiUrl, and the
			// port is appended after a colon; for example, port 443 gives a portal string ending
			// in :443.
			if(ApiUrls.baseUrl.equals(ApiUrls.apiUrl)){
				cgi.put("szPortal", "https://api.cloud-portal.example:" + ApiUrls.httpsPort);
			}else{
				cgi.put("szPortal", "https://api.cloud-portal-cn.example:" + ApiUrls.httpsPort);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(station.getSDKHandler(), 34027, cgi.toString(), callback);
	}

	/**
	 * Sends quality.resolution under streamMode with command 24023, the same command that
	 * setStreamMode uses.
	 */
	public void setStreamQuality(int handlerNO, int channel, int streamId,
			ImageQuality quality, SimpleCallback callback) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", channel);
		map.put("streamMode", quality.resolution);
		sendRequest(handlerNO, 24023, new JSONObject(map).toString(), callback);
	}

	@Override
	public void setVolume(int handlerNO, int channelNo, int level,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", channelNo);
			cgi.put("volume", level);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 24047, cgi.toString(), callback);
	}

	@Override
	public void queryAlarmState(int handlerNO, int channelNo,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", channelNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 36021, cgi.toString(), callback);
	}

	@Override
	public void resetChannel(int handlerNO, int channel,
			SimpleCallback callback) {
		String cgi = "{\"channel\":" + channel + "}";
		sendRequest(handlerNO, 24049, cgi, callback);
	}

	/**
	 * Frees the station on the executor with no callback, so the caller cannot tell when release
	 * has finished.
	 */
	@Override
	public void release(final BaseStation station) {
		AppGlobals.cachedExecutor.submit(new Runnable() {
			@Override
			public void run() {
				station.release();
			}
		});
	}

	/**
	 * A call from a worker thread throws to the caller. A NotInUIException raised by the manager
	 * itself is caught and printed, and no callback follows it.
	 */
	@Override
	public void openTalk(final BaseStation station,final int channelNo, final SimpleCallback callback) throws NotInUIException {
		if(Looper.myLooper() != Looper.getMainLooper())
			throw new NotInUIException("use openTalk must in UI Thread");
		
		try {
			BaseStationManager.get(station.getMacAddr())
				.openTalk(station, channelNo, new ISyncIPCSDKAll(){
					@Override
					public void onOpenTalk(Integer result) {
						super.onOpenTalk(result);
						notifyResult(result, callback);
					}
				});
		} catch (NotInUIException e) {
			e.printStackTrace();
		}
	}

	/**
	 * isEnable is always 1 here; the enable argument controls only richMediaEnable. The host is
	 * chosen by the same ApiUrls comparison as in registerCloudStream, but host and port are sent
	 * as separate fields.
	 */
	@Override
	public void setPushServer(int handlerNO, int enable,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("isEnable", 1);
			cgi.put("pushServer", 255);
			cgi.put("fosTag",(Account.getInstance().getUserTag()));
			cgi.put("richMediaEnable", enable);
			cgi.put("richMediaType", 1);
			if(ApiUrls.baseUrl.equals(ApiUrls.apiUrl)){
				cgi.put("server", "https://api.cloud-portal.example");
				cgi.put("port", ApiUrls.httpsPort);
			}else{
				cgi.put("server", "https://api.cloud-portal-cn.example");
				cgi.put("port", ApiUrls.httpsPort);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 34019, cgi.toString(), callback);
	}

	/**
	 * Must be called on the main thread. The result code picks the callback: 0 and 15 both count
	 * as success and are passed as the data, 1 goes to onFailure, and any other code goes to
	 * onError, each with the station as data.
	 */
	@Override
	public void openLiveVideo(int handlerNO, int channelNo, int streamType,
			int bReconnect, int reconectCount, final BaseStation baseStation,
			final SimpleCallback callback) throws NotInUIException {
		if(Looper.myLooper() != Looper.getMainLooper())
			throw new NotInUIException("use openLiveVideo must in UI Thread");
		
		BaseStationManager.get(baseStation.getMacAddr())
			.openLiveVideo(handlerNO, channelNo, streamType, bReconnect, reconectCount, baseStation, new ISyncIPCSDKAll(){
				@Override
				public void onOpenVideo(final Integer result) {
					super.onOpenVideo(result);
					// The null check comes after super, so the base handling runs even when no
					// caller callback was given.
					if(callback == null)
						return;
					
					if(result == 0 || result == 15){
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess(result);
							}
						});
						return;
					}
					
					if(result == 1){
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onFailure(baseStation, result);
							}
						});
					}else{
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onError(baseStation, result);
							}
						});
					}
				}
			});
	}

	/**
	 * Mirrors startRecord: the blocking JNI stop runs on the executor, and its code goes through
	 * notifyResult.
	 */
	@Override
	public void stopRecord(final int handlerNO, final int channelNo,final SimpleCallback callback) {
		AppGlobals.cachedExecutor.submit(new Runnable() {
			@Override
			public void run() {
				LogUtil.logInfo("FosNVRMethodImpl", "stopRecord start");
				int result = FosNVRJNI.StopRecord(handlerNO, channelNo);
				LogUtil.logInfo("FosNVRMethodImpl", "stopRecord end. result=" + result);
				notifyResult(result, callback);
			}
		});
	}

	@Override
	public void setStreamMode(int handlerNO, int channelNo, int streamMode,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", channelNo);
			cgi.put("streamMode", streamMode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 24023, cgi.toString(), callback);
	}

	/**
	 * Sends an empty string as the body, where the other parameterless commands pass null.
	 */
	@Override
	public void syncDevice(int handlerNO, SimpleCallback callback) {
		String cgi = "";
		sendRequest(handlerNO, 26023, cgi, callback);
	}

	@Override
	public void getMotionState(int handlerNO, int channelNo,
			SimpleCallback callback) {
		String value = "{\"channel\":"+channelNo+"}";
		sendRequest(handlerNO, 26063, value, callback);
	}

	@Override
	public void getSwitch(int handlerNO, int _oPer_Code,
			SimpleCallback callback) {
		String value = "{\"channel\":"+_oPer_Code+"}";
		sendRequest(handlerNO, 26059, value, callback);
	}

	/**
	 * The current user and password are read from the station at call time and sent along with the
	 * new pair.
	 */
	@Override
	public void changePassword(BaseStation station, String newuserName,
			String newPsd, SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("usr", station.getUser());
			cgi.put("newUsr", newuserName);
			cgi.put("pwd", station.getPwd());
			cgi.put("newPwd", newPsd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(station.getSDKHandler(), 22023, cgi.toString(), callback);
	}

	@Override
	public void setAlarmEnabled(int handlerNO, int channel, int isEnable,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", channel);
			cgi.put("isEnable", isEnable);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26065, cgi.toString(), callback);
	}

	@Override
	public void queryChannelMode(BaseStation station, final int BaseDogBits,
			SimpleCallback callback) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("channel", BaseDogBits);
		sendRequest(station.getSDKHandler(), 24055, new JSONObject(map).toString(), callback);
	}

	/**
	 * The name is Base64-encoded with NO_WRAP so that no line breaks enter the JSON; for example,
	 * "ab" becomes YWI=. getBytes uses the platform default charset, and a null name throws
	 * NullPointerException on the caller's thread.
	 */
	@Override
	public void setOsdName(int handlerNO, int u32PlayHandle, String name,
			SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("channel", u32PlayHandle);
			cgi.put("osdType", 3);
			cgi.put("dispPos", 0);
			String base64Name = Base64.encodeToString(name.getBytes(), Base64.NO_WRAP);
			cgi.put("name", base64Name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 24043, cgi.toString(), callback);
	}

	/**
	 * Works in two steps: command 26021 reads the device's time settings, and the reply is then
	 * reused to write the phone's current local time back through FosNVRJNI.SetSystemTime.
	 */
	@Override
	public void syncSystemTime(final int handlerNO,final SimpleCallback callback) {
		SimpleCallback inernalCallback = new SimpleCallback() {//queryTime
			@Override
			public void onSuccess(final Object data) {
				// A null reply ends the chain here, with no callback to the caller.
				if(data == null){
					return;
				}
				// onSuccess runs on the main thread because sendRequest posts it there, so the
				// blocking JNI call is moved back onto the executor.
				AppGlobals.cachedExecutor.execute(new Runnable() {
					@Override
					public void run() {
						// The reply data is cast to JSONObject. dateFormat and ntpServer are kept
						// from the device, while timeFormat follows the phone's clock setting.
						JSONObject sresult = (JSONObject)data;
						try {
							final DevSystemTime systemTime = new DevSystemTime(); 
							systemTime.timeSource = 1;
			                	
							int dateFormat = sresult.getInt("dateFormat");
							systemTime.dateFormat = dateFormat;
			                    
							int timeFormat  = CommonUtils.isUse12HourClock() ? 0 : 1;//0: 12小时制, 1: 24 小时制
							systemTime.timeFormat = timeFormat;

							String ntpserver = sresult.getString("ntpServer");
							systemTime.ntpServer = ntpserver;
			                    
							String time = TimeUtils.nowDateTime();
							// TimeUtils.nowDateTime gives six numeric fields joined by "-",
							// in the order year, month, day, hour, minute, second. Fewer fields
							// throw ArrayIndexOutOfBoundsException and a non-number throws
							// NumberFormatException. Only JSONException is caught, so neither
							// reaches the callback.
							String times[] = time.split("-");
			                    
			                    systemTime.year  = Integer.parseInt(times[0]);
			                    systemTime.mon   = Integer.parseInt(times[1]);
			                    systemTime.day   = Integer.parseInt(times[2]);
			                    systemTime.hour  = Integer.parseInt(times[3]);
			                    systemTime.minute= Integer.parseInt(times[4]);
			                    systemTime.sec   = Integer.parseInt(times[5]);
			                    
			                    // The zone sent is the negated offset in seconds, including
			                    // daylight saving. For example, a raw offset of +8h gives 28800
			                    // and a timeZone of -28800; a raw offset of -5h in daylight time
			                    // gives -18000 plus 3600, so dst is 60 minutes and timeZone is
			                    // 14400.
			                    Date date = new Date(System.currentTimeMillis());
			                    TimeZone tz = TimeZone.getDefault();
			                    boolean inDayLightTime = tz.inDaylightTime(date);
			                    int timeZoneOffset = tz.getRawOffset() / 1000;
			                    if (inDayLightTime) {
			                    	int rawDstOffset = tz.getDSTSavings() / 1000;
			                    	systemTime.dst = rawDstOffset / 60;
			                    	systemTime.isDst = 0;
			                    	systemTime.timeZone  = - (timeZoneOffset + rawDstOffset);
			                    } else {
			                    	systemTime.dst = 0;
			                    	systemTime.isDst = 0;
			                    	systemTime.timeZone  = - timeZoneOffset ;
			                    }

							LogUtil.logDebug("FosNVRMethodImpl", "SetSystemTime start." +
									"systemTime="
									+ systemTime.year
									+ "_" + systemTime.mon
									+ "_" + systemTime.day
									+ "_" + systemTime.hour
									+ "_" + systemTime.minute
									+ "_" + systemTime.sec);
							int result = FosNVRJNI.SetSystemTime(handlerNO, 15000, systemTime);
							LogUtil.logDebug("FosNVRMethodImpl", "SetSystemTime end." + "result=" + result);
							// On success, the DevSystemTime that was sent is posted, so the caller
							// sees exactly the values written.
							if (result == 0) {
								mainHandler.post(new Runnable() {
									
									@Override
									public void run() {
										callback.onSuccess(systemTime);
									}
								});
							} else {
								// A nonzero code goes through notifyResult and so arrives as
								// onFailure(null, code).
								notifyResult(result, callback);
							}
						} catch (JSONException e) {
							// Only a missing or mistyped dateFormat or ntpServer lands here, and
							// it is reported as onFailure(null, 1).
							e.printStackTrace();

							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									callback.onFailure(null, 1);
								}
							});

						}
					}
				});
			
			}
			
			@Override
			public void onFailure(Object data, int errorCode) {
				// sendRequest has already posted these calls to the main thread, so they are
				// forwarded directly without another post.
				callback.onFailure(null, errorCode);
			}
			
			@Override
			public void onError(Object data, int statusCode) {
				callback.onError(null, statusCode);
			}
		} ;
		// Uses the same command as getSystemTime, but the reply goes to the internal callback
		// instead of to the caller.
		sendRequest(handlerNO, 26021, null, inernalCallback);
	}

	@Override
	public void getSystemTime(int handlerNO, SimpleCallback callback) {
		sendRequest(handlerNO, 26021, null, callback);
	}

	/**
	 * station.login runs on the executor. Success hands the station itself to onSuccess; failure
	 * goes to onError, not onFailure, with the login code.
	 */
	@Override
	public void login(final BaseStation station,final SimpleCallback callback) {
		AppGlobals.cachedExecutor.submit(new Runnable() {
			@Override
			public void run() {
				int result = station.login();
				if(callback != null){
					if(result == 0){
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess(station);
							}
						});
					}else{
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onError(station, result);
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Alongside the portal, user id and enable flag, fixed values are sent: date 1, hour 2, minute
	 * 0 and second 0.
	 */
	@Override
	public void setPortalAccount(int handlerNO, String userId,
			int enable, String portalAdress, SimpleCallback callback) {
		JSONObject cgi = new JSONObject();
		try {
			cgi.put("portal", portalAdress);
			cgi.put("userId", userId);
			cgi.put("enable", enable);
			cgi.put("date", 1);
			cgi.put("hour", 2);
			cgi.put("minute", 0);
			cgi.put("second", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sendRequest(handlerNO, 26053, cgi.toString(), callback);
	}
}
