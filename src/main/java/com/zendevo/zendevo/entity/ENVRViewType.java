package com.zendevo.zendevo.entity;

/**
 * Ordinals follow declaration order: SINGLE is 0, QUATER is 1 and NINE is 2.
 */
public enum ENVRViewType {
  /** 单通道视图 */
  SINGLE,
  /** 四通道视图 */
  QUATER,
  /** 九通道视图 */
  NINE
}
