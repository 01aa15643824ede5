/*
 * Converts a Recipe to and from an Android Parcel through a wrapper that Android can pass between
 * components. write and read walk the same fields in the same order. The image and ad objects go
 * through their own wrappers' write and read, and the three lists go through
 * RealmListParcelConverter. Both methods share one IdentityCollection, so an object met twice is
 * written once and afterwards referred to by its integer key. read then hands back that same
 * shared instance.
 */
package at.belsatro.rezepte.data.model.rest.recipe;

import android.os.Parcel;
import android.os.Parcelable;

import at.belsatro.rezepte.data.model.rest.Image$$Parcelable;
import at.belsatro.rezepte.utils.RealmListParcelConverter;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;

public class Recipe$$Parcelable
    implements Parcelable, ParcelWrapper<Recipe>
{

    private Recipe recipe;

    public Recipe$$Parcelable(Recipe recipe)
    {
        this.recipe = recipe;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        write(recipe, parcel, flags, new IdentityCollection());
    }

    /**
     * Always writes an int key first. A recipe already in the context gets only its existing key.
     * A new one is registered, and its new key is followed by its full field list.
     */
    public static void write(Recipe recipe, Parcel parcel, int flags, IdentityCollection parcelcontext)
    {
        int id = parcelcontext.getKey(recipe);
        if(id != -1)
        {
            parcel.writeInt(id);
        } else
        {
            int newId = parcelcontext.put(recipe);
            parcel.writeInt(newId);
            // The order of these writes is the parcel format, and read consumes the values
            // strictly in this sequence. Adding, removing or reordering a field here without the
            // same change in read shifts every later value. For example, in both methods the int
            // servings must come directly before the books list.
            Image$$Parcelable.write(recipe.getImage(), parcel, flags, parcelcontext);
            SasAds$$Parcelable.write(recipe.getSasAds(), parcel, flags, parcelcontext);
            parcel.writeInt(recipe.getDifficultyLevel());
            parcel.writeFloat(recipe.getRating());
            parcel.writeString(recipe.getDescription());
            parcel.writeString(recipe.getSource());
            parcel.writeString(recipe.getTitle());
            parcel.writeInt(recipe.getRatingCount());
            parcel.writeString(recipe.getAuthorProfileUrl());
            parcel.writeInt(recipe.getRecipeId());
            parcel.writeString(recipe.getUrl());
            parcel.writeString(recipe.getPreparation());
            parcel.writeInt(recipe.getDuration());
            parcel.writeInt(recipe.getServings());
            (new RealmListParcelConverter()).toParcel(recipe.getBooks(), parcel);
            parcel.writeString(recipe.getAuthorName());
            (new RealmListParcelConverter()).toParcel(recipe.getIngredientGroups(), parcel);
            (new RealmListParcelConverter()).toParcel(recipe.getIngredients(), parcel);
            parcel.writeString(recipe.getTip());
            parcel.writeString(recipe.getApiDescription());
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public Recipe getParcel()
    {
        return recipe;
    }

    /**
     * Android looks up this static CREATOR to rebuild a Recipe$$Parcelable, and it delegates to
     * read below.
     */
    public static final Parcelable.Creator<Recipe$$Parcelable> CREATOR = new Recipe$$Parcelable$1();

    /**
     * Reads the key that write put first. If that key is already in the context, read returns the
     * instance built earlier and reads no fields for it.
     */
    public static Recipe read(Parcel parcel, IdentityCollection parcelcontext)
    {
        Recipe recipe;
        int id = parcel.readInt();
        if(parcelcontext.containsKey(id))
        {
            // A reserved key means the object with that key is still being built further up the
            // call chain, so it cannot be returned yet and reading stops with an exception.
            if(parcelcontext.isReserved(id))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            recipe = (Recipe)parcelcontext.get(id);
        } else
        {
            // The empty recipe is put into the context before its nested image and ads are read.
            // Any later reference back to this key inside those nested reads therefore finds an
            // entry.
            int reservedId = parcelcontext.reserve();
            recipe = new Recipe();
            parcelcontext.put(reservedId, recipe);
            recipe.setImage(Image$$Parcelable.read(parcel, parcelcontext));
            recipe.setSasAds(SasAds$$Parcelable.read(parcel, parcelcontext));
            recipe.setDifficultyLevel(parcel.readInt());
            recipe.setRating(parcel.readFloat());
            recipe.setDescription(parcel.readString());
            recipe.setSource(parcel.readString());
            recipe.setTitle(parcel.readString());
            recipe.setRatingCount(parcel.readInt());
            recipe.setAuthorProfileUrl(parcel.readString());
            recipe.setRecipeId(parcel.readInt());
            recipe.setUrl(parcel.readString());
            recipe.setPreparation(parcel.readString());
            recipe.setDuration(parcel.readInt());
            recipe.setServings(parcel.readInt());
            recipe.setBooks((new RealmListParcelConverter()).fromParcel(parcel));
            recipe.setAuthorName(parcel.readString());
            recipe.setIngredientGroups((new RealmListParcelConverter()).fromParcel(parcel));
            recipe.setIngredients((new RealmListParcelConverter()).fromParcel(parcel));
            recipe.setTip(parcel.readString());
            recipe.setApiDescription(parcel.readString());
            // Registers the finished recipe under the key read from the parcel, so any later
            // occurrence of that key in the same read returns this object.
            parcelcontext.put(id, recipe);
        }
        return recipe;
    }

}
