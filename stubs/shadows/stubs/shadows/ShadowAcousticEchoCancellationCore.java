// Robolectric shadow standing in for the native library of jni.AcousticEchoCancellationCore (libmi_aec.so, not available here).
package stubs.shadows;

import jni.AcousticEchoCancellationCore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Lets the class load; nothing in the app calls its methods. */
@Implements(value = AcousticEchoCancellationCore.class, isInAndroidSdk = false)
public class ShadowAcousticEchoCancellationCore {
    @Implementation
    protected static void __staticInitializer__() {
    }
}
