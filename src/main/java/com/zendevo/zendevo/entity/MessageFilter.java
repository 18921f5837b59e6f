package com.zendevo.zendevo.entity;

/**
 * Values are stored as given. interval has no range check, and the strings may be null.
 */
public class MessageFilter {

	private String macAddr;
	private int interval;
	private String oemCode;

	/**
	 * Creates a new <b>MessageFilter</b> instance.
	 */
	public MessageFilter(String macAddr, int interval, String oemCode) {
		super();
		this.macAddr = macAddr;
		this.interval = interval;
		this.oemCode = oemCode;
	}

	public int getInterval() {
		return interval;
	}

	public String getMacAddr() {
		return macAddr;
	}

	public String getOemCode() {
		return oemCode;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public void setMacAddr(String macAddr) {
		this.macAddr = macAddr;
	}

	public void setOemCode(String oemCode) {
		this.oemCode = oemCode;
	}
}
