/*
 * Rebuilds a SasAds wrapper from a parcel by calling SasAds$$Parcelable.read with a new, empty
 * IdentityCollection for each top-level read, and allocates arrays of wrappers on request.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class SasAds$$Parcelable$1
    implements Parcelable.Creator<SasAds$$Parcelable>
{

    @Override
    public final SasAds$$Parcelable createFromParcel(Parcel parcel)
    {
        return new SasAds$$Parcelable(SasAds$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final SasAds$$Parcelable[] newArray(int size)
    {
        return new SasAds$$Parcelable[size];
    }
}
