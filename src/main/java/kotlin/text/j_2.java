package kotlin.text;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class j_2
{
    public static final kotlin.text.MatchResult a(Matcher matcher, int from, CharSequence input) {
        return j_2.f(matcher, from, input);
    }
    public static final kotlin.text.MatchResult b(Matcher matcher, CharSequence input) {
        return j_2.g(matcher, input);
    }
    public static final IntRange c(MatchResult result) {
        return j_2.h(result);
    }
    public static final IntRange d(MatchResult result, int group) {
        return j_2.i(result, group);
    }
    public static final int e(Iterable options) {
        return j_2.j(options);
    }

    /**
     * Searches from index from onward and returns null when nothing is found. Matcher.find throws
     * if from is negative or past the input length.
     */
    private static final kotlin.text.MatchResult f(Matcher matcher, int from, CharSequence input) {
        kotlin.text.MatchResult match;
        if (!matcher.find(from)) {
            match = null;
        } else {
            match = new MatcherMatchResult(matcher, input);
        }
        return match;
    }

    /**
     * Unlike find, the whole input must match, or null is returned.
     */
    private static final kotlin.text.MatchResult g(Matcher matcher, CharSequence input) {
        kotlin.text.MatchResult match;
        if (!matcher.matches()) {
            match = null;
        } else {
            match = new MatcherMatchResult(matcher, input);
        }
        return match;
    }

    private static final IntRange h(MatchResult result) {
        IntRange range = RangesKt.until(result.start(), result.end());
        return range;
    }

    /**
     * A group that took no part in the match reports -1 for both start and end.
     */
    private static final IntRange i(MatchResult result, int group) {
        IntRange range = RangesKt.until(result.start(group), result.end(group));
        return range;
    }

    // Combines the values of all options into one bit mask
    private static final int j(Iterable options) {
        // Empty options give 0. Each element must be an e_2 or the cast throws. For example,
        // values 2 and 8 give 10.
        int flags = 0;
        for (Object option : options) {
            flags |= ((FlagEnum) option).getValue();
        }
        return flags;
    }
}
