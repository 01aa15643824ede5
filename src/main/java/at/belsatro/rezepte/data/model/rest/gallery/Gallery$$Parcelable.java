/*
 * Moves a Gallery through an Android Parcel: an identity number, id, title, the front image, then
 * the image list as a length followed by each image. read() takes the same sequence back. One
 * IdentityCollection per run makes an image that appears both as the front image and in the list
 * travel once. It comes back as one shared instance.
 */
package at.belsatro.rezepte.data.model.rest.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import at.belsatro.rezepte.data.model.rest.Image;
import at.belsatro.rezepte.data.model.rest.Image$$Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels a Gallery in the form Parceler generates; read() and write() visit the fields in the
 * same order.
 */
public class Gallery$$Parcelable
    implements Parcelable, ParcelWrapper<Gallery>
{

    private Gallery gallery;

    public static final Parcelable.Creator<Gallery$$Parcelable> CREATOR = new Parcelable.Creator<Gallery$$Parcelable>() {

        public Gallery$$Parcelable createFromParcel(Parcel parcel)
        {
            // Every top-level read gets a new identity map, as every writeToParcel does.
            return new Gallery$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Gallery$$Parcelable[] newArray(int size)
        {
            return new Gallery$$Parcelable[size];
        }
    };

    public Gallery$$Parcelable(Gallery gallery)
    {
        this.gallery = gallery;
    }

    public int describeContents()
    {
        return 0;
    }

    public Gallery getParcel()
    {
        return gallery;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(gallery, parcel, flags, new IdentityCollection());
    }

    public static void write(Gallery gallery, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this Gallery has not been written yet in this run.
        int identity = identityMap.getKey(gallery);
        if (identity != -1)
        {
            // Only the number goes out, and read() maps it to the Gallery it already built.
            parcel.writeInt(identity);
        } else
        {
            // The number is assigned and written before any field, since read() expects it first.
            parcel.writeInt(identityMap.put(gallery));
            parcel.writeInt(gallery.getId());
            parcel.writeString(gallery.getTitle());
            Image$$Parcelable.write(gallery.getFrontImage(), parcel, flags, identityMap);
            List<Image> images = gallery.getImages();
            // -1 marks a null list and 0 an empty one. For two images this writes 2, then each
            // image's own number and fields.
            parcel.writeInt(images == null ? -1 : images.size());
            if (images != null)
                for (Image image : images)
                    Image$$Parcelable.write(image, parcel, flags, identityMap);
        }
    }

    public static Gallery read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            // A reserved key means the Gallery is still being filled, so reading stops with an
            // exception.
            return identityMap.get(identity);
        } else
        {
            int reservation = identityMap.reserve();
            Gallery gallery = new Gallery();
            // Parked under a reserved key before its fields are read, then filled in write order.
            identityMap.put(reservation, gallery);
            gallery.setId(parcel.readInt());
            gallery.setTitle(parcel.readString());
            gallery.setFrontImage(Image$$Parcelable.read(parcel, identityMap));
            int size = parcel.readInt();
            // A negative size leaves images null, matching a null list on write. Zero gives an
            // empty list, so empty and null stay distinct across the parcel.
            if (size >= 0) {
                List<Image> images = new ArrayList<>(size);
                for (int i = 0; i < size; i++)
                    images.add(Image$$Parcelable.read(parcel, identityMap));
                gallery.setImages(images);
            }
            // Stored under the parcel's number so later references return this same Gallery.
            identityMap.put(identity, gallery);
            return gallery;
        }
    }
}
