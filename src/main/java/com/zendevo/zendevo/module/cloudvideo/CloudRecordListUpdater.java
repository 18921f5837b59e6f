/*
 * Refreshes CloudVideoPlayActivity's cloud recording screen once a record list is available. It
 * clears the reload and failure indicators and rebuilds the list adapter from the activity's
 * cloudVideoList. When a timeline map is supplied, it also shows the timeline and seeks playback
 * to a chosen recording. It reads and writes the activity's fields and views directly, so it has
 * to run on the main thread.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;

import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.module.cloudvideo.adaper.CloudRecordAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

class CloudRecordListUpdater implements Runnable {
   final CloudVideoPlayActivity activity;
   final HashMap map;

   CloudRecordListUpdater(CloudVideoPlayActivity activity, HashMap map) {
      this.activity = activity;
      this.map = map;
   }

   @Override
   public void run() {
      this.activity.iv_reload_recodelist.setVisibility(8);
      this.activity.view_loadfail_bg.setVisibility(8);
      this.activity.iv_reload_recodelist.clearAnimation();
      this.activity.selectedVideo = null;
      // This is guarded because the last element is read; an empty list leaves the timeline's
      // latest end time unchanged.
      if(this.activity.cloudVideoList.size() > 0) {
         this.activity.timeline.setLastestVideoEndTime(((FosVideo)this.activity.cloudVideoList.get(this.activity.cloudVideoList.size() - 1)).getEndTime());
      }

      this.activity.cloudRecordAdapter = new CloudRecordAdapter(this.activity, (ArrayList)this.activity.cloudVideoList, this.activity.lv_cloud_video_list);
      this.activity.lv_cloud_video_list.setAdapter(this.activity.cloudRecordAdapter);
      this.activity.cloudRecordAdapter.setVideoList(this.activity.cloudVideoList);
      Logger.log(this.activity.TAG, "getCloudRecodeListSuccess cloudList=" + (new Gson()).toJson(this.activity.cloudVideoList));
      // A null map refreshes only the list; the timeline data and the seek are skipped.
      if(this.map != null) {
         this.activity.ly_play_error.setVisibility(8);
         this.activity.scrubbing = false;
         this.activity.fl_timeline.setVisibility(View.VISIBLE);
         this.activity.ll_cloud_video_list.setVisibility(View.VISIBLE);
         if(this.activity.cloudVideoList.size() > 0) {
            this.activity.timeline.setRecordData(this.map, CloudVideoPlayActivity.selectedDate.getStartTime());
            // fromPage is one-shot: it is cleared before seeking, so later refreshes fall back to
            // the sort-order rule. The stored time is converted from milliseconds to seconds, e.g.
            // 90500 becomes 90.
            if(this.activity.fromPage) {
              this.activity.fromPage = false;
              this.activity.seekToTime(this.activity.cloudPlayTime.getTimeInMillis() / 1000L);
            }else if(this.activity.sortOrder == CloudVideoPlayActivity.SortOrder.DescendingOrder) {
              this.activity.seekToTime(
                      ((FosVideo)this.activity.cloudVideoList.get(this.activity.cloudVideoList.size() - 1)).getStartTime());
            } else {
              this.activity.seekToTime(((FosVideo)this.activity.cloudVideoList.get(0)).getStartTime());
            }
         }
      }

   }
}
