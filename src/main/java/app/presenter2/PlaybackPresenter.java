/*
 * Bridges an SD-card playback screen to the camera command layer: each public method checks its
 * input, sends one asynchronous command through the shared `sdk` object and turns the callback
 * into a call on the attached `SdPlaybackView`. In every callback, `onResult` is treated as
 * success, while `onComplete` and `onProgress` are both sent to the matching failure method.
 * Callbacks check `listener` for null each time they run, so results that arrive after
 * `releaseListener` are dropped. Methods that read `listener.isIvyIpc()` while sending a command
 * need `setListener` to have been called first.
 */
package app.presenter2;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.ellara.sdk.ipc.DevState;
import com.ixtevex.sdk.OpenPlaybackArgsType3;
import com.ixtevex.sdk.PlaybackVideoInfo;

import api.VolleyUtil;
import app.log.LogUtil;
import app.request.ReportSdCardInfoRequest;
import app.station.view.SdPlaybackView;
import app.util.CommonUtils;

public class PlaybackPresenter {
  /**
   * Shared by every pending callback and read when each one fires, not when its command is sent,
   * so swapping or clearing it changes who hears results already in flight.
   */
  private SdPlaybackView listener;
  /**
   * Created once per presenter; every command below goes through this single instance.
   */
  private CameraCommands sdk = new EllaRaMethodImpl();

  public void setListener(SdPlaybackView listener) {
    this.listener = listener;
  }

  /**
   * A null camera returns silently with no view callback; otherwise the close result reaches the
   * view through the close success or failure method.
   */
  public void closePlayBack(Camera camera) {

    if (camera == null) {

      return;
    }
    // `listener.isIvyIpc()` is read here without a null check, so calling this after
    // `releaseListener` throws before any command is sent.
    sdk.closePBVideo(camera, false, new CommandCallback() {
      @Override
      public void onResult(Object obj) {
        if (listener != null) {
          listener.onClosePlayBackVideoSucc();
        }
      }

      @Override
      public void onComplete() {
        if (listener != null) {
          listener.onClosePlayBackVideoFail();
        }
      }

      @Override
      public void onProgress(Object obj, int what) {
        if (listener != null) {
          listener.onClosePlayBackVideoFail();
        }
      }
    }, listener.isIvyIpc());
  }

  /**
   * Pending commands still finish, but their callbacks find `listener` null and report nothing.
   */
  public void releaseListener() {
    listener = null;
  }

  /**
   * Returns without notifying the view when the camera is null or the file name is empty;
   * `savePath` is passed on unchecked.
   */
  public void startDownload(Camera camera, String fileLten, String savePath) {
    if (camera == null || TextUtils.isEmpty(fileLten)) {
      return;
    }
    sdk.startDownloadIPCRecord(camera, fileLten, savePath, new CommandCallback() {
      @Override
      public void onResult(Object obj) {

        if (listener != null) {
          listener.startDownloadSuccess();
        }
      }

      @Override
      public void onComplete() {

        if (listener != null) {
          listener.startDownloadFail();
        }
      }

      @Override
      public void onProgress(Object obj, int what) {
        if (listener != null) {
          listener.startDownloadFail();
        }
      }
    });
  }

  /**
   * Unlike the other methods, this has no null check on the camera and passes it straight to the
   * SDK.
   */
  public void cancelDownload(Camera camera) {
    sdk.stopDownloadIPCRecordIvy(camera, new CommandCallback() {
      @Override
      public void onResult(Object obj) {
        if (listener != null) {
          listener.cancelDownloadSuccess();
        }
      }

      @Override
      public void onComplete() {
        if (listener != null) {
          listener.cancelDownloadFail();
        }
      }

      @Override
      public void onProgress(Object obj, int what) {
        if (listener != null) {
          listener.cancelDownloadFail();
        }
      }
    });
  }

  /**
   * Formatting is fire-and-forget: the callback is null, so the view gets no success or failure
   * from this method.
   */
  public void formatSdCard(Camera camera) {

    if (camera == null) {
      return;
    }

    LogUtil.logDebug("", "formatSDCard currCam.checkHandle()=" + camera.checkHandle());
    sdk.formatSDCard(camera.getHandlerNO(), null);
  }

