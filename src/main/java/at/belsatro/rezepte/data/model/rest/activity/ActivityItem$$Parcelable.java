/*
 * Writes an ActivityItem field by field into an Android Parcel and reads it back into a new
 * instance. write and read must handle the same fields in exactly the same order, because the
 * parcel holds only a flat run of values with no field names. Both sides share an
 * IdentityCollection, so an object met twice in one pass is stored once and later referenced by
 * its integer identity. Nullable boxed values are written as a presence marker followed by the
 * value. The Creator builds instances through read, and writeToParcel goes through write.
 */
package at.belsatro.rezepte.data.model.rest.activity;

import android.os.Parcel;
import android.os.Parcelable;

import org.joda.time.DateTime;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class ActivityItem$$Parcelable
        implements Parcelable, ParcelWrapper<ActivityItem> {
    /**
     * The wrapped item that getParcel hands back. It is set once in the constructor.
     */
    private ActivityItem activityItem$$0;
    public static final Parcelable.Creator<ActivityItem$$Parcelable> CREATOR = new ActivityItem$$Parcelable$1();

    public ActivityItem$$Parcelable(ActivityItem activityItem$$2) {
        activityItem$$0 = activityItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // A new IdentityCollection per top-level write means identity numbers start afresh for
        // every parcel.
        write(activityItem$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Writes one ActivityItem. It first checks whether this instance was already written in the
     * current pass. If so, only its identity number goes out, so a repeated reference costs a
     * single int. Otherwise the new identity from put is written, followed by every field. Fields
     * not listed here, such as daysLeft, are not stored and come back null after read.
     */
    public static void write(ActivityItem activityItem$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        int identity$$1 = identityMap$$1.getKey(activityItem$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            parcel$$3.writeInt(identityMap$$1.put(activityItem$$1));
            parcel$$3.writeString(activityItem$$1.getLinkLabel());
            parcel$$3.writeString(activityItem$$1.getHideDatetimeString());
            parcel$$3.writeString(activityItem$$1.getThumbnail());
            // Nullable Boolean encoding: -1 means null. Otherwise a 1 marker is followed by 1 for
            // true or 0 for false. For example, true becomes the two ints 1, 1.
            if (activityItem$$1.isAnswered() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(((activityItem$$1.isAnswered()) ? 1 : 0));
            }
            // Joda DateTime values travel as Java-serialized objects, and read casts them back to
            // DateTime.
            parcel$$3.writeSerializable(activityItem$$1.getStart_datetime());
            parcel$$3.writeString(activityItem$$1.getTitle());
            parcel$$3.writeSerializable(activityItem$$1.getStop_datetime());
            // Nullable Integer encoding: -1 for null, otherwise a 1 marker and then the value. A
            // type of 3 is written as 1, 3.
            if (activityItem$$1.getType() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(activityItem$$1.getType());
            }
            parcel$$3.writeString(activityItem$$1.getCreateDateTime());
            if (activityItem$$1.getActivityId() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(activityItem$$1.getActivityId());
            }
            parcel$$3.writeString(activityItem$$1.getHintText());
            parcel$$3.writeString(activityItem$$1.getImageUrl());
            parcel$$3.writeString(activityItem$$1.getLinkURL());
            if (activityItem$$1.isClosed() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(((activityItem$$1.isClosed()) ? 1 : 0));
            }
            parcel$$3.writeString(activityItem$$1.getText());
            if (activityItem$$1.getCategory() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(activityItem$$1.getCategory());
            }
            parcel$$3.writeSerializable(activityItem$$1.getFormatedHideDateTime());
            parcel$$3.writeString(activityItem$$1.getImageUrlSmall());
            // isOpen returns false in place of null, so this null branch is not reached for open.
            // A null open is written as false.
            if (activityItem$$1.isOpen() == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeInt(((activityItem$$1.isOpen()) ? 1 : 0));
            }
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so the content flags are zero.
        return 0;
    }

    @Override
    public ActivityItem getParcel() {
        return activityItem$$0;
    }

    /**
     * Reads one ActivityItem in the order write produced. The leading int is the identity. If that
     * identity was already read in this pass, the earlier instance is returned, and no further
     * values are consumed for it. A new identity reserves a slot and registers the empty object
     * before its fields are read. The final put then maps the parcel's identity to the finished
     * object.
     */
    public static ActivityItem read(Parcel parcel$$4, IdentityCollection identityMap$$2) {
        ActivityItem activityItem$$3;
        int identity$$2 = parcel$$4.readInt();
        if (identityMap$$2.containsKey(identity$$2)) {
            // A reserved entry that is still being built means an object refers back to itself
            // during construction. That case cannot be resolved, so it raises
            // ParcelerRuntimeException.
            if (identityMap$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            activityItem$$3 = (ActivityItem) identityMap$$2.get(identity$$2);
        } else {
            int key$$0 = identityMap$$2.reserve();
            // Needs ActivityItem's no-argument constructor. The fields are then filled through
            // setters.
            activityItem$$3 = new ActivityItem();
            identityMap$$2.put(key$$0, activityItem$$3);
            activityItem$$3.setLinkLabel(parcel$$4.readString());
            activityItem$$3.setHideDatetimeString(parcel$$4.readString());
            activityItem$$3.setThumbnail(parcel$$4.readString());
            // Java evaluates left to right, so the first readInt takes the presence marker and the
            // second takes the value only when the marker is not negative. For example, -1 gives
            // null and consumes one int, while 1, 0 gives false and consumes two.
            Boolean boolean$$0 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
            activityItem$$3.setAnswered(boolean$$0);
            activityItem$$3.setStart_datetime((DateTime) parcel$$4.readSerializable());
            activityItem$$3.setTitle(parcel$$4.readString());
            activityItem$$3.setStop_datetime((DateTime) parcel$$4.readSerializable());
            Integer integer$$0 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
            activityItem$$3.setType(integer$$0);
            activityItem$$3.setCreateDateTime(parcel$$4.readString());
            Integer integer$$1 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
            activityItem$$3.setActivityId(integer$$1);
            activityItem$$3.setHintText(parcel$$4.readString());
            activityItem$$3.setImageUrl(parcel$$4.readString());
            activityItem$$3.setLinkURL(parcel$$4.readString());
            Boolean boolean$$1 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
            activityItem$$3.setClosed(boolean$$1);
            activityItem$$3.setText(parcel$$4.readString());
            Integer integer$$2 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt();
            activityItem$$3.setCategory(integer$$2);
            activityItem$$3.setFormatedHideDateTime((DateTime) parcel$$4.readSerializable());
            activityItem$$3.setImageUrlSmall(parcel$$4.readString());
            Boolean boolean$$2 = parcel$$4.readInt() < 0 ? null : parcel$$4.readInt() == 1;
            activityItem$$3.setOpen(boolean$$2);
            // Maps the identity number from the parcel to the instance. Later references written
            // as just this number then resolve to the same object.
            identityMap$$2.put(identity$$2, activityItem$$3);
        }
        return activityItem$$3;
    }

}
