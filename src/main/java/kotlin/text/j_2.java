package kotlin.text;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public abstract class j_2
{
    public static final h_2 a(Matcher matcher, int from, CharSequence input) {
        return j_2.f(matcher, from, input);
    }
    public static final h_2 b(Matcher matcher, CharSequence input) {
        return j_2.g(matcher, input);
    }
    public static final n2.d_2 c(MatchResult result) {
        return j_2.h(result);
    }
    public static final n2.d_2 d(MatchResult result, int group) {
        return j_2.i(result, group);
    }
    public static final int e(Iterable options) {
        return j_2.j(options);
    }

    /**
     * Searches from index from onward and returns null when nothing is found. Matcher.find throws
     * if from is negative or past the input length.
     */
    private static final h_2 f(Matcher matcher, int from, CharSequence input) {
        h_2 match;
        if (!matcher.find(from)) {
            match = null;
        } else {
            match = new i_2(matcher, input);
        }
        return match;
    }

    /**
     * Unlike find, the whole input must match, or null is returned.
     */
    private static final h_2 g(Matcher matcher, CharSequence input) {
        h_2 match;
        if (!matcher.matches()) {
            match = null;
        } else {
            match = new i_2(matcher, input);
        }
        return match;
    }

    private static final n2.d_2 h(MatchResult result) {
        n2.d_2 range = n2.e_2.f(result.start(), result.end());
        return range;
    }

    /**
     * A group that took no part in the match reports -1 for both start and end.
     */
    private static final n2.d_2 i(MatchResult result, int group) {
        n2.d_2 range = n2.e_2.f(result.start(group), result.end(group));
        return range;
    }

    // Combines the values of all options into one bit mask
    private static final int j(Iterable options) {
        // Empty options give 0. Each element must be an e_2 or the cast throws. For example,
        // values 2 and 8 give 10.
        int flags = 0;
        for (Object option : options) {
            flags |= ((e_2) option).getValue();
        }
        return flags;
    }
}
