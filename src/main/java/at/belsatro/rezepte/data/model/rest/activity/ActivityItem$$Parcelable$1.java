/*
 * Creator that Android calls to rebuild ActivityItem$$Parcelable wrappers from a parcel. Each
 * createFromParcel starts a fresh IdentityCollection, so shared references are matched only within
 * that one read.
 */
package at.belsatro.rezepte.data.model.rest.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class ActivityItem$$Parcelable$1
        implements Parcelable.Creator<ActivityItem$$Parcelable> {
    @Override
    public ActivityItem$$Parcelable createFromParcel(Parcel parcel$$51) {
        return new ActivityItem$$Parcelable(
                ActivityItem$$Parcelable.read(parcel$$51, new IdentityCollection()));
    }

    @Override
    public ActivityItem$$Parcelable[] newArray(int size) {
        return new ActivityItem$$Parcelable[size];
    }

}
