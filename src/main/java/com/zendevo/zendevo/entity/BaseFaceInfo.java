/*
 * Serializable record of one stored face: numeric id, a separate string baseId, face name, owning
 * user id, creation time and a checked flag. The picture path that getPicFilePath returns is
 * computed on demand from baseId through FileUtil. setBaseId must therefore run before a real path
 * can come back.
 */
package com.zendevo.zendevo.entity;

import app.util.FileUtil;

import android.text.TextUtils;

import java.io.Serializable;

public class BaseFaceInfo implements Serializable {


    /**
     * createTime	面孔创建时间
     faceName	面孔名字
     id	面孔id
     picFilePath	模特图路径
     userid	帐号
     * */
    private int id;
    private String baseId;
    private String faceName;
    private String userid;
    private String createTime;


    private String picFilePath;

    private boolean _isChecked;


    /**
     * Leaves baseId null, so getPicFilePath returns an empty string until setBaseId is called.
     */
    public BaseFaceInfo(int id, String faceName, String userid, String createTime){
        this.id=id;
        this.faceName=faceName;
        this.userid=userid;
        this.createTime=createTime;
    }



    public BaseFaceInfo(){

    }


    public String getBaseId() {
        return baseId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFaceName() {
        return faceName;
    }

    public int getId() {
        return id;
    }

    public String getPicFilePath() {
        // A null or empty baseId gives "" instead of a path, so callers never get null here.
        // Otherwise FileUtil.faceDetectPath builds the path from the id.
        if(TextUtils.isEmpty(baseId)){
            return "";
        }
        return FileUtil.faceDetectPath(baseId);
    }

    public String getUserid() {
        return userid;
    }

    public boolean is_isChecked() {
        return _isChecked;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setPicFilePath(String picFilePath) {
        this.picFilePath = picFilePath;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void set_isChecked(boolean _isChecked) {
        this._isChecked = _isChecked;
    }
}
