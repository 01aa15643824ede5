/*
 * Serializes a Choice, including its nested answer lists and its Question list, into a Parcel and
 * reads it back in the same order. Scalar fields use a -1 marker for null. Lists write their size,
 * or -1 for null, followed by their elements. Questions go through Question$$Parcelable with the
 * same IdentityCollection, so a Question shared across the graph is written once and restored as
 * one object.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Choice$$Parcelable
        implements Parcelable, ParcelWrapper<Choice> {
    private Choice choice$$0;
    public static final Parcelable.Creator<Choice$$Parcelable> CREATOR = new Choice$$Parcelable$1();

    public Choice$$Parcelable(Choice choice$$1) {
        choice$$0 = choice$$1;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(choice$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Writes choiceType, isEvaluation, isAnswered, the answers lists and then the questions. A
     * Choice seen earlier in the pass is written only as its identity int.
     */
    public static void write(Choice choice$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(choice$$2);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(identityMap$$1.put(choice$$2));
            if (choice$$2.getChoiceType() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(choice$$2.getChoiceType());
            }
            if (choice$$2.getIsEvaluation() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(((choice$$2.getIsEvaluation()) ? 1 : 0));
            }
            if (choice$$2.getIsAnswered() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(((choice$$2.getIsAnswered()) ? 1 : 0));
            }
            // Answers form a list of integer lists. For example, [[2, null]] becomes the ints 1,
            // 2, 1, 2, -1: the outer size, the inner size, a marker with the value 2, and -1 for
            // the null element.
            if (choice$$2.getAnswers() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(choice$$2.getAnswers().size());
                for (List<Integer> item$$0 : choice$$2.getAnswers()) {
                    if (item$$0 == null) {
                        parcel$$3.writeInt(-1);
                    } else {
                        parcel$$3.writeInt(item$$0.size());
                        for (Integer item$$1 : item$$0) {
                            if (item$$1 == null) {
                                parcel$$3.writeInt(-1);
                            } else {
                                parcel$$3.writeInt(1);
                                parcel$$3.writeInt(item$$1);
                            }
                        }
                    }
                }
            }
            if (choice$$2.getQuestions() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(choice$$2.getQuestions().size());
                for (Question item$$2 : choice$$2.getQuestions()) {
                    // Passing the same identityMap keeps identity numbers consistent across Choice
                    // and its Questions within one parcel.
                    Question$$Parcelable.write(item$$2, parcel$$3, flags, identityMap$$1);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Choice getParcel() {
        return choice$$0;
    }

    /**
     * Rebuilds a Choice in write order. The Choice is registered under a reserved key before its
     * Questions are read. A reserved identity met again during that time means a loop and throws
     * ParcelerRuntimeException.
     */
    public static Choice read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        Choice choice$$3;
        int identity$$2 = parcel$$4.readInt();
        if (identityMap$$2.containsKey(identity$$2)) {
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            choice$$3 = (Choice) identityMap$$2.get(identity$$2);
        } else {
            int key$$0 = identityMap$$2.reserve();
            choice$$3 = new Choice();
            identityMap$$2.put(key$$0, choice$$3);
            Integer integer$$0 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
            choice$$3.setChoiceType(integer$$0);
            Boolean boolean$$0 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
            choice$$3.setIsEvaluation(boolean$$0);
            Boolean boolean$$1 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
            choice$$3.setIsAnswered(boolean$$1);
            int size$$0 = parcel$$4.readInt();
            // A negative size restores a null list. The loop below then runs zero times, so
            // nothing is added to the null.
            List<List<Integer>> list$$0 = size$$0 < 0 ? null : new ArrayList<List<Integer>>(size$$0);
            for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                int size$$1 = parcel$$4.readInt();
                // Same rule for each inner list: size -1 gives a null entry and consumes no
                // element ints.
                List<Integer> list$$1 = size$$1 < 0 ? null : new ArrayList<Integer>(size$$1);
                for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                    // The first readInt is the element's presence marker, and the second, read
                    // only when the marker is not negative, is its value.
                    Integer integer$$2 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
                    list$$1.add(integer$$2);
                }
                list$$0.add(list$$1);
            }
            choice$$3.setAnswers(list$$0);
            int size$$2 = parcel$$4.readInt();
            List<Question> list$$2 = size$$2 < 0 ? null : new ArrayList<Question>(size$$2);
            for (int i$$2 = 0; i$$2 < size$$2; i$$2++) {
                // Each Question is read through its own wrapper with the shared identityMap, so a
                // repeated identity resolves to the same Question instance.
                list$$2.add(Question$$Parcelable.read(parcel$$4, identityMap$$2));
            }
            choice$$3.setQuestions(list$$2);
            // Maps the parcel identity to the finished Choice so later references to it resolve
            // here.
            identityMap$$2.put(identity$$2, choice$$3);
        }
        return choice$$3;
    }

}
