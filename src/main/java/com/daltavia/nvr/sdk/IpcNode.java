package com.daltavia.nvr.sdk;

/**
 * 网络摄像机的网络设置信息结构体
 */
public class IpcNode {
	public String ipCamName;		/**< 名称               */
	public String ipCamID;			/**< 设备ID(MAC地址)    */
	public int	deviceType;			/**< 设备类型           */
	public int	protocol;			/**< 协议类型           */
	/**
	 * ip, mask, dns and gate are ints here, while NVR_Node keeps the same addresses as Strings.
	 */
	public int 	ip;					/**< 网络摄像机IP       */
	public int 	port;				/**< 端口               */
	public int 	mediaPort;			/**< 媒体端口            */
	public int 	mask;				/**< 掩码               */
	public int 	dns;				/**< 域名              */
	public int 	gate;				/**< 网关               */
	public String	xAddr;			/**< 服务地址           */

}
