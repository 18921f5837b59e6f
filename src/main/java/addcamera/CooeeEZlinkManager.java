/*
 * Runs a Wi-Fi setup wait alongside a device search. start launches one thread that times a 10 s
 * phase and then a 90 s phase while running stays true, and a second thread that polls for the
 * camera by uid. The search thread ends the first by clearing running. It then reports through the
 * callback on the main thread: onResult(null) when the camera is found, a search message on
 * timeout, or a stop message after cancelSearch or stop.
 */
package addcamera;

import app.log.LogUtil;
import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.net.NetManager;
import com.ixtevex.sdk.DiscoveryNode;

public class CooeeEZlinkManager {

	/**
	 * With 2000 ms between tries, the 120000 ms limit allows about 60 findDevice calls.
	 */
	private final int searchTimeoutMs = 120000;
	private final int pollIntervalMs = 2000;

	private Context context;
	private String uid;
	private String wifiSsid;
	private String wifiPassword;

	private volatile boolean running = false;
	private Thread searchThread = null;
	private DiscoveryNode foundNode = null;
	private CameraCommands discoverer;
	private volatile boolean searching = true;
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private CommandCallback callback;
	private Runnable connectTask = new Runnable() {
		@Override
		public void run() {

			// The free IP is looked up here and is only logged, together with its integer form.
			String ip = NetManager.findFreeIp(context);
			int intIp = NetManager.ipToInt(ip);
			LogUtil.logDebug("CooeeEZlinkManager", "uid = " + uid
					+ " , Wi-Fi ssid = " + wifiSsid
					+ " , ip = " + ip + "(" + intIp + ")");

			long startTime = System.currentTimeMillis();
			long endTime = System.currentTimeMillis();
			do { // 10 sec., busy wait while running

				if (!running) {
					break;
				}
				endTime = System.currentTimeMillis();
			} while ((endTime - startTime) < (10000));
			startTime = System.currentTimeMillis();
			endTime = System.currentTimeMillis();
			// This phase sleeps 1 s per pass, so a cleared running flag is seen within about a
			// second.
			do { // 90 sec.
				if (!running) {
					break;
				}

				SystemClock.sleep(1000);
				endTime = System.currentTimeMillis();
			} while ((endTime - startTime) < ((1000 * 90)));

		}
	};
	private Thread waitThread = null;

	private Runnable searchTask = new Runnable() {
		public void run() {
			foundNode = null;

			long startTime = System.currentTimeMillis();
			long endTime = System.currentTimeMillis();
			// try to find the camera every 2 sec. for up to 120 sec.
			while (searching && foundNode == null
					&& (endTime - startTime) < (searchTimeoutMs)) {
				foundNode = discoverer.findDevice(uid);
				// The sleep also follows a successful find, so a hit is reported about 2 s after
				// the call returns it.
				SystemClock.sleep(pollIntervalMs);
				endTime = System.currentTimeMillis();
			}

			running = false;
			searchThread = null;
			if (waitThread == Thread.currentThread()) {
				waitThread = null;
			}

			// searching separates a cancel from a timeout, since it stays true unless cancelSearch
			// or stop ran.
			if (callback != null) {
				if (searching) {
					if (foundNode != null) {
						mainHandler.post(new Runnable() {
							public void run() {
								callback.onResult(null);
							}
						});
					} else {
						mainHandler.post(new Runnable() {
							public void run() {
								callback.onProgress(null,
										R.string.alert_smartconfig_search);
								// 程序时间不够
							}
						});
					}
				} else {
					mainHandler.post(new Runnable() {
						public void run() {
							callback.onProgress(null,
									R.string.alert_smartconfig_searchstop);// 程序停住了连接
						}
					});
				}
			}
		}
	};

	public CooeeEZlinkManager(Context context, CommandCallback callback) {
		this.context = context;
		this.callback = callback;

		discoverer = new EllaRaMethodImpl();
	}

	public void setWifiInfo(String uid, String ssid, String pwd) {
		this.uid = uid;
		this.wifiSsid = ssid;
		this.wifiPassword = pwd;

		LogUtil.logDebug("CooeeEZlinkManager", "uid = " + uid + " , Wi-Fi ssid = "
				+ ssid);
	}

	public void start() {
		// waitThread blocks a second start while one is active. stop, cancelSearch and the end of a search clear it.
		if (waitThread == null) {
			running = true;
			searching = true;

			searchThread = new Thread(connectTask);
			searchThread.start();

			waitThread = new Thread(searchTask);
			waitThread.start();
		}
	}

	public void stop() {
		// running is cleared first so the timing thread stops at its next check; the search is
		// then cancelled.
		running = false;
		cancelSearch();
	}

	// stop search
	void cancelSearch() {
		// Lets the search loop exit after its current sleep and lets start run again. The timing
		// thread keeps going until the search thread clears running.
		searching = false;
		waitThread = null;
	}
}
