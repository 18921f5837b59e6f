// Stand-in for ButterKnife's internal.Finder (the $$ViewBinder scheme of the ButterKnife runtime).
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/** Looks views up in a binding source: a View, an Activity or a Dialog. */
public enum Finder {
    VIEW,
    ACTIVITY,
    DIALOG;

    /**
     * This stub ignores which constant it is called on and picks the lookup by the source's
     * runtime type, whereas in ButterKnife each constant casts the source to its own kind.
     */
    public View findOptionalView(Object source, int id) {
        if (source instanceof View) {
            return ((View) source).findViewById(id);
        }
        if (source instanceof Activity) {
            return ((Activity) source).findViewById(id);
        }
        return ((Dialog) source).findViewById(id);
    }

    public View findRequiredView(Object source, int id, String who) {
        View view = findOptionalView(source, id);
        if (view == null) {
            throw new IllegalStateException(Utils.missing(id, who, getContextView(source)));
        }
        return view;
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return Utils.castView(findRequiredView(source, id, who), id, who, cls);
    }

    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
        return (T) view;
    }

    private static View getContextView(Object source) {
        if (source instanceof View) {
            return (View) source;
        }
        return source instanceof Activity ? ((Activity) source).getWindow().getDecorView()
                : ((Dialog) source).getWindow().getDecorView();
    }
}
