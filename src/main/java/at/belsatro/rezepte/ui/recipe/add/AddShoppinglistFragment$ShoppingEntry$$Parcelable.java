/*
 * Wraps a shopping entry so it can travel through an Android Parcel, writing and reading only its
 * entry text. writeToParcel and the creator's read path each start a fresh IdentityCollection. The
 * static write and read share that collection to give each object an integer id, so an instance
 * already seen is written or resolved by its id alone. The selection flag is not written, so an
 * entry built by read comes back with isSelected false.
 */
package at.belsatro.rezepte.ui.recipe.add;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel holder for the ShoppingEntry entity
 */
public class AddShoppinglistFragment$ShoppingEntry$$Parcelable implements Parcelable, ParcelWrapper<AddShoppinglistFragment$ShoppingEntry> {
    private AddShoppinglistFragment$ShoppingEntry shoppingEntry;

    public AddShoppinglistFragment$ShoppingEntry$$Parcelable(AddShoppinglistFragment$ShoppingEntry shoppingEntry) {
        this.shoppingEntry = shoppingEntry;
    }

    // This is instance method for serialization
    @Override
    public void writeToParcel(Parcel out, int flags) {
        AddShoppinglistFragment$ShoppingEntry$$Parcelable.write(shoppingEntry, out, flags, new IdentityCollection());
    }

    // Static method that writes ShoppingEntry to the parcel
    public static void write(AddShoppinglistFragment$ShoppingEntry object, Parcel parcel, int flags, IdentityCollection identity) {
        // Serialize object only once.
        int id = identity.getKey(object);
        // A known object emits only its id, while a new one emits its id followed by its text, so
        // the reader sees the same sequence of ids.
        if (id != -1) {
            parcel.writeInt(id);
        } else {
            id = identity.put(object);
            parcel.writeInt(id);
            parcel.writeString(object.getEntry());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Creator is used to read from parcel
    public static final Creator<AddShoppinglistFragment$ShoppingEntry$$Parcelable> CREATOR = new ShoppingEntryParcelableCreator();

    // This returns the ShoppingEntry instance
    @Override
    public AddShoppinglistFragment$ShoppingEntry getParcel() {
        return shoppingEntry;
    }

    // Static method that reads ShoppingEntry from parcel
    public static AddShoppinglistFragment$ShoppingEntry read(Parcel parcel, IdentityCollection identity) {
        AddShoppinglistFragment$ShoppingEntry shoppingEntry;
        int reservation = parcel.readInt();
        // An id already in the collection means this object was read earlier from the same parcel.
        // If that id is still only reserved, building that same object has not finished, which
        // would be an instance loop.
        if (identity.containsKey(reservation)) {
            if (identity.isReserved(reservation)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization " +
                        "cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            shoppingEntry = (AddShoppinglistFragment$ShoppingEntry) identity.get(reservation);
        } else {
            // Generate an ID for reservation
            int currentReservation = identity.reserve();
            // Read shoppingEntry from Parcel
            shoppingEntry = new AddShoppinglistFragment$ShoppingEntry();
            identity.put(currentReservation, shoppingEntry);
            shoppingEntry.setEntry(parcel.readString());
            // Stored again under the id taken from the parcel, which later back-references use to
            // find this same instance.
            identity.put(reservation, shoppingEntry);
        }
        return shoppingEntry;
    }
}
