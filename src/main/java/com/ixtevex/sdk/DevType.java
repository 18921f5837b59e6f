/*
 * Integer device-type codes in two ranges: IVY_ values sit below 1000, with 4 and 5 skipped and
 * IVY_OTHER at 100, and FOS_ values count up from 1000.
 */
package com.ixtevex.sdk;

public class DevType {
   public static final int IVY_IPC = 0;
   public static final int IVY_BATTERY_CAMERA = 1;
   public static final int IVY_NVR = 2;
   public static final int IVY_BASE_STATION = 3;
   public static final int IVY_TWO_WAY_VIDEO_CAMERA = 6;
   public static final int IVY_AOV_CAMERA = 7;
   public static final int IVY_OTHER = 100;

   public static final int FOS_IPC = 1000;
   public static final int FOS_NVR = 1001;
   public static final int FOS_BPI = 1002;
   public static final int FOS_MJ = 1003;
   public static final int FOS_DOORBELL = 1004;
   public static final int FOS_DOORBELL_RING = 1005;
}
