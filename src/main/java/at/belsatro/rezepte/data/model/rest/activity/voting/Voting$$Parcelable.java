/*
 * Writes a Voting into an Android Parcel and rebuilds it, in one field order that read and write
 * share. A shared IdentityCollection numbers each instance, so a repeat is stored as its identity
 * alone; images go through VotingImage$$Parcelable with the same collection. Booleans travel as
 * the ints 1 or 0, the Integer votingId as a marker plus a value, and both DateTime fields through
 * Java serialization.
 */
package at.belsatro.rezepte.data.model.rest.activity.voting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.joda.time.DateTime;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Voting$$Parcelable
implements Parcelable,
ParcelWrapper<Voting> {
    public static final Parcelable.Creator<Voting$$Parcelable> CREATOR = new Parcelable.Creator<Voting$$Parcelable>(){

        public final Voting$$Parcelable createFromParcel(Parcel parcel) {
            return new Voting$$Parcelable(Voting$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public final Voting$$Parcelable[] newArray(int size) {
            return new Voting$$Parcelable[size];
        }
    };
    private Voting voting$$0;

    public Voting$$Parcelable(Voting voting) {
        this.voting$$0 = voting;
    }

    /**
     * Rebuilds a Voting from the current parcel position. An identity that is still reserved means
     * the object is being read and was met again inside itself, which throws.
     */
    public static Voting read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // an already known identity refers to an instance read earlier
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Voting)identityCollection.get(identity);
        }
        int reservation = identityCollection.reserve();
        Voting voting = new Voting();
        identityCollection.put(reservation, voting);
        voting.setLinkLabel(parcel.readString());
        int size = parcel.readInt();
        // A negative size yields a null list; the loop then runs zero times, since index 0 is not
        // below a negative size.
        ArrayList<VotingImage> arrayList = size < 0 ? null : new ArrayList<VotingImage>(size);
        int index = 0;
        while (index < size) {
            arrayList.add(VotingImage$$Parcelable.read(parcel, identityCollection));
            ++index;
        }
        voting.setImages(arrayList);
        voting.setHintText(parcel.readString());
        // Only exactly 1 reads as true; any other int gives false.
        boolean flag = parcel.readInt() == 1;
        voting.setAnswered(flag);
        voting.setLinkUrl(parcel.readString());
        // Reads the next int only when the marker is not negative, matching the marker-then-value
        // pair that write emits.
        voting.setVotingId(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        flag = parcel.readInt() == 1;
        voting.setClosed(flag);
        voting.setStartTime((DateTime)parcel.readSerializable());
        voting.setStopTime((DateTime)parcel.readSerializable());
        voting.setText(parcel.readString());
        voting.setTitle(parcel.readString());
        flag = parcel.readInt() == 1;
        voting.setOpen(flag);
        identityCollection.put(identity, voting);
        return voting;
    }

    public static void write(Voting voting, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // an instance written before is stored only by its identity
        int value = identityCollection.getKey(voting);
        if (value == -1) {
            parcel.writeInt(identityCollection.put(voting));
            parcel.writeString(voting.getLinkLabel());
            if (voting.getImages() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(voting.getImages().size());
                Iterator<VotingImage> iterator = voting.getImages().iterator();
                while (iterator.hasNext()) {
                    VotingImage$$Parcelable.write(iterator.next(), parcel, flags, identityCollection);
                }
            }
            parcel.writeString(voting.getHintText());
            parcel.writeInt(voting.isAnswered() ? 1 : 0);
            parcel.writeString(voting.getLinkUrl());
            if (voting.getVotingId() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(voting.getVotingId().intValue());
            }
            parcel.writeInt(voting.isClosed() ? 1 : 0);
            // DateTime goes through writeSerializable, so read must cast readSerializable back in
            // the same order: start, then stop.
            parcel.writeSerializable(voting.getStartTime());
            parcel.writeSerializable(voting.getStopTime());
            parcel.writeString(voting.getText());
            parcel.writeString(voting.getTitle());
            value = voting.isOpen() ? 1 : 0;
        }
        parcel.writeInt(value);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public Voting getParcel() {
        return this.voting$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Voting$$Parcelable.write(this.voting$$0, parcel, flags, new IdentityCollection());
    }

}
