/*
 * Static save and load helpers over the app's default SharedPreferences, keyed by the string
 * constants below, so callers never hold a preferences object. Every call fetches the preferences
 * again from the application instance. Every writer uses commit, which writes synchronously,
 * except clear, which uses apply. The "Secure" string methods pass values through encrypt and
 * decrypt: a PBEWithMD5AndDES key from the fixed password, the device's ANDROID_ID as salt with 20
 * iterations, and Base64 text on disk. A value saved with saveStringSecure must be read with
 * loadStringSecure, and on a device reporting a different ANDROID_ID the decryption fails or
 * yields other text.
 */
package at.belsatro.rezepte.data.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Base64;

import at.belsatro.rezepte.BelsatroApp;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class SPManager {
    /**
     * Charset name for every string-to-byte conversion, including the ciphertext text and the salt
     * bytes.
     */
    protected static final String UTF8 = "utf-8";

    /**
     * Preference keys; callers pass these to the typed save and load methods, and the same key
     * must always be used with the same type.
     */
    public static final String PUSH_ENABLED = "PUSH_ENABLED";
    public static final String RECIPE_KEEP_DISPLAY_ON = "RECIPE_KEEP_DISPLAY_ON";
    public static final String SAVE_TAKEN_PICTURES = "SAVE_TAKEN_PICTURES";

    public static final String KEY_USER_LEARNED_DRAWER = "USER_LEARNED_DRAWER";

    public static final String ACTION_POINTS = "ACTION_POINTS";

    // OAuth
    public static final String GCM_TOKEN = "GCM_TOKEN";
    public static final String OAUTH_FACEBOOK_LOGIN = "OAUTH_FACEBOOK_LOGIN";
    public static final String OAUTH_LOGGED_IN = "OAUTH_LOGGED_IN";
    /**
     * Read elsewhere through loadStringSecure, so it has to be written with saveStringSecure.
     */
    public static final String OAUTH_ACCESS_TOKEN = "OAUTH_ACCESS_TOKEN";
    public static final String OAUTH_REFRESH_TOKEN = "OAUTH_REFRESH_TOKEN";
    public static final String OAUTH_EXPIRES = "OAUTH_EXPIRES";
    // password for encrypting stored information
    private static final char[] SEKRIT = "YOUR_SECRET_KEY".toCharArray();

    /**
     * Looked up on every call from the application instance, so BelsatroApp must be set up before
     * any method here runs.
     */
    private static SharedPreferences getSharedPref() {
        return PreferenceManager.getDefaultSharedPreferences(BelsatroApp.getInstance());
    }

    // GENERAL

    public static void clear() {
        // Removes every key, including tokens and login state; apply returns before the write
        // reaches disk.
        getSharedPref().edit().clear().apply();
    }

    // STRINGS

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putString(key, value);
        // The boolean result of commit is ignored, so a failed write goes unnoticed.
        editor.commit();
    }

    public static void saveStringSecure(String key, String value) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        // encrypt turns a null value into the ciphertext of an empty byte array, so saving null
        // and then loading gives back "" rather than null.
        editor.putString(key, encrypt(value));
        editor.commit();
    }

    public static String loadString(String key) {
        // Returns null when the key is absent.
        return loadString(key, null);
    }

    public static String loadString(String key, String defValue) {
        return getSharedPref().getString(key, defValue);
    }

    public static String loadStringSecure(String key) {
        String strEnc = getSharedPref().getString(key, null);

        // Null means the key is absent, so decryption is skipped and null is returned; a stored
        // value that fails to decrypt throws a RuntimeException instead.
        if (strEnc != null) {
            strEnc = decrypt(strEnc);
        }

        return strEnc;
    }

    // INTEGERS

    public static void saveInteger(String key, int value) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int loadInteger(String key) {
        // A stored 0 and a missing key both return 0; use contains to tell them apart.
        return loadInteger(key, 0);
    }

    public static int loadInteger(String key, int defValue) {
        return getSharedPref().getInt(key, defValue);
    }

    // LONGS

    public static void saveLong(String key, long value) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long loadLong(String key) {
        return loadLong(key, 0);
    }

    public static long loadLong(String key, long defValue) {
        return getSharedPref().getLong(key, defValue);
    }

    // BOOLEANS

    public static void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean loadBoolean(String key) {
        // A stored false and a missing key look the same here.
        return loadBoolean(key, false);
    }

    public static boolean loadBoolean(String key, boolean defValue) {
        return getSharedPref().getBoolean(key, defValue);
    }

    // HELPERS

    public static boolean contains(String key){
        return getSharedPref().contains(key);
    }

    public static void remove(String key) {
        SharedPreferences.Editor editor = getSharedPref().edit();
        editor.remove(key);
        editor.commit();
    }

    // ENCRYPTION
    private static String encrypt(String str) {
        // Any checked failure from encoding, key derivation or the cipher is rethrown unchecked,
        // so saveStringSecure can throw.
        try {
            // Encode the string into bytes using utf-8
            byte[] utf8 = str != null ? str.getBytes(UTF8) : new byte[]{};

            // Generate secret key and cipher
            SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec
                    (SEKRIT));
            // Algorithm, password, salt and iteration count must match decrypt exactly, or stored
            // values cannot be read back.
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            // Use Android's ID as salt by adding it to the encryption spec.
            PBEParameterSpec paramSpec = new PBEParameterSpec(Settings.Secure.getString(BelsatroApp.getInstance()
                    .getContentResolver(), Settings.Secure.ANDROID_ID).getBytes(UTF8), 20);

            // Encrypt the string
            cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec);
            // NO_WRAP keeps the ciphertext on one line; decrypt decodes with DEFAULT, which
            // accepts it.
            return new String(Base64.encode(cipher.doFinal(utf8), Base64.NO_WRAP), UTF8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String decrypt(String str) {
        try {
            // Decode the string into bytes
            byte[] enc = str != null ? Base64.decode(str, Base64.DEFAULT) : new byte[]{};

            // Generate key and cipher
            SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec
                    (SEKRIT));
            Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
            // Use Android's ID as salt by adding it to the encryption spec.
            PBEParameterSpec paramSpec = new PBEParameterSpec(Settings.Secure.getString(BelsatroApp.getInstance()
                    .getContentResolver(), Settings.Secure.ANDROID_ID).getBytes(UTF8), 20);

            // Decrypt the string
            cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);
            // Bytes are decoded as UTF-8, which mirrors the encoding done in encrypt.
            return new String(cipher.doFinal(enc), UTF8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
