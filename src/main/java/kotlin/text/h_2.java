package kotlin.text;

public interface h_2
{
    n2.d_2 a();

    /**
     * Returns another h_2, so results can be walked one after another.
     */
    h_2 next();
}
