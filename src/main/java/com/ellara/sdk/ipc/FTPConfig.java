/*
 * Holds an FTP server's address, port, login and transfer mode.
 */
package com.ellara.sdk.ipc;

public class FTPConfig {
    public String ftpAddr;
    public int ftpPort;
    public String userName;
    public String password;
    public int mode; // mode == 1为被动模式，为2为主动模式
}
