/*
 * Chip platform codes 0 to 5, plus 100 for other and -1 for unknown.
 */
package com.ellara.sdk.ipc;

public interface PlatType {
     int PLAT_TYPE_HISI = 0;
     int PLAT_TYPE_OTHER = 100;
     int PLAT_TYPE_AMBA = 1;
     int PLAT_TYPE_MSTAR = 2;
     int PLAT_TYPE_INGENIC = 3;
     int PLAT_TYPE_SSC33X = 4;
     int PLAT_TYPE_SSC33X_IVY = 5;
     int UNKNOWN = -1;

}
