/*
 * Plain holder for a TURN server endpoint: IP string and port.
 */
package com.ixtevex.sdk;

public class TurnServerInfo {
    public String ip;
    public int port;
}
