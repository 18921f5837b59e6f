/*
 * Tracks the current record search: channel, record type, date and two flags. clearData resets
 * date, type and channel but leaves isSearch and isPlayBackOffLine unchanged.
 */
package com.zendevo.zendevo.entity.basestation;

public class SearchRecord {


    public boolean isSearch = false;
    public int search_record_channel = -1;
    public int recordType = -1;//alarm type 0 ordinary video 2,3,4,5,6,7,8 ： Infrared Alarm 9 video mail sent
    public String search_record_date = null;
    public boolean isPlayBackOffLine = false;

    /**
     * purge historical data
     */
    public void clearData (){

        search_record_date = null;
        recordType = -1;
        search_record_channel = -1;
    }

    /**
     * Appends a fixed end-of-day time; with a null date the string concatenation yields "null
     * 23:59:59".
     */
    public String getEndDateTime() {
        return search_record_date + " 23:59:59" ;
    }

    public String getStartDateTime() {
        return search_record_date + " 00:00:00" ;
    }

}
