// Stand-in for ButterKnife's internal.ViewBinder (the $$ViewBinder scheme of the ButterKnife runtime).
package butterknife.internal;

import butterknife.Unbinder;

/** Implemented by the generated {@code X$$ViewBinder} classes. */
public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
