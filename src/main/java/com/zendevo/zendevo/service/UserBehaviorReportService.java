package com.zendevo.zendevo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.log.BehaviorLogs;
import app.request.ReportUserBehaviorBatchEntity;
import app.util.FileUtil;
import app.util.StringUtils;

import com.zendevo.zendevo.AppGlobals;

/**
 * Started by MainActivity: hands the behaviour records gathered in the temp file on to the block
 * files that BehaviorLogs writes, removes the blocks the server already holds (below the last
 * block id it returned), and reports each block above that id to the server as one batch.
 */
public class UserBehaviorReportService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BehaviorLogs.sendTempLogs(getApplicationContext());
        BehaviorLogs.deleteOldLogs(getApplicationContext());
        reportBlocks(getApplicationContext());
        return START_NOT_STICKY;
    }

    /**
     * Until the last block id is known (0) nothing is sent. A block the server takes becomes the
     * last block id, so the records that follow go to the next block.
     */
    private static void reportBlocks(final Context context) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (AppGlobals.lastBehaviorBlockId == 0) {
                    return;
                }
                for (String fileName : BehaviorLogs.listLogFiles(context)) {
                    final long blockId = StringUtils.parseIntSafe(FileUtil.stripExtension(fileName));
                    if (blockId <= AppGlobals.lastBehaviorBlockId) {
                        continue;
                    }
                    String messages;
                    synchronized (BehaviorLogs.class) {
                        messages = BehaviorLogs.readFile(context, fileName);
                    }
                    ReportUserBehaviorBatchEntity entity = new ReportUserBehaviorBatchEntity(
                            String.valueOf(blockId), "behavior", messages);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseSucceed(Response2 response, Object data) {
                            if (blockId > AppGlobals.lastBehaviorBlockId) {
                                AppGlobals.lastBehaviorBlockId = blockId;
                            }
                        }

                        @Override
                        public void onResponseFailed(Response2 response, int errorCode, String errMsg) {
                        }
                    }, entity).build());
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
