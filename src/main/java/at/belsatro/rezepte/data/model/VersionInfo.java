/*
 * Gson-mapped version answer made of two version-code thresholds and a minimum Android SDK level,
 * each nullable. Boolean checks compare these to the app's version code and the device's SDK
 * level.
 */
package at.belsatro.rezepte.data.model;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName("warn_version")
    private Integer warnVersion;
    @SerializedName("error_version")
    private Integer errorVersion;
    @SerializedName("last_supported_sdk")
    private Integer lastSupportedSdk;

    public Integer getWarnVersion() {
        return warnVersion;
    }

    public void setWarnVersion(Integer warnVersion) {
        this.warnVersion = warnVersion;
    }

    public Integer getErrorVersion() {
        return errorVersion;
    }

    public void setErrorVersion(Integer errorVersion) {
        this.errorVersion = errorVersion;
    }

    public Integer getLastSupportedSdk() {
        return lastSupportedSdk;
    }

    public void setLastSupportedSdk(Integer lastSupportedSdk) {
        this.lastSupportedSdk = lastSupportedSdk;
    }

    // 37 is the app's own version code
    public boolean isWarn(){
        // The comparison is inclusive: a warnVersion of 37 gives true, 38 gives false, and null
        // gives false.
        return warnVersion != null && 37 >= warnVersion;
    }

    public boolean isError() {
        return errorVersion != null && 37 >= errorVersion;
    }

    public boolean isSdkSupported() {
        // A null minimum counts as supported. Otherwise, a device on SDK 21 passes a
        // lastSupportedSdk of 21 but fails one of 23.
        return lastSupportedSdk == null || Build.VERSION.SDK_INT >= lastSupportedSdk;
    }
}
