/*
 * Models a photo doorbell as an IotDevice whose type the constructor fixes to
 * EDeviceType.PHOTODOORBELL. Its overridden accessors read and write its own id and share type
 * fields, not the base class's. It also keeps firmware and version strings, a photo URL, and the
 * last alarm's date, title and presence flag. Property values handed to it are run through
 * PhotoDoorBellMode against the inherited TSL mode before being stored.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.PhotoDoorBellMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;

import java.util.LinkedHashMap;

public class PhotoDoorbell extends IotDevice {

	private String id;
	private String firmwareVersionApplication;
	/**
	 * Both version fields hold these literal strings until their setters replace them.
	 */
	private String version_appVersion = "appVersion";
	private String version_sysVersion = "sysVersion";
	private String photoUrl;
	private boolean isHasLastAlarmMsg = false;
	private String alarmCloudDate;
	private String alarmTitle;
	/**
	 * Starts as NOT_SHARE, so a device never given a share type reads as not shared.
	 */
	private  ESharedType shareType=ESharedType.NOT_SHARE;


	public PhotoDoorbell() {
		super();
		this.type = EDeviceType.PHOTODOORBELL;
	}

	public String getAlarmCloudDate() {
		return alarmCloudDate;
	}

	public String getAlarmTitle() {
		return alarmTitle;
	}


	public String getFirmwareVersionApplication() {
		return firmwareVersionApplication;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	@Override
	public ESharedType getShareType() {
		return shareType;
	}

	public String getVersion_appVersion() {
		return version_appVersion;
	}

	public String getVersion_sysVersion() {
		return version_sysVersion;
	}

	public boolean isHasLastAlarmMsg() {
		return isHasLastAlarmMsg;
	}

	public void setAlarmCloudDate(String alarmCloudDate) {
		this.alarmCloudDate = alarmCloudDate;
	}

	public void setAlarmTitle(String alarmTitle) {
		this.alarmTitle = alarmTitle;
	}

	public void setFirmwareVersionApplication(String firmwareVersionApplication) {
		this.firmwareVersionApplication = firmwareVersionApplication;
	}

	public void setHasLastAlarmMsg(boolean isHasLastAlarmMsg) {
		this.isHasLastAlarmMsg = isHasLastAlarmMsg;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * Stores the parsed result rather than the map passed in. It parses with whatever
	 * getIvyTSLMode returns at call time, so the TSL mode should be set first; setting the mode
	 * later does not reparse the stored values.
	 */
	@Override
	public void setPropertyValues(LinkedHashMap<String, PropertyValue> propertyValues) {
		new PhotoDoorBellMode();
		this.propertyValues= PhotoDoorBellMode.parsingTSLMode(getIvyTSLMode(),propertyValues);
	}

	@Override
	public void setShareType(ESharedType shareType) {
		this.shareType = shareType;
	}

	public void setVersion_appVersion(String version_appVersion) {
		this.version_appVersion = version_appVersion;
	}

	public void setVersion_sysVersion(String version_sysVersion) {
		this.version_sysVersion = version_sysVersion;
	}

}
