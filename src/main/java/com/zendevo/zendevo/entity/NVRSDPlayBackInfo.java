package com.zendevo.zendevo.entity;

import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;

import java.util.ArrayList;

public class NVRSDPlayBackInfo {

	private int totalRecordCount;
	private ArrayList<PlaybackRecordListInfoArgsType0> videoArr;
	private ArrayList<PlaybackRecordListInfoArgsType0> LogArr;

	/**
	 * LogArr stays null with this constructor. The count comes from the caller and is not checked
	 * against videoArr's size.
	 */
	public NVRSDPlayBackInfo(int args0Len, ArrayList<PlaybackRecordListInfoArgsType0> videoArr) {
		super();
		totalRecordCount = args0Len;
		this.videoArr = videoArr;
	}

	public ArrayList<PlaybackRecordListInfoArgsType0> getLogArr() {
		return LogArr;
	}

	public int getTotalRecordCount() {
		return totalRecordCount;
	}

	public ArrayList<PlaybackRecordListInfoArgsType0> getVideoArr() {
		return videoArr;
	}

	public void setLogArr(ArrayList<PlaybackRecordListInfoArgsType0> LogArr) {
		this.LogArr = LogArr;
	}

	/**
	 * The lists are stored as the references passed in, so later changes by the caller show here.
	 */
	public NVRSDPlayBackInfo(int videoTotalRecordCount, ArrayList<PlaybackRecordListInfoArgsType0> videoArr, ArrayList<PlaybackRecordListInfoArgsType0> LogArr) {
		super();
		totalRecordCount = videoTotalRecordCount;
		this.videoArr = videoArr;
		this.LogArr = LogArr;
	}

}
