/*
 * Loads the mi_aec native library when the class is first initialized and declares its entry
 * points. Create returns a long handle, which the other instance methods take as ptr. The static
 * methods take no handle.
 */
package jni;

public class AcousticEchoCancellationCore {
    static {
        System.loadLibrary("mi_aec");
    }

    public native long Create();

    public native int Set(long ptr, int accessType, int setCMD, int dataValue);
    public native int Get(long ptr, int[] setCMD, int[] dataValue, int[] dataValueAux);
    public native int Reset(long ptr);
    public native int Release(long ptr);
    public native int Run(long ptr, byte[] inFrame, int inFrameLen, byte[] outFrame, int outFrameLen, int isAlarm);

    public static native int GenKey(byte[] uuid, int uuidLen, int keyLen);
    public static native int VerifyKey(byte[] uuid, int uuidLen, int keyLen);
    public static native int GetKeyLen();
    public static native int GetOnceRunMinByteLen();
    public static native int GetOnceRunMaxByteLen();
}
