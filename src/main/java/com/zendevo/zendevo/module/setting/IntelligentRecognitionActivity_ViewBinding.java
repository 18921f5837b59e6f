/*
 * Connects an IntelligentRecognitionActivity's fields to the views found in source and sends
 * clicks on four views to target.onClick. The constructor looks each view up by id and casts it
 * where the field has a narrower type. It then puts a debouncing listener on each of the four
 * click views. Those four views are also kept in this object's own fields so that unbind can
 * detach their listeners later. Build it on the UI thread and call unbind once; a second call
 * throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntelligentRecognitionActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set in the constructor and cleared by unbind, whose null check on it is
     * how a repeated unbind is detected.
     */
    private IntelligentRecognitionActivity target;

    /**
     * Click views are kept apart from the activity's fields because the raw-id view below has no
     * activity field, yet unbind must reach all four to remove their listeners.
     */
    private View viewCustomAiDetectionEntrance;

    private View viewIntelligentRecognitionBuy;

    private View viewNavigateSave;

    private View viewBack;

    @UiThread
    public IntelligentRecognitionActivity_ViewBinding(final IntelligentRecognitionActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws an IllegalStateException naming the quoted field or method
        // when the id is absent from source, so a layout missing any of these views fails here
        // rather than later with a null field.
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.ll_intelligent_recognition_buy = Utils.findRequiredView(source, R.id.ll_intelligent_recognition_buy, "field 'll_intelligent_recognition_buy'");
        target.gridView_smart_switch = Utils.findRequiredViewAsType(source, R.id.gridView_smart_switch, "field 'gridView_smart_switch'", GridView.class);
        // Found as a plain View first so the same reference can be cast for the field, saved for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_custom_ai_detection_entrance, "field 'tv_custom_ai_detection_entrance' and method 'onClick'");
        target.tv_custom_ai_detection_entrance = Utils.castView(view, R.id.tv_custom_ai_detection_entrance, "field 'tv_custom_ai_detection_entrance'", TextView.class);
        viewCustomAiDetectionEntrance = view;
        // DebouncingOnClickListener drops a further click that arrives before it re-enables on the
        // next main-thread pass, so a double tap calls onClick once; target.onClick has to tell
        // the sources apart by the view it receives.
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                }

        );
        target.tv_intelligent_recognition_note = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_recognition_note, "field 'tv_intelligent_recognition_note'", TextView.class);
        target.tv_intelligent_recognition_tip = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_recognition_tip, "field 'tv_intelligent_recognition_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_intelligent_recognition_buy, "field 'btn_intelligent_recognition_buy' and method 'onClick'");
        target.btn_intelligent_recognition_buy = Utils.castView(view, R.id.btn_intelligent_recognition_buy, "field 'btn_intelligent_recognition_buy'", Button.class);
        viewIntelligentRecognitionBuy = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                }

        );
        view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
        target.ly_navigate_save = view;
        viewNavigateSave = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                }

        );
        target.tv_navigate_save = Utils.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
        // This view has a click handler but no field on the activity, so viewBack is the only
        // reference to it.
        view = Utils.findRequiredView(source, 2131362069, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View view) {
                        target.onClick(view);
                    }
                }

        );
    }

    @Override
    public void unbind() {
        // Clears this.target before any other work, so a second call hits the null check and
        // throws. It then nulls every view field on the activity and removes the four listeners,
        // which capture the activity.
        IntelligentRecognitionActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.ll_intelligent_recognition_buy = null;
        target.gridView_smart_switch = null;
        target.tv_custom_ai_detection_entrance = null;
        target.tv_intelligent_recognition_note = null;
        target.tv_intelligent_recognition_tip = null;
        target.btn_intelligent_recognition_buy = null;
        target.ly_navigate_save = null;
        target.tv_navigate_save = null;

        viewCustomAiDetectionEntrance.setOnClickListener(null);
        viewCustomAiDetectionEntrance = null;
        viewIntelligentRecognitionBuy.setOnClickListener(null);
        viewIntelligentRecognitionBuy = null;
        viewNavigateSave.setOnClickListener(null);
        viewNavigateSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
