/*
 * Activity items and the step that matches a list fetched from the server against the rows stored
 * in the local database. compareToLocalData carries local read state and database ids over to the
 * matching server items, then adds or updates each one. It deletes local rows whose ids no longer
 * appear on the server.
 */
package com.zendevo.zendevo.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.ActivityCenterQueries;
import app.database.DatabaseQueries;
import app.database.DbHelper;

public class ActivityContent implements Serializable {
    private String activityContext;
    /**
     * -1 until a stored database id is copied in by compareToLocalData.
     */
    private int dbid = -1;
    private String id;
    private String imgUrl;
    private boolean isRead;
    private String url;

    /**
     * Returns true if any server item has no local match. Example: local {A,B} and server {A,C}. A
     * takes its local read flag and dbid, C sets the result to true, and both are saved, then B's
     * row is deleted. A repeated id in the server list matches only once, because the match is
     * removed, so the repeat also counts as new. An empty server list deletes every local row and
     * returns false.
     */
    public static boolean compareToLocalData(List<ActivityContent> listActivityContent) {
        boolean result = false;

        List<ActivityContent> listLocal = DatabaseQueries.queryActivityContents();
        Map<String, ActivityContent> mapLocal = new HashMap<String, ActivityContent>();
        // Keyed by id. If two local rows share an id, the later one wins.
        for (ActivityContent content : listLocal) mapLocal.put(content.getId(), content);

        for (ActivityContent server : listActivityContent) {
            ActivityContent local = mapLocal.get(server.getId());
            if (local != null) {
                server.setRead(local.isRead());
                server.setId(local.getId());
                server.setDBID(local.getDBID());
                // Removing matched ids leaves only the local rows the server no longer has, which
                // are deleted below.
                mapLocal.remove(server.getId());
            } else result = true;

            DatabaseQueries.addOrUpdateActivityContent(server);
        }

        Set<String> removeSet = mapLocal.keySet();
        for (String localRemove : removeSet) {
            ActivityContent targetRemove = mapLocal.get(localRemove);
            if (targetRemove != null) {
                String sql = ActivityCenterQueries.deleteById(targetRemove.getId());
                DbHelper.getInstance().execSql(sql);
            }
        }

        return result;
    }

    public String getActivityContext() {
        return activityContext;
    }

    public int getDBID() {
        return dbid;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setActivityContext(String activityContext) {
        this.activityContext = activityContext;
    }

    public void setDBID(int dbid) {
        this.dbid = dbid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
