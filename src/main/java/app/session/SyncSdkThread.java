/*
 * Runs camera and NVR SDK operations on one looper thread, so the blocking JNI calls stay off the
 * caller's thread. Each send method wraps a request in a Message that carries an operation code,
 * an optional arg1/arg2 and a Bundle. It records the message in a per-operation list inherited
 * from SdkMessageThread, then hands it to the worker's handler or parks it in pendingMessages
 * until run() creates that handler. run() executes messages one at a time in arrival order and
 * posts each integer result to the optional ISyncIPCSDKAll callback through uiHandler. It then
 * calls a clean method that prunes the list and withdraws queued messages made redundant by a
 * newer open or close. The camera, audio, talk and disk-playback senders throw NotInUIException
 * off the main thread; where two locks are taken, the list monitor is always acquired before
 * pendingMessages.
 */
package app.session;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.sdk.ISyncIPCSDKAll;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ixtevex.sdk.ClosePlaybackArgs;
import com.ixtevex.sdk.ClosePlaybackArgsType0;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenPlaybackArgs;
import com.ixtevex.sdk.OpenPlaybackArgsType0;
import com.ixtevex.sdk.OpenVideoArgsType0;
import com.ixtevex.sdk.OpenVideoArgsType1;

import java.util.ArrayList;
import java.util.HashMap;

import app.log.LogUtil;

/**
 * handler, pendingMessages and the message lists used below are inherited from SdkMessageThread;
 * this class assigns handler in run() and otherwise only adds to and prunes those lists.
 */
public class SyncSdkThread extends SdkMessageThread {
	/**
	 * Read under cancelLock by the wait loop of the playback-open case (1006); when it is seen
	 * true, that open is abandoned with result -1 and the flag is reset to false, so one true
	 * value cancels at most one waiting open.
	 */
	private boolean cancelAll = false;
	private Object cancelLock = new Object();
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that constructs this
	 * object, which must already have one; every result callback is posted here and so runs on
	 * that thread, not on the worker.
	 */
	private Handler uiHandler = new Handler();
	public String sessionName;

	SyncSdkThread(String name) {
		this.sessionName = name;
	}

	/**
	 * Prunes nvrTalkQueue after an NVR talk open (1015) or close (1016) has finished, so queued
	 * toggles that the newest request supersedes never reach the SDK. The caller must hold the
	 * cameraTalkQueue monitor, as cases 1015 and 1016 do. The rule depends only on the handled
	 * code and the code of the newest entry: if they differ, the newest entry survives; if they
	 * match, the whole list is dropped.
	 */
	private void cleanNvrTalkQueue(Message message) {
		// With a single entry there is nothing to supersede, so that entry is left in the list.
		if (handler != null && nvrTalkQueue.size() > 1) {
			if (message.what == 1016) {
				// The newest request undoes the one just handled, so everything before it is
				// dropped and only it will still run; e.g. [close A (handled), open B, close C,
				// open D] keeps just D.
				if (nvrTalkQueue.get(nvrTalkQueue.size() - 1).what == 1015) {
					// Walking downward from the end keeps the indices of entries not yet visited
					// valid while ArrayList.remove shifts later elements left.
					for (int i = nvrTalkQueue.size() - 2; i >= 0; i--) {
						// Each message's obj is the message itself, so passing it as the token
						// removes exactly that message from the looper queue if it is still
						// pending; the message currently being handled is no longer queued, so for
						// it only the list entry goes.
						handler.removeCallbacksAndMessages(nvrTalkQueue.remove(i));
					}
				} else if (nvrTalkQueue.get(nvrTalkQueue.size() - 1).what == 1016) {
					for (int i = nvrTalkQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(nvrTalkQueue.remove(i));
					}
				}
			} else if (message.what == 1015) {
				// Mirror of the branch above for a handled open: a newest close survives,
				// everything before it is dropped.
				if (nvrTalkQueue.get(nvrTalkQueue.size() - 1).what == 1016) {
					for (int i = nvrTalkQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(nvrTalkQueue.remove(i));
					}
				} else if (nvrTalkQueue.get(nvrTalkQueue.size() - 1).what == 1015) {
					// Handled open and newest open agree, so every entry, the newest included, is
					// dropped.
					for (int i = nvrTalkQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(nvrTalkQueue.remove(i));
					}
				}
			}
		}
	}

	/**
	 * Same pruning as cleanNvrTalkQueue for NVR video, with 1014 as close and 1013 as open; the
	 * caller holds the nvrVideoQueue monitor.
	 */
	private void cleanNvrVideoQueue(Message message) {
		if (handler != null && nvrVideoQueue.size() > 1) {
			if (message.what == 1014) {
				// e.g. handled close with [close A, open B, open C]: the newest entry C is an
				// open, so A and B are dropped and C still runs.
				if (nvrVideoQueue.get(nvrVideoQueue.size() - 1).what == 1013) {
					for (int i = nvrVideoQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(nvrVideoQueue.remove(i));
					}
				} else if (nvrVideoQueue.get(nvrVideoQueue.size() - 1).what == 1014) {
					// Handled close and newest close match, so even the newest close is withdrawn;
					// case 1014 would otherwise reach FosNVRJNI.CloseVideo again.
					for (int i = nvrVideoQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(nvrVideoQueue.remove(i));
					}
				}
			} else if (message.what == 1013) {
				if (nvrVideoQueue.get(nvrVideoQueue.size() - 1).what == 1014) {
					for (int i = nvrVideoQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(nvrVideoQueue.remove(i));
					}
				} else if (nvrVideoQueue.get(nvrVideoQueue.size() - 1).what == 1013) {
					for (int i = nvrVideoQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(nvrVideoQueue.remove(i));
					}
				}
			}
		}
	}

	/**
	 * Same pruning for camera audio, with 1003 as close and 1002 as open; the caller holds the
	 * audioQueue monitor.
	 */
	private void cleanAudioQueue(Message message) {
		if (handler != null && audioQueue.size() > 1) {
			if (message.what == 1003) {
				if (audioQueue.get(audioQueue.size() - 1).what == 1002) {
					for (int i = audioQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(audioQueue.remove(i));
					}
				} else if (audioQueue.get(audioQueue.size() - 1).what == 1003) {
					// e.g. [close A (handled), open B, close C]: all three are dropped, so B never
					// calls EllaRaJNI.OpenAudio and C never calls CloseAudio.
					for (int i = audioQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(audioQueue.remove(i));
					}
				}
			} else if (message.what == 1002) {
				if (audioQueue.get(audioQueue.size() - 1).what == 1003) {
					// Handled open and newest close differ, so the close is kept and will run
					// after the intermediates are withdrawn.
					for (int i = audioQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(audioQueue.remove(i));
					}
				} else if (audioQueue.get(audioQueue.size() - 1).what == 1002) {
					for (int i = audioQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(audioQueue.remove(i));
					}
				}
			}
		}
	}

