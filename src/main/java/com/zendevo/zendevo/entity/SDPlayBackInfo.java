/*
 * Wraps a list of SD-card playback entries with a total record count and an optional time zone. It
 * can also return a copy of the list filtered by channel. The two-argument constructor leaves
 * timeZone at 0.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;

public class SDPlayBackInfo {
    private ArrayList<SDPlaybackParam> videoArr;
    private int                        totalRecordCount;
    public long            timeZone;
    public SDPlayBackInfo(int totalRecordCount, ArrayList<SDPlaybackParam> videoArr){
        this.totalRecordCount = totalRecordCount;
        this.videoArr = videoArr;
    }
    public SDPlayBackInfo(int totalRecordCount, ArrayList<SDPlaybackParam> videoArr, long timeZone) {
        this.totalRecordCount = totalRecordCount;
        this.videoArr = videoArr;
        this.timeZone = timeZone;
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public ArrayList<SDPlaybackParam> getVideoArr() {
        return videoArr;
    }
    /**
     * Returns a new list holding only IVYSDPlaybackParam entries whose channel equals the possibly
     * remapped recordType. Other subclasses are skipped, and videoArr itself is not changed.
     * Example with double lenses: 0 becomes channel 1.
     */
    public ArrayList<SDPlaybackParam> getVideoArr(boolean isDoubleLenses,int recordType){
        ArrayList<SDPlaybackParam> arrayList = new ArrayList<>();
        if(isDoubleLenses){
            recordType = (recordType == 1)?2:1;//双镜头时通道 1 对应 2，其余对应 1
        }
        // videoArr is read without a null check, so it must be set; an empty list gives an empty
        // result.
        if(!videoArr.isEmpty()){
            for(SDPlaybackParam playbackParam : videoArr){
                if(playbackParam instanceof IVYSDPlaybackParam){
                    if(recordType == ((IVYSDPlaybackParam)playbackParam).channel){
                        arrayList.add(playbackParam);
                    }
                }
            }
        }
        return arrayList;
    }
}
