/*
 * Drives adding one camera to the user's account, from locating it to naming it. startAdd picks a
 * LAN or P2P login strategy and addCamera runs it; connectCamera then reads P2P, DDNS, port,
 * device and product info from the device, and loginCamera or registerWithCloud registers it with
 * the server. queryCloudServices activates grants, addToCameraList stores the camera, and
 * updateCameraName leads to the first-bind and free-service prompts. Failures either re-enter
 * addCamera through retryConnect, bounded by retryCount and the strategy's maximum, or end in
 * onAddFailed. The steps share the camera, addStrategy, retryCount, isP2pLogin, pendingCamera, the
 * progress timer and the static devicePassword.
 */
package addcamera;

import app.log.BehaviorLogs;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.request.ActivePermissionRequest;
import app.request.AddCameraEntity;
import app.request.DeviceListQuery;
import app.request.GetDeviceFirstBindStatusRequest;
import app.request.GetCurrentCloudServerRequest;
import app.request.GetDeviceStorageRequest;
import app.request.GetMigratedUidEntity;
import app.request.GetPaidConversionResultRequest;
import app.request.IotDeviceConfigRequest;
import app.request.QueryAddIotDeviceInfoRequest;
import app.request.QueryIpcValidGrantEntity;
import app.request.UpdateDeviceNameRequest;
import app.request.UpdateUserTagEntity;
import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.ActivityUtils;
import app.util.AesCrypto;
import app.util.CommonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.AddCameraLanLoginTask;
import com.zendevo.zendevo.module.add.AddCameraLoginTask;
import com.zendevo.zendevo.module.add.AddDeviceReset;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.ellara.sdk.ipc.DDNSConfig;
import com.ellara.sdk.ipc.DevInfo;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.P2PInfo;
import com.ellara.sdk.ipc.PortInfo;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.ipc.WifiConfig;
import com.ixtevex.crypto.IvyCryptoJni;
import com.ixtevex.sdk.DiscoveryNode;
import com.ixtevex.sdk.IxteVexSdkJni;

