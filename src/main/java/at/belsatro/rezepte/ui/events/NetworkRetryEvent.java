/*
 * Pairs two optional load-type enum values. The no-argument constructor leaves both null, and the
 * two-argument one stores them as given, so callers of either getter must expect null.
 */
package at.belsatro.rezepte.ui.events;

import at.belsatro.rezepte.data.network.retrofit.event.request.BelsatroLoadDataEnum;
import at.belsatro.rezepte.data.network.retrofit.event.request.SocialLoadDataEnum;

public class NetworkRetryEvent {
    /**
     * Package-private, so same-package code may read or change these directly.
     */
    BelsatroLoadDataEnum mBelsatroLoadDataEnum = null;
    SocialLoadDataEnum mSocialLoadDataEnum = null;

    public NetworkRetryEvent() {
    }

    public NetworkRetryEvent(BelsatroLoadDataEnum belsatroLoadDataEnum, SocialLoadDataEnum socialLoadDataEnum) {
        this.mBelsatroLoadDataEnum = belsatroLoadDataEnum;
        this.mSocialLoadDataEnum = socialLoadDataEnum;
    }

    public BelsatroLoadDataEnum getBelsatroLoadDataEnum() {
        return mBelsatroLoadDataEnum;
    }

    public SocialLoadDataEnum getSocialLoadDataEnum() {
        return mSocialLoadDataEnum;
    }
}
