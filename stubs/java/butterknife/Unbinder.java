// Stand-in for ButterKnife's Unbinder (com.jakewharton:butterknife runtime, not served in a form that fits).
package butterknife;

/** Undoes a binding: clears the bound fields and listeners. */
public interface Unbinder {
    void unbind();

    Unbinder EMPTY = () -> { };
}
