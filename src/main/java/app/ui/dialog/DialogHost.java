package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.zendevo.zendevo.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a dialog window and forwards view work to a ViewBinder created over this host.
 * Builder.apply pushes its collected settings through the private apply* methods.
 */
public class DialogHost {
    public Context context;
    public ConfigurableDialog callback;
    private ViewBinder delegate;
    private Window window;

    public static class Builder {
        /**
         * Default theme. Callers may overwrite it because the field is public.
         */
        public int theme = R.style.CommonTransparentDialog2;
        private int layoutRes;
        /**
         * Keyed by Integer. It is created on the first setText call, so it stays null if no text
         * is set.
         */
        private Map texts;
        /**
         * Keyed by Integer. It is created on the first setFlag call, so it stays null if no flag
         * is set.
         */
        private Map flags;
        public boolean cancelable = true;
        private int offsetX;
        private int offsetY;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void setFlag(int key, boolean flag) {
            if (this.flags == null) {
                this.flags = new HashMap();
            }
            // A repeated key replaces the earlier value; only the last call per key is applied.
            this.flags.put(Integer.valueOf(key), Boolean.valueOf(flag));
        }

        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public void setLayout(int layout) {
            this.layoutRes = layout;
        }

        public void setText(int key, String str) {
            if (this.texts == null) {
                this.texts = new HashMap();
            }
            this.texts.put(Integer.valueOf(key), str);
        }

        public void setOffset(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
        }

        /**
         * Only settings that were given are applied, in this order: layout, texts, flags, offset.
         * A layout of 0 is treated as unset. An offset of (0, 0) is never applied, so it cannot be
         * told apart from no offset.
         */
        public void apply(DialogHost host) {
            if (this.layoutRes != 0) {
                host.applyLayout(this.layoutRes);
            }
            if (this.texts != null && this.texts.size() > 0) {
                host.applyTexts(this.texts);
            }
            if (this.flags != null && this.flags.size() > 0) {
                host.applyFlags(this.flags);
            }
            if (this.offsetX != 0 || this.offsetY != 0) {
                host.applyOffset(this.offsetX, this.offsetY);
            }
        }
    }

    public DialogHost(Context context, ConfigurableDialog dlg, Window window) {
        this.context = context;
        this.callback = dlg;
        this.window = window;
        this.delegate = new ViewBinder(this);
    }

    public void setOnClick(int id, View.OnClickListener l) {
        this.delegate.setOnClick(id, l);
    }

    public void setFlag(int id, boolean flag) {
        this.delegate.setChecked2(id, flag);
    }

    public void setOffset(int x, int y) {
        // The public offset goes to delegate.setVisibility, while Builder offsets go through
        // applyOffset to delegate.setSize.
        this.delegate.setVisibility(x, y);
    }

    public View findView(int id) {
        return this.delegate.findView(id);
    }

    private void applyFlags(Map flags) {
        this.delegate.setCheckedMap(flags);
    }

    private void applyLayout(int layoutRes) {
        this.delegate.inflateLayout(layoutRes);
    }

    private void applyTexts(Map textPairs) {
        this.delegate.setTextMap(textPairs);
    }

    private void applyOffset(int x, int y) {
        this.delegate.setSize(x, y);
    }

    public boolean hasFlag(int flag) {
        return this.delegate.isChecked2(flag);
    }

    public Window getWindow() {
        return this.window;
    }
}
