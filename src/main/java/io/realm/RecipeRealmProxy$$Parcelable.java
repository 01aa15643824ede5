/*
 * Wraps a RecipeRealmProxy by passing it unchanged to the Recipe$$Parcelable superclass
 * constructor.
 */
package io.realm;

import at.belsatro.rezepte.data.model.rest.recipe.Recipe$$Parcelable;

public class RecipeRealmProxy$$Parcelable extends Recipe$$Parcelable
{

  public RecipeRealmProxy$$Parcelable(RecipeRealmProxy realmObject)
  {
    super(realmObject);
  }

}
