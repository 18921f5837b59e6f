/*
 * Fills FaceMarkActivity's view fields from a source view and routes clicks on the add-member,
 * move-to-strangers and back controls to onViewClicked through DebouncedClickListener. unbind
 * nulls those fields, removes the listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.common.userwidget.MyListView;

public class FaceMarkActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; a null value is how a repeated unbind is detected.
     */
    private FaceMarkActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners; the back control has no
     * field on the activity, so backView is its only reference here.
     */
    private View newFamilyMemberView;
    private View moveToStrangersView;
    private View backView;

    @UiThread
    public FaceMarkActivity_ViewBinding(FaceMarkActivity target, View source) {
        this.target = target;

        target.navigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field \'navigateTitle\'", TextView.class);
        target.listview = ViewFinder.findViewAsType(source, 2131363427, "field \'listview\'", MyListView.class);
        // One lookup serves both the field and the click listener.
        View view = ViewFinder.findView(source, 2131364197, "field \'newFamilyMember\' and method \'onViewClicked\'");
        target.newFamilyMember = ViewFinder.castView(view, 2131364197, "field \'newFamilyMember\'", TextView.class);
        this.newFamilyMemberView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        View view2 = ViewFinder.findView(source, 2131364150, "field \'moveToStrangers\' and method \'onViewClicked\'");
        target.moveToStrangers = ViewFinder.castView(view2, 2131364150, "field \'moveToStrangers\'", TextView.class);
        this.moveToStrangersView = view2;
        view2.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p1) {
                target.onViewClicked(p1);
            }
        });
        target.tv_face_mark_note = ViewFinder.findViewAsType(source, 2131365330, "field \'tv_face_mark_note\'", TextView.class);
        // The back control is wired for clicks only; no activity field is set.
        View view3 = ViewFinder.findView(source, 2131362069, "method \'onViewClicked\'");
        this.backView = view3;
        view3.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    public void unbind() {
        FaceMarkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so any later unbind fails at the check above.
        this.target = null;
        target.navigateTitle = null;
        target.listview = null;
        target.newFamilyMember = null;
        target.moveToStrangers = null;
        target.tv_face_mark_note = null;
        this.newFamilyMemberView.setOnClickListener(null);
        this.newFamilyMemberView = null;
        this.moveToStrangersView.setOnClickListener(null);
        this.moveToStrangersView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
