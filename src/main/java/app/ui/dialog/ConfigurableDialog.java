package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog over a layout of the caller's choice: the Builder takes the layout, texts for views in
 * it, check states, the window size and whether it can be cancelled; afterwards clicks, check
 * states and visibility are set by view id. The work is done by {@link DialogHost}.
 */
public class ConfigurableDialog extends Dialog {
    private final DialogHost host;

    public ConfigurableDialog(Context context, int theme) {
        super(context, theme);
        host = new DialogHost(getContext(), this, getWindow());
    }

    public void setOnClickListener(int id, View.OnClickListener l) {
        host.setOnClick(id, l);
    }

    public void setViewClickListener(int id, View.OnClickListener l) {
        host.setOnClick(id, l);
    }

    public void setOnViewClickListener(int id, View.OnClickListener l) {
        host.setOnClick(id, l);
    }

    public void setChecked(int id, boolean checked) {
        host.setChecked(id, checked);
    }

    public boolean isChecked(int id) {
        return host.isChecked(id);
    }

    /** Sets the visibility (View.VISIBLE, INVISIBLE or GONE) of the view with this id. */
    public void setViewVisibility(int id, int visibility) {
        host.setVisibility(id, visibility);
    }

    public static class Builder {
        private final DialogHost.Builder params;

        public Builder(Context context) {
            params = new DialogHost.Builder(context);
        }

        public Builder setLayout(int layout) {
            params.setLayout(layout);
            return this;
        }

        public Builder setText(int id, CharSequence text) {
            params.setText(id, text == null ? null : text.toString());
            return this;
        }

        public Builder setChecked(int id, boolean checked) {
            params.setChecked(id, checked);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.setCancelable(cancelable);
            return this;
        }

        /** Width and height of the dialog window, in pixels or a LayoutParams constant. */
        public Builder setSize(int width, int height) {
            params.setSize(width, height);
            return this;
        }

        public ConfigurableDialog create() {
            ConfigurableDialog dialog = new ConfigurableDialog(params.context, params.theme);
            params.apply(dialog.host);
            dialog.setCancelable(params.cancelable);
            return dialog;
        }

        public ConfigurableDialog build() {
            return create();
        }
    }
}
