/*
 * Groups three strings, each starting empty rather than null.
 */
package app.disk;

public class StringTriple {
   public String first = "";
   public String second = "";
   public String third = "";
}
