/*
 * Supplies the Parcelable.Creator that Android uses to rebuild Ingredient$$Parcelable wrappers and
 * to allocate arrays of them.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class Ingredient$$Parcelable$1
implements Parcelable.Creator<Ingredient$$Parcelable> {
    Ingredient$$Parcelable$1() {
    }

    @Override
    public final Ingredient$$Parcelable createFromParcel(Parcel parcel) {
        // A new IdentityCollection per call means identity numbers only refer to objects within
        // this one parcel.
        return new Ingredient$$Parcelable(Ingredient$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final Ingredient$$Parcelable[] newArray(int size) {
        return new Ingredient$$Parcelable[size];
    }
}
