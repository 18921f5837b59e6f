/*
 * Pairs a timed smart-connection schedule with a search for the camera by uid, using two threads
 * started together. The timing thread runs 10 s on, 25 s off, 10 s on, 25 s off, then a final 10
 * s, about 80 s in all; it only logs and checks running every 500 ms. The search thread tries
 * findDevice every 2 s for up to 120 s and then clears running, so the timing thread stops with
 * it. The outcome reaches the callback on the main thread as onResult(null), a search message, or
 * a stop message.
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
import com.ixtevex.sdk.DiscoveryNode;

public class MtkEZlinkManager {

	private Context context;

	private String uid;
	private String wifiSsid;
	private String wifiPassword;
	/**
	 * Holds -1 until setWifiInfo supplies a value, and it is only logged there.
	 */
	private byte pskType = -1;
	private volatile boolean running = false;

	private final int searchTimeoutMs = 120000;

	private Thread searchThread = null;

	private DiscoveryNode foundNode = null;

	private CameraCommands discoverer;
	private volatile boolean searching = true;
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	private CommandCallback callback;

	/**
	 * Each phase is a loop that sleeps 500 ms and breaks when running is false, so a stop takes
	 * effect within half a second.
	 */
	private Runnable smartConnectionTask = new Runnable() {
		@Override
		public void run() {
			LogUtil.logDebug("MtkEZlinkManage", "MTKAPI.StartSmartConnection");
			long startTime = System.currentTimeMillis();
			long endTime = System.currentTimeMillis();
			do { // 10 sec.
				if (!running) {
					break;
				}
				SystemClock.sleep(500);
				endTime = System.currentTimeMillis();
			} while ((endTime - startTime) < (10000));

			// 25 secs. pause
			LogUtil.logDebug("MtkEZlinkManage", "MTKAPI.StopSmartConnection");
			startTime = System.currentTimeMillis();
			endTime = System.currentTimeMillis();
			do { // 25 sec.
				if (!running) {
					break;
				}
				SystemClock.sleep(500);
				endTime = System.currentTimeMillis();
			} while ((endTime - startTime) < (1000 * 25));

			// second time
			if (running) {
				LogUtil.logDebug("MtkEZlinkManage", "MTKAPI.StartSmartConnection");
				startTime = System.currentTimeMillis();
				endTime = System.currentTimeMillis();
				do { // 10 sec.
					if (!running) {
						break;
					}
					SystemClock.sleep(500);
					endTime = System.currentTimeMillis();
				} while ((endTime - startTime) < (10000));

				// 25 secs. pause
				LogUtil.logDebug("MtkEZlinkManage", "MTKAPI.StopSmartConnection");
				startTime = System.currentTimeMillis();
				endTime = System.currentTimeMillis();
				do { // 25 sec.
					if (!running) {
						break;
					}
					SystemClock.sleep(500);
					endTime = System.currentTimeMillis();
				} while ((endTime - startTime) < (1000 * 25));
			}

			// The final phase runs only if the search has not already ended and cleared running.
			if (running) {
				LogUtil.logDebug("MtkEZlinkManage", "MTKAPI.StartSmartConnection");
				startTime = System.currentTimeMillis();
				endTime = System.currentTimeMillis();
				do { // 10 sec.
					if (!running) {
						break;
					}
					SystemClock.sleep(500);
					endTime = System.currentTimeMillis();
				} while ((endTime - startTime) < (10000));
				LogUtil.logDebug("MtkEZlinkManage", "MTKAPI.StopSmartConnection");
			}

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
				// The loop exits on a find, on a cleared searching flag, or at 120000 ms, which is
				// about 60 tries at 2 s each.
				foundNode = discoverer.findDevice(uid);
				SystemClock.sleep(2000);
				endTime = System.currentTimeMillis();
			}

			running = false;
			searchThread = null;
			// waitThread is cleared only if it still points at this thread, so a newer run started
			// after stop is left alone.
			if (waitThread == Thread.currentThread()) {
				waitThread = null;
			}

			if (callback != null) {
				// A cleared searching flag means stop or cancelSearch ended the search, which
				// gives the stop message rather than the search message.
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
							}
						});
					}
				} else {
					mainHandler.post(new Runnable() {
						public void run() {
							callback.onProgress(null,
									R.string.alert_smartconfig_searchstop);
						}
					});
				}
			}
		}
	};

	public MtkEZlinkManager(Context context, CommandCallback callback) {
		this.context = context;
		this.callback = callback;

		discoverer = new EllaRaMethodImpl();
	}

	public void setWifiInfo(String uid, String ssid, String pwd, byte pskType) {
		this.uid = uid;
		this.wifiSsid = ssid;
		this.wifiPassword = pwd;
		this.pskType = pskType;

		LogUtil.logDebug("MtkEZlinkManage", "uid = " + uid + " , Wi-Fi ssid = "
				+ ssid + " , pskType = " + pskType);
	}

	public void start() {
		// Ignored while waitThread is set. The flags are raised before either thread starts so
		// that both loops begin in the active state.
		if (waitThread == null) {
			running = true;
			searching = true;

			searchThread = new Thread(smartConnectionTask);
			searchThread.start();

			waitThread = new Thread(searchTask);
			waitThread.start();
		}
	}

	public void stop() {
		// Stops both loops: the timing thread within 500 ms, and the search after its current
		// sleep.
		searching = false;
		running = false;
		waitThread = null;
	}

	// stop search
	void cancelSearch() {
		// Leaves running untouched, so the timing thread stops only once the search thread exits
		// and clears running.
		searching = false;
		waitThread = null;
	}
}
