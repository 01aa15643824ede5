/*
 * Annotation with source retention only and no members. It is not kept in the class file and has
 * no runtime effect.
 */
package at.belsatro.rezepte.data.model.rest.activity.choice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Choice$ChoiceCategory {
}
