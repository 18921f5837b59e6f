/*
 * Integer codes for BPI camera binding progress: 0 means no binding or no event yet, 1 to 4 cover
 * WPS joining, 5 and 6 cover authentication, and 7 and 8 give the final bind result.
 */
package com.daltavia.nvr.sdk;

public class BpiCameraBindState {
    	//当前无绑定设备,或没有初始化绑定事件
    	public static final int BIND_UNKNOWN = 0;
    	//wps等待回应
        public static final int BIND_WPSING = 1;
        //wps加入成功等待鉴权
        public static final int BIND_WSP_SUCCESS = 2;
        //Wps加入超时
        public static final int BIND_WSP_TIME_OUT = 3; 
        //wps加入失败
        public static final int BIND_WSP_FAIL = 4;
        //鉴权成功
        public static final int BIND_AUTHCHECK_SUCCESS = 5;
        //鉴权失败
        public static final int BIND_AUTHCHECK_FAIL = 6;
        //绑定成功
        public static final int BIND_SUCCESS = 7;
        //绑定失败
        public static final int BIND_FAIL = 8;
}
