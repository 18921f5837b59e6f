/*
 * Result code, stated length and text of a generated public key.
 */
package com.ellara.sdk.ipc;

public class GeneratePubkey {			//秘钥相关
    public int genResult;
    public int genPubLen;
    public String pubKey;
}
