/*
 * Request window into a playlist: list name, first index and song count.
 */
package com.ellara.sdk.ipc;

public class MusicInfo {
    public String musicListName;  /*歌单名字*/
    public int startNo;       /*第一首歌的下标号*/
    public int musicNum;       /*读取歌单中歌曲的个数*/
}
