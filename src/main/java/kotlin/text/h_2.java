package kotlin.text;

public interface h_2
{
    kotlin.ranges.IntRange a();

    /**
     * Returns another h_2, so results can be walked one after another.
     */
    h_2 next();
}
