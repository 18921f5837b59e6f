/*
 * Total playlist count and the array of playlist names.
 */
package com.ellara.sdk.ipc;

public class MusicListNameList {
    public int ListCount; /*歌单总数*/
    public String[] musicListName;
}
