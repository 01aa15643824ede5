/*
 * Creator that Android uses to rebuild Choice$$Parcelable wrappers. A fresh IdentityCollection per
 * call limits reference matching to that one read.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class Choice$$Parcelable$1
        implements Parcelable.Creator<Choice$$Parcelable> {
    @Override
    public Choice$$Parcelable createFromParcel(Parcel parcel$$41) {
        return new Choice$$Parcelable(
                Choice$$Parcelable.read(parcel$$41, new IdentityCollection()));
    }

    @Override
    public Choice$$Parcelable[] newArray(int size) {
        return new Choice$$Parcelable[size];
    }

}
