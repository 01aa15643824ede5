/*
 * Flattens a Book, including its Image, into an Android Parcel and rebuilds it from one. An
 * IdentityCollection keeps each object written at most once per parcel. write emits an identity
 * number and then, only on a first sighting, the fields. read consumes them in exactly the same
 * order, so both sequences must change together when a field is added. CREATOR and writeToParcel
 * are the Android entry points and each starts a fresh IdentityCollection, while the static read
 * and write let other wrappers nest a Book in their own parcel.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import at.belsatro.rezepte.data.model.rest.Image$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Book$$Parcelable
implements Parcelable,
ParcelWrapper<Book> {
    public static final Parcelable.Creator<Book$$Parcelable> CREATOR = new Book$$Parcelable$1();
    private Book book;

    public Book$$Parcelable(Book book) {
        this.book = book;
    }

    public static Book read(Parcel parcel, IdentityCollection identityMap) {
        // The leading int is either a new identity followed by the fields, or the identity of a
        // Book already read from this parcel.
        int identity = parcel.readInt();
        Book book;
        if (identityMap.containsKey(identity)) {
            // An identity that is still only reserved cannot be turned into an instance, so
            // reading stops with an exception instead of returning an object.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            book = (Book) identityMap.get(identity);
        } else {
            int reservation = identityMap.reserve();
            book = new Book();
            identityMap.put(reservation, book);
            // Reads follow the exact order of write: image, author, subtitle, title, order link,
            // additional link.
            book.setImage(Image$$Parcelable.read(parcel, identityMap));
            book.setAuthor(parcel.readString());
            book.setSubtitle(parcel.readString());
            book.setTitle(parcel.readString());
            book.setOrderLink(parcel.readString());
            book.setAdditionalLink(parcel.readString());
            // Storing the Book under the parcel's identity makes any later occurrence of that
            // identity return this same instance.
            identityMap.put(identity, book);
        }
        return book;
    }

    public static void write(Book book, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a Book not yet written with this identityMap; any other value means
        // only the identity is emitted.
        int identity = identityMap.getKey(book);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        // put assigns the identity that read later uses to register this Book.
        parcel.writeInt(identityMap.put(book));
        Image$$Parcelable.write(book.getImage(), parcel, flags, identityMap);
        parcel.writeString(book.getAuthor());
        parcel.writeString(book.getSubtitle());
        parcel.writeString(book.getTitle());
        parcel.writeString(book.getOrderLink());
        parcel.writeString(book.getAdditionalLink());
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public Book getParcel() {
        return this.book;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Book$$Parcelable.write(this.book, parcel, flags, new IdentityCollection());
    }
}
