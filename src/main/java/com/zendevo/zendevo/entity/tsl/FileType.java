/*
 * File value type in the device model with a type name and a file type string, read and written
 * through getters and setters. Both constructors set the kind to FILE.
 */
package com.zendevo.zendevo.entity.tsl;

/**
 * 文件型
 *
 */

public class FileType extends ValueType {
	private String type;
	private String fileType;

	public FileType() {
		valueType = ETSLValueType.FILE;
	}

	public String getFileType() {
		return fileType;
	}

	public String getType() {
		return type;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setType(String type) {
		this.type = type;
	}

	public FileType(String type, String fileType) {
		this.type = type;
		this.fileType = fileType;
		valueType = ETSLValueType.FILE;
	}
}
