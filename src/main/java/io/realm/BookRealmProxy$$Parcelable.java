/*
 * Wraps a Book proxy in the parcel wrapper by passing it to the Book parcel's constructor.
 */
package io.realm;

import at.belsatro.rezepte.data.model.rest.recipe.Book$$Parcelable;

public class BookRealmProxy$$Parcelable extends Book$$Parcelable {

  public BookRealmProxy$$Parcelable(BookRealmProxy proxy) {
    super(proxy);
  }

}
