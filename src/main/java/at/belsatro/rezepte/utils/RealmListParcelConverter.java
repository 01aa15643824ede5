/*
 * Lets Parceler carry RealmList fields: toParcel writes a size header and then the elements, and
 * fromParcel reads them back into a new RealmList in the same order, so both methods must keep
 * this layout.
 */
package at.belsatro.rezepte.utils;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.Parcels;
import org.parceler.TypeRangeParcelConverter;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Parcels a RealmList field element by element through each element's $$Parcelable wrapper; a
 * null list is written as size -1 and read back as null.
 */
public class RealmListParcelConverter implements TypeRangeParcelConverter<RealmList<? extends RealmObject>, RealmList<? extends RealmObject>> {
    private static final int NULL = -1;

    @Override
    public void toParcel(RealmList<? extends RealmObject> input, Parcel parcel) {
        parcel.writeInt(input == null ? NULL : input.size());
        if (input != null) {
            for (RealmObject item : input) {
                // For example, a list of 3 is written as header 3 followed by three wrapped items.
                parcel.writeParcelable(Parcels.wrap(item), 0);
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public RealmList fromParcel(Parcel parcel) {
        int size = parcel.readInt();
        // Header -1 gives back null, while header 0 gives an empty list.
        if (size == NULL) {
            return null;
        }
        RealmList list = new RealmList();
        for (int i = 0; i < size; i++) {
            // The converter's own class loader is used to find the wrapper classes when reading
            // them back.
            Parcelable parcelable = parcel.readParcelable(getClass().getClassLoader());
            list.add(Parcels.unwrap(parcelable));
        }
        return list;
    }
}
