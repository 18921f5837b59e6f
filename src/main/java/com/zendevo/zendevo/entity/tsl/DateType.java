/*
 * Date value type in the device model with a type name, a format and a time zone, read and written
 * through plain getters and setters. Both constructors set the kind to DATE.
 */
package com.zendevo.zendevo.entity.tsl;

/**
 * 日期型
 *
 *
 */

public class DateType extends ValueType {
	private String type;
	private String format;
	private String tz;// 时区

	public DateType() {
		valueType = ETSLValueType.DATE;
	}

	public String getFormat() {
		return format;
	}

	public String getType() {
		return type;
	}

	public String getTz() {
		return tz;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTz(String tz) {
		this.tz = tz;
	}

	public DateType(String type, String format, String tz) {
		this.type = type;
		this.format = format;
		this.tz = tz;
		valueType = ETSLValueType.DATE;
	}
}
