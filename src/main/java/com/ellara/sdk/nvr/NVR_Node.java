package com.ellara.sdk.nvr;

/**
 * 节点信息结构体
 */
public class NVR_Node {
	/**
	 * Unlike IpcNode, all addresses here are Strings. dhcp_enabled is an int flag where 0 is off
	 * and 1 is on.
	 */
	public String mac;				/**< MAC地址         		*/
	public String ip;				/**< IP地址	        	*/
	public String mask;				/**< 子网掩码	        	*/
	public String gateway;      	/**< 网关	            	*/
	public String dns;				/**< DNS	            	*/
	public int type;				/**< 节点类型	        	*/
	public int port;				/**< 端口	            	*/
	public int mediaPort;			/**< 媒体端口	        	*/
	public int dhcp_enabled;		/**< dhcp使能 0-disable 1-enable   */
	public String name;				/**< 设备名称				*/
	public int app_ver;				/**< 应用程序版本号			*/
	public int sys_ver;				/**< 系统程序版本号			*/
	public String uid;				/**< nvr p2p uid标识	    */
}
