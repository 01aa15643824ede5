/*
 * Checks that saveStringSecure and loadStringSecure return a token unchanged, while the raw value
 * stored under the same key does not contain its plain text.
 */
package at.belsatro.rezepte.data.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPManagerTest {

    @Test
    public void secureStringComesBackAndIsNotStoredPlain() {
        // a device has an ANDROID_ID, which salts the key (the JVM's PBEWithMD5AndDES takes 8 bytes)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d");
        SPManager.saveStringSecure(SPManager.OAUTH_ACCESS_TOKEN, "token-123");

        assertEquals("token-123", SPManager.loadStringSecure(SPManager.OAUTH_ACCESS_TOKEN));
        // loadString reads the same key without decrypting, showing what the preferences actually
        // hold.
        String stored = SPManager.loadString(SPManager.OAUTH_ACCESS_TOKEN);
        assertNotNull(stored);
        assertFalse(stored.contains("token-123"));
        // A secure key that was never written reads back as null.
        assertNull(SPManager.loadStringSecure(SPManager.OAUTH_REFRESH_TOKEN));
    }
}
