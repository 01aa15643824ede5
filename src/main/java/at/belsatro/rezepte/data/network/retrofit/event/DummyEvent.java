/*
 * An event type with no fields or methods, so its instances carry no data.
 */
package at.belsatro.rezepte.data.network.retrofit.event;

public class DummyEvent {
}
