/*
 * Adds an NVR in a chain of steps: it connects to the device, reads the device's identity,
 * registers it with the cloud, then plays a short progress animation and reports success to the
 * view. Any failing step ends in onAddFailed, which shows an error and resets the flags.
 * setNvrAndListen must run before addNvr, because addNvr reads both the NVR and the IPC-list
 * listener that it creates. Each step starts the next one from its callback: connectDevice, then
 * fetchDeviceInfo, then addToCloud, then onNvrIdReceived and showProgressAndFinish. While a MAC is
 * known, an event listener and polling are active, and both finish paths remove them.
 */
package addcamera;

import app.log.LogUtil;
import app.request.AddNvrToServerRequest;
import app.request.DeviceListQuery;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrAccountModifier;
import app.sdk.NvrCallback2;
import app.util.CommonUtils;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import device.events.EventListenerAdapter;
import device.events.EventManager;

import contract.AddNvrView;

import android.os.Handler;
import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ixtevex.crypto.IvyCryptoJni;
import com.ixtevex.sdk.DiscoveryNode;

import java.util.List;
import java.util.Locale;

public class AddNvrPresenter2 {
	private AddNvrView view;

	private String tag = "AddNvrPresenter";

	private NvrAccountModifier nvrCloudApi;

	private NVR nvr;

	/**
	 * Holds the last bar value shown. Each step updates the view only when progress is below its
	 * own value, then sets it, so the bar moves through 5, 20, 40, 60, progressMid and 100 and
	 * only goes up.
	 */
	private int progress = 0;

	private EventListenerAdapter nvripcListener;

	private boolean hasUid;

	/**
	 * True only while the listener and polling started in addNvr are active. Both the success path
	 * and the failure path check it before removing them.
	 */
	private boolean listenerRegistered;

	private boolean adding;

	private static String password = "";

	private int progressLow = 35;
	/**
	 * The bar value shown by the first delayed step of showProgressAndFinish, between 60 and 100.
	 */
	private int progressMid = 85;

	public AddNvrPresenter2(AddNvrView view) {
		this.view = view;
		this.nvrCloudApi = new FosNvrMethodImpl();

	}

	public void setNvrAndListen(NVR nvr) {
		this.nvr = nvr;
		this.nvr.getAddNvrType();

		// Checks that an incoming IPC list belongs to this NVR. Both MACs are lowercased under
		// Locale.US, so "AA:BB" and "aa:bb" match. An empty local MAC or a mismatch fails the add,
		// while a match stores the list on the NVR.
		nvripcListener = new EventListenerAdapter() {

			@Override
			public void onIpcListReceived(List ipcs, String nvrMac) {

				if (AddNvrPresenter2.this.nvr != null) {
					if (TextUtils.isEmpty(AddNvrPresenter2.this.nvr.getMacAddr())
							|| !nvrMac.toLowerCase(Locale.US).equals(
									AddNvrPresenter2.this.nvr.getMacAddr().toLowerCase(Locale.US))) {
						onAddFailed(R.string.addnvr_add_fail);
					} else {
						AddNvrPresenter2.this.nvr.setNvripcInfos(ipcs);
					}
				}
			}
		};
	}

