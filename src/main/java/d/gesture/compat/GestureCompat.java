/*
 * Declares an empty final class that has no members.
 */
package d.gesture.compat;

public final class GestureCompat
{
}
