// Stand-in for ButterKnife's internal.Utils (the _ViewBinding scheme of the ButterKnife runtime).
package butterknife.internal;

import android.content.res.Resources;
import android.view.View;

/** View lookups for the generated {@code X_ViewBinding} classes. */
public final class Utils {
    private Utils() {
    }

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException(missing(id, who, source));
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + name(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }

    static String missing(int id, String who, View source) {
        return "Required view '" + name(source, id) + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional'"
                + " (methods) annotation.";
    }

    /**
     * A null view or an id with no resource name gives the bare number here; ButterKnife asks the
     * resources with no such fallback and shows a placeholder in edit mode.
     */
    static String name(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException | NullPointerException e) {
            return String.valueOf(id);
        }
    }
}
