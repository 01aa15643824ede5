/*
 * Rebuilds a Recipe wrapper from a parcel by calling Recipe$$Parcelable.read with a new, empty
 * IdentityCollection for each top-level read, and allocates arrays of wrappers when asked.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class Recipe$$Parcelable$1
    implements Parcelable.Creator<Recipe$$Parcelable>
{

    @Override
    public final Recipe$$Parcelable createFromParcel(Parcel parcel)
    {
        return new Recipe$$Parcelable(Recipe$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final Recipe$$Parcelable[] newArray(int size)
    {
        return new Recipe$$Parcelable[size];
    }
}
