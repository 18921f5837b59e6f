/*
 * Describes one face image file by path, name, title and checked flag, and orders files by name.
 */
package com.zendevo.zendevo.entity;

public class FaceFile implements Comparable {

    private String _filePath;
    private String _fileName;
    private boolean _isChecked;

    private String _title;

    @Override
    public int compareTo(Object another) {
        return ((FaceFile) another).get_fileName().compareTo(this.get_fileName());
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

    public void set_fileName(String _fileName) {
        this._fileName = _fileName;
    }

    public void set_filePath(String _filePath) {
        this._filePath = _filePath;
    }

    public void set_isChecked(boolean _isChecked) {
        this._isChecked = _isChecked;
    }

    public void set_title(String _title) {
        this._title = _title;
    }
}
