package com.ellara.sdk.ipc;

public class MirrorAndFlipState {

     /**
      * Kept as signed ints though only 0 or 1 are described.
      */
     public int isMirror; /* 0没镜像 1水平镜像 */ //有符号整数
     public int isFlip; /* 0没翻转 1上下翻转 */ //有符号整数
 
}
