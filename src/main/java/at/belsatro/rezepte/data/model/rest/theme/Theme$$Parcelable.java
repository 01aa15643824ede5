/*
 * Wraps a Theme so it can pass through an Android Parcel. It writes the Theme's scalar fields and
 * then its two images in one fixed sequence, and read consumes them in that same sequence. Each
 * top-level write or createFromParcel starts a fresh IdentityCollection and passes it down to the
 * image reads and writes. Within one parcel, an instance met twice is written in full once and
 * afterwards referred to only by its integer key.
 */
package at.belsatro.rezepte.data.model.rest.theme;

import android.os.Parcel;
import android.os.Parcelable;

import at.belsatro.rezepte.data.model.rest.Image$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Theme$$Parcelable
    implements Parcelable, ParcelWrapper<Theme>
{

    public Theme$$Parcelable(Theme theme)
    {
        this.theme = theme;
    }

    public int describeContents()
    {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    public Theme getParcel()
    {
        return theme;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(theme, parcel, i, new IdentityCollection());
    }

    /**
     * Android looks up this static field by the exact name CREATOR when unparcelling, so its name,
     * visibility and static modifier must stay as they are.
     */
    public static final android.os.Parcelable.Creator<Theme$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Theme$$Parcelable>() {

        public Theme$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Theme$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Theme$$Parcelable[] newArray(int i)
        {
            return new Theme$$Parcelable[i];
        }

    }
;
    private Theme theme;

    public static Theme read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // instance already seen in this parcel: reuse it, or fail on a loop
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Theme)identityMap.get(identity);
        } else
        {
            // A slot is reserved before any field is read, which marks this key as under
            // construction. A nested read that reaches it then throws instead of recursing without
            // end.
            int reservation = identityMap.reserve();
            Theme theme = new Theme();
            identityMap.put(reservation, theme);
            // Reads must mirror write field for field: int, string, string, int, string, image,
            // image. Swapping the order of id and apiCategoryId on one side only would exchange
            // their two numbers without any error.
            theme.setApiCategoryId(parcel.readInt());
            theme.setDescription(parcel.readString());
            theme.setApiDescription(parcel.readString());
            theme.setId(parcel.readInt());
            theme.setTitle(parcel.readString());
            theme.setListImage(Image$$Parcelable.read(parcel, identityMap));
            theme.setDetailImage(Image$$Parcelable.read(parcel, identityMap));
            // Registering the finished theme under the key taken from the parcel lets a later
            // occurrence of that key return this same instance.
            identityMap.put(identity, theme);
            return theme;
        }
    }

    public static void write(Theme theme, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(theme);
        // instance already written: only its key goes into the parcel
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put registers the theme and returns the key that read will take from this position.
            parcel.writeInt(identityMap.put(theme));
            parcel.writeInt(theme.getApiCategoryId());
            parcel.writeString(theme.getDescription());
            parcel.writeString(theme.getApiDescription());
            parcel.writeInt(theme.getId());
            parcel.writeString(theme.getTitle());
            Image$$Parcelable.write(theme.getListImage(), parcel, i, identityMap);
            Image$$Parcelable.write(theme.getDetailImage(), parcel, i, identityMap);
            return;
        }
    }
}
