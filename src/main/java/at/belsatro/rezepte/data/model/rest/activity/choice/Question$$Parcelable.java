/*
 * Writes a Question into an Android Parcel and rebuilds it, field by field, in one fixed order
 * that read and write must share. A shared IdentityCollection gives each instance an int identity,
 * so an object met a second time is stored as just that number and read back as the same object.
 * Nested answers go through Answer$$Parcelable with the same collection. CREATOR rebuilds a
 * wrapper from a parcel, and writeToParcel starts a fresh collection on each call.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Question$$Parcelable
implements Parcelable,
ParcelWrapper<Question> {
    public static final Parcelable.Creator<Question$$Parcelable> CREATOR = new Parcelable.Creator<Question$$Parcelable>(){

        public final Question$$Parcelable createFromParcel(Parcel parcel) {
            return new Question$$Parcelable(Question$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public final Question$$Parcelable[] newArray(int size) {
            return new Question$$Parcelable[size];
        }
    };
    private Question question$$0;

    public Question$$Parcelable(Question question) {
        this.question$$0 = question;
    }

    /**
     * Also the entry point for nested reads, so the caller's collection must be the one used
     * across the whole parcel.
     */
    public static Question read(Parcel parcel, IdentityCollection identityCollection) {
        int identity = parcel.readInt();
        // an already known identity refers to an instance read earlier
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Question)identityCollection.get(identity);
        }
        // Reserving a slot before the fields are read marks this object as in progress, so a
        // nested read that meets it again fails with the loop error instead of recursing.
        int reservation = identityCollection.reserve();
        Question question = new Question();
        identityCollection.put(reservation, question);
        question.setQuestion(parcel.readString());
        question.setAnswer(parcel.readString());
        // A marker int comes first: below zero means null and nothing more is read; otherwise the
        // value follows. For example, -1 gives null, and 1 then 5 gives 5.
        question.setLength(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        ArrayList<Answer> arrayList = null;
        // A size of -1 stands for a null list, and 0 for an empty one.
        int size = parcel.readInt();
        if (size >= 0) {
            arrayList = new ArrayList<Answer>(size);
            for (int index = 0; index < size; ++index) {
                arrayList.add(Answer$$Parcelable.read(parcel, identityCollection));
            }
        }
        question.setAnswers(arrayList);
        question.setId(parcel.readString());
        question.setPosition(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
        question.setType(parcel.readString());
        // Maps the identity read from the parcel to the finished object, so later references to it
        // resolve here.
        identityCollection.put(identity, question);
        return question;
    }

    public static void write(Question question, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(question);
        // an instance written before is stored only by its identity
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put registers the object and returns its new identity, which read keys on.
        parcel.writeInt(identityCollection.put(question));
        parcel.writeString(question.getQuestion());
        parcel.writeString(question.getAnswer());
        if (question.getLength() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(question.getLength().intValue());
        }
        if (question.getAnswers() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(question.getAnswers().size());
            Iterator<Answer> iterator = question.getAnswers().iterator();
            while (iterator.hasNext()) {
                Answer$$Parcelable.write(iterator.next(), parcel, flags, identityCollection);
            }
        }
        parcel.writeString(question.getId());
        if (question.getPosition() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(question.getPosition().intValue());
        }
        parcel.writeString(question.getType());
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public Question getParcel() {
        return this.question$$0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Question$$Parcelable.write(this.question$$0, parcel, flags, new IdentityCollection());
    }

}
