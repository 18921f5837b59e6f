/*
 * Holds the root view that was inflated and resolves every id lookup against it. Until
 * inflateLayout runs, lookups fall back to the dialog window. Ids that are missing, or whose view
 * is of the wrong kind, are skipped instead of failing.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import java.util.Map;

/**
 * The view work of a {@link DialogHost}: puts the layout into the dialog window and sets
 * listeners, texts, check states, visibility and the window size on it.
 */
class ViewBinder {
    private final DialogHost host;
    /**
     * Null until inflateLayout runs.
     */
    private View content;

    ViewBinder(DialogHost host) {
        this.host = host;
    }

    void inflateLayout(int layoutRes) {
        // Inflated with no parent; the window's setContentView then attaches the view.
        content = LayoutInflater.from(host.context).inflate(layoutRes, null);
        host.getWindow().setContentView(content);
    }

    View findView(int id) {
        // Before a layout is inflated, lookups go through the window.
        return content != null ? content.findViewById(id) : host.getWindow().findViewById(id);
    }

    void setOnClick(int id, View.OnClickListener l) {
        View view = findView(id);
        if (view != null) {
            view.setOnClickListener(l);
        }
    }

    /**
     * Keys must be Integer ids and values Strings, or the casts throw. An id with no TextView is
     * skipped.
     */
    void setTextMap(Map texts) {
        for (Object key : texts.keySet()) {
            View view = findView((Integer) key);
            if (view instanceof TextView) {
                ((TextView) view).setText((String) texts.get(key));
            }
        }
    }

    void setCheckedMap(Map checkedStates) {
        for (Object key : checkedStates.keySet()) {
            // A null Boolean value would throw when it is unboxed.
            setChecked((Integer) key, (Boolean) checkedStates.get(key));
        }
    }

    void setChecked(int id, boolean checked) {
        View view = findView(id);
        // Views that are not Checkable are left alone.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
    }

    boolean isChecked(int id) {
        View view = findView(id);
        // Returns false when the id is missing or the view is not Checkable.
        return view instanceof Checkable && ((Checkable) view).isChecked();
    }

    void setVisibility(int id, int visibility) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    void setSize(int width, int height) {
        // The values go straight to the window, so they may be pixel sizes or LayoutParams
        // constants such as MATCH_PARENT.
        host.getWindow().setLayout(width, height);
    }
}
