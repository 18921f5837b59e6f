/*
 * Models a ring bell as an IotDevice whose constructor fixes its type to EDeviceType.RINGBELL.
 * Besides flags and version strings, it keeps integer settings for a prompt light, the ring volume
 * and ring time, and a night light switch with a start and end schedule in hours and minutes. It
 * overrides the id and TSL mode accessors to use its own fields, and stores property values only
 * after RingBellMode has parsed them against that mode.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.RingBellMode;

import java.util.LinkedHashMap;

public class Ringbell extends IotDevice {

	private String id;
	private String flags;
	/**
	 * These hold their literal strings until their setters replace them.
	 */
	private String version_appVersion = "appVersion";
	private String version_sysVersion = "sysVersion";
	private int promptlight_enable;
	private int ring_setting_volume;
	private int ring_setting_time;
	private int nightlight_switch;
	private int nightlight_schedule_enable;
	/**
	 * The schedule is four separate ints with no range checks, so the setters accept any value,
	 * for example an hour of 25 or a minute of -1.
	 */
	private int nightlight_schedule_startHour;
	private int nightlight_schedule_startMin;
	private int nightlight_schedule_endHour;
	private int nightlight_schedule_endMin;

	/**
	 * Replaces the base class's mode storage: getIvyTSLMode and setIvyTSLMode read and write only
	 * this field.
	 */
	private IvyTSLMode ivyTSLMode;
	/**
	 * False by default; only setResetStatus changes it.
	 */
	private boolean resetStatus;


	/**
	 * The type is set after super() returns, so this value is the one that remains.
	 */
	public Ringbell() {
		super();
		this.type = EDeviceType.RINGBELL;
	}
	public String getFlags() {
		return flags;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public IvyTSLMode getIvyTSLMode() {
		return ivyTSLMode;
	}

	public int getNightlight_schedule_enable() {
		return nightlight_schedule_enable;
	}

	public int getNightlight_schedule_endHour() {
		return nightlight_schedule_endHour;
	}

	public int getNightlight_schedule_endMin() {
		return nightlight_schedule_endMin;
	}

	public int getNightlight_schedule_startHour() {
		return nightlight_schedule_startHour;
	}

	public int getNightlight_schedule_startMin() {
		return nightlight_schedule_startMin;
	}

	public int getNightlight_switch() {
		return nightlight_switch;
	}

	public int getPromptlight_enable() {
		return promptlight_enable;
	}

	/**
	 * Returns the map stored by setPropertyValues, which is the parsed form and not the caller's
	 * original map.
	 */
	@Override
	public LinkedHashMap<String, PropertyValue> getPropertyValues() {
		return propertyValues;
	}

	public int getRing_setting_time() {
		return ring_setting_time;
	}

	public int getRing_setting_volume() {
		return ring_setting_volume;
	}

	public String getVersion_appVersion() {
		return version_appVersion;
	}

	public String getVersion_sysVersion() {
		return version_sysVersion;
	}

	public boolean isResetStatus() {
		return resetStatus;
	}

	public void setFlags(String flags) {
		this.flags = flags;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setIvyTSLMode(IvyTSLMode ivyTSLMode) {
		this.ivyTSLMode = ivyTSLMode;
	}

	public void setNightlight_schedule_enable(int nightlight_schedule_enable) {
		this.nightlight_schedule_enable = nightlight_schedule_enable;
	}

	public void setNightlight_schedule_endHour(int nightlight_schedule_endHour) {
		this.nightlight_schedule_endHour = nightlight_schedule_endHour;
	}

	public void setNightlight_schedule_endMin(int nightlight_schedule_endMin) {
		this.nightlight_schedule_endMin = nightlight_schedule_endMin;
	}

	public void setNightlight_schedule_startHour(int nightlight_schedule_startHour) {
		this.nightlight_schedule_startHour = nightlight_schedule_startHour;
	}

	public void setNightlight_schedule_startMin(int nightlight_schedule_startMin) {
		this.nightlight_schedule_startMin = nightlight_schedule_startMin;
	}

	public void setNightlight_switch(int nightlight_switch) {
		this.nightlight_switch = nightlight_switch;
	}

	public void setPromptlight_enable(int promptlight_enable) {
		this.promptlight_enable = promptlight_enable;
	}

	/**
	 * Parses with the ivyTSLMode field as it stands now, so setIvyTSLMode should come first.
	 * Setting the mode afterward leaves the stored values parsed against the earlier mode.
	 */
	@Override
	public void setPropertyValues(LinkedHashMap<String, PropertyValue> propertyValues) {
		new RingBellMode();
		this.propertyValues= RingBellMode.parsingTSLMode(ivyTSLMode,propertyValues);
	}

	public void setResetStatus(boolean resetStatus) {
		this.resetStatus = resetStatus;
	}

	public void setRing_setting_time(int ring_setting_time) {
		this.ring_setting_time = ring_setting_time;
	}

	public void setRing_setting_volume(int ring_setting_volume) {
		this.ring_setting_volume = ring_setting_volume;
	}

	public void setVersion_appVersion(String version_appVersion) {
		this.version_appVersion = version_appVersion;
	}

	public void setVersion_sysVersion(String version_sysVersion) {
		this.version_sysVersion = version_sysVersion;
	}

}
