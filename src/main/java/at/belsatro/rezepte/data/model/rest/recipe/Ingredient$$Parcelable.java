/*
 * Flattens an Ingredient into an Android Parcel and rebuilds it, writing five strings and one int
 * after an identity number. An IdentityCollection makes a repeated Ingredient in the same parcel
 * cost only its identity, and makes read hand back the same instance for it. read must take the
 * fields in exactly the order write puts them, so both lists change together. CREATOR and
 * writeToParcel start a fresh IdentityCollection; the static read and write let other wrappers
 * share one.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Ingredient$$Parcelable
implements Parcelable,
ParcelWrapper<Ingredient> {
    public static final Parcelable.Creator<Ingredient$$Parcelable> CREATOR = new Ingredient$$Parcelable$1();
    private Ingredient ingredient;

    public Ingredient$$Parcelable(Ingredient ingredient) {
        this.ingredient = ingredient;
    }

    public static Ingredient read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is either a new identity followed by the fields, or the identity of an
        // Ingredient already read from this parcel.
        int identity = parcel.readInt();
        Ingredient ingredient;
        if (identityMap.containsKey(identity)) {
            // An identity that is only reserved cannot be resolved to an instance, so reading
            // stops with an exception.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            ingredient = (Ingredient) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            ingredient = new Ingredient();
            identityMap.put(reservation, ingredient);
            // Field order mirrors write: note, unit, quantity, groupId, name, then order.
            ingredient.setNote(parcel.readString());
            ingredient.setUnit(parcel.readString());
            ingredient.setQuantity(parcel.readString());
            ingredient.setGroupId(parcel.readString());
            ingredient.setName(parcel.readString());
            // order is a primitive int and always present, while readString returns null wherever
            // writeString was given null.
            ingredient.setOrder(parcel.readInt());
            // Registering under the parcel's identity lets later references to it resolve to this
            // instance.
            identityMap.put(identity, ingredient);
        }
        return ingredient;
    }

    public static void write(Ingredient ingredient, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A key other than -1 means this Ingredient was already written with identityMap, so only
        // its identity goes out.
        int identity = identityMap.getKey(ingredient);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(ingredient));
        parcel.writeString(ingredient.getNote());
        parcel.writeString(ingredient.getUnit());
        parcel.writeString(ingredient.getQuantity());
        parcel.writeString(ingredient.getGroupId());
        parcel.writeString(ingredient.getName());
        parcel.writeInt(ingredient.getOrder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Ingredient getParcel() {
        return this.ingredient;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Ingredient$$Parcelable.write(this.ingredient, parcel, flags, new IdentityCollection());
    }
}
