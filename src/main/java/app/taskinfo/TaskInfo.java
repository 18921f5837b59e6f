/*
 * Plain holder of a file's name, source URL, local path and referer, with a validity check and a
 * pipe-joined string form.
 */
package app.taskinfo;

import android.text.TextUtils;

public class TaskInfo {

    private String url;
    private String fileName;
    private String localPath;

    private String  referer;

    public TaskInfo() {
    }
    public boolean isValid() {
        // Valid when a file name is set plus either a local path or a URL; TextUtils.isEmpty
        // treats null and an empty string alike.
        return !TextUtils.isEmpty(fileName) && (!TextUtils.isEmpty(localPath) || !TextUtils.isEmpty(url));
    }

    public String getUrl() {
        return  this.url;
    }

    public String getFileName() {
        return  this.fileName;
    }

    public String getLocalPath() {
        return  this.localPath;
    }
    public String getReferer() {return this.referer;}

    public void setFileName(String name) {
        this.fileName = name;
    }

    public void setLocalPath(String path) {
        this.localPath = path;
    }

    public void setReferer(String url){
        this.referer = url;
    }

    public String toString() {
        // Nulls print as the word null, e.g. a.mp4|null|/sdcard/a.mp4.
        return fileName + "|" + url + "|" + localPath;
    }

}
