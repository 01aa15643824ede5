/*
 * Holds one compile-time int constant, preferences, equal to 2131099648.
 */
package at.belsatro.rezepte;

public final class R$xml {
	public static final int preferences = 2131099648;

	public R$xml() {
	}
}
