/*
 * Runs a three-page introductory pager, then hands off to the login, main or unlock screen that
 * the account state selects. initViews inflates the page views, keeps them in guideViews for the
 * adapter, and registers the activity as page listener. onPageSelected updates the dot indicators
 * and currentPage. On the last page, either tapping the enter view or dragging left more than 100
 * px calls enterApp, which the navigating flag lets run only once. Back opens a confirm dialog
 * whose OK kills the process.
 */
package com.zendevo.zendevo;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.core.storage.ConnectionSettings;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.ScreenUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * description : 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @Override
    public void initView() {
        // Theme and window style are set before setContentView so they apply to the inflated
        // layout.
        setTheme(R.style.zendevo_app_pt);
        ScreenUtils.applyWindowStyle(this);
        setContentView(R.layout.guide_activity);
        initViews();
    }

    @Override
    protected void initData() {

    }

    /**
     * Set on the first enterApp call and never cleared, so a tap and a swipe on the last page
     * cannot both launch the next screen.
     */
    private boolean navigating;

    private void enterApp() {
        if (navigating) {
            return;
        }
        navigating = true;
        // 如果用户在登陆状态，进入MainActivity
        if (Account.getInstance().getIsLogin()) {
            // With unlock on, fingerprint unlock wins when enabled; otherwise a stored gesture
            // password for the user name leads to GestureUnlockActivity and an empty one to
            // MainActivity. Both unlock screens get UNLOCK_EXTRA_KEY true.
            if (Account.getInstance().isEnableUnlock()) {
                if (CameraUtils.isFingerprintUnlockEnabled()) {
                    Map<String, Serializable> dataMap = new HashMap<>();
                    dataMap.put(IntentKeys.UNLOCK_EXTRA_KEY, true);
                    ActivityNavigator.navigateWithExtras(GuideActivity.this, FingerprintUnlockActivity.class,
                            true, dataMap);
                } else {
                    String userName = Account.getInstance().getUserName();
                    if (!TextUtils.isEmpty(userName)) {
                        if (TextUtils.isEmpty(new ConnectionSettings(GuideActivity.this).getGesturePassword(userName))) {
                            ActivityNavigator.navigate(GuideActivity.this, MainActivity.class, true);
                        } else {
                            Map<String, Serializable> dataMap = new HashMap<>();
                            dataMap.put(IntentKeys.UNLOCK_EXTRA_KEY, true);
                            ActivityNavigator.navigateWithExtras(GuideActivity.this, GestureUnlockActivity.class,
                                    true, dataMap);
                        }
                    }
                }
            } else {
                ActivityNavigator.navigate(GuideActivity.this, MainActivity.class, true);
            }
        } else {
            ActivityNavigator.navigate(GuideActivity.this, LoginActivity.class, true);
        }
        // 设置切换动画
        GuideActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void showExitDialog() {
        final Dialog dialog = new Dialog(GuideActivity.this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        // These lookups search the dialog's own layout, which is why they come after
        // setContentView on the dialog.
        TextView cancelView = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView okView = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        okView.setText(R.string.s_ok);
        cancelView.setText(R.string.s_cancel);
        tvTitle.setText(R.string.s_exit_message);
        // OK ends the app by killing the current process instead of finishing the activity.
        okView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int pid = android.os.Process.myPid();// 获得自己的pid
                // 杀死自己的进程
                android.os.Process.killProcess(pid);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * 更新引导页指示器
     */
    private void updateIndicators(int imgIdx) {
        // Positions 0, 1 and 2 map to dots 1, 2 and 4. tableRow is shown on page 1 and hidden on
        // page 2, and page 0 leaves its visibility as it was.
        switch (imgIdx) {
            case 0:
                radioDot1.setSelected(true);
                radioDot2.setSelected(false);
                radioDot4.setSelected(false);
                break;

            case 1:
                radioDot1.setSelected(false);
                radioDot2.setSelected(true);
                radioDot4.setSelected(false);
                tableRow.setVisibility(View.VISIBLE);
                break;

            case 2:
                radioDot1.setSelected(false);
                radioDot2.setSelected(false);
                radioDot4.setSelected(true);
                tableRow.setVisibility(View.GONE);

                break;
        }
    }

    View guideView1, guideView2, guideView4;

    ImageView radioDot1, radioDot2, radioDot4;

    TableRow tableRow;

    ArrayList<View> guideViews;

    ViewPager viewPager;

    /**
     * 初始化所有的控件
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(this);

        radioDot1 = (ImageView) findViewById(R.id.guide_radio_1);
        radioDot2 = (ImageView) findViewById(R.id.guide_radio_2);
        radioDot4 = (ImageView) findViewById(R.id.guide_radio_4);
        tableRow = (TableRow) findViewById(R.id.tablerow);
        // Inflated with no parent; the adapter attaches them to the pager as pages are needed.
        guideView1 = inflater.inflate(R.layout.guide_view_1, null);
        guideView2 = inflater.inflate(R.layout.guide_view_2, null);
        guideView4 = inflater.inflate(R.layout.guide_view_4, null);

        // Marks the first dot to match the pager's first page and currentPage's default of 0.
        radioDot1.setSelected(true);

        guideViews = new ArrayList<View>();
        guideViews.add(guideView1);
        guideViews.add(guideView2);
        guideViews.add(guideView4);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Selection events arrive in onPageSelected, which keeps currentPage and the dots in step.
        viewPager.setOnPageChangeListener(this);

        // Only the last page has this enter view.
        View gotoTxt = guideView4.findViewById(R.id.guide_tip_4_enter);
        gotoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterApp();
            }
        });
    }

    /**
     * X of the last ACTION_DOWN, the reference point for the swipe check below.
     */
    float touchStartX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = ev.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                // For example, a touch down at x 500 that moves to x 380 gives 120 > 100, so on
                // page 2 enterApp runs and the move is consumed before it reaches the pager. A
                // drag of 80 px, or any rightward drag, passes through.
                if (currentPage == 2 && ev.getX() < touchStartX && touchStartX - ev.getX() > 100) {
                    enterApp();
                    return true;
                }
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the exit dialog and is consumed; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Index of the selected page, 0 until onPageSelected reports another; dispatchTouchEvent
     * treats 2 as the last page.
     */
    int currentPage;

    @Override
    public void onPageSelected(int position) {
        updateIndicators(position);
        currentPage = position;
    }

    /**
     * 适配器
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return guideViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are fixed instances from guideViews, so destroying one only detaches it and
            // instantiateItem can add it again.
            container.removeView(guideViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check
            // matches a view to its key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(guideViews.get(position));
            return guideViews.get(position);
        }
    };

}
