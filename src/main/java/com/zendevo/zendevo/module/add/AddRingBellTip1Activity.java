/*
 * Screen that sets its title and rewrites placeholders in a text view's inflated text through
 * CommonUtils. It offers two ways out: btn_navigate_left finishes it and id_btn_next opens
 * AddRingbellTipVideoActivity. create must set the layout and bind views before initControl,
 * because initControl reads the bound fields.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;

//添加门铃第一步
public class AddRingBellTip1Activity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.tv_doorbell_can_be_used_ring_bell)
    TextView tv_doorbell_can_be_used_ring_bell;


    private void initControl() {
        navigateTitle.setText(getString(R.string.add_doorbell_shell));
        // Reads the text the layout inflated and writes back the version with placeholders
        // replaced. It therefore needs bind to have run, or the field is null.
        tv_doorbell_can_be_used_ring_bell.setText(CommonUtils.replacePlaceholderWithResource(tv_doorbell_can_be_used_ring_bell.getText().toString()));
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_ring_bell_tip1);
        // Binding has to follow setContentView, because the views are only found once the layout
        // is inflated.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    //屏蔽按下返回键的功能
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is consumed; other keys keep their default handling. The hardware Back key does nothing
        // here, and btn_navigate_left is the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btn_navigate_left, R.id.id_btn_next})
    public void onViewClicked(View view) {

        // Only the two ids listed in @OnClick reach this handler, and any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            //进入下一步
            case R.id.id_btn_next:
                ActivityNavigator.startActivity(this, AddRingbellTipVideoActivity.class, false);
                break;
        }


    }
}
