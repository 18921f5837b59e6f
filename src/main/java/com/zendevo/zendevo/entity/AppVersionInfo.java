/*
 * Serializable value object describing one app version: title, build version, package name,
 * description, release date, a necessary flag and a download URI. It is filled either by one of
 * its constructors or field by field through the setters. The getters only return what was stored,
 * with no parsing or checks.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;

/**
 * Represents Info about a version
 */
public class AppVersionInfo implements Serializable
{
    /**
     * A fixed serial version keeps serialized instances readable while the field layout stays the
     * same.
     */
    private static final long serialVersionUID = 1L;

    private String _title;

    private String _buildVersion;

    private String _packageName;

    private String _desc;

    private String _releaseDate;

    private boolean _necessary;

    private String downloadUri;

    public AppVersionInfo()
    {

    }
    public String getDownloadUri() {
        return downloadUri;
    }

    public String get_buildVersion() {
        return _buildVersion;
    }

    public String get_desc() {
        return _desc;
    }

    public String get_packageName() {
        return _packageName;
    }

    public String get_releaseDate() {
        return _releaseDate;
    }

    public String get_title() {
        return _title;
    }

    public boolean is_necessary() {
        return _necessary;
    }

    public void setDownloadUri(String downloadUri) {
        this.downloadUri = downloadUri;
    }

    public void set_buildVersion(String _buildVersion) {
        this._buildVersion = _buildVersion;
    }

    public void set_desc(String _desc) {
        this._desc = _desc;
    }

    public void set_necessary(boolean _necessary) {
        this._necessary = _necessary;
    }

    public void set_packageName(String _packageName) {
        this._packageName = _packageName;
    }

    public void set_releaseDate(String _releaseDate) {
        this._releaseDate = _releaseDate;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    /**
     * Short form that takes only a description and the necessary flag; every other field stays
     * null.
     */
    public AppVersionInfo(String desc, boolean necessary) {
        this._desc = desc;
        this._necessary = necessary;
    }

    /**
     * Sets all seven fields at once; the uri argument is stored as downloadUri.
     */
    public AppVersionInfo(String title, String buildVersion, String packageName, String desc, String releaseDate, boolean necessary, String uri)
    {
        this._title = title;
        this._buildVersion = buildVersion;
        this._packageName = packageName;
        this._desc = desc;
        this._releaseDate = releaseDate;
        this._necessary = necessary;
        this.downloadUri = uri;

    }
}
