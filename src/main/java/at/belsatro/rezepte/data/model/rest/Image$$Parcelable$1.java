/*
 * Creator that rebuilds an Image$$Parcelable through Image$$Parcelable.read, using a fresh
 * IdentityCollection for each call, and allocates arrays for newArray.
 */
package at.belsatro.rezepte.data.model.rest;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class Image$$Parcelable$1
implements Parcelable.Creator<Image$$Parcelable> {

    @Override
    public final Image$$Parcelable createFromParcel(Parcel parcel) {
        return new Image$$Parcelable(Image$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final Image$$Parcelable[] newArray(int size) {
        return new Image$$Parcelable[size];
    }
}