	public void addNvr() {
		// Polling and the listener start only when the MAC is already known, which the listener
		// also needs in order to match incoming lists.
		if (!TextUtils.isEmpty(nvr.getMacAddr())) {
			listenerRegistered = true;
			EventManager.getInstance().addListener(nvripcListener);
			EventManager.getInstance().startPolling(nvr);
		}

		if (!TextUtils.isEmpty(nvr.getUid())) {
			hasUid = true;

			String uid = nvr.getUid();

			// When a uid's 23rd character falls in either of these two sets and no password was
			// given, a password is derived natively from the uid and stored on the NVR before
			// connecting.
			if ((uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$") || uid
					.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"))
					&& TextUtils.isEmpty(nvr.getPassword())) {
				password = IvyCryptoJni.generatePassword(uid);
				LogUtil.logDebug("", "有感设备");
				nvr.setPassword(password);
			}
		}

		view.setAddingUI(5, R.string.wifi_connecting);
		progress = 5;
		// This is the connect step. onError releases the connection before reporting; each listed
		// status picks its own failure message, and any other status falls back to the generic
		// add-fail text.
		nvrCloudApi.connectDevice(nvr, new NvrCallback2() {
			@Override
			public void onSuccess(Object result) {

				if (progress < 20) {
					view.setAddingUI(20, R.string.wifi_connecting);
				}

				// After a connect, uids of the third pattern also get bind info set with the
				// account's current zone, but only when discovery by uid returns a node.
				if (!TextUtils.isEmpty(nvr.getUid())
						&& nvr.getUid().matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
					DiscoveryNode discoveryNode = findDiscoveryNode(nvr.getUid());
					if (discoveryNode != null) {
						EFosCloudZone lastZone = Account.getInstance().getZone();
						nvrCloudApi.setDeviceBindInfo(nvr.getSDKHandler(), null, lastZone, null);
					}

				}
				progress = 20;
				fetchDeviceInfo(nvr);
			}

			@Override
			public void onFailure(Object result, int errCode) {
				LogUtil.logInfo(tag,
						"loginNVR -----------errorCode:" + errCode);
				onAddFailed(R.string.addnvr_add_fail);
			}

			@Override
			public void onError(Object result, int status) {
				LogUtil.logInfo(tag, "loginNVR -----------result:" + status);
				nvrCloudApi.releaseConnection2(nvr);

				switch (status) {
				case 8:
					onAddFailed(R.string.addcam_pwderror);
					break;
				case 7:
					onAddFailed(R.string.addcam_maxconnect);
					break;
				case 16:
					onAddFailed(R.string.addcam_nullpwd);
					break;
				// Status 3 gives the generic add-fail message for uids of the second pattern and
				// passes 0 to onAddFailed for all other uids.
				case 3:

					if (nvr != null && !TextUtils.isEmpty(nvr.getUid())
							&& nvr.getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
						onAddFailed(R.string.addnvr_add_fail);
					} else {
						onAddFailed(0);
					}
					break;

				default:
					onAddFailed(R.string.addnvr_add_fail);
					break;
				}
			}
		});
	}

	@SuppressWarnings("WeakerAccess")
    public NVR findNvrByMac(String mac) {
		return CommonUtils.findNvrByMac(mac);
	}

	private DiscoveryNode findDiscoveryNode(String uid) {
		DiscoveryNode discoveryNode = null;
		if (!TextUtils.isEmpty(uid)) {
			discoveryNode = nvrCloudApi.findDiscoveryNode(uid);
		}
		return discoveryNode;
	}

	/**
	 * Reads device info after a connect. The add continues only if both a MAC and a uid come back;
	 * these then overwrite the NVR's uid, MAC and name before the cloud step.
	 */
	private void fetchDeviceInfo(final NVR nvr) {
		nvrCloudApi.getDeviceInfo(nvr, new NvrCallback2() {
			@Override
			public void onSuccess(Object result) {

				if (TextUtils.isEmpty(nvr.getDevInfo().mac)
						|| TextUtils.isEmpty(nvr.getDevInfo().uid)) {
					onAddFailed(R.string.addnvr_getinfo_fail);
				} else {
					nvr.setUid(nvr.getDevInfo().uid);
					nvr.setMacAddr(nvr.getDevInfo().mac);
					nvr.setDeviceName(nvr.getDevInfo().devName);

					addToCloud();
				}
			}

			@Override
			public void onError(Object result, int status) {

			}

			@Override
			public void onFailure(Object result, int errCode) {
				onAddFailed(R.string.addnvr_getinfo_fail);
			}

		});
	}

	/**
	 * Sends the NVR to the server, where success returns the new id as obj. Failure codes map to
	 * messages, except 30041, which passes 2 straight to onAddFailed.
	 */
	private void addToCloud() {
			if (progress < 40) {
				view.setAddingUI(40, R.string.wifi_connecting);
			}
			progress = 40;
			
			AddNvrToServerRequest addRequest = new AddNvrToServerRequest(nvr);
			VolleyUtil.getInstance().addRequest(
					VolleyUtil.createJsonRequest(new RequestCallback() {

						@Override
						public void onResponseFailed(Response2 response,
													 int errCode, String msg) {
							LogUtil.logDebug(tag, "添加失败---------------------->>>>>>>>>errorCode="+errCode);
							switch (errCode) {
							case 1244:
								onAddFailed(R.string.addnvr_add_fail);
								break;
							case 20040:
							case 20045:
								// For these codes, a local NVR with the same MAC supplies the id.
								// That older record is then released and removed from nvrs.
								NVR nvr2 = findNvrByMac(nvr.getMacAddr());
								if (nvr2 != null) {
									onNvrIdReceived(nvr2.getNVRId());
									discardNvr(nvr2);
								} else {
									onAddFailed(R.string.assist_online);
								}
								break;
							case 1401:
							case 20042:
								onAddFailed(R.string.assist_online);
								break;
							case 30041:
								onAddFailed(2);
								break;
							default:
								onAddFailed(R.string.addnvr_add_fail);
								break;
							}

						}

						@Override
						public void onResponseSucceed(Response2 response,
								Object obj) {
							LogUtil.logDebug(tag, "添加到云成功------------------------->>>>>>>>>>>");
							onNvrIdReceived((String) obj);
						}

					}, addRequest).build()

			);
	}

	/**
	 * Records the server id and adds the NVR to the global list unless containsDevice already
	 * finds it there. It sets the device time for uids that isValidCloudUid accepts, then starts
	 * the finish animation.
	 */
	private void onNvrIdReceived(final String nvrId) {
		nvr.setNVRId(nvrId);
		if (!CommonUtils.containsDevice(nvr)) {
			AppGlobals.nvrs.add(nvr);
		}

		if (CommonUtils.isValidCloudUid(nvr.getUid())) {
			nvrCloudApi.setSystemTime(nvr.getSDKHandler(), null);
		}

		showProgressAndFinish();
	}

	private void showProgressAndFinish() {
		
		// Queues a device list request with a null callback, so its response is not handled here.
		DeviceListQuery request=new DeviceListQuery();
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, request).build()
				);
		
