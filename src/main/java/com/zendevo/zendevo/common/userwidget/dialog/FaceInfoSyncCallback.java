/*
 * Merges the server's list of the user's base faces into the local database, then shows the
 * requested face in the dialog through showFaceInfo. A face known on both sides keeps its local
 * file path, creation time and id. Server-only faces are added, and local faces the server lacks
 * are deleted along with their references. On failure it posts a ReloadFaceInfoRunnable to the
 * dialog's handler.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.Response2;
import api.RequestCallback;

import app.database.DatabaseQueries;
import app.log.LogUtil;

/**
 * 同步人脸信息
 */
class FaceInfoSyncCallback implements RequestCallback {

    /**
     * faceInfos is the snapshot that loadFaceInfoFromServer read for the current user. Its
     * elements are cast to BaseFaceInfo when the merge runs.
     */
    final ArrayList faceInfos;
    final String faceId;
    final AlarmMessagePICDetailDialog dialog;

    FaceInfoSyncCallback(AlarmMessagePICDetailDialog dialog, ArrayList faceInfos, String faceId) {
        this.dialog = dialog;
        this.faceInfos = faceInfos;
        this.faceId = faceId;
    }

    @Override
    public void onResponseSucceed(Response2 response, Object data) {
        LogUtil.logDebug("AlarmMessagePICDetailDialog", "loadFaceImageBaseInfo3");
        List<BaseFaceInfo> list = (List<BaseFaceInfo>) data;
        LogUtil.logDebug("AlarmMessagePICDetailDialog", "loadFaceImageBaseInfo3:" + new Gson().toJson(list));
        if (list != null) {
            // Entries are removed as server faces match them, so the ones left over are the
            // deletions. For example, local {A,B} and server {B,C} update B, add C and delete A.
            Map<String, BaseFaceInfo> map1 = new HashMap<>();
            for (BaseFaceInfo localFace : (ArrayList<BaseFaceInfo>) faceInfos) {
                map1.put(localFace.getBaseId(), localFace);
            }
            for (BaseFaceInfo vo : list) {
                BaseFaceInfo localInfo = map1.get(vo.getBaseId());
                if (localInfo != null) {
                    vo.setPicFilePath(localInfo.getPicFilePath());
                    vo.setCreateTime(localInfo.getCreateTime());
                    vo.setId(localInfo.getId());
                    map1.remove(vo.getBaseId());
                }
                DatabaseQueries.addOrUpdateBaseFace(vo);
            }
            for (String baseId : map1.keySet()) {
                BaseFaceInfo faceInfo = map1.get(baseId);
                DatabaseQueries.deleteBaseFace(faceInfo);
                DatabaseQueries.clearBaseFaceReferences(faceInfo.getBaseId());
            }
        }
        // The face is read again after the merge, so a face the server just added is found. A null
        // result sends showFaceInfo to loadFacePicture.
        BaseFaceInfo baseFaceInfo = DatabaseQueries.findBaseFaceInfo(faceId);
        dialog.showFaceInfo(baseFaceInfo, faceId);
    }

    @Override
    public void onResponseFailed(Response2 response, int errorCode, String errorMessage) {
        LogUtil.logDebug("AlarmMessagePICDetailDialog", "loadFaceImageBaseInfo4");
        this.dialog.handler.post(new ReloadFaceInfoRunnable(this));
    }
}
