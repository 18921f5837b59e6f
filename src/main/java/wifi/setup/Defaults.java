/*
 * Holds a single shared, reassignable static string field.
 */
package wifi.setup;

public abstract class Defaults {
	public static String EMPTY = "";
}
