/*
 * Integer constants for device chip platforms: consecutive codes 0 to 5, with OTHER placed apart
 * at 100.
 */
package com.ixtevex.sdk;

public class PlatformType {
    public final static int HISI = 0;
    public final static int AMBA = 1;
    public final static int MSTAR= 2;

    public final static int INGENIC = 3;

    public final static int SSC33X = 4;
    
    public final static int SSC33X_IVY = 5;
    
    public final static int OTHER = 100;
}
