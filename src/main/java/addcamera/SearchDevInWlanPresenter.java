/*
 * Polls the local network for one camera uid on a background thread, once a second for up to 30 s.
 * It then posts either the found node to callback.onResult or, on timeout, callback.onComplete on
 * the main thread.
 */
package addcamera;

import app.log.BehaviorLogs;
import app.log.LogUtil;
import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.CommonUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixtevex.sdk.DiscoveryNode;

public class SearchDevInWlanPresenter {

	private String uid;
	/**
	 * The limit is checked before each 1 s sleep, so about 31 findDevice calls fit in 30 s.
	 */
	private final long timeoutMs = 30 * 1000l;

	public void setUid(String uid) {
		this.uid = uid;
		LogUtil.logDebug("SearchDevInWlanPresenter", "uid = " + uid);
	}

	CommandCallback callback;
	CameraCommands discoverer;

	Handler mainHandler = new Handler(Looper.getMainLooper());
	private Thread searchThread = null;
	private boolean searching = true;

	private Runnable scanTask = new Runnable() {
		public void run() {
			DiscoveryNode result = null;
			long startTime = System.currentTimeMillis();
			long endTime = System.currentTimeMillis();

			while (searching) {
				result = discoverer.findDevice(uid);
				// A hit ends the loop before any sleep, so it is reported straight away.
				if ((result != null) || (endTime - startTime) >= timeoutMs) {
					LogUtil.logInfo("SearchDevInWlanPresenter",
							"SCAN CommonUtils.discoveryDeviceInWLAN device=" + result
									+ ",(endTime - startTime)=" + (endTime - startTime));
					break;
				}
				SystemClock.sleep(1000);
				endTime = System.currentTimeMillis();
			}

			if (callback != null) {
				if (result != null) {

					// Logs a behavior event keyed by two random characters followed by the uid.
					BehaviorLogs.logEvent(
							CommonUtils.generateRandomString(2) + uid,
							"logAddDeviceFailedConfig", "Search1");
					final DiscoveryNode foundNode = result;
					mainHandler.post(new Runnable() {
						public void run() {
							callback.onResult(foundNode);
						}
					});
				} else {
					mainHandler.post(new Runnable() {
						public void run() {
							callback.onComplete();
						}
					});
				}
			}
		}
	};

	public SearchDevInWlanPresenter() {
		this.discoverer = new EllaRaMethodImpl();

	}

	/**
	 * Starts at most one scan thread per instance. A later call only replaces the callback, which
	 * the scan reads when it finishes.
	 */
	public void startScan(CommandCallback callback) {
		this.callback = callback;
		if (searchThread == null) {
			searchThread = new Thread(scanTask);
			searchThread.start();
		}
	}
}
