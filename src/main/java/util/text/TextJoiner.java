/*
 * Static helper that builds a java.util.StringJoiner from a delimiter, prefix and suffix, passed
 * straight through.
 */
package util.text;

import java.util.StringJoiner;

public abstract class TextJoiner {
    public static StringJoiner newJoiner(CharSequence delimiter,
                                         CharSequence prefix,
                                         CharSequence suffix) {
        return new StringJoiner(delimiter,
                prefix,
                suffix);
    }
}
