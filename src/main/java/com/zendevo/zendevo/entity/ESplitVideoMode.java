package com.zendevo.zendevo.entity;

// 双目摄像机模式.
public enum ESplitVideoMode{

  /** 显示左边镜头画面 */
  displayLeft,
  /** 显示右边镜头画面 */
  displayRight,
  /** 双镜头画面合并显示 */
  horizontalSplit,
  /** 普通单摄像机模式 */
  displayNormal
}