	/**
	 * Prunes playbackQueue for camera playback: 1006 open, 1007 close and 1008 pause. The caller
	 * holds the playbackQueue monitor. Code 1009 (resume) matches no branch, so a handled resume
	 * leaves the list unchanged.
	 */
	private void cleanPlaybackQueue(Message message) {
		if (handler != null && playbackQueue.size() > 1) {
			if (message.what == 1007) {
				if (playbackQueue.get(playbackQueue.size() - 1).what == 1006) {
					for (int i = playbackQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(playbackQueue.remove(i));
					}
				} else if (playbackQueue.get(playbackQueue.size() - 1).what == 1007) {
					// A handled close followed by a newest close empties the list, so no queued
					// open, pause or close from the backlog runs.
					for (int i = playbackQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(playbackQueue.remove(i));
					}
				}
			} else if (message.what == 1006) {
				if (playbackQueue.get(playbackQueue.size() - 1).what == 1007) {
					for (int i = playbackQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(playbackQueue.remove(i));
					}
				} else if (playbackQueue.get(playbackQueue.size() - 1).what == 1006) {
					// keep the most recent pending close message
					boolean isContainsClose = false;
					// The scan starts one below the newest open. The first close it meets, the
					// highest-indexed one, is skipped and kept; every other entry is removed. e.g.
					// [open A (handled), close B, open C, close D, open E]: D is kept, then C, B
					// and A are removed, leaving [D, E]. So the device is closed before the final
					// open.
					for (int i = playbackQueue.size() - 2; i >= 0; i--) {
						if (!isContainsClose && playbackQueue.get(i).what == 1007) {
							isContainsClose = true;
							continue;
						}
						// Removing at i only shifts elements above i, so the kept close at a
						// higher index and the newest open stay in the list.
						handler.removeCallbacksAndMessages(playbackQueue.remove(i));
					}
				}
			} else if (message.what == 1008) {
				// Only a newest pause triggers pruning after a handled pause. Everything before it
				// is dropped whatever its code; e.g. [pause A (handled), close B, pause C] drops A
				// and B, and C runs.
				if (playbackQueue.get(playbackQueue.size() - 1).what == 1008) {
					for (int i = playbackQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(playbackQueue.remove(i));
					}
				}
			}
		}
	}

	private void cleanCameraTalkQueue(Message message) {
		if (handler != null && cameraTalkQueue.size() > 1) {
			if (message.what == 1005) {
				if (cameraTalkQueue.get(cameraTalkQueue.size() - 1).what == 1004) {
					for (int i = cameraTalkQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(cameraTalkQueue.remove(i));
					}
				} else if (cameraTalkQueue.get(cameraTalkQueue.size() - 1).what == 1005) {
					for (int i = cameraTalkQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(cameraTalkQueue.remove(i));
					}
				}
			} else if (message.what == 1004) {
				if (cameraTalkQueue.get(cameraTalkQueue.size() - 1).what == 1005) {
					for (int i = cameraTalkQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(cameraTalkQueue.remove(i));
					}
				} else if (cameraTalkQueue.get(cameraTalkQueue.size() - 1).what == 1004) {
					for (int i = cameraTalkQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(cameraTalkQueue.remove(i));
					}
				}
			}
		}
	}

	private void cleanCameraVideoQueue(Message message) {
		if (handler != null && cameraVideoQueue.size() > 1) {
			if (message.what == 1001) {
				if (cameraVideoQueue.get(cameraVideoQueue.size() - 1).what == 1000) {
					for (int i = cameraVideoQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(cameraVideoQueue.remove(i));
					}
				} else if (cameraVideoQueue.get(cameraVideoQueue.size() - 1).what == 1001) {
					for (int i = cameraVideoQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(cameraVideoQueue.remove(i));
					}
				}
			} else if (message.what == 1000) {
				if (cameraVideoQueue.get(cameraVideoQueue.size() - 1).what == 1001) {
					for (int i = cameraVideoQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(cameraVideoQueue.remove(i));
					}
				} else if (cameraVideoQueue.get(cameraVideoQueue.size() - 1).what == 1000) {
					for (int i = cameraVideoQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(cameraVideoQueue.remove(i));
					}
				}
			}
		}
	}

	/**
	 * Same pruning for NVR disk playback, with 1019 as open and 1020 as close; the caller holds
	 * the diskPlaybackQueue monitor.
	 */
	private void cleanDiskPlaybackQueue(Message message) {
		if (handler != null && diskPlaybackQueue.size() > 1) {
			if (message.what == 1019) {
				if (diskPlaybackQueue.get(diskPlaybackQueue.size() - 1).what == 1020) {
					// e.g. handled open with [open A, close B, close C]: the newest entry C is a
					// close and differs from the handled open, so A and B go and C runs.
					for (int i = diskPlaybackQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(diskPlaybackQueue.remove(i));
					}
				} else if (diskPlaybackQueue.get(diskPlaybackQueue.size() - 1).what == 1019) {
					for (int i = diskPlaybackQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(diskPlaybackQueue.remove(i));
					}
				}
			} else if (message.what == 1020) {
				if (diskPlaybackQueue.get(diskPlaybackQueue.size() - 1).what == 1019) {
					for (int i = diskPlaybackQueue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(diskPlaybackQueue.remove(i));
					}
				} else if (diskPlaybackQueue.get(diskPlaybackQueue.size() - 1).what == 1020) {
					for (int i = diskPlaybackQueue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(diskPlaybackQueue.remove(i));
					}
				}
			}
		}
	}

	/**
	 * Same pruning for one NVR channel's list in channelQueues, with 1017 as open and 1018 as
	 * close. The list is looked up by arg1, the channel value the sender used as the map key. The
	 * caller holds that list's monitor, as cases 1017 and 1018 do.
	 */
	private void cleanChannelQueue(Message message) {
		if (handler != null && channelQueues.get(message.arg1).size() > 1) {
			ArrayList<Message> queue = channelQueues.get(message.arg1);
			if (message.what == 1017) {
				if (queue.get(queue.size() - 1).what == 1018) {
					for (int i = queue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(queue.remove(i));
					}
				} else if (queue.get(queue.size() - 1).what == 1017) {
					for (int i = queue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(queue.remove(i));
					}
				}
			} else if (message.what == 1018) {
				if (queue.get(queue.size() - 1).what == 1017) {
					for (int i = queue.size() - 2; i >= 0; i--) {
						handler.removeCallbacksAndMessages(queue.remove(i));
					}
				} else if (queue.get(queue.size() - 1).what == 1018) {
					for (int i = queue.size() - 1; i >= 0; i--) {
						handler.removeCallbacksAndMessages(queue.remove(i));
					}
				}
			}
		}
	}

