/*
 * Flattens an IngredientGroup into an Android Parcel as an identity number followed, on a first
 * sighting, by its group id and title, and rebuilds it. An IdentityCollection lets a group
 * repeated within one parcel be written once and read back as one shared instance. read and write
 * must keep the same field order. CREATOR and writeToParcel each begin with a new
 * IdentityCollection, while the static methods let an enclosing wrapper pass its own.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IngredientGroup$$Parcelable
implements Parcelable,
ParcelWrapper<IngredientGroup> {
    public static final Parcelable.Creator<IngredientGroup$$Parcelable> CREATOR = new IngredientGroup$$Parcelable$1();
    private IngredientGroup ingredientGroup;

    public IngredientGroup$$Parcelable(IngredientGroup ingredientGroup) {
        this.ingredientGroup = ingredientGroup;
    }

    public static IngredientGroup read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is a new identity or one already seen in this parcel.
        int identity = parcel.readInt();
        IngredientGroup ingredientGroup;
        if (identityMap.containsKey(identity)) {
            // A merely reserved identity cannot yield an instance, so reading stops with an
            // exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            ingredientGroup = (IngredientGroup) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            ingredientGroup = new IngredientGroup();
            identityMap.put(reservation, ingredientGroup);
            // groupId comes before title, matching write.
            ingredientGroup.setGroupId(parcel.readString());
            ingredientGroup.setTitle(parcel.readString());
            // After this, the same identity in the parcel resolves to this instance.
            identityMap.put(identity, ingredientGroup);
        }
        return ingredientGroup;
    }

    public static void write(IngredientGroup ingredientGroup, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks a group not yet written with identityMap; otherwise only its identity is
        // written.
        int identity = identityMap.getKey(ingredientGroup);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(ingredientGroup));
        parcel.writeString(ingredientGroup.getGroupId());
        parcel.writeString(ingredientGroup.getTitle());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public IngredientGroup getParcel() {
        return this.ingredientGroup;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        IngredientGroup$$Parcelable.write(this.ingredientGroup, parcel, flags, new IdentityCollection());
    }
}
