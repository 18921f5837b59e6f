/*
 * Describes one file in a roll: its path, name and title, plus video and checked flags; files are
 * ordered by file name.
 */
package com.zendevo.zendevo.entity;

public class RollFile implements Comparable{
	private String _filePath;
	private String _fileName;
	private String _title;
	private boolean _isVideo, _isChecked;

	/**
	 * The comparison is reversed: the argument's name is compared to this name, so sorting puts
	 * b.jpg ahead of a.jpg. A non-RollFile argument or a null name throws.
	 */
	@Override
	public int compareTo(Object another) {
		return ((RollFile)another).get_fileName().compareTo(get_fileName());
	}

	public String get_fileName() {
		return _fileName;
	}

	public String get_filePath() {
		return _filePath;
	}

	public String get_title() {
		return _title;
	}

	public boolean is_isChecked() {
		return _isChecked;
	}

	public boolean is_isVideo() {
		return _isVideo;
	}

	public void set_fileName(String _fileName) {
		this._fileName = _fileName;
	}

	public void set_filePath(String _filePath) {
		this._filePath = _filePath;
	}

	public void set_isChecked(boolean _isChecked) {
		this._isChecked = _isChecked;
	}

	public void set_isVideo(boolean _isVideo) {
		this._isVideo = _isVideo;
	}

	public void set_title(String _title) {
		this._title = _title;
	}
}
