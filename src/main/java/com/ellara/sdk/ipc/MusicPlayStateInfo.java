package com.ellara.sdk.ipc;

public class MusicPlayStateInfo {
    /**
     * isPlaying is an int flag; index counts within musicTotal.
     */
    public String listName;/*播放的歌单*/
    public int isPlaying; /*当前歌单是否正在播放*/
    public int mode;      /*当前播放歌单的播放模式*/
    public int index;     /*当前歌单的第几首歌*/
    public int musicTotal; /*当前歌单的总数*/
}