  /**
   * Fetches device state, always tells the view the first SD load finished, and on success may
   * raise the abnormal-card dialog and report space figures to the server.
   */
  public void querySdCardState(final Camera camera) {
    if (camera == null) {
      return;
    }
    sdk.getDevState(camera, new CommandCallback() {
      @Override
      public void onResult(Object obj) {
        if (listener != null) {
          listener.onFirstLoadSDRecord();
        }
        // A null `DevState` stops here, after `onFirstLoadSDRecord`, so nothing is reported to the
        // server.
        DevState devInfo = (DevState) obj;
        if(camera == null || devInfo == null){
          return;
        }
        // 判断当前的sd 卡状态是否正常,弹出
        if (devInfo.sdState != 0 && devInfo.status == 0) {
          if (CommonUtils.isSdAvailable(camera) && listener != null) {
            listener.showSDCardAbnormalDialog();
          }
        }
        // Empty strings leave a value at 0; a non-numeric string makes `Long.parseLong` throw
        // inside the callback.
        long freeSpace = 0;
        long totalSpace = 0;
        if (!TextUtils.isEmpty(devInfo.sdFreeSpace)) {
          freeSpace = Long.parseLong(devInfo.sdFreeSpace);
        }
        if (!TextUtils.isEmpty(devInfo.sdTotalSpace)) {
          totalSpace = Long.parseLong(devInfo.sdTotalSpace);
        }
        // With total "32000" and free "12000", used is 20000; with only total given, used equals
        // total.
        long usedSpace = totalSpace - freeSpace;

        // Clamping keeps negative values out of the report: total missing and free "500" gives
        // used -500, which is sent as 0.
        freeSpace = freeSpace > 0 ? freeSpace : 0;
        usedSpace = usedSpace > 0 ? usedSpace : 0;

        // 上报这个状态到服务器端
        ReportSdCardInfoRequest request = new ReportSdCardInfoRequest(camera.getMacAddr(),
            devInfo.sdState, freeSpace, usedSpace);
        VolleyUtil.getInstance().addRequest(VolleyUtil
            .createJsonRequest(null, request).build());
      }

      @Override
      public void onComplete() {
        if (listener != null) {
          listener.onFirstLoadSDRecord();
        }
      }

      @Override
      public void onProgress(Object obj, int what) {
        if (listener != null) {
          listener.onFirstLoadSDRecord();
        }
      }
    });
  }

  /**
   * The Ivy flag on the listener picks which SDK list call runs; both branches send the same
   * result to the same view methods.
   */
  public void getPlayBackList(Camera camera, int startPos, int endPos, int beginTime,
      int endTime) {
    if (camera == null) {
      return;
    }
    if (listener.isIvyIpc()) {
      // Both SDK calls receive `endTime` ahead of `beginTime`, so keep that argument order when
      // changing either call.
      sdk.getIvyPlaybackList(camera, startPos, endPos, endTime, beginTime, new CommandCallback() {
        @Override
        public void onResult(Object obj) {
          // A null result returns here without any view callback, so the view hears neither
          // success nor failure.
          SDPlayBackInfo playBackInfo = (SDPlayBackInfo) obj;
          if (playBackInfo == null) {
            return;
          }
          if (listener != null) {
            listener.onGetPlayBackListSucc(playBackInfo);
          }
        }

        @Override
        public void onComplete() {
          if (listener != null) {
            listener.onGetPlayBackListFail();
          }
        }

        @Override
        public void onProgress(Object obj, int what) {
          if (listener != null) {
            listener.onGetPlayBackListFail();
          }
        }
      });
    } else {
      sdk.getPlaybackList(camera, startPos, endPos, endTime, beginTime, new CommandCallback() {
        @Override
        public void onResult(Object obj) {
          SDPlayBackInfo playBackInfo = (SDPlayBackInfo) obj;
          if (playBackInfo == null) {
            return;
          }
          if (listener != null) {
            listener.onGetPlayBackListSucc(playBackInfo);
          }
        }

        @Override
        public void onComplete() {
          if (listener != null) {
            listener.onGetPlayBackListFail();
          }
        }

        @Override
        public void onProgress(Object obj, int what) {
          if (listener != null) {
            listener.onGetPlayBackListFail();
          }
        }
      });
    }
  }

