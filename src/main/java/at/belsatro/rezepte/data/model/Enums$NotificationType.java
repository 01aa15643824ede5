/*
 * Marker annotation without members; RetentionPolicy.SOURCE discards it before class files are
 * written.
 */
package at.belsatro.rezepte.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Enums$NotificationType {
}
