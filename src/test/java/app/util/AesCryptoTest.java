package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;

import org.junit.Test;

public class AesCryptoTest {

    private static final String KEY = "0123456789abcdef";

    @Test
    public void keyModeRoundTripsThroughHex() throws Exception {
        String hex = AesCrypto.encryptWithKey(KEY, "ipcUid=ABC&name=Hall camera");

        assertTrue(hex.matches("[0-9a-f]+") && hex.length() % 32 == 0);
        assertEquals("ipcUid=ABC&name=Hall camera", AesCrypto.decryptHexWithKey(KEY, hex));
    }

    @Test
    public void refusesAKeyOfAnotherLengthAndTextThatIsNoHex() throws Exception {
        try {
            AesCrypto.decryptHexWithKey("short", AesCrypto.encryptWithKey(KEY, "a"));
            fail();
        } catch (GeneralSecurityException expected) {
        }
        try {
            AesCrypto.decryptHexWithKey(KEY, "zz");
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }
}
