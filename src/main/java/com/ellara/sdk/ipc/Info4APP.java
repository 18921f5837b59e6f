package com.ellara.sdk.ipc;

public class Info4APP {
    //P2P模式 0: UDP模式, 1: TCP 中继模式, 2: 自动模式
    public int iP2PMode;

    //P2P通信通道类型  0: UDP通道类型, 1: TCP通道类型
    public int iP2PType;

    //客户端 NAT类型  // 0:EIFAF-P1-P2, 1:EIFAD-P1-P2, 2:AD-IL-ML, 3:AD-IL-CL, 4:AD-IL-AL
    public int iNatType;

    //本地地址    0: 私网地址, <br/>           1: 公网地址<br/>
    public int iLocalAddrType;

    //远程地址    0: 私网地址, <br/>           1: 公网地址<br/>
    public int iRemoteAddrType;

    //P2P打洞过程中的错误码, 各作用如下:<br/>
    public int[] iP2PConnErrCode;
    /**
     * Held next to iP2PConnErrCode as its own count; the array can be null while the count is
     * zero.
     */
    public int  iP2PConnErrCodeCount;

    //  0: UDP 打洞服务器　一次连接失败<br/>
    //  1: UDP 打洞服务器　二次连接失败<br/>
    //  2: TCP 打洞服务器　一次连接失败<br/>
    //  3: TCP 打洞服务器　二次连接失败<br/>
    //  4: UDP 手机推送服务器注册失败<br/>
    //  5: UDP 打洞最大探测次数<br/>
    //  6: UDP 打洞服务器　三次连接失败<br/>
    //  7: API 自定义<br/>
    //  8:   P2P登录控制器错误<br/>
    //  9：  P2P登录控制器超时
    //  22:  P2P SDK盘点登录设备,SN码校验失败<br/>
    //  23： P2P SDK盘点登录设备,签名校验失败<br>

    //终端内网地址(ip-port)
    public String strLocalAddr;

    //远程内网地址(ip-port)
    public String strRemoteAddr;

    //终端公网地址(ip-port)
    public String strLocalInternetAddr;

    //远程公网地址(ip-port)
    public String strRemoteInternetAddr;

    //回话建立的开始时间，ms
    public long lStartTime;

    //回话建立的结束时间，ms
    public long lEndTime;
}