		if (progress < 60) {
			view.setAddingUI(60, R.string.d_set_notification);
		}
		progress = 60;
		// The delays are chained: the bar shows 60 now, progressMid after 200 ms, 100 after 400
		// ms, and addToServerSuccess runs after 800 ms in total. new Handler() binds to the
		// calling thread's Looper, so this code must run on a thread that has one.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				view.setAddingUI(progressMid, R.string.d_set_notification);
				progress = progressMid;

				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						view.setAddingUI(100, R.string.d_set_notification);
						progress = 100;

						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								view.addToServerSuccess();
							}
						}, 400);

					}
				}, 200);
			}
		}, 200);

		// The listener and polling are removed right away, before any of the delayed steps run.
		if (listenerRegistered) {
			EventManager.getInstance().removeListener(nvripcListener);
			EventManager.getInstance().stopPolling(nvr);
		}
	}

	/**
	 * Releases the connection of an older NVR whose id was reused and drops that NVR from the
	 * global list.
	 */
	private void discardNvr(NVR nvr) {
		nvrCloudApi.releaseConnection2(nvr);
		AppGlobals.nvrs.remove(nvr);
	}

	/**
	 * This is the common failure end. It stops the listener and polling if they were registered,
	 * releases the connection unless errMsg is 1, and passes errMsg to the view. It then clears
	 * the adding, listenerRegistered and hasUid flags.
	 */
	private void onAddFailed(int errMsg) {
		if (listenerRegistered) {
			EventManager.getInstance().removeListener(nvripcListener);
			EventManager.getInstance().stopPolling(nvr);
		}

		if (errMsg != 1)
			nvrCloudApi.releaseConnection2(nvr);
		view.showAddFailUI(errMsg);

		adding = false;
		listenerRegistered = false;
		hasUid = false;
	}

	
}
