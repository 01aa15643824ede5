/*
 * Converts SasAds to and from a Parcel, writing and reading its format id list, sitepage and
 * target list in one fixed order. Each list is written as a count followed by its elements, with
 * -1 as the count for a null list. Each Integer element also carries its own null marker. An
 * IdentityCollection shared across the whole write or read keys each SasAds instance, so one
 * object referenced twice is written once and read back as one shared instance.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class SasAds$$Parcelable
    implements Parcelable, ParcelWrapper<SasAds>
{

    private SasAds sasAds;

    public SasAds$$Parcelable(SasAds sasAds)
    {
        this.sasAds = sasAds;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(sasAds, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes the instance's key first. Only a SasAds not yet in the context is followed by its
     * field data.
     */
    public static void write(SasAds sasAds, Parcel parcel, int flags, IdentityCollection parcelcontext)
    {
        int id = parcelcontext.getKey(sasAds);
        if(id != -1)
        {
            parcel.writeInt(id);
        } else
        {
            int newId = parcelcontext.put(sasAds);
            parcel.writeInt(newId);
            // A null list is written as count -1, which read turns back into null. An empty list
            // writes 0 and comes back as an empty ArrayList.
            if(sasAds.getFormatIds() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(sasAds.getFormatIds().size());
                java.util.List formatIds = sasAds.getFormatIds();
                for(java.util.Iterator iterator = formatIds.iterator(); iterator.hasNext();)
                {
                    Integer formatId = (Integer)iterator.next();
                    // Each element gets a marker: -1 for null with no value after it, or 1
                    // followed by the int. For the list [5, null] the parcel holds 2, 1, 5, -1.
                    if(formatId == null)
                    {
                        parcel.writeInt(-1);
                        continue;
                    }
                    parcel.writeInt(1);
                    parcel.writeInt(((Integer)formatId).intValue());
                }

            }
            parcel.writeString(sasAds.getSitepage());
            if(sasAds.getTarget() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(sasAds.getTarget().size());
                String targetValue;
                // Target strings are written one after another with no per-element marker, because
                // Parcel.writeString itself handles null strings.
                for(java.util.Iterator iterator = sasAds.getTarget().iterator(); iterator.hasNext(); parcel.writeString(targetValue))
                    targetValue = (String)iterator.next();

            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public SasAds getParcel()
    {
        return sasAds;
    }

    /**
     * Android uses this static CREATOR to rebuild a SasAds$$Parcelable, and it delegates to read
     * below.
     */
    public static final Parcelable.Creator<SasAds$$Parcelable> CREATOR = new SasAds$$Parcelable$1();

    /**
     * Mirrors write. A known key returns the earlier instance. Otherwise read reserves a slot,
     * builds a new SasAds and reads its fields in the order they were written.
     */
    public static SasAds read(Parcel parcel, IdentityCollection parcelcontext)
    {
        int id = parcel.readInt();
        if(parcelcontext.containsKey(id))
        {
            // A reserved key belongs to an object still under construction higher in the call
            // chain, so returning it would hand out an unfinished instance.
            if(parcelcontext.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (SasAds)parcelcontext.get(id);
        }
        int reservedId = parcelcontext.reserve();
        SasAds sasAds = new SasAds();
        parcelcontext.put(reservedId, sasAds);
        int formatIdCount = parcel.readInt();
        Object formatIds;
        // A negative count is the -1 that write emits for a null list.
        if(formatIdCount < 0)
        {
            formatIds = null;
        } else
        {
            formatIds = new ArrayList(formatIdCount);
            for(int index = 0; index < formatIdCount; index++)
            {
                Object formatId = null;
                // A non-negative marker, such as the 1 from write, means an int follows. A marker
                // of -1 leaves the element null without reading more. For 2, 1, 5, -1 this yields
                // [5, null].
                if(parcel.readInt() >= 0)
                    formatId = Integer.valueOf(parcel.readInt());
                ((java.util.List)formatIds).add(formatId);
            }

        }
        // The lists are built as ArrayList so they fit the ArrayList-typed setters of SasAds.
        sasAds.setFormatIds((java.util.ArrayList)formatIds);
        sasAds.setSitepage(parcel.readString());
        int targetCount = parcel.readInt();
        Object targets;
        if(targetCount < 0)
        {
            targets = null;
        } else
        {
            targets = new ArrayList(targetCount);
            for(int index = 0; index < targetCount; index++)
                ((java.util.List)targets).add(parcel.readString());

        }
        sasAds.setTarget((java.util.ArrayList)targets);
        // Registers the finished object under the key read from the parcel, so later references to
        // that key return it.
        parcelcontext.put(id, sasAds);
        return sasAds;
    }

}
