/*
 * Moves a Category through an Android Parcel. write() emits an identity number followed by id,
 * title and image, and read() takes them back in that order. The IdentityCollection shared by one
 * run lets an instance seen again be sent as its number only.
 */
package at.belsatro.rezepte.data.model.rest.category;

import android.os.Parcel;
import android.os.Parcelable;

import at.belsatro.rezepte.data.model.rest.Image$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels a Category in the form Parceler generates; read() and write() visit the fields in the
 * same order.
 */
public class Category$$Parcelable
    implements Parcelable, ParcelWrapper<Category>
{

    private Category category;

    public static final Parcelable.Creator<Category$$Parcelable> CREATOR = new Parcelable.Creator<Category$$Parcelable>() {

        public Category$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new identity map per top-level read, mirroring the one writeToParcel creates.
            return new Category$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Category$$Parcelable[] newArray(int size)
        {
            return new Category$$Parcelable[size];
        }
    };

    public Category$$Parcelable(Category category)
    {
        this.category = category;
    }

    public int describeContents()
    {
        return 0;
    }

    public Category getParcel()
    {
        return category;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(category, parcel, flags, new IdentityCollection());
    }

    public static void write(Category category, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this Category is not yet in the current run's map.
        int identity = identityMap.getKey(category);
        if (identity != -1)
        {
            // Only the number is written, and read() returns the instance it built earlier.
            parcel.writeInt(identity);
        } else
        {
            // The number is assigned and written ahead of the fields, because read() takes it
            // first.
            parcel.writeInt(identityMap.put(category));
            parcel.writeInt(category.getId());
            parcel.writeString(category.getTitle());
            // The image shares this parcel and identity map, so an image repeated elsewhere is
            // written once.
            Image$$Parcelable.write(category.getImage(), parcel, flags, identityMap);
        }
    }

    public static Category read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved key means this Category is still half built, so reading cannot go on.
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return identityMap.get(identity);
        } else
        {
            int reservation = identityMap.reserve();
            // Built empty and parked under a reserved key, then filled field by field in write
            // order.
            Category category = new Category();
            identityMap.put(reservation, category);
            category.setId(parcel.readInt());
            category.setTitle(parcel.readString());
            category.setImage(Image$$Parcelable.read(parcel, identityMap));
            // Stored under the parcel's number so later references to it resolve to this object.
            identityMap.put(identity, category);
            return category;
        }
    }
}