  /**
   * Reuses the list commands to get a count: `isAll` goes in the first time slot, the second is 0,
   * and only `getTotalRecordCount()` reaches the view.
   */
  public void getPlayBackListCount(Camera camera, int startPos, int endPos, int isAll) {

    if (camera == null) {
      return;
    }

    if (listener.isIvyIpc()) {
      sdk.getIvyPlaybackList(camera, startPos, endPos, isAll, 0, new CommandCallback() {
        @Override
        public void onResult(Object obj) {
          SDPlayBackInfo playBackInfo = (SDPlayBackInfo) obj;
          if (playBackInfo == null) {
            return;
          }
          if (listener != null) {
            listener.onGetPlayBackListCountSucc(playBackInfo.getTotalRecordCount());
          }
        }

        // Count failures go to the same `onGetPlayBackListFail` as list failures, so the view
        // can't tell them apart.
        @Override
        public void onComplete() {
          if (listener != null) {
            listener.onGetPlayBackListFail();
          }
        }

        @Override
        public void onProgress(Object obj, int what) {
          if (listener != null) {
            listener.onGetPlayBackListFail();
          }
        }
      });
    } else {
      sdk.getPlaybackList(camera, startPos, endPos, isAll, 0, new CommandCallback() {
        @Override
        public void onResult(Object obj) {
          SDPlayBackInfo playBackInfo = (SDPlayBackInfo) obj;
          if (playBackInfo == null) {
            return;
          }
          if (listener != null) {
            listener.onGetPlayBackListCountSucc(playBackInfo.getTotalRecordCount());
          }
        }

        @Override
        public void onComplete() {
          if (listener != null) {
            listener.onGetPlayBackListFail();
          }
        }

        @Override
        public void onProgress(Object obj, int what) {
          if (listener != null) {
            listener.onGetPlayBackListFail();
          }
        }
      });
    }
  }

  /**
   * `isType3` picks the command: the type-3 path wraps the name in an `OpenPlaybackArgsType3`, and
   * the other passes the name directly. `fileName` is echoed to the view in every outcome so it
   * can match replies to requests.
   */
  public void openPlayBackVideo(Camera camera, final String fileName, boolean isType3) {
    if (camera == null) {
      return;
    }

    if (isType3) {
      OpenPlaybackArgsType3 args = new OpenPlaybackArgsType3();
      args.filePath = fileName;
      sdk.playPlayback(camera, args, new CommandCallback() {
        @Override
        public void onResult(Object obj) {
          PlaybackVideoInfo videoInfo = (PlaybackVideoInfo) obj;
          if (listener != null) {
            listener.onOpenPlayBackVideoSucc(videoInfo, fileName);
          }
        }

        @Override
        public void onComplete() {
          if (listener != null) {
            listener.onOpenPlayBackVideoFail(fileName);
          }
        }

        @Override
        public void onProgress(Object obj, int what) {
          if (listener != null) {
            listener.onOpenPlayBackVideoFail(fileName);
          }
        }
      });
    } else {
      sdk.openPlaybackFile(camera, fileName, new CommandCallback() {
        @Override
        public void onResult(Object obj) {
          PlaybackVideoInfo videoInfo = (PlaybackVideoInfo) obj;
          if (listener != null) {
            listener.onOpenPlayBackVideoSucc(videoInfo, fileName);
          }
        }

        @Override
        public void onComplete() {

          if (listener != null) {
            listener.onOpenPlayBackVideoFail(fileName);
          }
        }

        @Override
        public void onProgress(Object obj, int what) {
          if (listener != null) {
            listener.onOpenPlayBackVideoFail(fileName);
          }
        }
      });
    }
  }

  /**
   * `handle` and `seekTime` go to the SDK unchanged, with the listener's Ivy flag, so the listener
   * must be set before calling.
   */
  public void seekPlayBackVideo(Camera camera, final long seekTime, int handle) {
    if (camera == null) {
      return;
    }
    sdk.seekPBVideo(camera, seekTime, handle, listener.isIvyIpc(),
        new CommandCallback() {
      @Override
      public void onResult(Object obj) {
        if (listener != null) {
          listener.onSeekPlayBackVideoSucc();
        }
      }

      @Override
      public void onComplete() {
        if (listener != null) {
          listener.onSeekPlayBackVideoFail();
        }
      }

      @Override
      public void onProgress(Object obj, int what) {
        if (listener != null) {
          listener.onSeekPlayBackVideoFail();
        }
      }
    });
  }

  /**
   * Addresses the camera by `getHandlerNO()` rather than by the camera object, like
   * `formatSdCard`, and reports the result through success or failure dialogs.
   */
  public void setSdCard(Camera currCam) {
    if (currCam == null) {
      return;
    }
    sdk.setSDCard(currCam.getHandlerNO(), new CommandCallback() {
      @Override
      public void onResult(Object obj) {

        if (listener != null) {
          listener.showSetSDcardSuccDialog();
        }
      }

      @Override
      public void onComplete() {
        if (listener != null) {
          listener.showSetSDcardFailDialog();
        }
      }

      @Override
      public void onProgress(Object obj, int what) {
        if (listener != null) {
          listener.showSetSDcardFailDialog();
        }
      }
    });
  }
}
