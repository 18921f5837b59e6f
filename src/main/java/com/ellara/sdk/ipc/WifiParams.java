package com.ellara.sdk.ipc;

/**
 * Holds nested code sets only. The class itself has no state.
 */
public class WifiParams{


	public interface AuthMode
	{
		/** open */
		public static final int OPEN = 0;
		/** shared */
		public static final int SHARED = 1;
		/** WEPAUTOSWITCH */
		public static final int WEPAUTO= 2;
	}
	/**
	 * Numbered 0 for none through 4 for WPA plus WPA2, the same scale as WifiDetail.encrypType.
	 */
	public interface EncrypType
	{
		/** none */
		public static final int NONE = 0;
		/** wep*/
		public static final int WEP= 1;
		/** wpa */
		public static final int WPA = 2;
		/** wpa2 */
		public static final int WPA2 = 3;
		/** wpa+wpa2 */
		public static final int WPA_WPA2 = 4;
	}
	/**
	 * Two AP modes, infrastructure (0) and ad-hoc (1).
	 */
	public interface APMode
	{
		/** Infrastructure BSS Mode, Managed Mode */
		public static final int INFRA = 0;
		/** Independent BSS Network, Ad-Hoc Mode */
		public static final int AD_HOC = 1;
	}


}