import contract.AddCameraView;
import contract.AddStrategy;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCameraPresenter {
	private AddCameraView view;
	/**
	 * Created on the constructing thread's looper; retryTask polling and
	 * LocalLoginResultCallback's delayed retry are posted to it.
	 */
	Handler handler = new Handler();
	private MtkEZlinkManager mtkManager;
	private CooeeEZlinkManager cooeeManager;

	/**
	 * Package-private so DevInfoCallback and LocalLoginCallback can issue device commands through
	 * the same instance.
	 */
	CameraCommands cameraCommands;

	/**
	 * Start of the server polling window; retryTask re-polls only within 100000 ms of it.
	 */
	private long lastRetryTime;
	/**
	 * Login strategy for the current attempt; retryConnect and startAddStrategy need it set, and
	 * startAdd, addCamera and the provisioning callbacks replace it.
	 */
	private AddStrategy addStrategy;
	private ElianPresenter elianPresenter;
	private AddCameraControl addCameraControl;

	/**
	 * Time the add began, from startAdd; success and failure logs report the elapsed time against
	 * it.
	 */
	private long startTime;
	/**
	 * Add-mode code from the intent extra "add_device_type" (0 if absent); 6, 7 and 8 choose which
	 * address extras are read, 1 and 2 change how startAdd searches, and 4 enables the
	 * 24-character reset check.
	 */
	private int addDeviceType;
	/**
	 * Camera built from the intent; retryTask, the WLAN search in addCamera, onAddCompleted,
	 * showAddCompleted and updateCameraName read this field rather than a passed camera.
	 */
	private Camera camera;
	/**
	 * Set only when the server reports a free service; showAddCompleted offers it.
	 */
	private CurrentCloudServcer currentCloudServer;
	/**
	 * Static so LocalLoginResultCallback can reset and re-derive it; each new presenter resets it
	 * to empty.
	 */
	static String devicePassword = "";
	/**
	 * Set in search mode (type 2) and passed to setAddFaildUI on failure.
	 */
	private boolean isSearchMode = false;
	private boolean isDirectP2p = false;
	/**
	 * Camera the server add is waiting on and that updateCameraName renames; set by loginCamera,
	 * registerWithCloud and retryTask.
	 */
	private Camera pendingCamera;
	/**
	 * Attempts retried so far; compared with addStrategy.getMaxRetry(), and when nonzero addCamera
	 * hands the attempt to view.reConnectionIPC.
	 */
	private int retryCount;
	/**
	 * Ticks counted by the current progress timer, capped at 100.
	 */
	private int progress;
	private CountDownTimer countDownTimer;
	/**
	 * MQTT server host and port filled by queryMqttServer; registerWithCloud sends them as they
	 * are, null and 0 if none were received.
	 */
	private String devServerHost = null;
	private int devServerPort = 0;
	/**
	 * True when the strategy's handle check returned 11; sent as the added flag of
	 * AddCameraEntity, and it lets retryTask keep polling on 20042 and DevInfoCallback reconnect
	 * over the LAN.
	 */
	boolean isP2pLogin = false;

	/**
	 * Reads the add mode, uid and address extras into a new camera with username admin and an
	 * empty password; ports default to 88 when their extras are absent.
	 */
	public AddCameraPresenter(AddCameraView addCameraView, Intent intent) {
		this.view = addCameraView;

		cameraCommands = new EllaRaMethodImpl();
		this.retryCount = 0;
		this.progress = 0;
		devicePassword = "";

		addDeviceType = intent.getIntExtra("add_device_type", 0);
		camera = new Camera();
		String uidString = intent.getStringExtra("add_device_uid");
		camera.setUsername("admin");
		camera.setPassword(devicePassword);
		if (!TextUtils.isEmpty(uidString)) {
			camera.setIpcUid(uidString);
			// The character at index 22 decides whether the password is derived: a uid with 'B' or
			// 'D' there gets IvyCryptoJni.generatePassword(uid), any other keeps the empty
			// password.
			if (uidString.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
					|| uidString.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
				devicePassword = IvyCryptoJni.generatePassword(uidString);
				LogUtil.logDebug("", "有感无感设备");
				camera.setPassword(devicePassword);
			}
		}
		if (addDeviceType == 6) {
			camera.setIp(intent.getStringExtra("add_device_ip"));
			camera.setIpPort(intent.getIntExtra("add_device_ipport", 88));
		} else if (addDeviceType == 7) {
			camera.setDdns(intent.getStringExtra("add_device_ddns"));
			camera.setDdnsPort(intent.getIntExtra("add_device_ddnsport", 88));
		} else if (addDeviceType == 8) {
			camera.setMacAddr(intent.getStringExtra("add_device_mac"));
			camera.setIp(intent.getStringExtra("add_device_ip"));
			camera.setIpPort(intent.getIntExtra("add_device_ipport", 88));
			// For mode 8 an empty string is stored under the MAC through
			// setUnfeelingPasswordToCloud.
			if (camera != null) {
				AppPrefs pref = new AppPrefs(ZendevoApplication.getInstance());
				pref.setUnfeelingPasswordToCloud(camera.getMacAddr(), "");
			}
		}
	}

	/**
	 * Picks the DDNS host: the factory name when ddnsServer is 0, the configured host name
	 * otherwise. With a host it reads port info before device info; with none it goes straight to
	 * fetchDevInfo. A null config does nothing, so the chain stops there.
	 */
	private void applyDdnsConfig(DDNSConfig config, Camera camera) {
		if (config != null) {
			if (config.ddnsServer == 0) {
				camera.setDdns(config.factoryDDNS);
			} else {
				camera.setDdns(config.hostName);
			}
			String uidString = camera.getIpcUid();
			// Log keys prefix the uid with two random characters, as every log call in this flow
			// does.
			uidString = CommonUtils.generateRandomString(2) + uidString;
			BehaviorLogs.logEvent(camera.getMacAddr() + ":" +
					uidString, "logAddDeviceFailedConfig",
					"getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG_0");
			if (!TextUtils.isEmpty(camera.getDdns())) {
				// A null PortInfo result stops the chain; onComplete counts as a failed attempt
				// through retryConnect.
				cameraCommands.getPortInfo(camera, new CommandCallback() {
					@Override
					public void onResult(Object o) {
						PortInfo portInfo = (PortInfo) o;
						if (portInfo != null) {
							applyPortInfo(portInfo, camera);
							fetchDevInfo(camera);
						}
					}

					@Override
					public void onComplete() {
						retryConnect(camera, "getPortInfo:IVY_CTRL_MSG_GET_DDNS_CONFIG");
					}

					@Override
					public void onProgress(Object o, int i) {
					}
				});
			} else {
				fetchDevInfo(camera);
			}
		}
	}

	/**
	 * Copies identity fields into the camera. The MAC address becomes devId when present, else
	 * mac, while macId is always mac; for example devId "" and mac "AABB" sets both to "AABB".
	 */
	final void applyDevInfo(DevInfo devInfo, Camera camera) {
		camera.setDeviceInfo(devInfo);
		camera.setProductName(devInfo.productName);
		camera.setDeviceName(devInfo.devName);
		if (TextUtils.isEmpty(devInfo.devId)) {
			camera.setMacAddr(devInfo.mac);
			camera.setMacId(devInfo.mac);
		} else {
			camera.setMacAddr(devInfo.devId);
			camera.setMacId(devInfo.mac);
		}
		camera.setOemCode(devInfo.oemCode);
	}

	/**
	 * Fills only ports still 0 or negative, so ports from the intent (default 88) survive; the web
	 * port feeds both the DDNS and the IP port.
	 */
	private void applyPortInfo(PortInfo portInfo, Camera camera) {
		if (portInfo != null) {
			if (camera.getIpMediaPort() <= 0)
				camera.setIpMediaPort(portInfo.mediaPort);
			if (camera.getDdnsPort() <= 0)
				camera.setDdnsPort(portInfo.webPort);
			if (camera.getIpPort() <= 0)
				camera.setIpPort(portInfo.webPort);
		}
	}

	/**
	 * Derives user tag (2 with push enabled, else 0), rich media, storage and KVS support.
	 * Requires productAllInfo set first, as fetchProductInfo and DevInfoCallback do; KVS is
	 * switched on at the device only when isEnableKvs is 1.
	 */
	final void applyCameraCapabilities(Camera camera) {
		if (CommonUtils.isZendevoPushEnabled(camera)) {
			camera.setHasusertag(2);
		} else {
			camera.setHasusertag(0);
		}
		camera.setSupportRichMedia(CommonUtils.getRichPushState(camera));
		camera.setSupportStore(CommonUtils.getZendevoStorageState(camera));
		camera.setSupportKvs(camera.getProductAllInfo().isEnableKvs);
		if (1 == camera.getProductAllInfo().isEnableKvs) {
			cameraCommands.enableKvs(camera, null);
		}
	}

	/**
	 * Sends the MQTT server and ivid to the device; onComplete fails the add with -1.
	 */
	final void registerWithCloud(Camera camera) {
		pendingCamera = camera;
		cameraCommands.setServerInfo(camera.getHandlerNO(),
				Account.getInstance().getOpenID(), camera.getIvid(),
				devServerHost, devServerPort, new CommandCallback() {
					@Override
					public void onResult(Object o) {
						// A result only starts polling; the add finishes in retryTask.
						scheduleRetry();
					}

					@Override
					public void onComplete() {
						onAddFailed(camera, -1);
					}

					@Override
					public void onProgress(Object o, int i) {
					}
				});
	}

	/**
	 * Counts progress upward from basePercent over time seconds, one step per interval of
	 * time*1000/maxPercent, so (30, 0, 50) ticks every 600 ms toward about 50%. A running timer is
	 * kept, which is why callers cancel first to change phase; maxPercent must be positive or the
	 * division throws.
	 */
	private void startProgressTimer(int time, final int basePercent, final int maxPercent) {
		if (countDownTimer == null) {
			long ms = time * 1000;
			long interval = ms / maxPercent;
			progress = 0;
			countDownTimer = new CountDownTimer(ms, interval) {
				@Override
				public void onTick(long millisUntilFinished) {
					if (view != null && progress <= 99) {
						progress++;
						int percent = basePercent + progress;
						// The message switches at 60%; for (20, 50, 25) that happens at the tenth
						// tick.
						if (percent >= 60)
							view.setAddingUI(percent, 2131953933);
						else
							view.setAddingUI(percent, 2131954632);
					}
				}

				@Override
				public void onFinish() {
					// Clears the field so a later startProgressTimer can create a new timer.
					cancelProgressTimer();
				}
			}.start();
		}
	}

	private void cancelProgressTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * True only when the server's real uid, without its "@" suffix, differs from the current uid
	 * ignoring case; null info or empty uids give false. For example "ABC1@x" against "abc1"
	 * compares "ABC1" with "ABC1" and returns false.
	 */
	final boolean isRepeatUidMismatch(RepeatUidInfo repeatUidInfo, String currentUid) {
		if (repeatUidInfo == null || TextUtils.isEmpty(currentUid))
			return false;
		String realUid = repeatUidInfo.getReal_uid();
		if (TextUtils.isEmpty(realUid))
			return false;
		String realUidWithoutAic = realUid.split("@")[0];
		if (!realUidWithoutAic.toUpperCase(Locale.US).equals(currentUid.toUpperCase(Locale.US)))
			return true;
		return false;
	}

	/**
	 * Writes one failure-config event. The value starts "AddCloud_<code>"; code -1 appends the
	 * message, and code 6 appends the decrypted encryptData with its ipcUid value swapped for the
	 * prefixed uid. A decrypt error is printed and leaves that part empty. Success also calls this
	 * with code 0, logging "AddCloud_0".
	 */
	private void logAddFailure(Response2 response, int errorCode, String errorMessage, Camera camera) {
		String uidString = camera.getIpcUid();
		uidString = CommonUtils.generateRandomString(2) + uidString;
		String logValue = "AddCloud_" + errorCode;
		if (errorCode == -1 && !TextUtils.isEmpty(errorMessage)) {
			logValue = logValue + "_" + errorMessage;
		}
		if (6 == errorCode && response != null && response.getParams() != null) {
			String encryptData = (String) response.getParams().get("encryptData");
			String decryptData = "";
			try {
				decryptData = AesCrypto.decryptHexWithKey(Account.getInstance().getAutoEncryptKey(), encryptData);
				decryptData = decryptData.replace(decryptData.split("ipcUid=")[1].split("&")[0], uidString);
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
			logValue = logValue + "_" + decryptData;
		}
		BehaviorLogs.logEvent(camera.getMacAddr() + ":" + uidString,
				"logAddDeviceFailedConfig", logValue);
	}

	/**
	 * Only when the active grant lists cloud record services: after queryQos gives a result, each
	 * service whose grant status equals Constant.typeOneValue gets an activation request with no
	 * callback.
	 */
	private void handleCloudRecordGrant(final Camera camera) {
		if (camera == null)
			return;
		if (camera.getActiveGrant() != null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
			cameraCommands.queryQos(camera, new CommandCallback() {
				@Override
				public void onResult(Object o) {
					for (CloudRecordService recordService : camera.getActiveGrant().getCloudRecordServiceList()) {
						if (Constant.typeOneValue.equals(recordService.get_grantStatus())) {
							ActivePermissionRequest activeRequest = new ActivePermissionRequest(recordService.get_grantID(), camera.getMacAddr());
							VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, activeRequest).build());
						}
					}
				}

				@Override
				public void onComplete() {
				}

				@Override
				public void onProgress(Object o, int i) {
				}
			});
		}
	}

	/**
	 * Ends every path in addToCameraList. Without push it adds at once; with rich media support
	 * and rich media grants it queries the logo, sets user tag 2, activates pending grants and
	 * adds; otherwise it queries DDNS, sets user tag 2 and adds. Each of the three callbacks adds,
	 * so a result is not required.
	 */
	private void handleRichMediaGrant(final Camera camera) {
		if (camera == null)
			return;
		if (!CommonUtils.isZendevoPushEnabled(camera)) {
			addToCameraList(camera);
		} else if (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null && camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
			cameraCommands.queryLogo(camera, new CommandCallback() {
				@Override
				public void onResult(Object o) {
					UpdateUserTagEntity updateUserTagEntity = new UpdateUserTagEntity(camera, 2);
					VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
						@Override
						public void onResponseSucceed(Response2 response, Object object) {
						}

						@Override
						public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
						}
					}, updateUserTagEntity).build());
					for (CloudRecordService recordService : camera.getActiveGrant().getRichMediaServiceList()) {
						if (Constant.typeOneValue.equals(recordService.get_grantStatus())) {
							ActivePermissionRequest activeRequest = new ActivePermissionRequest(recordService.get_grantID(), camera.getMacAddr());
							VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, activeRequest).build());
						}
					}
					addToCameraList(camera);
				}

				@Override
				public void onComplete() {
					addToCameraList(camera);
				}

				@Override
				public void onProgress(Object o, int i) {
					addToCameraList(camera);
				}
			});
		} else {
			cameraCommands.queryDdns(camera, new CommandCallback() {
				@Override
				public void onResult(Object o) {
					UpdateUserTagEntity updateUserTagEntity = new UpdateUserTagEntity(camera, 2);
					VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, updateUserTagEntity).build());
					addToCameraList(camera);
				}

				@Override
				public void onComplete() {
					addToCameraList(camera);
				}

				@Override
				public void onProgress(Object o, int i) {
					addToCameraList(camera);
				}
			});
		}
	}

	/**
	 * Registers the camera with the server while the timer runs its phase of about 76–90%. On
	 * success the response becomes the camera id, an existing entry with the same MAC (ignoring
	 * case) is released and dropped from AppGlobals.cameras, the outdoor frequency flag for this
	 * MAC is cleared and the view is told. Failures map server codes to messages or onAddFailed.
	 */
	final void loginCamera(final Camera camera, boolean added) {
		cancelProgressTimer();
		startProgressTimer(10, 75, 15);
		pendingCamera = camera;
		AddCameraEntity addRequestEntity = new AddCameraEntity(camera, added);
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
			@Override
			public void onResponseSucceed(Response2 response, Object object) {
				camera.setId(object.toString());
				for (Camera item : (ArrayList<Camera>) AppGlobals.cameras) {
					if (item.getMacAddr().toLowerCase(Locale.US).equals(camera.getMacAddr().toLowerCase(Locale.US))) {
						cameraCommands.releaseCamera(item, null);
						AppGlobals.cameras.remove(item);
						break;
					}
				}
				AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
				if (prefs.isFlagSet("set_frequency_outdoor_" + camera.getMacAddr())) {
					prefs.putBooleanByName("set_frequency_outdoor_" + camera.getMacAddr(), false);
				}
				view.addCameraToServerSucc(camera);
				BehaviorLogs.logAddDeviceSuccess(addDeviceType, camera, System.currentTimeMillis() - startTime);
				logAddFailure(response, 0, "", camera);
			}

			@Override
			public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
				if (addCameraControl != null) {
					addCameraControl.isCanBack = false;
				}
				logAddFailure(response, errorCode, errorMessage, camera);
				switch (errorCode) {
					case 20042:
					case 1401:
						onAddFailedWithMessage(camera, 2131951873, errorCode);
						break;
					// 20040 is treated as success: once releaseCamera gives a result, the existing
					// entry with this MAC takes the new handle, credentials, info and permission,
					// and the camera takes its id. The view is told right after the release
					// starts, without waiting for that callback.
					case 20040:
						for (Camera item : (ArrayList<Camera>) AppGlobals.cameras) {
							if (item.getMacAddr().toLowerCase(Locale.US).equals(camera.getMacAddr().toLowerCase(Locale.US))) {
								cameraCommands.releaseCamera(item, new CommandCallback() {
									@Override
									public void onResult(Object o) {
										item.setHandlerNO(camera.getHandlerNO());
										item.setUsername(camera.getUsername());
										item.setPassword(camera.getPassword());
										if (camera.getDeviceInfo() != null) {
											item.setDeviceInfo(camera.getDeviceInfo());
										}
										if (camera.getProductAllInfo() != null) {
											item.setProductAllInfo(camera.getProductAllInfo());
										}
										item.setPermission(camera.getPermission());
										camera.setId(item.getId());
									}

									@Override
									public void onComplete() {
									}

									@Override
									public void onProgress(Object o, int i) {
									}
								});
								break;
							}
						}
						view.addCameraToServerSucc(camera);
						break;
					case 1244:
						onAddFailed(camera, errorCode);
						break;
					// 30041 also makes the view handle an expired access token.
					case 30041:
						onAddFailed(camera, errorCode);
						view.authAccesstokenExpried();
						break;
					default:
						onAddFailed(camera, errorCode);
						break;
				}
			}
		}, addRequestEntity).build());
	}

	/**
	 * Common failure end: releases the handle, logs the code and duration, clears isP2pLogin and
	 * shows the failure UI for the current search mode. A null camera skips only the release and
	 * log.
	 */
	private void onAddFailed(Camera camera, int errorCode) {
		if (camera != null) {
			cameraCommands.releaseCamera(camera, null);
			BehaviorLogs.logAddDeviceFailure(addDeviceType, camera, "AddCamera", errorCode, System.currentTimeMillis() - startTime);
		}
		isP2pLogin = false;
		view.setAddFaildUI(isSearchMode);
	}

	/**
	 * Like onAddFailed but with a message resource; only 20042 also passes the code to the view.
	 * Package-private for the callback classes.
	 */
	final void onAddFailedWithMessage(Camera item, int messageId, int error) {
		if (item != null) {
			cameraCommands.releaseCamera(item, null);
			BehaviorLogs.logAddDeviceFailure(addDeviceType, item, "AddCamera", error, System.currentTimeMillis() - startTime);
		}
		isP2pLogin = false;
		if (20042 == error) {
			view.setAddFaildUI(messageId, error);
		} else {
			view.setAddFaildUI(messageId);
		}
	}

	/**
	 * Asks the server for the MQTT device server and ivid, storing host, port and ivid where
	 * present. Parse errors are printed, and the view is told the login succeeded whether or not
	 * the request or parsing works.
	 */
	private void queryMqttServer(final Camera camera) {
		IotDeviceConfigRequest mqttRequest = new IotDeviceConfigRequest(
				camera.getIpcUid(), "mqtt");
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
			@Override
			public void onResponseSucceed(Response2 response, Object object) {
				try {
					JSONObject json = (JSONObject) object;
					if (!json.isNull("devServerInfo")) {
						JSONObject child = json
								.getJSONObject("devServerInfo");
						if (!child.isNull("ipOrHost"))
							devServerHost = child.getString("ipOrHost");
						if (!child.isNull("port"))
							devServerPort = child.getInt("port");
					}
					if (!json.isNull("ivid")) {
						String ivid = json.getString("ivid");
						camera.setIvid(ivid);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				view.loginIPCSucc(camera, addDeviceType);
			}

			@Override
			public void onResponseFailed(Response2 response, int errorCode,
										 String errorMessage) {
				view.loginIPCSucc(camera, addDeviceType);
			}
		}, mqttRequest).build());
	}

	/**
	 * Scans the LAN and, for each node with both uid and MAC, looks up the uid getRealUidMap gives
	 * for that MAC. When it equals the node's uid ignoring case, the camera takes it and, for the
	 * derived-password patterns, its password. The loop does not stop at a match, so a later match
	 * wins.
	 */
	private void searchCameraInWlan(String uid, Camera camera) {
		if (TextUtils.isEmpty(uid))
			return;

		Map<String, String> map = CommonUtils.getRealUidMap(uid);

		int discoveryState = EllaRaJNI.GetDiscoveryState();
		LogUtil.logInfo("AddCameraPresenter", "EllaRaJNI.GetDiscoveryState=" + discoveryState);
		if (1 == discoveryState)
			EllaRaJNI.RestartDiscovery();
		DiscoveryNode nodeList[] = new DiscoveryNode[50];
		int listCount = EllaRaJNI.Discovery2(nodeList, 50);
		LogUtil.logInfo("AddCameraPresenter", "EllaRaJNI.Discovery2:，搜索到的ipc数为：" + listCount);
		DiscoveryNodeList deviceInfo = new DiscoveryNodeList();
		deviceInfo.nodeList = nodeList;
		deviceInfo.nodeCount = listCount;
		// Discovery2 fills the array in place and returns the count; a count beyond the 50 slots
		// ends the search with no change.
		if (listCount > nodeList.length) {
			return;
		}
		for (int i = 0; i < deviceInfo.nodeCount; i++) {
			DiscoveryNode node = deviceInfo.nodeList[i];
			LogUtil.logError("AddCameraPresenter", "searchCameraInWLAN  name" + node.name +
					"  type" + node.type);
			if (TextUtils.isEmpty(node.uid) || TextUtils.isEmpty(node.mac))
				continue;

			String mappedUid = map.get(node.mac);
			if (TextUtils.isEmpty(mappedUid)
					|| !mappedUid.toUpperCase(Locale.US).equals(node.uid.toUpperCase(Locale.US))) {
				continue;
			}

			uid = mappedUid;
			camera.setIpcUid(uid);
			if (uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
					|| uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
				devicePassword = IvyCryptoJni.generatePassword(uid);
				LogUtil.logDebug("", "有感无感设备");
				camera.setPassword(devicePassword);
			}
		}
	}

	/**
	 * Asks the cloud for the camera's current service first: a free service it offers the camera
	 * becomes currentCloudServer.
	 */
	private void onAddCompleted(final String cameraName) {
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
			@Override
			public void onResponseSucceed(Response2 response, Object object) {
				if (object instanceof CurrentCloudServcer && ECloudServiceStatus.FREE_SERVICE == ((CurrentCloudServcer) object).getStatus()) {
					currentCloudServer = (CurrentCloudServcer) object;
				}
				showAddCompleted(cameraName);
			}

			@Override
			public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
				showAddCompleted(cameraName);
			}
		}, new GetCurrentCloudServerRequest(camera.getMacAddr())).build());
	}

	/**
	 * Offers the free cloud service only when one was found, the uid is not a cloud uid and the
	 * account zone is COM; every other case reports the name update as done.
	 */
	private void showAddCompleted(String cameraName) {
		if (currentCloudServer != null && !CommonUtils.isCloudUid(camera.getIpcUid())) {
			if (Account.getInstance().getZone() != null
					&& Account.getInstance().getZone() == EFosCloudZone.COM) {
				view.showActiveFreeCloudService(currentCloudServer);
			} else {
				view.onUpdateNameSuccess(cameraName);
			}
		} else {
			view.onUpdateNameSuccess(cameraName);
		}
	}

	/**
	 * Looks the value up among LAN discovery results, whether callers pass a uid, IP or MAC; empty
	 * input gives null without a lookup.
	 */
	final DiscoveryNode findDiscoveryNode(String uid) {
		if (!TextUtils.isEmpty(uid))
			return cameraCommands.findDevice(uid);
		return null;
	}

	/**
	 * Chooses the first device query: with no uid it reads P2P info to learn one; a uid of nonzero
	 * native type without a DDNS name reads the DDNS config; otherwise it reads device info
	 * directly. Each branch continues in fetchDevInfo and DevInfoCallback.
	 */
	private void connectCameraByUid(final Camera camera) {
		if (TextUtils.isEmpty(camera.getIpcUid())) {
			fetchP2pInfo(camera);
		} else {
			if (IxteVexSdkJni.getDeviceUidType(camera.getIpcUid()) != 0 && TextUtils.isEmpty(camera.getDdns())) {
				fetchDdnsConfig(camera);
			} else {
				fetchDevInfo(camera);
			}
		}
	}

	/**
	 * A null camera returns without retry; onComplete and onProgress each count as a failed
	 * attempt.
	 */
	private void fetchDdnsConfig(final Camera camera) {
		if (camera == null)
			return;
		cameraCommands.getDDNSConfig(camera, new CommandCallback() {
			@Override
			public void onResult(Object o) {
				DDNSConfig config = (DDNSConfig) o;
				applyDdnsConfig(config, camera);
			}

			@Override
			public void onComplete() {
				retryConnect(camera, "getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG_1");
			}

			@Override
			public void onProgress(Object o, int i) {
				retryConnect(camera, "getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG_1");
			}
		});
	}

	/**
	 * DevInfoCallback continues the chain with this presenter and camera.
	 */
	private void fetchDevInfo(final Camera camera) {
		if (camera == null)
			return;
		cameraCommands.getDevInfo(camera, new DevInfoCallback(this, camera));
	}

	/**
	 * Returns 2 for outdoor products, 1 when the account country code is in the list (compared
	 * upper-case, so "us" matches "US"), else 0. Indoor products need a non-null country code.
	 */
	private int getRegionFlag(ProductAllInfo allInfo) {
		if (allInfo.outdoorFlag == 1) {
			return 2;
		} else {
			String[] countryCodes = {"US", "BR", "CA", "CO", "CR", "GT", "JP", "KR", "MX", "PA", "PE", "PH", "SA", "SR", "TW", "VE"};
			for (String code : countryCodes) {
				if (code.toUpperCase(Locale.US).equals(Account.getInstance().getCountryCode().toUpperCase(Locale.US))) {
					return 1;
				}
			}
		}
		return 0;
	}

	/**
	 * On a P2P result the camera takes the device's uid and follows the same DDNS-or-device-info
	 * choice as connectCameraByUid; a null result, onComplete or onProgress goes to retryConnect.
	 */
	private void fetchP2pInfo(final Camera camera) {
		if (camera == null)
			return;
		cameraCommands.getP2PInfo(camera, new CommandCallback() {
			@Override
			public void onResult(Object o) {
				P2PInfo p2pInfo = (P2PInfo) o;
				if (p2pInfo == null) {
					retryConnect(camera, "getP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
				} else {
					camera.setIpcUid(p2pInfo.uid);
					if (IxteVexSdkJni.getDeviceUidType(camera.getIpcUid()) != 0 && TextUtils.isEmpty(camera.getDdns())) {
						fetchDdnsConfig(camera);
					} else {
						fetchDevInfo(camera);
					}
				}
			}

			@Override
			public void onComplete() {
				retryConnect(camera, "getP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
			}

			@Override
			public void onProgress(Object o, int i) {
				retryConnect(camera, "getP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
			}
		});
	}

	/**
	 * Null when there is no Account instance.
	 */
	private PaidConversionConfig loadPaidConversionConfig() {
		Account account = Account.getInstance();
		if (account == null) {
			return null;
		}
		return account.getPaidConversionConfig();
	}

	/**
	 * Stores the product info, derives capabilities, then finishes with registerWithCloud when the
	 * camera has an ivid from queryMqttServer, or loginCamera otherwise. A null result ends the
	 * chain without retry; onComplete and onProgress retry.
	 */
	final void fetchProductInfo(final Camera camera) {
		if (camera == null)
			return;
		cameraCommands.getProductAllInfo(camera, new CommandCallback() {
			@Override
			public void onResult(Object o) {
				ProductAllInfo allInfo = (ProductAllInfo) o;
				if (allInfo != null) {
					String uidString = camera.getIpcUid();
					uidString = CommonUtils.generateRandomString(2) + uidString;
					BehaviorLogs.logEvent(camera.getMacAddr() + ":" + uidString, "logAddDeviceFailedConfig",
							"getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO_0");
					camera.setProductAllInfo(allInfo);
					applyCameraCapabilities(camera);
					if (!TextUtils.isEmpty(camera.getIvid())) {
						registerWithCloud(camera);
					} else {
						loginCamera(camera, isP2pLogin);
					}
				}
			}

			@Override
			public void onComplete() {
				retryConnect(camera, "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO");
			}

			@Override
			public void onProgress(Object o, int i) {
				retryConnect(camera, "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO");
			}
		});
	}

	/**
	 * Tells the view whether the device has no SSID configured, with its MAC; a null config or any
	 * other callback reports nothing.
	 */
	public void loadWifiConfig(final Camera camera) {
		if (camera == null)
			return;
		cameraCommands.getWifiConfig(camera, new CommandCallback() {
			@Override
			public void onResult(Object o) {
				WifiConfig wifiConfig = (WifiConfig) o;
				if (wifiConfig != null) {
					view.onGetWifiConfigSucc(TextUtils.isEmpty(wifiConfig.ssid), camera.getMacAddr());
				}
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onProgress(Object o, int i) {
			}
		});
	}

	/**
	 * Only for a first bind, when some camera has an invalid uid and at least two cameras are
	 * listed, asks the server for the conversion result. The response body is not read; the
	 * decision uses the config held by Account. A match with a URL, an Activity view and a shown
	 * dialog mutes and waits for dismissal, which returns to MainActivity; every other case goes
	 * to onAddCompleted.
	 */
	private void checkPaidConversion(final Camera camera, boolean isBind, final String cameraName) {
		if (camera != null && isBind && CommonUtils.hasCameraWithInvalidUid() && AppGlobals.cameras.size() >= 2) {
			GetPaidConversionResultRequest couponRequest = new GetPaidConversionResultRequest();
			VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
				@Override
				public void onResponseSucceed(Response2 response, Object object) {
					PaidConversionConfig conversionConfig = loadPaidConversionConfig();
					if (conversionConfig != null && 1 == conversionConfig.getMatch()) {
						if (TextUtils.isEmpty(conversionConfig.getUrl(true))) {
							onAddCompleted(cameraName);
							return;
						}
						if (!(view instanceof Activity)) {
							onAddCompleted(cameraName);
							return;
						}
						final Activity activity = (Activity) view;
						Dialog dialog = CommonUtils.showMessageDialog(activity,
							conversionConfig.getUrl());
						if (dialog == null) {
							onAddCompleted(cameraName);
							return;
						}
						Constant.isMuted = true;
						dialog.setOnDismissListener(new Dialog.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								CommonUtils.finishAllActivities2();
								ActivityUtils.startActivity(activity, MainActivity.class, true);
							}
						});
					} else {
						onAddCompleted(cameraName);
					}
				}

				@Override
				public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
					onAddCompleted(cameraName);
				}
			}, couponRequest).build());
		} else {
			onAddCompleted(cameraName);
		}
	}

	/**
	 * Counts one failed attempt: under the limit it increments retryCount and calls addCamera,
	 * which then routes to view.reConnectionIPC; at the limit it fails with -101 and logs the uid
	 * argument as the event value. With a maximum of 3, the fourth call fails.
	 */
	final void retryConnect(Camera camera, String uid) {
		if (retryCount >= addStrategy.getMaxRetry()) {
			onAddFailed(camera, -101);
			String uidString = camera.getIpcUid();
			uidString = CommonUtils.generateRandomString(2) + uidString;
			BehaviorLogs.logEvent(camera.getMacAddr() + ":" + uidString,
					"logAddDeviceFailedConfig", uid);
		} else {
			retryCount++;
			addCamera(camera);
		}
	}

	/**
	 * Marks the start of the polling window and runs the first poll at once.
	 */
	private void scheduleRetry() {
		lastRetryTime = System.currentTimeMillis();
		handler.post(retryTask);
	}

	/**
	 * Polls the server for the add by the presenter camera's ivid. On success it replaces any
	 * same-MAC entry in AppGlobals.cameras, as loginCamera does, and reports success. Error 30001,
	 * or 20042 during a P2P login, is polled again every 2000 ms while under 100000 ms from
	 * scheduleRetry, so about 50 polls at most; other errors, or the window ending, fail the add.
	 */
	private Runnable retryTask = new Runnable() {
		@Override
		public void run() {
			QueryAddIotDeviceInfoRequest queryRequest = new QueryAddIotDeviceInfoRequest(camera.getIvid());
			VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
				@Override
				public void onResponseSucceed(Response2 response, Object object) {
					for (Camera item : (ArrayList<Camera>) AppGlobals.cameras) {
						if (item.getMacAddr().toLowerCase(Locale.US)
								.equals(camera.getMacAddr().toLowerCase(Locale.US))) {
							cameraCommands.releaseCamera(item, null);
							AppGlobals.cameras.remove(item);
							break;
						}
					}
					camera.setId(object.toString());
					pendingCamera = camera;
					view.addCameraToServerSucc(camera);
				}

				@Override
				public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
					if (System.currentTimeMillis() - lastRetryTime < 100000
							&& (errorCode == 30001 || (errorCode == 20042 && isP2pLogin))) {
						handler.postDelayed(retryTask, 2000);
					} else {
						if (errorCode == 20042) {
							onAddFailedWithMessage(camera, 2131951973, errorCode);
						} else {
							onAddFailed(camera, errorCode);
						}
					}
				}
			}, queryRequest).build());
		}
	};

	/**
	 * Final step after listing. With an ivid it goes straight to the Wi-Fi check; otherwise it
	 * refreshes the device list and takes the id of the AppGlobals.cameras entry with the same
	 * MAC, failing with -103 when none matches. The view goes to network setup only when the
	 * camera has Wi-Fi and its config reports an empty SSID; every other outcome shows success at
	 * 100%.
	 */
	private void checkWifiConfig(final Camera camera) {
		if (camera == null) return;
		if (!TextUtils.isEmpty(camera.getIvid())) {
			if (CommonUtils.hasWifi(camera)) {
				cameraCommands.getWifiConfig(camera, new CommandCallback() {
					@Override
					public void onResult(Object o) {
						WifiConfig wifiConfig = (WifiConfig) o;
						if (wifiConfig != null && TextUtils.isEmpty(wifiConfig.ssid)) {
							view.gotoNetwork(camera);
						} else {
							view.setAddSuccUI(100);
						}
					}

					@Override
					public void onComplete() {
						view.setAddSuccUI(100);
					}

					@Override
					public void onProgress(Object o, int i) {
						view.setAddSuccUI(100);
					}
				});
			} else {
				view.setAddSuccUI(100);
			}
		} else {
			DeviceListQuery queryRequest = new DeviceListQuery();
			VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
				@Override
				public void onResponseSucceed(Response2 response, Object object) {
					for (Camera item : (ArrayList<Camera>) AppGlobals.cameras) {
						if (item.getMacAddr().toLowerCase(Locale.US)
								.equals(camera.getMacAddr().toLowerCase(Locale.US))) {
							camera.setId(item.getId());
							if (CommonUtils.hasWifi(camera)) {
								cameraCommands.getWifiConfig(camera, new CommandCallback() {
									@Override
									public void onResult(Object o) {
										WifiConfig wifiConfig = (WifiConfig) o;
										if (wifiConfig != null && TextUtils.isEmpty(wifiConfig.ssid)) {
											view.gotoNetwork(camera);
										} else {
											view.setAddSuccUI(100);
										}
									}

									@Override
									public void onComplete() {
										view.setAddSuccUI(100);
									}

									@Override
									public void onProgress(Object o, int i) {
										view.setAddSuccUI(100);
									}
								});
							} else {
								view.setAddSuccUI(100);
							}
							return;
						}
					}
					onAddFailed(camera, -103);
				}

				@Override
				public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
					LogUtil.logDebug("AddCameraPresenter", "onResponseFailed errorCode=" + errorCode + " error=" + errorMessage);
					onAddFailed(camera, errorCode);
				}
			}, queryRequest).build());
		}
	}

	/**
	 * Only a Boolean true counts as a first bind; a failed query skips the paid-conversion check.
	 */
	private void queryFirstBind(final Camera camera, final String cameraName) {
		GetDeviceFirstBindStatusRequest queryRequest = new GetDeviceFirstBindStatusRequest(camera.getId());
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
			@Override
			public void onResponseSucceed(Response2 response, Object object) {
				boolean isBind = false;
				if (object instanceof Boolean && ((Boolean) object).booleanValue()) {
					isBind = true;
				}
				LogUtil.logDebug("AddCameraPresenter", "queryFirstBindStatus isFirstBind=" + isBind);
				checkPaidConversion(camera, isBind, cameraName);
			}

			@Override
			public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
				LogUtil.logDebug("AddCameraPresenter", "queryFirstBindStatus onResponseFailed errorCode=" + errorCode);
				onAddCompleted(cameraName);
			}
		}, queryRequest).build());
	}

	/**
	 * Skipped for numeric uids and low-power cameras.
	 */
	public void updateSubToken(final Camera camera) {
		if (camera != null && !CommonUtils.isIpcUidNumeric(camera) && !CommonUtils.isLowPowerCamera(camera)) {
			cameraCommands.setSubToken(camera.getHandlerNO(), Account.getInstance().getSubToken(), null);
		}
	}

	/**
	 * Needs productAllInfo; without it nothing is sent.
	 */
	public void updateRegionFlag(Camera camera) {
		if (camera.getProductAllInfo() != null) {
			cameraCommands.setRegionFlag(camera.getHandlerNO(), null, getRegionFlag(camera.getProductAllInfo()));
		}
	}

	/**
	 * The three provisioning starters share one shape: a result switches to the P2P login strategy
	 * and runs addCamera, while onProgress fails the add with its number as the error code.
	 * stopConnectors cancels whichever ran.
	 */
	public void startApConnect(Context context, String uid, String ssid, String password, final Camera camera) {
		cooeeManager = new CooeeEZlinkManager(context, new CommandCallback() {
			@Override
			public void onResult(Object o) {
				addStrategy = new AddCameraLoginTask();
				addCamera(camera);
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onProgress(Object o, int i) {
				onAddFailed(camera, i);
			}
		});
		cooeeManager.setWifiInfo(password, uid, ssid);
		cooeeManager.start();
	}

	public void startSmartLink(Context context, String uid, String ssid, String password, byte frame, final Camera camera) {
		elianPresenter = new ElianPresenter(context, new CommandCallback() {
			@Override
			public void onResult(Object o) {
				addStrategy = new AddCameraLoginTask();
				addCamera(camera);
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onProgress(Object o, int i) {
				onAddFailed(camera, i);
			}
		});
		elianPresenter.setWifiInfo(password, uid, ssid, frame);
		elianPresenter.start();
	}

	public void startSoftApConnect(Context context, String uid, String ssid, String password, byte frame, final Camera camera) {
		mtkManager = new MtkEZlinkManager(context, new CommandCallback() {
			@Override
			public void onResult(Object o) {
				addStrategy = new AddCameraLoginTask();
				addCamera(camera);
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onProgress(Object o, int i) {
				onAddFailed(camera, i);
			}
		});
		mtkManager.setWifiInfo(password, uid, ssid, frame);
		mtkManager.start();
	}

	/**
	 * Sends a reboot command to the camera; null is ignored.
	 */
	public void refreshCameraInfo(Camera camera) {
		if (camera == null)
			return;

		cameraCommands.rebootCamera(camera);
	}

	/**
	 * Renames pendingCamera on the server, which needs its id from loginCamera or retryTask. On
	 * success the name goes to the device through the presenter's camera field: names of 1–20
	 * letters, digits, spaces, underscores or hyphens use setDeviceName, others use the unicode
	 * call only when minor languages are enabled and otherwise stay off the device. The first-bind
	 * check follows.
	 */
	public void updateCameraName(final String cameraName) {
		if (pendingCamera != null && !TextUtils.isEmpty(pendingCamera.getId())) {
			UpdateDeviceNameRequest updateDeviceNameRequest = new UpdateDeviceNameRequest(pendingCamera.getId(), cameraName, pendingCamera.getIvid());
			VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
				@Override
				public void onResponseSucceed(Response2 response, Object object) {
					if (CommonUtils.isMinorLanguageEnabled(camera)) {
						if (cameraName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
							new EllaRaMethodImpl().setDeviceName(camera.getHandlerNO(), cameraName, null);
						} else {
							new EllaRaMethodImpl().setDeviceNameUnicode(camera, cameraName, null);
						}
					} else {
						if (cameraName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
							new EllaRaMethodImpl().setDeviceName(camera.getHandlerNO(), cameraName, null);
						}
					}
					queryFirstBind(pendingCamera, cameraName);
				}

				@Override
				public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
					view.onUpdateNameFail(errorCode);
				}
			}, updateDeviceNameRequest).build());
		}
	}

	/**
	 * A camera without admin permission counts as a failed attempt and re-enters addCamera through
	 * retryConnect rather than failing at once.
	 */
	public void connectCamera(Camera camera) {
		if (camera == null)
			return;

		if (camera.getPermission() != ECameraPermission.ADMIN) {
			retryConnect(camera, "device not ECameraPermission.ADMIN");
			return;
		}

		connectCameraByUid(camera);
	}

	/**
	 * Runs the chosen login strategy. On a login result the timer moves to its phase of about
	 * 51–75%, isP2pLogin is set from the handle check, and cloud uids fetch MQTT info before the
	 * view is told. Progress codes map to messages, reset screens or bounded retries.
	 */
	public void startAddStrategy(final Camera camera) {
		if (addStrategy == null) {
			onAddFailed(camera, -103);
			return;
		}
		// Fails without counting a retry, since a P2P login needs a uid.
		if (TextUtils.isEmpty(camera.getIpcUid()) && addStrategy instanceof AddCameraLoginTask) {
			if (view != null) {
				view.setAddFaildUI(2131952007);
			}
			return;
		}

		addStrategy.execute(camera, new CommandCallback() {
			@Override
			public void onResult(Object o) {
				Camera item = (Camera) o;
				if (item != null) {
					cancelProgressTimer();
					startProgressTimer(20, 50, 25);
					// For uids matching this pattern that are also visible on the LAN, the
					// account's cloud zone is written to the device, with no callback.
					if (!TextUtils.isEmpty(camera.getIpcUid()) && camera.getIpcUid().matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")
							&& findDiscoveryNode(camera.getIpcUid()) != null) {
						cameraCommands.setCloudZone(camera, null, Account.getInstance().getZone(), null);
					}
					isP2pLogin = (11 == EllaRaJNI.CheckHandle(item.getHandlerNO()));
					if (CommonUtils.isCloudUid(item.getIpcUid())) {
						queryMqttServer(item);
					} else {
						view.loginIPCSucc(item, addDeviceType);
					}
				}
			}

			@Override
			public void onComplete() {
			}

			@Override
			public void onProgress(Object o, int i) {
				Camera item = (Camera) o;
				switch (i) {
					// Code 3: uids matching the pattern here either open AddDeviceReset, when they
					// also match both reset patterns, or fail with a message; any other camera has
					// its handle released and then the view's onLoginUsernamePasswordErr is
					// called.
					case 3:
						if (item != null && !TextUtils.isEmpty(item.getIpcUid()) && item.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
							if (item.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")
									&& item.getIpcUid().matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")) {
								Map<String, Object> bundle = new HashMap<>();
								bundle.put("add_device_uid", camera.getIpcUid());
								bundle.put("add_device_type", 4);
								bundle.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
								bundle.put("AddDeviceReset_GO", "NewAddDeviceChoiceActivity");
								ActivityUtils.startActivityWithExtras((Activity) view,
										AddDeviceReset.class, true, bundle);
							} else {
								onAddFailedWithMessage(item, 2131951873, i);
							}
						} else if (item != null) {
							cameraCommands.releaseCamera(item, new CommandCallback() {
								@Override
								public void onResult(Object o) {
									view.onLoginUsernamePasswordErr(item);
								}

								@Override
								public void onComplete() {
								}

								@Override
								public void onProgress(Object o, int i) {
								}
							});
						}
						return;
					// Codes 10 and 11, like the default, retry until the strategy's maximum. At
					// the limit, uids matching both reset patterns, or 24-character uids in mode 4
					// whose characters 20–23 are "UY8M" ignoring case, open AddDeviceReset instead
					// of failing; a uid ending "uy8m" uppercases to match.
					case 11:
					case 10:
						if (retryCount >= addStrategy.getMaxRetry()) {
							if ((!TextUtils.isEmpty(camera.getIpcUid())
									&& camera.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")
									&& camera.getIpcUid().matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$"))
									|| (addDeviceType == 4
									&& !TextUtils.isEmpty(camera.getIpcUid())
									&& camera.getIpcUid().length() == 24
									&& "UY8M".equals(camera.getIpcUid().toUpperCase().substring(20, 24)))) {
								Map<String, Object> bundle = new HashMap<>();
								bundle.put("add_device_uid", camera.getIpcUid());
								bundle.put("add_device_type", 4);
								bundle.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
								bundle.put("AddDeviceReset_GO", "NewAddDeviceChoiceActivity");
								ActivityUtils.startActivityWithExtras((Activity) view,
										AddDeviceReset.class, true, bundle);
							} else {
								onAddFailed(item, i);
							}
						} else {
							retryCount++;
							if (item != null)
								addCamera(item);
						}
						return;
					// Codes 14, 8, 16 and 6 fail at once with their own messages, without retry.
					case 14:
						onAddFailedWithMessage(item, 2131954037, i);
						return;
					case 8:
						onAddFailedWithMessage(item, 2131954147, i);
						break;
					case 16:
						onAddFailedWithMessage(item, 2131953690, i);
						return;
					case 6:
						onAddFailedWithMessage(item, 2131951654, i);
						return;
					default:
						if (retryCount >= addStrategy.getMaxRetry()) {
							if (!TextUtils.isEmpty(camera.getIpcUid()) && camera.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")
									&& camera.getIpcUid().matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")
									|| addDeviceType == 4 && !TextUtils.isEmpty(camera.getIpcUid())
									&& camera.getIpcUid().length() == 24 && "UY8M".equals(camera.getIpcUid().toUpperCase().substring(20, 24))) {
								Map<String, Object> bundle = new HashMap<>();
								bundle.put("add_device_uid", camera.getIpcUid());
								bundle.put("add_device_type", 4);
								bundle.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
								bundle.put("AddDeviceReset_GO", "NewAddDeviceChoiceActivity");
								ActivityUtils.startActivityWithExtras((Activity) view, AddDeviceReset.class, true, bundle);
							} else {
								onAddFailed(item, i);
							}
						} else {
							retryCount++;
							if (item != null)
								addCamera(item);
						}
						break;
				}
			}
		});
	}

	/**
	 * Puts the camera at the front of AppGlobals.cameras unless an entry has exactly the same MAC
	 * (case-sensitive, unlike the other lookups). A camera with an empty MAC is not listed but
	 * still goes on to checkWifiConfig.
	 */
	public void addToCameraList(Camera camera) {
		if (camera != null) {
			if (!TextUtils.isEmpty(camera.getMacAddr())) {
				boolean exists = false;
				for (Camera item : (ArrayList<Camera>) AppGlobals.cameras) {
					if (item.getMacAddr().equals(camera.getMacAddr())) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					AppGlobals.cameras.add(0, camera);
				}
			}
			checkWifiConfig(camera);
		}
	}

	/**
	 * Queues a storage request with no callback; null is ignored.
	 */
	public void submitCameraRecord(Camera camera) {
		if (camera == null)
			return;
		GetDeviceStorageRequest getRecordRequest = new GetDeviceStorageRequest(camera);
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, getRecordRequest).build());
	}

	/**
	 * Starts the timer for the 0–50% phase and picks the route. A uid found on the LAN logs in
	 * over LAN. Otherwise mode 1 asks the view for EZ link, mode 2 searches the WLAN (or fails
	 * with -100 when the intent marks a scan timeout) and falls back to P2P login if the search
	 * completes, and other modes use P2P login directly. Without a uid, mode 6 looks the IP up on
	 * the LAN, else P2P login is used.
	 */
	public void startAdd(AddCameraControl control, long timeStamp) {
		addCameraControl = control;
		this.startTime = timeStamp;
		isDirectP2p = false;
		startProgressTimer(30, 0, 50);
		if (!TextUtils.isEmpty(camera.getIpcUid())) {
			DiscoveryNode discoveryNode = findDiscoveryNode(camera.getIpcUid());
			if (discoveryNode != null) {
				CommonUtils.applyDiscoveryNode(camera, discoveryNode);
				addStrategy = new AddCameraLanLoginTask();
				addCamera(camera);
			} else {
				if (1 == addDeviceType) {
					view.startEzlinkConn(camera);
				} else if (2 == addDeviceType) {
					isSearchMode = true;
					if (addCameraControl != null && addCameraControl.getIntent() != null) {
						addCameraControl.isCanBack = false;
						if (addCameraControl.getIntent().getBooleanExtra(
								"scanTimeOut", false)) {
							String uidString = camera.getIpcUid();
							uidString = CommonUtils.generateRandomString(2) + uidString;
							BehaviorLogs.logEvent(uidString,
									"logAddDeviceFailedConfig", "Search0");
							// The timeout failure is posted to the control's UI thread.
							addCameraControl.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									onAddFailed(camera, -100);
								}
							});
							return;
						}
					}

					SearchDevInWlanPresenter searchPresenter = new SearchDevInWlanPresenter();
					searchPresenter.setUid(camera.getIpcUid());
					searchPresenter.startScan(new CommandCallback() {
						@Override
						public void onResult(Object o) {
							DiscoveryNode discoveryNode = (DiscoveryNode) o;
							if (addCameraControl != null && 2 == addDeviceType) {
								// In mode 2 a search result stops the EZ link service by
								// broadcast; a null node starts nothing here.
								addCameraControl.sendBroadcast(new Intent(EZLinkService.actionStop));
							}
							if (discoveryNode != null) {
								CommonUtils.applyDiscoveryNode(camera, discoveryNode);
								addStrategy = new AddCameraLanLoginTask();
								addCamera(camera);
							}
						}

						@Override
						public void onComplete() {
							String uid = camera.getIpcUid();
							uid = CommonUtils.generateRandomString(2) + uid;
							BehaviorLogs.logEvent(uid, "logAddDeviceFailedConfig", "Search0");
							LogUtil.logError("", "search fail switch to P2P login");
							addStrategy = new AddCameraLoginTask();
							addCamera(camera);
						}

						@Override
						public void onProgress(Object o, int i) {
						}
					});
				} else {
					isDirectP2p = true;
					addStrategy = new AddCameraLoginTask();
					addCamera(camera);
				}
			}
		} else {
			DiscoveryNode discoveryNode = null;
			if (6 == addDeviceType) {
				discoveryNode = findDiscoveryNode(camera.getIp());
			}
			if (discoveryNode != null) {
				CommonUtils.applyDiscoveryNode(camera, discoveryNode);
				// A LAN node found by IP supplies the uid, and the password is derived when it
				// matches the same patterns as in the constructor.
				if (!TextUtils.isEmpty(discoveryNode.uid)) {
					camera.setIpcUid(discoveryNode.uid);
					if (discoveryNode.uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
							|| discoveryNode.uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
						devicePassword = IvyCryptoJni.generatePassword(discoveryNode.uid);
						camera.setPassword(devicePassword);
						LogUtil.logDebug("AddCameraPresenter", "手动输入IP添加，命中有感/无感设备，已按uid推导初始密码");
					}
				}
				addStrategy = new AddCameraLanLoginTask();
				addCamera(camera);
			} else {
				addStrategy = new AddCameraLoginTask();
				addCamera(camera);
			}
		}
	}

	/**
	 * Entry for each attempt; first the WLAN search updates the presenter's camera field. On the
	 * first attempt, a uid with 'Z' at index 21 or of length 20 and no migrated uid asks the
	 * server for one; if the reply's oldUid equals the uid ignoring case the migrated uid is
	 * stored, and a LAN node for it switches to the LAN strategy. Every outcome continues to
	 * startAddStrategy. Later attempts go to view.reConnectionIPC.
	 */
	public void addCamera(final Camera camera) {
		if (camera == null) {
			return;
		}

		if (!TextUtils.isEmpty(camera.getIpcUid())) {
			searchCameraInWlan(camera.getIpcUid(), this.camera);
		}
		if (this.retryCount == 0) {
			if (!TextUtils.isEmpty(camera.getIpcUid()) && (camera.getIpcUid().matches("^[0-9A-Za-z]{21}[Zz][0-9A-Za-z]+$")
					|| camera.getIpcUid().length() == 20) && TextUtils.isEmpty(camera.getMigratedUid())) {
				LogUtil.logDebug("", "TUTK的设备,获取迁移UID----------->>>>>>>>" + camera.getIpcUid());
				GetMigratedUidEntity getMigratedUidEntity = new GetMigratedUidEntity(camera.getIpcUid());
				VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
					@Override
					public void onResponseSucceed(Response2 response, Object object) {
						try {
							JSONObject json = (JSONObject) object;
							if (!json.isNull("data")) {
								JSONArray data = json.getJSONArray("data");
								if (data.length() > 0) {
									JSONObject obj = data.getJSONObject(0);
									String oldUid = null;
									if (!obj.isNull("oldUid")) {
										oldUid = obj.getString("oldUid");
									}
									String migratedUid = null;
									if (!obj.isNull("migratedUid")) {
										migratedUid = obj.getString("migratedUid");
									}
									if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(migratedUid)
											&& oldUid.equalsIgnoreCase(camera.getIpcUid())) {
										camera.setMigratedUid(migratedUid);
									}
								}
							}
							// An unset migrated uid makes findDiscoveryNode return null, so the
							// strategy stays as chosen.
							DiscoveryNode discoveryNode = findDiscoveryNode(camera.getMigratedUid());
							if (discoveryNode != null) {
								CommonUtils.applyDiscoveryNode(camera, discoveryNode);
								addStrategy = new AddCameraLanLoginTask();
							}
							startAddStrategy(camera);
						} catch (JSONException e) {
							startAddStrategy(camera);
						}
					}

					@Override
					public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
						startAddStrategy(camera);
					}
				}, getMigratedUidEntity).build());
			} else {
				startAddStrategy(camera);
			}
		} else {
			view.reConnectionIPC(camera);
		}
	}

	/**
	 * Moves the timer to its phase of about 91–100% and checks the camera's valid grants; success
	 * handles rich media then cloud record grants, failure only rich media, which still lists the
	 * camera. A null camera does nothing after the timer restarts.
	 */
	public void queryCloudServices(Camera camera) {
		cancelProgressTimer();
		startProgressTimer(20, 90, 10);
		if (camera != null) {
			QueryIpcValidGrantEntity queryGrantRequest = new QueryIpcValidGrantEntity(camera);
			VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
				@Override
				public void onResponseSucceed(Response2 response, Object object) {
					handleRichMediaGrant(camera);
					handleCloudRecordGrant(camera);
				}

				@Override
				public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
					handleRichMediaGrant(camera);
				}
			}, queryGrantRequest).build());
		}
	}

	/**
	 * Cancels whichever provisioning search was started; each manager stays null until its starter
	 * runs.
	 */
	public void stopConnectors() {
		if (mtkManager != null) {
			mtkManager.cancelSearch();
		}
		if (cooeeManager != null) {
			cooeeManager.cancelSearch();
		}
		if (elianPresenter != null) {
			elianPresenter.cancelSearch();
		}
	}
}
