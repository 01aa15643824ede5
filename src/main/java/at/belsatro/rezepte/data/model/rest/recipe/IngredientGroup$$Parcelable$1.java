/*
 * Supplies the Parcelable.Creator that Android uses to rebuild IngredientGroup$$Parcelable
 * wrappers and to allocate arrays of them.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class IngredientGroup$$Parcelable$1
implements Parcelable.Creator<IngredientGroup$$Parcelable> {
    IngredientGroup$$Parcelable$1() {
    }

    @Override
    public final IngredientGroup$$Parcelable createFromParcel(Parcel parcel) {
        // A fresh IdentityCollection per call confines identity numbers to this one parcel.
        return new IngredientGroup$$Parcelable(IngredientGroup$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final IngredientGroup$$Parcelable[] newArray(int size) {
        return new IngredientGroup$$Parcelable[size];
    }
}
