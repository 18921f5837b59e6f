/*
 * Hosts a single ShareDeviceListFragment inside a NoScrollViewPager with scrolling turned off.
 * create sets the layout, binds mNavigateTitle and vp_list_sort, sets the title text and builds
 * the adapter. The binding has to come before initViewPager, because that method uses
 * vp_list_sort. onResume uses the adapter either to resume the current fragment or to switch back
 * to its tab, and back either returns normally or opens MainActivity.
 */
package com.zendevo.zendevo.module.main;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeAndDeviceSharingActivity extends BaseFragmentActivity implements View.OnClickListener {
    private ShareDeviceListFragment deviceShareFragment;
    @BindView
    TextView mNavigateTitle;
    private PagerFragmentAdapter pagerFragmentAdapter;
    @BindView
    NoScrollViewPager vp_list_sort;
    /**
     * This public list is handed to PagerFragmentAdapter together with the view pager, and
     * initViewPager adds its entry.
     */
    public List<Fragment> fragments = new ArrayList<>();

    private void initControl() {
        ((TextView) findViewById(2131364186)).setText(2131954721);
    }

    private void initViewPager() {
        this.deviceShareFragment = new ShareDeviceListFragment();
        this.fragments.add(this.deviceShareFragment);
        // The adapter is stored in a field so that onResume can query it later. The last
        // constructor argument is null.
        this.pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), this.fragments, this.vp_list_sort, null);
        this.vp_list_sort.setAdapter(this.pagerFragmentAdapter);
        this.vp_list_sort.setScroll(false);
    }

    @Override
    public void create() {
        setContentView(2131558999);
        ButterKnife.bind(this);
        initControl();
        initViewPager();
    }

    @Override
    public void onBackPressedCompat() {
        // When AppGlobals.isMainActivityAlive is false, back starts MainActivity instead of the default back
        // handling. Only while MainActivity is alive does back fall through to the superclass.
        if (!AppGlobals.isMainActivityAlive) {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressedCompat();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Any other id is ignored.
        if (v.getId() == 2131362069) {
            doBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While no adapter exists, onResume does nothing beyond the call to super.
        PagerFragmentAdapter invisiablePageAdapter = this.pagerFragmentAdapter;
        if (invisiablePageAdapter != null) {
            Fragment fragment = invisiablePageAdapter.getCurrentFragment();
            // If the current fragment is attached, its onResume is called directly. If there is no
            // fragment or it is not added, the adapter switches to its current tab index instead.
            if (fragment != null && fragment.isAdded()) {
                fragment.onResume();
            } else {
                this.pagerFragmentAdapter.switchFragmentControl(this.pagerFragmentAdapter.getcurrentTab());
            }
        }
    }

    @Override
    public void destroy() {
    }
}
