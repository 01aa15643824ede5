/*
 * An empty event type that carries no data, so only its class identifies it.
 */
package at.belsatro.rezepte.data.network.retrofit.event;

public class AuthenticationErrorEvent {
}
