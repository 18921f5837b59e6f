/*
 * Describes one preset image of a device, identified by its name and MAC, with an optional cloud
 * name, an optional download URL and two flags, loading and checked.
 */
package com.zendevo.zendevo.entity;

import app.util.FileUtil;

import java.io.File;

public class PresetInfo {
	private String _name;
	private String _mac;
	private String downloadUrl;
	private String cloud_name;
	private boolean isLoading ;
	private boolean isCheck;
	
	
	
	public PresetInfo(String _name, String _mac,String cloud_name,String downloadUrl) {
		this._name = _name;
		this._mac = _mac;
		this.cloud_name= cloud_name;
		this.isLoading=false;
		this.downloadUrl = downloadUrl;
	}
	/**
	 * Leaves cloud_name and downloadUrl null; both constructors start isLoading as false.
	 */
	public PresetInfo(String _name, String _mac) {
		this._name = _name;
		this._mac = _mac;
		this.isLoading=false;
	}

	public String getCloud_name() {
		return cloud_name;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setCloud_name(String cloud_name) {
		this.cloud_name = cloud_name;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	/**
	 * Builds the local path from the MAC's preset directory plus the name and a .jpg suffix. For
	 * the name p1 the path is that directory, a separator, then p1.jpg.
	 */
	public String get_filePath() {
		return FileUtil.getPresetDirPath(_mac)
				+ File.separator + _name + ".jpg";
	}
	public String get_mac() {
		return _mac;
	}
	public String get_name() {
		return _name;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}
}
