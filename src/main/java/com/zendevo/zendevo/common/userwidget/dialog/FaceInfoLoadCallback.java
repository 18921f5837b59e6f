/*
 * Receives the server's base face list requested by the dialog and reconciles it with the local
 * list captured before the request. It then re-reads the wanted face and hands it to the dialog's
 * showFaceInfo. On failure it posts a FaceRetryRunnable to the dialog's handler, which falls back
 * to loadFaceRect.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.HttpRequest;
import api.ResponseListener;
import app.database.DatabaseQueries;

import app.log.LogUtil;

/**
 * Syncs the server's base face list with the local one and then shows the face info.
 */
class FaceInfoLoadCallback implements ResponseListener {
    final String baseFaceId;
    final ArrayList faceInfos;
    final AlarmMessageVideoDetailDialog dialog;

    FaceInfoLoadCallback(AlarmMessageVideoDetailDialog dialog, ArrayList faceInfos, String finalBaseFaceId) {
        this.dialog = dialog;
        this.faceInfos = faceInfos;
        baseFaceId = finalBaseFaceId;
    }

    @Override
    public void onResponseFailed(HttpRequest request, int code, String message) {
        LogUtil.d("AlarmMessagePICDetailDialog", "loadFaceImageBaseInfo4");
        dialog.handler.post(new FaceRetryRunnable(this));
    }

    @Override
    public void onResponseSucceed(HttpRequest request, Object response) {
        LogUtil.d("AlarmMessagePICDetailDialog", "loadFaceImageBaseInfo3");
        List<BaseFaceInfo> baseFaceInfos = (List<BaseFaceInfo>) response;
        LogUtil.d("AlarmMessagePICDetailDialog", "loadFaceImageBaseInfo3:" + new Gson().toJson(baseFaceInfos));
        if (baseFaceInfos != null) {
            // Indexes local faces by base id so each server face is matched with a single lookup.
            Map<String, BaseFaceInfo> faceInfoMap = new HashMap<>();
            for (BaseFaceInfo info : (List<BaseFaceInfo>) faceInfos) {
                faceInfoMap.put(info.getBaseId(), info);
            }
            // A matching local entry carries its picture path, creation time and row id over to
            // the server's entry before it is saved. Removing the match from the map leaves only
            // the local-only faces.
            for (BaseFaceInfo faceInfo : baseFaceInfos) {
                BaseFaceInfo info = faceInfoMap.get(faceInfo.getBaseId());
                if (info != null) {
                    faceInfo.setPicFilePath(info.getPicFilePath());
                    faceInfo.setCreateTime(info.getCreateTime());
                    faceInfo.setId(info.getId());
                    faceInfoMap.remove(faceInfo.getBaseId());
                }
                DatabaseQueries.addOrUpdateBaseFace(faceInfo);
            }
            // faces left in the map no longer exist on the server
            for (String key : faceInfoMap.keySet()) {
                // Each deletion removes the row with its stored face image, and clears the detections that
                // pointed at it.
                BaseFaceInfo info = faceInfoMap.get(key);
                DatabaseQueries.deleteBaseFace(info);
                DatabaseQueries.clearBaseFaceReferences(info.getBaseId());
            }
        }
        // Runs after the sync, so a face that was just removed yields null and showFaceInfo falls
        // back to loadFaceRect. When the response list is null the sync is skipped, but this
        // lookup still runs.
        BaseFaceInfo baseFaceInfo = DatabaseQueries.findBaseFaceInfo(baseFaceId);
        dialog.showFaceInfo(baseFaceInfo, baseFaceId);
    }
}
