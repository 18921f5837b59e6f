/*
 * One playlist: its name, song count and array of song names.
 */
package com.ellara.sdk.ipc;

public class MusicList {
    public String musicListName;      /*歌单名字*/
    public int musicCnt;              /*一个歌单中具体歌曲个数*/
    public String[] musicName;/*一个歌单某首歌的名称*/
}
