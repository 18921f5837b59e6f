package com.zendevo.zendevo.entity;

import java.util.ArrayList;

public class MessageAlarms {
	private String title;
	/**
	 * Starts as an empty list, but setMessageAlarms can replace it with null. The getter hands out
	 * this same list, so changes made by callers show here.
	 */
	private ArrayList<MessageAlarm> messageAlarms = new ArrayList<MessageAlarm>();

	public ArrayList<MessageAlarm> getMessageAlarms() {
		return messageAlarms;
	}

	public String getTitle() {
		return title;
	}

	public void setMessageAlarms(ArrayList<MessageAlarm> messageAlarms) {
		this.messageAlarms = messageAlarms;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
