/*
 * Captures microphone audio and streams it to one talk session channel through
 * FosNVRJNI.SendTalkData, while reporting an input level to a LiveVideoView. startTalk opens and
 * starts an AudioRecord, runs readTask on its own thread and posts decibelTask on the main looper
 * every 100 ms; both tasks share buffer and readCount. stop is meant to follow startTalk: it
 * clears running, stops the recorder, waits for the reader thread, releases the recorder and
 * removes the level polling.
 */
package app.presenter;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ellara.sdk.nvr.FosNVRJNI;

import app.log.LogUtil;
import app.view.LiveVideoView;

public class BpiTalkSendPresenter {

	private volatile boolean running = false;
	private int sessionHandle;
	private LiveVideoView listener;
	private int channel ;
	BpiTalkSendPresenter(int sessionHandle, int channel, LiveVideoView listener) {
		this.channel = channel;
		this.sessionHandle = sessionHandle;
		this.listener = listener;
	}
	/**
	 * Stopping the recorder before the join lets a blocked read return, and release waits until
	 * the reader thread has exited so no read touches a released recorder. Without a prior
	 * startTalk only the level polling is removed.
	 */
	void stop() {
		if (thread != null) {
			running = false;
			if (recorder.getState() != AudioRecord.STATE_UNINITIALIZED) {
				recorder.stop();
			}
			while (true) {
				try {
					thread.join();
				} catch (InterruptedException e) {
					continue;
				}
				break;
			}
			recorder.release();
			thread = null;
		}
		handler.removeCallbacks(decibelTask);
	}

	public void startRecording() {
		running = true;
		int minSize = AudioRecord.getMinBufferSize(sampleRate,
									AudioFormat.CHANNEL_IN_DEFAULT,
									AudioFormat.ENCODING_PCM_16BIT);

		recorder = new AudioRecord(
											MediaRecorder.AudioSource.MIC,
									sampleRate,
									AudioFormat.CHANNEL_IN_DEFAULT,
									AudioFormat.ENCODING_PCM_16BIT,
								minSize*15);

		// If the recorder failed to initialize it is never started; its reads then return negative
		// error codes, which readTask skips through the readCount > 0 check.
		if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
			recorder.startRecording();
		}

	}

	private AudioRecord recorder;
	private Thread thread;
	private byte[] buffer = new byte[960];
	private int readCount;
	private final int sampleRate = 8000;
	void startTalk() {
		if (thread == null) {
			startRecording();
			thread = new Thread(readTask);
			thread.start();
		}
		handler.post(decibelTask);
	}

	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable readTask = new Runnable() {
		public void run() {
			while (running) {
				readCount = recorder.read(buffer, 0, buffer.length);
				if(readCount > 0) {
					// send packet
					FosNVRJNI.SendTalkData(sessionHandle,buffer,readCount,channel);
				}
				SystemClock.sleep(1);
			}
		}
	};

	private Runnable decibelTask = new Runnable() {
		public void run() {
			if (readCount > 0) {
				int distance;
				byte[] BRecord = buffer.clone();
				long v = 0;
				// 将 buffer 内容取出，进行平方和运算
				for (int i = 0; i < BRecord.length; i += 2) {
					// Rebuilds a little-endian 16-bit sample and folds negatives to a magnitude:
					// bytes 0x00,0x80 give 32768, folded to 65535 - 32768 = 32767.
					distance = (BRecord[i] & 0xFF) + ((BRecord[i + 1] & 0xFF) << 8);
					if (distance >= 32768) {
						distance = 65535 - distance;
					}
					v += distance * distance;

				}
				// 平方和除以数据总长度，得到音量大小。
				// readCount counts bytes, so the sample count is half of it.
				double mean = v / (readCount / 2.0);
				// Level relative to one unit: a mean square of 1,000,000 gives 60. A silent
				// frame gives mean 0, for which log10 is undefined, so it reports 0.
				final int decibel = mean > 0 ? (int) (10 * Math.log10(mean)) : 0;
				LogUtil.logDebug("BpiTalkSendPresentor","分贝值:"+decibel);
				handler.post(new Runnable() {
					public void run() {
						if(listener != null) {
							listener.onListerTalkDecibel(decibel);
						}
					}
				});

			}

			handler.postDelayed(this, 100);
		}
	};

}
