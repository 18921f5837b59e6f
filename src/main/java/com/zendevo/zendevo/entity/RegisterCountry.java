/*
 * Holds one registration country: its code, name and zone, set once by the constructor and
 * read-only afterward.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

public class RegisterCountry implements Serializable {

	private String countryName;
	private String zone;
	private String code;
	
	
	/**
	 * Arguments run code, name, zone, which is not the field order.
	 */
	public RegisterCountry(String code,String countryName,String zone) {
		this.code = code;
		this.countryName = countryName;
		this.zone=zone;
	}


	public String getCode() {
		return code;
	}


	public String getCountryName() {
		return countryName;
	}


	public String getZone() {
		return zone;
	}


}
