/*
 * Holds six settings that the constructor sets together and the setters change one at a time:
 * audio, code, index, name, resolution and URL.
 */
package com.zendevo.zendevo.entity;

public class RtmpInfo {
	
	
	/**
	 * Argument order is audio, code, idx, name, resolution, url. The int parameters sit between
	 * the strings, so swapping audio, idx or resolution still compiles without any error.
	 */
	public RtmpInfo(int audio, String code,int idx,String name,int resolution,String url) {
		this.audio = audio;
		this.code = code;
		this.idx = idx;
		this.name = name;
		this.resolution = resolution;
		this.url = url;
	}
	
	private int audio;
	private String code;
	private int idx;
	private String name;
	private int resolution;
	private String url;
	
	
	public int getAudio() {
		return audio;
	}
	public String getCode() {
		return code;
	}
	public int getIdx() {
		return idx;
	}
	public String getName() {
		return name;
	}
	public int getResolution() {
		return resolution;
	}
	public String getUrl() {
		return url;
	}
	public void setAudio(int audio) {
		this.audio = audio;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setIdx(int idx) {
		this.idx = idx;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setResolution(int resolution) {
		this.resolution = resolution;
	}
	public void setUrl(String url) {
		this.url = url;
	}


}
