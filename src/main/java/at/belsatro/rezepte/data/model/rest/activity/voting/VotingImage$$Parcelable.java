/*
 * Writes a VotingImage into an Android Parcel and rebuilds it, in one field order that read and
 * write share. A shared IdentityCollection numbers each instance, so a repeat is stored as its
 * identity alone. Each nullable Integer and the Boolean voted travel as a marker int, -1 for null
 * and 1 otherwise, followed by the value when it is not null; strings go through writeString.
 */
package at.belsatro.rezepte.data.model.rest.activity.voting;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class VotingImage$$Parcelable
implements Parcelable,
ParcelWrapper<VotingImage> {
    public static final Parcelable.Creator<VotingImage$$Parcelable> CREATOR = new Parcelable.Creator<VotingImage$$Parcelable>(){

        public final VotingImage$$Parcelable createFromParcel(Parcel parcel) {
            return new VotingImage$$Parcelable(VotingImage$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public final VotingImage$$Parcelable[] newArray(int size) {
            return new VotingImage$$Parcelable[size];
        }
    };
    private VotingImage votingImage$$0;

    public VotingImage$$Parcelable(VotingImage votingImage) {
        this.votingImage$$0 = votingImage;
    }

    /**
     * Called for each image inside Voting$$Parcelable.read with that read's collection, so an
     * image referenced twice in one parcel comes back as one object.
     */
    public static VotingImage read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // an already known identity refers to an instance read earlier
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (VotingImage)identityCollection.get(identity);
        }
        // Reserving before the fields are read marks this image as in progress; meeting its
        // identity again before the final put throws the loop error.
        int reservation = identityCollection.reserve();
        VotingImage votingImage = new VotingImage();
        identityCollection.put(reservation, votingImage);
        // The ternary reads the value int only when the marker is not negative, so null costs one
        // int and a set value two. For example, marker 1 then 42 gives 42.
        Object object = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        votingImage.setImageId((Integer)object);
        object = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        votingImage.setVotingImageId((Integer)object);
        votingImage.setUrlHigh(parcel.readString());
        votingImage.setUrlSmall(parcel.readString());
        // voted is a marker, then 1 for true or any other int for false.
        object = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        votingImage.setVoted((Boolean)object);
        object = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        votingImage.setVotingId((Integer)object);
        votingImage.setUrlLow(parcel.readString());
        object = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        votingImage.setVotes((Integer)object);
        object = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        votingImage.setVoteId((Integer)object);
        votingImage.setUrl(parcel.readString());
        // Binds the identity from the parcel to the finished image, so later references to it
        // resolve here.
        identityCollection.put(identity, votingImage);
        return votingImage;
    }

    public static void write(VotingImage votingImage, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int value = identityCollection.getKey(votingImage);
        // an instance written before is stored only by its identity
        if (value != -1) {
            parcel.writeInt(value);
            return;
        }
        // put returns the new identity that read later keys on.
        parcel.writeInt(identityCollection.put(votingImage));
        if (votingImage.getImageId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(votingImage.getImageId().intValue());
        }
        if (votingImage.getVotingImageId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(votingImage.getVotingImageId().intValue());
        }
        parcel.writeString(votingImage.getUrlHigh());
        parcel.writeString(votingImage.getUrlSmall());
        if (votingImage.isVoted() == null) {
            parcel.writeInt(-1);
        } else {
            // value is reused here: the marker 1 is written, then value becomes 0 for false and
            // stays 1 for true. For example, voted false writes 1 then 0, and null writes only -1.
            value = 1;
            parcel.writeInt(1);
            if (!votingImage.isVoted().booleanValue()) {
                value = 0;
            }
            parcel.writeInt(value);
        }
        if (votingImage.getVotingId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(votingImage.getVotingId().intValue());
        }
        parcel.writeString(votingImage.getUrlLow());
        // votes is written as its current count, so changes made through incVotes or decVotes
        // travel with the parcel.
        if (votingImage.getVotes() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(votingImage.getVotes().intValue());
        }
        if (votingImage.getVoteId() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(votingImage.getVoteId().intValue());
        }
        parcel.writeString(votingImage.getUrl());
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public VotingImage getParcel() {
        return this.votingImage$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        VotingImage$$Parcelable.write(this.votingImage$$0, parcel, flags, new IdentityCollection());
    }

}
