/*
 * Holds a VersionInfo in a final field, so the reference cannot change after construction, though
 * it may still be null.
 */
package at.belsatro.rezepte.data.network.retrofit.event.response;

import at.belsatro.rezepte.data.model.VersionInfo;

public class VersionInfoResponseEvent {
    private final VersionInfo versionInfo;

    public VersionInfoResponseEvent(VersionInfo versionInfo) {
        this.versionInfo = versionInfo;
    }

    public VersionInfo getVersionInfo() {
        return versionInfo;
    }
}
