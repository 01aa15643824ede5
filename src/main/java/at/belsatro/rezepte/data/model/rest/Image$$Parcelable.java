/*
 * Wraps an Image so it can travel in a Parcel. write emits an identity int, then the five fields,
 * or only the identity when that instance was already written. read reverses this and returns the
 * earlier instance for a repeated identity. Both depend on one IdentityCollection per pass and on
 * identical field order.
 */
package at.belsatro.rezepte.data.model.rest;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Image$$Parcelable
implements Parcelable,
ParcelWrapper<Image> {
    public static final Parcelable.Creator<Image$$Parcelable> CREATOR = new Image$$Parcelable$1();
    private Image image$$0;

    public Image$$Parcelable(Image image) {
        this.image$$0 = image;
    }

    public static Image read(Parcel parcel, IdentityCollection identityMap) {
        Image image;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A still-reserved identity is treated as an instance loop and aborts with
            // ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            image = (Image)identityMap.get(identity);
            return image;
        }
        // The new Image is registered under a reserved slot before its fields are read, then
        // stored under the parcel's identity once complete.
        int reservation = identityMap.reserve();
        image = new Image();
        identityMap.put(reservation, image);
        // Reads must match write's order exactly (author, id, originalUrl, thumbUrl, standardUrl);
        // swapping two strings would silently put URLs in the wrong fields.
        image.setAuthor(parcel.readString());
        image.setId(parcel.readInt());
        image.setOriginalUrl(parcel.readString());
        image.setThumbUrl(parcel.readString());
        image.setStandardUrl(parcel.readString());
        identityMap.put(identity, image);
        return image;
    }

    public static void write(Image image, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(image);
        // getKey gives -1 for an unseen Image. Writing the same Image twice therefore yields a
        // full record first, then only its key.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(image));
        parcel.writeString(image.getAuthor());
        parcel.writeInt(image.getId());
        parcel.writeString(image.getOriginalUrl());
        parcel.writeString(image.getThumbUrl());
        parcel.writeString(image.getStandardUrl());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Image getParcel() {
        return this.image$$0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per writeToParcel means repeated instances are detected only
        // within this one call.
        Image$$Parcelable.write(this.image$$0, parcel, flags, new IdentityCollection());
    }

}
