package com.ellara.sdk.ipc;

/**
 * Every field is an output value written by the query that fills this holder.
 */
public class Fos485Info {
    public int rs485Addr;/*[out]    */
    public int rs485Baud;/*[out]    */
    public int rs485Check;/*[out]    */
    public int rs485StopBit;/*[out]    */
    public int rs485DataBit;/*[out]    */
    public int rs485Protocol;/*[out]    */
}
