/*
 * Wraps a ConfigurableDialog and its Window, and forwards every view operation to a ViewBinder
 * created for it. The nested Builder gathers a layout, int-keyed texts and check states, and a
 * size. Its apply() pushes the values that were set into a host through the host's private apply
 * methods, which only the Builder calls. After that, callers work on the host directly through
 * setOnClick, setChecked, setVisibility, findView and isChecked.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.Window;

import com.zendevo.zendevo.R;

import java.util.HashMap;
import java.util.Map;

public class DialogHost {
    public Context context;
    public ConfigurableDialog dialog;
    private ViewBinder delegate;
    private Window window;

    public static class Builder {
        /**
         * apply() reads neither theme nor cancelable.
         */
        public int theme = R.style.CommonTransparentDialog2;
        private int layoutRes;
        /**
         * Created on the first setText call. A later call with the same key replaces the earlier
         * string.
         */
        private Map texts;
        /**
         * Keyed by Integer. It is created on the first setChecked call, so it stays null if no
         * check state is set.
         */
        private Map checkedStates;
        public boolean cancelable = true;
        private int width;
        private int height;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public void setChecked(int key, boolean checked) {
            if (this.checkedStates == null) {
                this.checkedStates = new HashMap();
            }
            // Keys are boxed to Integer, so a repeated key keeps only its latest value.
            this.checkedStates.put(Integer.valueOf(key), Boolean.valueOf(checked));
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

        /**
         * (0, 0) means no size. One nonzero value is enough: (300, 0) is applied as width 300 and
         * height 0.
         */
        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /**
         * Only settings that were given are applied, in this order: layout, texts, check states,
         * size. A layout of 0 is treated as unset. A size of (0, 0) is never applied, so it cannot
         * be told apart from no size.
         */
        public void apply(DialogHost host) {
            if (this.layoutRes != 0) {
                host.applyLayout(this.layoutRes);
            }
            if (this.texts != null && this.texts.size() > 0) {
                host.applyTexts(this.texts);
            }
            if (this.checkedStates != null && this.checkedStates.size() > 0) {
                host.applyCheckedStates(this.checkedStates);
            }
            if (this.width != 0 || this.height != 0) {
                host.applySize(this.width, this.height);
            }
        }
    }

    public DialogHost(Context context, ConfigurableDialog dlg, Window window) {
        this.context = context;
        this.dialog = dlg;
        this.window = window;
        // The binder is created last, after context, dialog and window are assigned, so the host
        // it receives already has those set.
        this.delegate = new ViewBinder(this);
    }

    public void setOnClick(int id, View.OnClickListener l) {
        this.delegate.setOnClick(id, l);
    }

    public void setChecked(int id, boolean checked) {
        this.delegate.setChecked(id, checked);
    }

    public void setVisibility(int id, int visibility) {
        this.delegate.setVisibility(id, visibility);
    }

    public View findView(int id) {
        return this.delegate.findView(id);
    }

    private void applyCheckedStates(Map checkedStates) {
        this.delegate.setCheckedMap(checkedStates);
    }

    private void applyLayout(int layoutRes) {
        this.delegate.inflateLayout(layoutRes);
    }

    private void applyTexts(Map textPairs) {
        this.delegate.setTextMap(textPairs);
    }

    private void applySize(int width, int height) {
        this.delegate.setSize(width, height);
    }

    public boolean isChecked(int id) {
        return this.delegate.isChecked(id);
    }

    public Window getWindow() {
        return this.window;
    }
}
