package kotlin.text;

public interface RangeMatch
{
    kotlin.ranges.IntRange range();

    /**
     * Returns another RangeMatch, so results can be walked one after another.
     */
    RangeMatch next();
}
