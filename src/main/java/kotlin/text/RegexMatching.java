/*
 * Adapts java.util.regex matching to Kotlin results. The public methods delegate to private
 * implementations, which build a MatcherMatchResult from the matcher and input or return null.
 * They also turn match bounds into IntRange values and fold option flags into one int mask.
 */
package kotlin.text;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public abstract class RegexMatching
{
    public static final kotlin.text.MatchResult findNext(Matcher matcher, int from, CharSequence input) {
        return RegexMatching.findNextImpl(matcher, from, input);
    }
    public static final kotlin.text.MatchResult matchEntire(Matcher matcher, CharSequence input) {
        return RegexMatching.matchEntireImpl(matcher, input);
    }
    public static final IntRange range(MatchResult result) {
        return RegexMatching.rangeImpl(result);
    }
    public static final IntRange groupRange(MatchResult result, int group) {
        return RegexMatching.groupRangeImpl(result, group);
    }
    public static final int toFlags(Iterable options) {
        return RegexMatching.toFlagsImpl(options);
    }

    private static final kotlin.text.MatchResult findNextImpl(Matcher matcher, int from, CharSequence input) {
        kotlin.text.MatchResult match;
        // find(from) resets the matcher and searches from that index; no match gives null rather
        // than an exception.
        if (!matcher.find(from)) {
            match = null;
        } else {
            match = new MatcherMatchResult(matcher, input);
        }
        return match;
    }

    private static final kotlin.text.MatchResult matchEntireImpl(Matcher matcher, CharSequence input) {
        kotlin.text.MatchResult match;
        // matches requires the whole input to match, not just a prefix.
        if (!matcher.matches()) {
            match = null;
        } else {
            match = new MatcherMatchResult(matcher, input);
        }
        return match;
    }

    private static final IntRange rangeImpl(MatchResult result) {
        // until excludes the end, so a match with start 2 and end 5 gives the range 2..4.
        return RangesKt.until(result.start(), result.end());
    }

    private static final IntRange groupRangeImpl(MatchResult result, int group) {
        // For a group that took no part in the match, Java reports start and end as -1, which
        // gives an empty range.
        return RangesKt.until(result.start(group), result.end(group));
    }

    // Combines the values of all options into one bit mask
    private static final int toFlagsImpl(Iterable options) {
        // Empty options give 0. Each element must be a FlagEnum or the cast throws. For example,
        // values 2 and 8 give 10.
        int flags = 0;
        for (Object option : options) {
            flags |= ((FlagEnum) option).getValue();
        }
        return flags;
    }
}
