package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * days and familyMember stay 0 and false with the four-argument constructor. Only those two have
 * setters, so the other fields are fixed once built.
 */
public class Member implements Serializable {

	private String userId;
	private String name;
	private String email;
	private int status;
	private int days;
	private boolean familyMember;

	/**
	 * Creates a new <b>Member</b> instance.
	 */
	public Member(String userId, String name, String email, int status) {
		super();
		this.userId = userId;
		this.name = name;
		this.email = email;
		this.status = status;
	}

	public int getDays() {
		return days;
	}
	public void setDays(int days) {
		this.days = days;
	}
	public String getEmail() {
		return email;
	}
	public String getName() {
		return name;
	}
	public int getStatus() {
		return status;
	}
	public String getUserId() {
		return userId;
	}

	/**
	 * Creates a new <b>Member</b> instance.
	 */
	public Member(String userId, String name, String email, int status, int days, boolean familyMember) {
		super();
		this.userId = userId;
		this.name = name;
		this.email = email;
		this.status = status;
		this.days = days;
		this.familyMember = familyMember;
	}

	public boolean isFamilyMember() {
		return familyMember;
	}
	public void setFamilyMember(boolean familyMember) {
		this.familyMember = familyMember;
	}

}
