package com.ellara.sdk.ipc;

public class Response {
    /**
     * 操作结果: 0:成功 非0:失败 1:表示无权限
     */
    public int result;

    /**
     * Starts at -1, neither success (0) nor no-permission (1), so an unfilled response reads as a
     * failure.
     */
    public Response() {
        result = -1;
    }
}