	/**
	 * Queues an NVR video close (1014) without the main-thread check that the camera senders use.
	 * It returns at once, with no callback, when the station reports no open channel (-1). Case
	 * 1014 repeats that check when the message runs, because an earlier queued close may have
	 * reset the station in between.
	 */
	public void sendCloseNvrVideoMsg(int multiChannel, BaseStation nvr, ISyncIPCSDKAll callback) {
		if (nvr.getIsOpenedVideoChannel() == -1) {
			LogUtil.logError("SyncSDKThread", "sendCloseVideoMsg BPI CloseVideo no need execute," + "because isOpenedVideoChannel==-1,channel==" + multiChannel);
			return;
		} else {
			LogUtil.logDebug("SyncSDKThread", "SyncSDKThread" + "----------------------->>>>>>>>>>>sendCloseVideoMsg");
			Message msg = new Message();
			// Making the message its own obj lets the clean methods withdraw it later with
			// handler.removeCallbacksAndMessages(message).
			msg.obj = msg;
			msg.what = 1014;
			msg.arg1 = multiChannel;
			Bundle eb = new Bundle();
			// The Bundle keys here must match the keys case 1014 reads; a callback stored under
			// another key would be silently skipped when the result is posted.
			eb.putSerializable("mStationInfo", nvr);
			if (callback != null) {
				eb.putSerializable("mISyncNVRSDKAll", callback);
			}
			msg.setData(eb);
			// The list lock is taken first, then pendingMessages, the same order every sender
			// uses, so senders cannot deadlock one another.
			synchronized (nvrVideoQueue) {
				nvrVideoQueue.add(msg);
				synchronized (pendingMessages) {
					// handler is read under the pendingMessages lock, and run() creates the
					// handler and drains the parked messages inside that same lock. A message is
					// therefore either sent directly or parked before the drain; none is parked
					// after the drain and lost.
					if (handler != null) {
						handler.sendMessage(msg);
					} else {
						pendingMessages.add(msg);
						LogUtil.logError("SyncSDKThread", "the thread start,but not work");
					}
				}
			}
		}
	}

