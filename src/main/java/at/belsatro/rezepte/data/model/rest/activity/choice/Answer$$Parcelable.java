/*
 * Flattens an Answer into a Parcel and restores it, with write and read visiting answer, count,
 * position and right in the same fixed order. An IdentityCollection shared across one pass makes a
 * repeated Answer instance cost a single identity int. The Choice wrapper can pass in its own
 * collection when Answers appear inside larger graphs.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Answer$$Parcelable
        implements Parcelable, ParcelWrapper<Answer> {
    private Answer answer$$0;
    public static final Parcelable.Creator<Answer$$Parcelable> CREATOR = new Answer$$Parcelable$1();

    public Answer$$Parcelable(Answer answer$$1) {
        answer$$0 = answer$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(answer$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * An already-seen Answer emits only its identity. A new one emits its identity followed by the
     * four fields.
     */
    public static void write(Answer answer$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(answer$$2);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(identityMap$$1.put(answer$$2));
            parcel$$3.writeString(answer$$2.getAnswer());
            if (answer$$2.getCount() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(answer$$2.getCount());
            }
            if (answer$$2.getPosition() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(answer$$2.getPosition());
            }
            // Uses getRight rather than isCorrect, so a null right survives the round trip instead
            // of turning into false.
            if (answer$$2.getRight() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                // Encoded as 1 and then 1 or 0. A null right is encoded as -1 alone.
                parcel$$3.writeInt(((answer$$2.getRight()) ? 1 : 0));
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Answer getParcel() {
        return answer$$0;
    }

    /**
     * Consumes ints in the order write produced them. The first readInt of each ternary is the
     * presence marker. A reserved but unfinished identity means a construction loop and throws.
     */
    public static Answer read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        Answer answer$$3;
        int identity$$2 = parcel$$4.readInt();
        if (identityMap$$2.containsKey(identity$$2)) {
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            answer$$3 = (Answer) identityMap$$2.get(identity$$2);
        } else {
            int key$$0 = identityMap$$2.reserve();
            answer$$3 = new Answer();
            identityMap$$2.put(key$$0, answer$$3);
            answer$$3.setAnswer(parcel$$4.readString());
            // A marker of -1 yields null without reading a value, and 1 followed by 7 yields 7.
            Integer integer$$0 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
            answer$$3.setCount(integer$$0);
            Integer integer$$1 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
            answer$$3.setPosition(integer$$1);
            Boolean boolean$$0 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
            answer$$3.setRight(boolean$$0);
            identityMap$$2.put(identity$$2, answer$$3);
        }
        return answer$$3;
    }

}
