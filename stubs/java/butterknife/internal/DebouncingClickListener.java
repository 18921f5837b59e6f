// Stand-in for the ButterKnife runtime's debouncing click listener under the name some $$ViewBinder files use.
package butterknife.internal;

/** The same debouncing listener as {@link DebouncingOnClickListener}. */
public abstract class DebouncingClickListener extends DebouncingOnClickListener {
}
