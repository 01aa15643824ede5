/*
 * Moves an Article through an Android Parcel. write() emits an identity number, then id, title,
 * headline, lead and text, then the image, and read() consumes the same sequence. One
 * IdentityCollection is shared across a single write or read run. It lets an object met a second
 * time be sent as its number alone and come back as the same instance.
 */
package at.belsatro.rezepte.data.model.rest.article;

import android.os.Parcel;
import android.os.Parcelable;

import at.belsatro.rezepte.data.model.rest.Image$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcels a Article in the form Parceler generates; read() and write() visit the fields in the
 * same order.
 */
public class Article$$Parcelable
    implements Parcelable, ParcelWrapper<Article>
{

    private Article article;

    public static final Parcelable.Creator<Article$$Parcelable> CREATOR = new Parcelable.Creator<Article$$Parcelable>() {

        public Article$$Parcelable createFromParcel(Parcel parcel)
        {
            // Each top-level read starts a fresh identity map, matching the fresh one
            // writeToParcel starts.
            return new Article$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public Article$$Parcelable[] newArray(int size)
        {
            return new Article$$Parcelable[size];
        }
    };

    public Article$$Parcelable(Article article)
    {
        this.article = article;
    }

    public int describeContents()
    {
        return 0;
    }

    public Article getParcel()
    {
        return article;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        write(article, parcel, flags, new IdentityCollection());
    }

    public static void write(Article article, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // -1 means this Article has not yet been written in the current run.
        int identity = identityMap.getKey(article);
        if (identity != -1)
        {
            // A repeat: only the number goes out, and read() resolves it to the Article it already
            // built.
            parcel.writeInt(identity);
        } else
        {
            // put() assigns this object's number, which is written before the fields so read()
            // meets it first.
            parcel.writeInt(identityMap.put(article));
            parcel.writeInt(article.getId());
            parcel.writeString(article.getTitle());
            parcel.writeString(article.getHeadline());
            parcel.writeString(article.getLead());
            parcel.writeString(article.getText());
            // The image writes its own number and fields into the same parcel and the same map.
            Image$$Parcelable.write(article.getImage(), parcel, flags, identityMap);
        }
    }

    public static Article read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity))
        {
            // A reserved key belongs to an object still being built. Returning it would hand out a
            // half-filled instance, so reading stops with an exception.
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return identityMap.get(identity);
        } else
        {
            // The empty Article is registered under a reserved key before its fields are read.
            // Those fields are then set through the setters in exactly the order write() emitted
            // them.
            int reservation = identityMap.reserve();
            Article article = new Article();
            identityMap.put(reservation, article);
            article.setId(parcel.readInt());
            article.setTitle(parcel.readString());
            article.setHeadline(parcel.readString());
            article.setLead(parcel.readString());
            article.setText(parcel.readString());
            article.setImage(Image$$Parcelable.read(parcel, identityMap));
            // Registered under the number from the parcel, so any later reference to that number
            // returns this same Article.
            identityMap.put(identity, article);
            return article;
        }
    }
}
