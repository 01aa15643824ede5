/*
 * Wraps a Profile so it can pass through an Android Parcel by writing its seventeen fields,
 * fifteen strings and two ints, in a fixed sequence that read consumes in the same sequence. An
 * IdentityCollection, created fresh for each top-level call, maps each Profile instance to an
 * integer key. The first write of an instance emits the key followed by the fields; later writes
 * within the same collection emit only the key. On reading, a repeated key returns the instance
 * already built. Null strings survive the round trip, as Parcel.writeString and readString handle
 * null.
 */
package at.belsatro.rezepte.data.model.rest.user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Profile$$Parcelable
    implements Parcelable, ParcelWrapper<Profile>
{

    public Profile$$Parcelable(Profile profile)
    {
        this.profile = profile;
    }

    public int describeContents()
    {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    public Profile getParcel()
    {
        return profile;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        write(profile, parcel, i, new IdentityCollection());
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly so.
     */
    public static final android.os.Parcelable.Creator<Profile$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Profile$$Parcelable>() {

        public Profile$$Parcelable createFromParcel(Parcel parcel)
        {
            // A new IdentityCollection for each call means keys from one parcel never resolve to
            // objects built from another.
            return new Profile$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Profile$$Parcelable[] newArray(int i)
        {
            return new Profile$$Parcelable[i];
        }

    }
;
    private Profile profile;

    public static Profile read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        // instance already seen in this parcel: reuse it, or fail on a loop
        if (identityMap.containsKey(identity))
        {
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (Profile)identityMap.get(identity);
        } else
        {
            // The reservation marks this key as in progress, so a chain of reads that loops back
            // to it throws instead of recursing.
            int reservation = identityMap.reserve();
            Profile profile = new Profile();
            identityMap.put(reservation, profile);
            // The read order must match write exactly. The two ints sit at the second and seventh
            // positions, so moving a string across either of them on one side only would make
            // readInt consume string data.
            profile.setLocationPostcode(parcel.readString());
            profile.setGender(parcel.readInt());
            profile.setLocationStreet(parcel.readString());
            profile.setPhoneMobile(parcel.readString());
            profile.setCompanyName(parcel.readString());
            profile.setTitle(parcel.readString());
            profile.setAction_points(parcel.readInt());
            profile.setLocationCountry(parcel.readString());
            profile.setPhone(parcel.readString());
            profile.setEmailHash(parcel.readString());
            profile.setLocationRegion(parcel.readString());
            profile.setIdHash(parcel.readString());
            profile.setUserFirstname(parcel.readString());
            profile.setEmail(parcel.readString());
            profile.setLocationCity(parcel.readString());
            profile.setUsername(parcel.readString());
            profile.setUserSurname(parcel.readString());
            // Storing the profile under the parcel's own key lets a later occurrence of that key
            // return this same profile.
            identityMap.put(identity, profile);
            return profile;
        }
    }

    public static void write(Profile profile, Parcel parcel, int i, IdentityCollection identityMap)
    {
        // getKey returns -1 for a profile this collection has not seen, which selects the full
        // write below.
        int identity = identityMap.getKey(profile);
        // instance already written: only its key goes into the parcel
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.put(profile));
            parcel.writeString(profile.getLocationPostcode());
            parcel.writeInt(profile.getGender());
            parcel.writeString(profile.getLocationStreet());
            parcel.writeString(profile.getPhoneMobile());
            parcel.writeString(profile.getCompanyName());
            parcel.writeString(profile.getTitle());
            parcel.writeInt(profile.getAction_points());
            parcel.writeString(profile.getLocationCountry());
            parcel.writeString(profile.getPhone());
            parcel.writeString(profile.getEmailHash());
            parcel.writeString(profile.getLocationRegion());
            parcel.writeString(profile.getIdHash());
            parcel.writeString(profile.getUserFirstname());
            parcel.writeString(profile.getEmail());
            parcel.writeString(profile.getLocationCity());
            parcel.writeString(profile.getUsername());
            parcel.writeString(profile.getUserSurname());
            return;
        }
    }
}
