/*
 * Creator that Android uses to rebuild Answer$$Parcelable wrappers. Each createFromParcel uses a
 * new IdentityCollection, so references are matched only within that single read.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class Answer$$Parcelable$1
        implements Parcelable.Creator<Answer$$Parcelable> {
    @Override
    public Answer$$Parcelable createFromParcel(Parcel parcel$$19) {
        return new Answer$$Parcelable(
                Answer$$Parcelable.read(parcel$$19, new IdentityCollection()));
    }

    @Override
    public Answer$$Parcelable[] newArray(int size) {
        return new Answer$$Parcelable[size];
    }

}
