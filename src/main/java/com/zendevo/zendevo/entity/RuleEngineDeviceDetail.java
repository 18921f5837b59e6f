/*
 * Holds one device's entry in a rule setup: identity fields, a TSL mode object and two lists of
 * Trigger and Action objects. The lists start empty and have no setters, so a caller fills in the
 * identity fields through setters and then builds up the lists with the add methods.
 */
package com.zendevo.zendevo.entity;

import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization also writes both lists and ivyTSLMode, so their element types must be
 * serializable for writeObject to succeed.
 */
public class RuleEngineDeviceDetail implements Serializable {

	/**
	 * The getters hand out these same lists, so changes made through them show up here.
	 */
	private List<Trigger> deviceEvents = new ArrayList<>();
	private List<Action> deviceFunctions = new ArrayList<>();
	private String      deviceId;
	private String      deviceName;
	private IvyTSLMode  ivyTSLMode;
	private String productId;

	public List<Trigger> getDeviceEvents() {
		return deviceEvents;
	}

	public List<Action> getDeviceFunctions() {
		return deviceFunctions;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public IvyTSLMode getIvyTSLMode() {
		return ivyTSLMode;
	}

	public String getProductId() {
		return productId;
	}

	/**
	 * Appends without checking for null or duplicates, so the same Trigger can be added twice.
	 */
	public void addDeviceEvent(Trigger deviceEvent) {
		deviceEvents.add(deviceEvent);
	}

    public void addDeviceFunction(Action deviceFunction) {
        deviceFunctions.add(deviceFunction);
    }

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setIvyTSLMode(IvyTSLMode ivyTSLMode) {
		this.ivyTSLMode = ivyTSLMode;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