	/**
	 * Queues a camera video close (1001); case 1001 calls EllaRaJNI.CloseVideo with the camera's
	 * handler number and reports the result through onCloseVideo.
	 */
	public void sendCloseVideoMsg(Camera obj, ISyncIPCSDKAll callback) throws NotInUIException {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendCloseVideoMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1001;
		Bundle eb = new Bundle();
		eb.putSerializable("mCameraInfo", obj);
		if (callback != null) {
			eb.putSerializable("mISyncIPCSDKAll", callback);
		}
		msg.setData(eb);
		synchronized (cameraVideoQueue) {
			cameraVideoQueue.add(msg);
			synchronized (pendingMessages) {
				if (handler != null) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "sendCloseVideoMsg" + " the thread start,but not work");
				}
			}
		}

	}

	/**
	 * Queues a camera audio open (1002). stream is stored as mStreamType and passed unchanged to
	 * EllaRaJNI.OpenAudio.
	 */
	public void sendOpenAudioMsg(Camera obj, int stream, ISyncIPCSDKAll callback) throws NotInUIException {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendOpenAudioMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1002;
		Bundle eb = new Bundle();
		eb.putInt("mStreamType", stream);
		eb.putSerializable("mCameraInfo", obj);
		if (callback != null) {
			eb.putSerializable("mISyncIPCSDKAll", callback);
		}
		msg.setData(eb);
		synchronized (audioQueue) {
			audioQueue.add(msg);
			synchronized (pendingMessages) {
				if (handler != null) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "sendOpenAudioMsg" + " the thread start,but not work");
				}
			}
		}
	}

	/**
	 * Queues an NVR talk open (1015). arg1 carries the channel unshifted, unlike the video
	 * senders, whose channel becomes a bit mask. The callback uses the camera-side key
	 * mISyncIPCSDKAll, which is also what case 1015 reads.
	 */
	public void sendOpenNvrTalkMsg(BaseStation nvr, int channel, ISyncIPCSDKAll callback) throws NotInUIException {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendOpenTalkMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1015;
		msg.arg1 = channel;
		Bundle eb = new Bundle();
		eb.putSerializable("mStationInfo", nvr);
		if (callback != null) {
			eb.putSerializable("mISyncIPCSDKAll", callback);
		}
		msg.setData(eb);
		// nvrTalkQueue is guarded by the cameraTalkQueue monitor, matching the lock cases 1015 and
		// 1016 take around cleanNvrTalkQueue; changing only one side would leave the list touched
		// under two different monitors.
		synchronized (cameraTalkQueue) {
			nvrTalkQueue.add(msg);
			synchronized (pendingMessages) {
				if (handler != null) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "sendOpenTalkMsg" + " sendOpenTalkMsg the thread start,but not work");
				}
			}
		}
	}

	/**
	 * Queues an NVR video open (1013) with its stream and mode settings; arg1 holds the channel
	 * index, which case 1013 turns into the mask 1 << arg1.
	 */
	public void sendOpenNvrVideoMsg(int multiChannel, int isMainStream, int videoMode, int qcMode, int chMode, BaseStation nvr, ISyncIPCSDKAll callback) {

		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1013;
		msg.arg1 = multiChannel;
		Bundle eb = new Bundle();
		eb.putInt("isMainStream", isMainStream);
		eb.putInt("videoMode", videoMode);
		eb.putInt("qcMode", qcMode);
		eb.putInt("chMode", chMode);
		eb.putSerializable("mStationInfo", nvr);
		if (callback != null) {
			eb.putSerializable("mISyncNVRSDKAll", callback);
		}
		msg.setData(eb);
		synchronized (nvrVideoQueue) {
			nvrVideoQueue.add(msg);
			synchronized (pendingMessages) {
				// Unlike most senders, this one also parks the message when the thread is not
				// alive or is interrupted. run() drains pendingMessages only before entering its
				// loop, so a message parked after that point is not sent by this class.
				if (handler != null && this.isAlive() && !this.isInterrupted()) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "the thread start,but not work");
				}
			}
		}
	}

	/**
	 * The handler parameter shadows the field, so the field is reached as this.handler. The
	 * parameter is an SDK handle, carried in arg2 and passed to IxteVexSdkJni.openPlayback.
	 */
	public void sendOpenDiskPlaybackMsg(int handler, OpenPlaybackArgsType0 mPBArgs, int multiChannel, ISyncIPCSDKAll callback) throws NotInUIException {
		// Queues an NVR disk playback open (1019): arg1 is the channel index, which becomes the
		// mask 1 << arg1 in case 1019, and the playback arguments travel in the Bundle.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendOpenPBVideoMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1019;
		Bundle eb = new Bundle();
		msg.arg1 = multiChannel;
		msg.arg2 = handler;
		eb.putSerializable("openDiskPBNVRArgs", mPBArgs);
		if (callback != null) {
			eb.putSerializable("mISyncNVRSDKAll", callback);
		}
		msg.setData(eb);

		synchronized (diskPlaybackQueue) {
			diskPlaybackQueue.add(msg);
			synchronized (pendingMessages) {
				if (this.handler != null) {
					this.handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "sendOpenPBVideoMsg the thread start,but not work");
				}
			}
		}
	}

	/**
	 * Queues an open (1017) on one NVR channel's own list in channelQueues, so opens and closes on
	 * different channels are pruned independently.
	 */
	public void sendOpenNvrChannelVideoMsg(int multiChannel, int isMainStream, Device mDevInfo, ISyncIPCSDKAll callback) {

		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1017;
		msg.arg1 = multiChannel;
		Bundle eb = new Bundle();
		eb.putInt("isMainStream", isMainStream);
		eb.putSerializable("mDevInfo", mDevInfo);
		if (callback != null) {
			eb.putSerializable("mISyncNVRSDKAll", callback);
		}
		msg.setData(eb);
		// The per-channel list is created on first use; the same multiChannel value is later used
		// in the handler as arg1 to find this list again.
		ArrayList<Message> queue = channelQueues.get(multiChannel);
		if (queue == null) {
			queue = new ArrayList<Message>();
			channelQueues.put(multiChannel, queue);
		}
		synchronized (queue) {
			queue.add(msg);
			synchronized (pendingMessages) {
				if (handler != null && this.isAlive() && !this.isInterrupted()) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "the thread start,but not work");
				}
			}
		}
	}

	/**
	 * Queues a camera talk open (1004); case 1004 calls EllaRaJNI.OpenTalk and reports through
	 * onOpenTalk.
	 */
	public void sendOpenTalkMsg(Camera obj, ISyncIPCSDKAll callback) throws NotInUIException {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendOpenTalkMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1004;
		Bundle eb = new Bundle();
		eb.putSerializable("mCameraInfo", obj);
		if (callback != null) {
			eb.putSerializable("mISyncIPCSDKAll", callback);
		}
		msg.setData(eb);
		synchronized (cameraTalkQueue) {
			cameraTalkQueue.add(msg);
			synchronized (pendingMessages) {
				if (handler != null) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "sendOpenTalkMsg" + " sendOpenTalkMsg the thread start,but not work");
				}
			}
		}
	}

	/**
	 * Queues a camera video open (1000); stream becomes the streamType of an OpenVideoArgsType0 in
	 * case 1000. Unlike the other senders, this one parks the message without logging.
	 */
	public void sendOpenVideoMsg(Camera obj, int stream, ISyncIPCSDKAll callback) throws NotInUIException {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendOpenVideoMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1000;
		Bundle eb = new Bundle();
		eb.putInt("mStreamType", stream);
		eb.putSerializable("mCameraInfo", obj);
		if (callback != null) {
			eb.putSerializable("mISyncIPCSDKAll", callback);
		}
		msg.setData(eb);
		synchronized (cameraVideoQueue) {
			cameraVideoQueue.add(msg);
			synchronized (pendingMessages) {
				if (handler != null) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
				}
			}
		}
	}

	/**
	 * The worker loop: it prepares a Looper, installs the handler that runs every operation, sends
	 * any parked messages, and then blocks in Looper.loop().
	 */
	@Override
	public void run() {

		// prepare() must come before new Handler() so that the handler binds to this thread's
		// Looper rather than the caller's.
		Looper.prepare();
		LogUtil.logInfo("SyncSDKThread", "SyncVideoThread start working instance==" + this);
		// Holding pendingMessages while assigning handler and draining keeps senders from seeing a
		// handler that exists while parked messages are still unsent.
		synchronized (pendingMessages) {

			// Every case below blocks this thread in a JNI call, passing 30000 as the timeout
			// argument, so later messages wait until the current one returns. Each case reads its
			// inputs from the Bundle, stores the result under "re", posts it to uiHandler and then
			// prunes its list.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					// A fresh map per message carries "re" and the callback to the posted
					// runnable, so a result cannot be mixed with one from a later message.
					HashMap<String, Object> map = new HashMap<String, Object>();
					LogUtil.logDebug("SyncSDKThread", "currHandler" + ":what=" + msg.what);
					switch (msg.what) {
					// Camera talk open.
					case 1004: {
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						int re = -1;
						long time = System.currentTimeMillis();
						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.OpenTalk before handlerNO==" + obj.getHandlerNO() + ",uid==" + obj.getIpcUid());

						re = EllaRaJNI.OpenTalk(obj.getHandlerNO(), 30000);
						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.OpenTalk after result==" + re + ",uid==" + obj.getIpcUid() + " ,time==" + (System.currentTimeMillis() - time));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						// The callback runs later on uiHandler's thread, while this thread goes
						// straight on to prune the list.
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onOpenTalk((Integer) map.get("re"));
									}
								}
							});
						}
						// Pruning comes after the post, so a withdrawn later message never
						// suppresses the result of the one just finished.
						synchronized (cameraTalkQueue) {
							cleanCameraTalkQueue(msg);
						}
					}
						break;
					// Camera talk close; the same callback key and pruning as the open case.
					case 1005: {
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						int re = -1;
						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.CloseTalk before handlerNO==" + obj.getHandlerNO() + ",uid==" + obj.getIpcUid());

						re = EllaRaJNI.CloseTalk(obj.getHandlerNO(), 30000);

						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.CloseTalk after result==" + re + ",uid==" + obj.getIpcUid());
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onCloseTalk((Integer) map.get("re"));
									}
								}
							});
						}
						synchronized (cameraTalkQueue) {
							cleanCameraTalkQueue(msg);
						}
					}
						break;
					// Camera playback open. OpenPBVideo is called only once CheckHandle on the
					// camera's handler number returns 2. Until then the case polls, and it can be
					// cancelled through cancelAll.
					case 1006: {
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						msg.getData().getBoolean("newDevice");
						// requestArgs is passed straight to EllaRaJNI.OpenPBVideo.
						OpenPlaybackArgs mPBArgs = (OpenPlaybackArgs) msg.getData().getSerializable("requestArgs");
						int re = -1;
						int time = 0;
						boolean b = EllaRaJNI.CheckHandle(obj.getHandlerNO()) == 2;
						// wait for the device to come online, unless everything is cancelled
						while (!b && time <= 300000) {
							// The flag is checked under cancelLock before every sleep, so a
							// cancellation is seen within about 100 ms.
							synchronized (cancelLock) {
								if (cancelAll) {
									LogUtil.logError("SyncSDKThread", ("EllaRaJNI.OpenPBVideo cancel CheckHandle isCancelAll=" + cancelAll));
									map.put("re", -1);
									if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
										map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
									}
									if (uiHandler != null) {
										uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
											@Override
											public void run() {
												ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
												if (c != null) {
													c.onOpenPBVideo((Integer) map.get("re"));
												}
											}
										});
									}
									synchronized (playbackQueue) {
										cleanPlaybackQueue(msg);
									}
									// The flag is cleared after honouring it, so the next queued
									// playback open waits normally unless it is set again.
									cancelAll = false;
									// Returning leaves handleMessage at once; the callback and the
									// pruning have already been done above, so nothing after the
									// loop runs.
									return;
								}
							}
							// The loop runs while time is 0, 100, … 300000, which is 3001 sleeps
							// of 100 ms, about 300 s in all, not counting the time the CheckHandle
							// calls take.
							SystemClock.sleep(100);
							time += 100;
							b = EllaRaJNI.CheckHandle(obj.getHandlerNO()) == 2;
						}

						// If the handle never reached 2, re stays -1 and OpenPBVideo is not
						// called, but the callback is still posted with -1.
						if (b) {
							LogUtil.logInfo("SyncSDKThread", ("EllaRaJNI.OpenPBVideo before mac=" + obj.getMacAddr() + ",handlerNO=" + obj.getHandlerNO()));
							re = EllaRaJNI.OpenPBVideo(obj.getHandlerNO(), mPBArgs, 30000);
							LogUtil.logInfo("SyncSDKThread", ("EllaRaJNI.OpenPBVideo after mac=" + obj.getMacAddr() + ",result=" + re));

						} else {
							LogUtil.logInfo("SyncSDKThread", ("EllaRaJNI.OpenPBVideo is not online and EllaRaJNI.CheckHandle re=" + b + ",mac=" + obj.getMacAddr()));
						}
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onOpenPBVideo((Integer) map.get("re"));
									}
								}
							});
						}
						synchronized (playbackQueue) {
							cleanPlaybackQueue(msg);
						}
					}
						break;
					// Camera playback close, with default ClosePlaybackArgs built here rather than
					// taken from the sender.
					case 1007: {
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						int re = -1;
						ClosePlaybackArgs mPBArgs = new ClosePlaybackArgs();
						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.ClosePBVideoXh before handlerNO==" + obj.getHandlerNO() + ",uid==" + obj.getIpcUid());

						re = EllaRaJNI.ClosePBVideo(obj.getHandlerNO(), 30000, mPBArgs);

						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.ClosePBVideoXh after result==" + re + ",uid==" + obj.getIpcUid());
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onClosePBVideo((Integer) map.get("re"));
									}
								}
							});
						}
						synchronized (playbackQueue) {
							cleanPlaybackQueue(msg);
						}
					}
						break;
					// Camera playback pause; pruning keeps a newest pause only, as described in
					// cleanPlaybackQueue.
					case 1008: {
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						int re = -1;
						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.PausePBVideo before handlerNO==" + obj.getHandlerNO() + ",uid==" + obj.getIpcUid());

						re = EllaRaJNI.PausePBVideo(obj.getHandlerNO(), false);

						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.PausePBVideo after result==" + re + ",uid==" + obj.getIpcUid());
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onPausePBVideo((Integer) map.get("re"));
									}
								}
							});
						}
						synchronized (playbackQueue) {
							cleanPlaybackQueue(msg);
						}
					}
						break;
					// Camera playback resume; cleanPlaybackQueue has no branch for 1009, so this
					// only runs the SDK call and posts the result.
					case 1009: {
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						int re = -1;
						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.ResumePBVideo before handlerNO==" + obj.getHandlerNO() + ",uid==" + obj.getIpcUid());

						re = EllaRaJNI.ResumePBVideo(obj.getHandlerNO(), false);

						LogUtil.logInfo("SyncSDKThread", "EllaRaJNI.ResumePBVideo after result==" + re + ",uid==" + obj.getIpcUid());
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onResumePBVideo((Integer) map.get("re"));
									}
								}
							});
						}
						synchronized (playbackQueue) {
							cleanPlaybackQueue(msg);
						}
					}
						break;
					// NVR video open on a single channel with explicit stream and mode settings.
					case 1013: {
						Bundle b = msg.getData();
						BaseStation nvr = (BaseStation) b.getSerializable("mStationInfo");
						int isMainStream = b.getInt("isMainStream");
						int videoMode = b.getInt("videoMode");
						int qcMode = b.getInt("qcMode");
						int chMode = b.getInt("chMode");

						// arg1 is a channel index turned into a one-bit mask; e.g. arg1 3 gives 8,
						// and reDecChs below is the same mask.
						int multiChannel = 1 << msg.arg1;

						if (nvr != null) {
							// The mask is recorded before the open is attempted, so a later close
							// (1014) sees a channel as open even if OpenVideo fails.
							nvr.setIsOpenedVideoChannel(multiChannel);

						}
						long time = System.currentTimeMillis();
						int reDecChs = 1 << msg.arg1;
						LogUtil.logError("SyncSDKThread", ("BPI openVideo before handler==" + nvr.getSDKHandler() + ",uid==" + nvr.getUid() + ",mac=" + nvr.getMacAddr() + ",multiChannel==" + multiChannel + ",isMainStream==" + isMainStream + ",videoMode==" + videoMode + ",qcMode=="
								+ qcMode + ",chMode==" + chMode + ",reDecChs==" + reDecChs));
						OpenVideoArgsType1 mVArgs = new OpenVideoArgsType1();
						mVArgs.streamType = isMainStream;
						mVArgs.videoMode = videoMode;
						mVArgs.qcMode = qcMode;
						mVArgs.chMode = chMode;
						mVArgs.reDecChs = reDecChs;
						// OpenVideo receives the SDK handler, the argument struct, the timeout and
						// the channel mask.
						int re = FosNVRJNI.OpenVideo(nvr.getSDKHandler(), mVArgs, 30000, multiChannel);
						LogUtil.logError("SyncSDKThread", ("BPI openVideo after result==" + re + ",uid==" + nvr.getUid() + ",isMainStream==" + isMainStream + ",,use time=" + (System.currentTimeMillis() - time) + "mm"));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncNVRSDKAll") != null) {
							map.put("mISyncNVRSDKAll", msg.getData().getSerializable("mISyncNVRSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncNVRSDKAll");
									if (c != null) {
										c.onOpenVideo((int) map.get("re"));
									}
								}
							});
						}
						synchronized (nvrVideoQueue) {
							cleanNvrVideoQueue(msg);
						}
					}
						break;
					// NVR video close, driven by the mask the station recorded when it was opened.
					case 1014: {
						BaseStation nvr = (BaseStation) msg.getData().getSerializable("mStationInfo");
						int multiChannel = 1 << msg.arg1;
						// This is a recheck at run time: an earlier close in the queue may already
						// have reset the station to -1.
						if (nvr != null && nvr.getIsOpenedVideoChannel() == -1) {
							LogUtil.logError("SyncSDKThread", "BPI CloseVideo no need execute,because isOpenedVideoChannel==-1,multiChannel==" + multiChannel);
							// This return skips the callback and the pruning, so the caller hears
							// nothing and this message stays in nvrVideoQueue.
							return;
						}
						int nvrSDKHandler = nvr.getSDKHandler();
						// The close uses the mask stored by case 1013, not 1 << arg1, which is
						// only logged here.
						int nvrMultiChannel = nvr.getIsOpenedVideoChannel();
						LogUtil.logError("SyncSDKThread", ("BPI CloseVideo before nvrSDKHandler==" + nvrSDKHandler + ",uid==" + nvr.getUid() + ",multiChannel==" + nvrMultiChannel));

						int re = FosNVRJNI.CloseVideo(nvrSDKHandler, nvrMultiChannel, 30000);

						LogUtil.logError("SyncSDKThread", ("BPI CloseVideo after result==" + re + ",uid==" + nvr.getUid() + ",multiChannel==" + nvrMultiChannel));
						map.put("re", new Integer(re));
						// The station is marked closed (-1) whatever CloseVideo returned, so a
						// failed close is not retried by a later close message.
						nvr.setIsOpenedVideoChannel(-1);
						if (msg.getData().getSerializable("mISyncNVRSDKAll") != null) {
							map.put("mISyncNVRSDKAll", msg.getData().getSerializable("mISyncNVRSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncNVRSDKAll");
									if (c != null) {
										c.onCloseVideo((int) map.get("re"));
									}
								}
							});
						}
						synchronized (nvrVideoQueue) {
							cleanNvrVideoQueue(msg);
						}
					}
						break;
					// NVR talk open; the channel goes to FosNVRJNI.OpenTalk as a plain index, not
					// a mask.
					case 1015: {
						BaseStation nvr = (BaseStation) msg.getData().getSerializable("mStationInfo");
						int channel = msg.arg1;
						int re = -1;
						LogUtil.logError("SyncSDKThread", ("FosNVRJNI.OpenTalk before handlerNO==" + nvr.getSDKHandler() + ",channel==" + channel));

						re = FosNVRJNI.OpenTalk(nvr.getSDKHandler(), channel, 30000);

						LogUtil.logError("SyncSDKThread", ("EllaRaJNI.OpenTalk after result==" + re));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onOpenTalk((Integer) map.get("re"));
									}
								}
							});
						}
						// The cameraTalkQueue monitor guards nvrTalkQueue here, just as in the NVR
						// talk senders.
						synchronized (cameraTalkQueue) {
							cleanNvrTalkQueue(msg);
						}
					}
						break;
					// NVR talk close on the channel index in arg1.
					case 1016: {
						BaseStation nvr = (BaseStation) msg.getData().getSerializable("mStationInfo");
						int re = -1;
						LogUtil.logError("SyncSDKThread", ("FosNVRJNI.CloseTalk before handlerNO==" + nvr.getSDKHandler() + ",cahnnel==" + msg.arg1));

						re = FosNVRJNI.CloseTalk(nvr.getSDKHandler(), msg.arg1, 30000);

						LogUtil.logError("SyncSDKThread", ("EllaRaJNI.CloseTalk after result==" + re));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onCloseTalk((Integer) map.get("re"));
									}
								}
							});
						}
						synchronized (cameraTalkQueue) {
							cleanNvrTalkQueue(msg);
						}
					}
						break;
					// Open video on one NVR channel; the device comes from the Bundle as an NVR.
					case 1017: {
						Bundle b = msg.getData();
						NVR dev = (NVR) b.getSerializable("mDevInfo");
						int isMainStream = b.getInt("isMainStream");

						// e.g. arg1 0 gives mask 1, and arg1 5 gives mask 32.
						int multiChannel = 1 << msg.arg1;
						int deviceHandler = -1;

						if (dev != null) {
							deviceHandler = dev.getSDKHandler();
						}
						LogUtil.logDebug("", ("openVideo:channel=" + msg.arg1));
						LogUtil.logDebug("", ("FosNVRJNI." + "openVideo:nvr_isMainStream=" + isMainStream));
						long time = System.currentTimeMillis();
						int re = -1;
						// The device type selects the argument struct: OpenVideoArgsType1 for
						// devices whose isFosNVR() is true, OpenVideoArgsType0 otherwise, each
						// carrying only streamType.
						if (dev.isFosNVR()) {

							OpenVideoArgsType1 mVArgs = new OpenVideoArgsType1();
							mVArgs.streamType = isMainStream;
							re = FosNVRJNI.OpenVideo(deviceHandler, mVArgs, 30000, multiChannel);
						} else {

							OpenVideoArgsType0 mVArgs = new OpenVideoArgsType0();
							mVArgs.streamType = isMainStream;
							re = FosNVRJNI.OpenVideo(deviceHandler, mVArgs, 30000, multiChannel);
						}
						LogUtil.logDebug("", (("FosNVRJNI.openVideo:channel=" + msg.arg1) + ",,use time=" + (System.currentTimeMillis() - time) + ",,res=" + re));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncNVRSDKAll") != null) {
							map.put("mISyncNVRSDKAll", msg.getData().getSerializable("mISyncNVRSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncNVRSDKAll");
									if (c != null) {
										c.onOpenVideo((int) map.get("re"));
									}
								}
							});
						}
						// The channel's own list is locked, the same one the sender locked when it
						// added this message.
						ArrayList<Message> queue = channelQueues.get(msg.arg1);
						synchronized (queue) {
							cleanChannelQueue(msg);
						}
					}
						break;
					// Close video on one NVR channel with the mask 1 << arg1; no check is made
					// here that the channel was opened.
					case 1018: {
						Device dev = (Device) msg.getData().getSerializable("mDevInfo");
						int multiChannel = 1 << msg.arg1;
						int re = -1;
						// channelIndexOf turns the mask back into the index for logging; e.g. mask
						// 8 logs channel 3.
						LogUtil.logDebug("", "CloseVideo:channel=" + channelIndexOf(multiChannel));
						long time = System.currentTimeMillis();
						re = FosNVRJNI.CloseVideo(dev.getSDKHandler(), multiChannel, 30000);
						LogUtil.logDebug("", (("CloseVideo:channel=" + channelIndexOf(multiChannel)) + ",,use time=" + (System.currentTimeMillis() - time) + ",,res=" + re));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncNVRSDKAll") != null) {
							map.put("mISyncNVRSDKAll", msg.getData().getSerializable("mISyncNVRSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncNVRSDKAll");
									if (c != null) {
										c.onCloseVideo((int) map.get("re"));
									}
								}
							});
						}
						ArrayList<Message> queue = channelQueues.get(msg.arg1);
						synchronized (queue) {
							cleanChannelQueue(msg);
						}
					}
						break;
					// NVR disk playback open: arg2 is the SDK handle the sender supplied, and arg1
					// becomes the channel mask.
					case 1019: {
						OpenPlaybackArgsType0 nvrPbArgs = (OpenPlaybackArgsType0) msg.getData().getSerializable("openDiskPBNVRArgs");
						int multiChannel = 1 << msg.arg1;
						LogUtil.logError("SyncSDKThread", ("IxteVexSdkJni.openPlayback start multiChannel=" + multiChannel));
						int reNVRPB = IxteVexSdkJni.openPlayback(msg.arg2, nvrPbArgs, 30000, multiChannel);
						LogUtil.logError("SyncSDKThread", ("IxteVexSdkJni.openPlayback end reNVRPB=" + reNVRPB));
						map.put("re", reNVRPB);
						if (msg.getData().getSerializable("mISyncNVRSDKAll") != null) {
							map.put("mISyncNVRSDKAll", msg.getData().getSerializable("mISyncNVRSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncNVRSDKAll");
									if (c != null) {
										c.onOpenNVRDiskPBVideo((int) map.get("re"));
									}
								}
							});
						}
						synchronized (diskPlaybackQueue) {
							cleanDiskPlaybackQueue(msg);
						}
					}
						break;
					// NVR disk playback close, with default ClosePlaybackArgsType0, the same arg2
					// handle and the mask 1 << arg1.
					case 1020: {
						ClosePlaybackArgsType0 nvrPbArgs = new ClosePlaybackArgsType0();
						int multiChannel = 1 << msg.arg1;
						LogUtil.logError("SyncSDKThread", ("IxteVexSdkJni.closePlayback start multiChannel=" + multiChannel));
						int reNVRDPB = IxteVexSdkJni.closePlayback(msg.arg2, nvrPbArgs, 30000, multiChannel);
						LogUtil.logError("SyncSDKThread", ("IxteVexSdkJni.closePlayback end reNVRDPB=" + reNVRDPB));
						map.put("re", reNVRDPB);
						if (msg.getData().getSerializable("mISyncNVRSDKAll") != null) {
							map.put("mISyncNVRSDKAll", msg.getData().getSerializable("mISyncNVRSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncNVRSDKAll");
									if (c != null) {
										c.onCloseNVRDiskPBVideo((int) map.get("re"));
									}
								}
							});
						}
						synchronized (diskPlaybackQueue) {
							cleanDiskPlaybackQueue(msg);
						}
					}
						break;
					// Camera live video open with the stream type the sender stored.
					case 1000: {
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						int stream = msg.getData().getInt("mStreamType");
						LogUtil.logDebug("SyncSDKThread", ("EllaRaJNI.OpenVideo before handlerNO==" + obj.getHandlerNO() + ",mStreamType==" + stream));
						int re = -1;
						OpenVideoArgsType0 mVArgs = new OpenVideoArgsType0();
						mVArgs.streamType = stream;
						long time = System.currentTimeMillis();

						re = EllaRaJNI.OpenVideo(obj.getHandlerNO(), mVArgs, 30000);

						LogUtil.logDebug("SyncSDKThread", ("EllaRaJNI.OpenVideo after result==" + re + ",uid==" + obj.getIpcUid() + " ,time==" + (System.currentTimeMillis() - time)));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onOpenVideo((Integer) map.get("re"));
									}
								}
							});
						}
						synchronized (cameraVideoQueue) {
							cleanCameraVideoQueue(msg);
						}
					}
						break;
					// Camera live video close.
					case 1001: {
						int re = -1;
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						LogUtil.logInfo("SyncSDKThread", ("EllaRaJNI.CloseVideo before handlerNO==" + obj.getHandlerNO() + ",uid==" + obj.getIpcUid()));

						re = EllaRaJNI.CloseVideo(obj.getHandlerNO(), 30000);

						LogUtil.logInfo("SyncSDKThread", ("EllaRaJNI.CloseVideo after result==" + re + ",uid==" + obj.getIpcUid()));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onCloseVideo((Integer) map.get("re"));
									}
								}
							});
						}
						synchronized (cameraVideoQueue) {
							cleanCameraVideoQueue(msg);
						}
					}
						break;
					// Camera audio open with the stream type the sender stored.
					case 1002: {
						int re = -1;
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						int stream = msg.getData().getInt("mStreamType");
						long time = System.currentTimeMillis();
						LogUtil.logInfo("SyncSDKThread", ("EllaRaJNI.OpenAudio before handlerNO==" + obj.getHandlerNO() + ",mStreamType=" + stream + ",uid==" + obj.getIpcUid()));

						re = EllaRaJNI.OpenAudio(obj.getHandlerNO(), stream, 30000);

						LogUtil.logInfo("SyncSDKThread", ("EllaRaJNI.OpenAudio after result==" + re + ",uid==" + obj.getIpcUid() + " ,time==" + (System.currentTimeMillis() - time)));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onOpenAudio((Integer) map.get("re"));
									}
								}
							});
						}
						synchronized (audioQueue) {
							cleanAudioQueue(msg);
						}
					}
						break;
					// Camera audio close.
					case 1003: {
						int re = -1;
						Camera obj = (Camera) msg.getData().getSerializable("mCameraInfo");
						LogUtil.logInfo("SyncSDKThread", ("EllaRaJNI.CloseAudio before handlerNO==" + obj.getHandlerNO() + ",uid==" + obj.getIpcUid()));

						re = EllaRaJNI.CloseAudio(obj.getHandlerNO(), 30000);

						LogUtil.logInfo("SyncSDKThread", ("EllaRaJNI.CloseAudio after result==" + re + ",uid==" + obj.getIpcUid()));
						map.put("re", new Integer(re));
						if (msg.getData().getSerializable("mISyncIPCSDKAll") != null) {
							map.put("mISyncIPCSDKAll", msg.getData().getSerializable("mISyncIPCSDKAll"));
						}
						if (uiHandler != null) {
							uiHandler.post(new SdkMessageThread.ResultRunnable(map) {
								@Override
								public void run() {
									ISyncIPCSDKAll c = (ISyncIPCSDKAll) map.get("mISyncIPCSDKAll");
									if (c != null) {
										c.onCloseAudio((Integer) map.get("re"));
									}
								}
							});
						}
					}
						// This pruning sits outside the case's braces but before its break, so it
						// still runs for every audio close.
						synchronized (audioQueue) {
							cleanAudioQueue(msg);
						}
						break;
					// Unknown codes do nothing: no SDK call, no callback and no pruning.
					default:
						break;
					}

				}
			};
			// Parked messages are drained from the front, so they are sent oldest first, in the
			// order they were parked.
			while (!pendingMessages.isEmpty()) {
				LogUtil.logInfo("SyncSDKThread", "noExeMsgList");
				handler.sendMessage(pendingMessages.remove(0));
			}

		}
		// Dispatches messages until this thread's Looper is quit; run() returns only then.
		Looper.loop();
	}

	// index of the highest set bit of the channel mask
	public int channelIndexOf(int multiChannel) {
		int i = 0;
		// Counts the right shifts until the value reaches 0. e.g. 8 becomes 4, 2, 1 and then 0,
		// returning 3. Both 0 and 1 return 0, so for a mask built as 1 << n with n from 0 to 30,
		// the result is n.
		for (i = 0; 0 != (multiChannel >>= 1); i++) {
		}
		return i;
	}

	/**
	 * Queues a camera audio close (1003); with a pending audio open as the newest entry,
	 * cleanAudioQueue keeps that open after this close runs.
	 */
	public void sendCloseAudioMsg(Camera obj, ISyncIPCSDKAll callback) throws NotInUIException {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendCloseAudioMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1003;
		Bundle eb = new Bundle();
		eb.putSerializable("mCameraInfo", obj);
		if (callback != null) {
			eb.putSerializable("mISyncIPCSDKAll", callback);
		}
		msg.setData(eb);
		synchronized (audioQueue) {
			audioQueue.add(msg);
			synchronized (pendingMessages) {
				if (handler != null) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "sendCloseAudioMsg" + " the thread start,but not work");
				}
			}

		}
	}

	/**
	 * Queues an NVR talk close (1016) with the channel unshifted in arg1, under the
	 * cameraTalkQueue monitor like its open counterpart.
	 */
	public void sendCloseNvrTalkMsg(BaseStation nvr, int channel, ISyncIPCSDKAll callback) throws NotInUIException {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendCloseTalkMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1016;
		msg.arg1 = channel;
		Bundle eb = new Bundle();
		eb.putSerializable("mStationInfo", nvr);
		if (callback != null) {
			eb.putSerializable("mISyncIPCSDKAll", callback);
		}
		msg.setData(eb);
		synchronized (cameraTalkQueue) {
			nvrTalkQueue.add(msg);
			synchronized (pendingMessages) {
				if (handler != null) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "sendCloseTalkMsg" + " the thread start,but not work");
				}
			}

		}
	}

	/**
	 * Queues an NVR disk playback close (1020). The int handler parameter hides the field, hence
	 * this.handler below; the Bundle carries only the callback, since case 1020 builds its own
	 * close arguments.
	 */
	public void sendCloseDiskPlaybackMsg(int handler, int multiChannel, ISyncIPCSDKAll callback) throws NotInUIException {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendClosePBVideoMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1020;
		msg.arg1 = multiChannel;
		msg.arg2 = handler;
		Bundle eb = new Bundle();
		if (callback != null) {
			eb.putSerializable("mISyncNVRSDKAll", callback);
		}
		msg.setData(eb);
		synchronized (diskPlaybackQueue) {
			diskPlaybackQueue.add(msg);
			synchronized (pendingMessages) {
				if (this.handler != null) {
					this.handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "sendClosePBVideoMsg" + " the thread start,but not work");
				}
			}

		}
	}

	/**
	 * Queues a close (1018) on one NVR channel's list. The send is skipped when the device's SDK
	 * handler is -1, not based on any per-channel open flag, and no callback fires in that case.
	 */
	public void sendCloseNvrChannelVideoMsg(int multiChannel, Device mDevInfo, ISyncIPCSDKAll callback) {
		if (mDevInfo.getSDKHandler() == -1) {
			LogUtil.logError("SyncSDKThread", "sendCloseVideoMsg FosNVRJNI.CloseVideo no need execute," + "because isOpenedVideoChannel==-1,channel==" + multiChannel);
			return;
		} else {
			LogUtil.logDebug("SyncSDKThread", "SyncSDKThread" + "----------------------->>>>>>>>>>>sendCloseVideoMsg");
			Message msg = new Message();
			msg.obj = msg;
			msg.what = 1018;
			msg.arg1 = multiChannel;
			Bundle eb = new Bundle();
			eb.putSerializable("mDevInfo", mDevInfo);
			if (callback != null) {
				eb.putSerializable("mISyncNVRSDKAll", callback);
			}
			msg.setData(eb);

			// The channel list is created here if no open was ever sent for this channel, so the
			// handler's lookup by arg1 finds it.
			ArrayList<Message> queue = channelQueues.get(multiChannel);
			if (queue == null) {
				queue = new ArrayList<Message>();
				channelQueues.put(multiChannel, queue);
			}
			synchronized (queue) {
				queue.add(msg);
				synchronized (pendingMessages) {
					if (handler != null) {
						handler.sendMessage(msg);
					} else {
						pendingMessages.add(msg);
						LogUtil.logError("SyncSDKThread", "the thread start,but not work");
					}
				}
			}
		}
	}

	/**
	 * Queues a camera talk close (1005); pruning in case 1005 withdraws queued talk toggles
	 * superseded by the newest one.
	 */
	public void sendCloseTalkMsg(Camera obj, ISyncIPCSDKAll callback) throws NotInUIException {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new NotInUIException("use sendCloseTalkMsg must in UI Thread");
		}
		Message msg = new Message();
		msg.obj = msg;
		msg.what = 1005;
		Bundle eb = new Bundle();
		eb.putSerializable("mCameraInfo", obj);
		if (callback != null) {
			eb.putSerializable("mISyncIPCSDKAll", callback);
		}
		msg.setData(eb);
		synchronized (cameraTalkQueue) {
			cameraTalkQueue.add(msg);
			synchronized (pendingMessages) {
				if (handler != null) {
					handler.sendMessage(msg);
				} else {
					pendingMessages.add(msg);
					LogUtil.logError("SyncSDKThread", "sendCloseTalkMsg" + " the thread start,but not work");
				}
			}

		}
	}

}
