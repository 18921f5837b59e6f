/*
 * Looks up views for generated binding classes. The many entry points end in three lookups:
 * findView casts without checking, findOptionalViewAsType checks the type only when a view exists,
 * and findRequiredView throws on a missing view. castView then turns a wrong class into an
 * IllegalStateException naming the id and the "who" text.
 */
package app.binding;

import android.view.View;

/**
 * View lookups for the *_ViewBinding classes. "who" names the field or method that the view is
 * bound to; it only goes into the error message. The required forms throw when the layout has no
 * view with that id, the cast forms when the view is of another class; the plain and optional
 * forms return null for a missing view.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View source, int id) {
        return findView(source, id);
    }

    /**
     * The cast is unchecked and T is erased, so a view of the wrong class is not caught here. It
     * fails as a ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View source, int id) {
        return (T) source.findViewById(id);
    }

    public static <T extends View> T findView(View source, int id, String who) {
        return findView(source, id);
    }

    public static <T extends View> T findViewAs(View source, int id, String who, Class<T> cls) {
        return findOptionalViewAsType(source, id, who, cls);
    }

    public static <T extends View> T findViewAsType(View source, int id, String who, Class<T> cls) {
        return findOptionalViewAsType(source, id, who, cls);
    }

    public static <T extends View> T findOptionalView(View source, int id, String who) {
        return findView(source, id);
    }

    /**
     * A null lookup returns null before castView runs, so only a view that exists and has the
     * wrong class throws.
     */
    public static <T extends View> T findOptionalViewAsType(View source, int id, String who, Class<T> cls) {
        View view = source.findViewById(id);
        return view == null ? null : castView(view, id, who, cls);
    }

    public static <T extends View> T requireView(View source, int id, String who) {
        return findRequiredView(source, id, who);
    }

    public static <T extends View> T requireViewAsType(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            // resourceName gives the layout's entry name for the id when it can, so the message
            // shows which XML view was missing as well as the numeric id.
            throw new IllegalStateException("Required view '" + resourceName(source, id) + "' with ID " + id
                    + " for " + who + " was not found.");
        }
        return (T) view;
    }

    public static <T extends View> T findRequiredView(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static <T extends View> T findRequiredViewAs(View source, int id, String who, Class<T> cls) {
        return findRequiredViewAsType(source, id, who, cls);
    }

    public static <T extends View> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public static <T extends View> T castRequiredView(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }

    public static <T extends View> T castRequiredViewAs(View view, int id, String who, Class<T> cls) {
        return castView(view, id, who, cls);
    }

    /**
     * Class.cast passes null through, so the castRequired forms return null for a null view
     * instead of throwing.
     */
    public static <T extends View> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View '" + resourceName(view, id) + "' with ID " + id + " for " + who
                    + " was of the wrong type.", e);
        }
    }

    /**
     * getResourceEntryName throws a RuntimeException for an id it cannot resolve. Error building
     * then falls back to the number, e.g. id 42 gives "42", so composing the message never throws
     * itself.
     */
    private static String resourceName(View view, int id) {
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }
}
