/*
 * Supplies the Parcelable.Creator that Android uses to rebuild Book$$Parcelable wrappers and to
 * allocate arrays of them.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class Book$$Parcelable$1
implements Parcelable.Creator<Book$$Parcelable> {
    Book$$Parcelable$1() {
    }

    @Override
    public final Book$$Parcelable createFromParcel(Parcel parcel) {
        // Each parcel gets its own new IdentityCollection, so identity numbers are resolved only
        // within this one parcel.
        return new Book$$Parcelable(Book$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public final Book$$Parcelable[] newArray(int size) {
        return new Book$$Parcelable[size];
    }
}
