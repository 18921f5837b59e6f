/*
 * Side menu that inflates a layout of menu rows into itself and forwards a click on any of its
 * thirteen rows to one listener set by the owner. setOnClickListener is overridden to store that
 * listener rather than register it on the frame, so only row clicks reach it.
 */
package com.zendevo.zendevo.module.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zendevo.zendevo.R;

/**
 * 设置侧滑菜单
 */
public class SettingSlideMenuView extends FrameLayout implements View.OnClickListener {
    /**
     * Receives every row click; it must be set before any row is clicked, because onClick calls it
     * without a null check.
     */
    public OnClickListener clickListener;

    public SettingSlideMenuView(Context context) {
        super(context);
        initViews();
    }

    public SettingSlideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public SettingSlideMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * All three constructors call this, so the rows are wired however the view is created.
     */
    private void initViews() {
        // Inflated without a parent, then added below as this frame's only child.
        View rootView = inflate(getContext(), R.layout.main_slide_view, null);
        rootView.findViewById(R.id.ly_header_view).setOnClickListener(this);
        rootView.findViewById(R.id.ly_camera_roll).setOnClickListener(this);
        rootView.findViewById(R.id.ly_message).setOnClickListener(this);
        rootView.findViewById(R.id.ly_cloud_service).setOnClickListener(this);
        rootView.findViewById(R.id.ly_order).setOnClickListener(this);
        rootView.findViewById(R.id.ly_forum).setOnClickListener(this);
        rootView.findViewById(R.id.ly_mall).setOnClickListener(this);
        rootView.findViewById(R.id.ly_support).setOnClickListener(this);
        rootView.findViewById(R.id.ly_faq).setOnClickListener(this);
        rootView.findViewById(R.id.ly_setting).setOnClickListener(this);
        rootView.findViewById(R.id.ly_add_device).setOnClickListener(this);
        rootView.findViewById(R.id.ly_sign_out).setOnClickListener(this);
        rootView.findViewById(R.id.ly_my_coupon).setOnClickListener(this);

        addView(rootView);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Does not call the superclass, so no listener is registered on the frame itself.
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Passes on the clicked row view, so the listener can tell rows apart by id.
        clickListener.onClick(view);
    }
}
