/*
 * Groups RegisterCountry entries under a title. Both constructors start with an empty list, and
 * the no-argument one leaves the title null.
 */
package com.zendevo.zendevo.entity;

import java.util.ArrayList;

public class RegisterCountrys {
	
	private ArrayList<RegisterCountry> list;
	private String title;
	

	public RegisterCountrys(String title) {
		list = new ArrayList<RegisterCountry>();
		this.title = title;
	}
	public ArrayList<RegisterCountry> getList() {
		return list;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Replaces the list itself, so later reads return the caller's list.
	 */
	public void setList(ArrayList<RegisterCountry> list) {
		this.list = list;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public RegisterCountrys() {
		list = new ArrayList<RegisterCountry>();
	}

}
