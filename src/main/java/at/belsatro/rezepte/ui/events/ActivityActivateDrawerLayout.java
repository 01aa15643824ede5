/*
 * Has no fields or behaviour; an instance conveys only its class.
 */
package at.belsatro.rezepte.ui.events;

public class ActivityActivateDrawerLayout {
}
