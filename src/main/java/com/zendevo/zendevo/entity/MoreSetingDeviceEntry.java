package com.zendevo.zendevo.entity;

/**
 * tv_name and drawableTop are int values supplied by the caller. isNewLabel stays false with the
 * three-argument constructor.
 */
public class MoreSetingDeviceEntry {

	private int tv_name;
	private boolean isCheck;
	private int drawableTop;
	private boolean isNewLabel;

	/**
	 * Creates a new <b>MoreSetingDeviceEntry</b> instance.
	 */
	public MoreSetingDeviceEntry(int tv_name, boolean isCheck, int drawableTop) {
		super();
		this.tv_name = tv_name;
		this.isCheck = isCheck;
		this.drawableTop = drawableTop;
	}

	public int getDrawableTop() {
		return drawableTop;
	}

	public int getTv_name() {
		return tv_name;
	}

	public boolean isCheck() {
		return isCheck;
	}

	/**
	 * Changes only through setNewLabel or the four-argument constructor.
	 */
	public boolean isNewLabel() {
		return isNewLabel;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setDrawableTop(int drawableTop) {
		this.drawableTop = drawableTop;
	}

	public void setNewLabel(boolean isNewLabel) {
		this.isNewLabel = isNewLabel;
	}

	public void setTv_name(int tv_name) {
		this.tv_name = tv_name;
	}

	/**
	 * Creates a new <b>MoreSetingDeviceEntry</b> instance.
	 */
	public MoreSetingDeviceEntry(int tv_name, boolean isCheck, int drawableTop, boolean isNewLabel) {
		super();
		this.tv_name = tv_name;
		this.isCheck = isCheck;
		this.drawableTop = drawableTop;
		this.isNewLabel = isNewLabel;
	}
}
