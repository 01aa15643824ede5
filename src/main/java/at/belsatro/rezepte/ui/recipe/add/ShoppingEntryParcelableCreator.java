package at.belsatro.rezepte.ui.recipe.add;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

// This class is used to read from a parcel
final class ShoppingEntryParcelableCreator implements Parcelable.Creator<AddShoppinglistFragment$ShoppingEntry$$Parcelable> {
    // Method to be called by the system to re-create your entity
    @Override
    public final AddShoppinglistFragment$ShoppingEntry$$Parcelable createFromParcel(Parcel in) {
        // Every read starts a fresh IdentityCollection, so the ids that write() puts into a parcel
        // only need to be unique within that one parcel.
        return new AddShoppinglistFragment$ShoppingEntry$$Parcelable(AddShoppinglistFragment$ShoppingEntry$$Parcelable.read(in, new IdentityCollection()));
    }

    // Method to be called by the system to instantiate an array of your entity
    @Override
    public final AddShoppinglistFragment$ShoppingEntry$$Parcelable[] newArray(int size) {
        return new AddShoppinglistFragment$ShoppingEntry$$Parcelable[size];
    }
}
