/*
 * start picks a recorder setup, begins recording, then runs readTask on its own thread and polls
 * decibelTask on the main looper every 100 ms; the two tasks share buffer, readCount and running.
 * readTask reads up to 960 bytes per pass, filters them through vqe or processor when set, and
 * sends the frame with FosNVRJNI.SendTalkData. stop restores processor, stops the recorder, waits
 * for the thread and releases the recorder; start does nothing while a thread exists.
 */
package app.presenter;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ellara.sdk.nvr.FosNVRJNI;
import com.si.audio.media.javaimpl.VqeWrapper;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import app.log.LogUtil;

/**
 * Captures microphone audio at 8 kHz, optionally passes it through VqeWrapper or EchoCanceller, and
 * sends 960-byte frames to one NVR channel.
 */
public class NVRTalkSendPresenter {

	private volatile boolean running = false;
	private int handleNo = -1;
	private int channel = -1;
	private EchoCanceller processor;

	public NVRTalkSendPresenter(int handleNo, int channel, EchoCanceller processor) {
		this.handleNo = handleNo;
		this.channel = channel;
		this.processor = processor;
	}

	/**
	 * Picks one of three paths in order: vqe takes precedence over processor, and with neither a
	 * plain MIC recorder is built. Each path asks for fifteen times the platform minimum buffer.
	 */
	private void setupRecorder() {
		if (vqe != null) {
			int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_DEFAULT,
					AudioFormat.ENCODING_PCM_16BIT);
			// frameSize * 2 = 960 bytes, room for 480 shorts, the same size as buffer.
			inBuffer = ByteBuffer.allocateDirect(frameSize * 2).asShortBuffer();
			outBuffer = ByteBuffer.allocateDirect(frameSize * 2).asShortBuffer();

			recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minSize * 15);
		} else if (processor != null) {
			int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
					AudioFormat.ENCODING_PCM_16BIT);
			// processor is switched off while recording and switched back on in stop.
			processor.setEnabled(false);
			if (Build.MANUFACTURER.equals("samsung")) {
				recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, minSize * 15);
			} else {
				recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRate,
						AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minSize * 15);
			}
		} else {
			int minSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_DEFAULT,
					AudioFormat.ENCODING_PCM_16BIT);
			recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_DEFAULT,
					AudioFormat.ENCODING_PCM_16BIT, minSize * 15);
		}
	}

	/**
	 * processor is re-enabled even when no thread is running. The recorder is stopped before the
	 * join so a blocked read can return, and released only after the thread has exited.
	 */
	public void stop() {
		if (processor != null) {
			processor.setEnabled(true);
		}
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

	private AudioRecord recorder;
	private Thread thread;
	private byte buffer[] = new byte[960];
	private int readCount;
	private final int sampleRate = 8000;
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean talkFlag = false;
	private VqeWrapper vqe;
	private ShortBuffer inBuffer;
	private ShortBuffer outBuffer;
	private int frameSize = 480;

	public void start(boolean talkFlag) {
		if (thread == null) {
			this.talkFlag = talkFlag;
			thread = new Thread(readTask);

			setupRecorder();

			if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
				recorder.startRecording();
			}

			// Recording starts before running is set and the thread starts; a recorder that failed
			// to initialize is not started, and the thread still runs against it.
			running = true;
			
			thread.start();
			
			handler.post(decibelTask);
		}
	}

	private Runnable readTask = new Runnable() {
		public void run() {
			while (running) {
				readCount = recorder.read(buffer, 0, 960);
				if (vqe != null) {
					inBuffer.position(0);
					// The 960 bytes are viewed as 480 shorts and processed as one 480-sample
					// frame, and the output shorts are copied back over buffer.
					inBuffer.put(ByteBuffer.wrap(buffer).asShortBuffer());
					int ret = vqe.processFrame(inBuffer, null, outBuffer, frameSize, sampleRate);
					LogUtil.logInfo("NVRTalkSendPresenter", "ProcessFrame ret:" + ret);
					outBuffer.position(0);
					short[] output = new short[frameSize];
					outBuffer.get(output);
					ByteBuffer outputBuffer = ByteBuffer.wrap(buffer);
					outputBuffer.asShortBuffer().put(output);
				} else if (processor != null) {
					if (readCount > 0) {
						byte[] processed = processor.process(buffer);
						if (processed != null) {
							// A non-null result replaces buffer, so later reads and sends use the
							// returned array; a null result zeroes readCount so the frame is
							// neither sent nor measured.
							buffer = processed;
						} else {
							readCount = 0;
						}
					}
				}
				LogUtil.logDebug("", "read_size----------->>" + readCount);

				if (readCount > 0) {

					if (buffer != null) {

						// The send length is fixed at 960 bytes, not readCount.
						int ret = FosNVRJNI.SendTalkData(handleNo, buffer, 960, channel);
						LogUtil.logDebug("", "sent data ret----------->>" + ret + ",,handleNo----------->>" + handleNo);
					}

				}
				SystemClock.sleep(1);
			}
		}
	};

	private Runnable decibelTask = new Runnable() {
		public void run() {
			if (readCount > 0 && running) {
				int distance;
				byte[] BRecord = buffer.clone();
				long v = 0;
				// 将 buffer 内容取出，进行平方和运算
				for (int i = 0; i < BRecord.length; i += 2) {
					distance = (BRecord[i] & 0xFF) + ((BRecord[i + 1] & 0xFF) << 8);
					if (distance >= 32768) {
						distance = 65535 - distance;
					}
					v += distance * distance;

				}
				// 平方和除以数据总长度，得到音量大小。
				double mean = v / readCount;
				final int decibel = (int) (10 * Math.log10(mean));
				LogUtil.logDebug("NVRTalkSendPresenter", "分贝值:" + decibel);
				handler.post(new Runnable() {
					public void run() {
						// the level is only logged; nothing receives it here
					}
				});

			}

			handler.postDelayed(this, 100);
		}
	};

	public interface AudioProcessCallback {
	}
}
