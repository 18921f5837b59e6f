/*
 * Switches which fragment of a list is visible in one container, driven either by a RadioGroup or
 * by a list of check boxes. RadioGroup child i or box i maps to fragments.get(i). In RadioGroup
 * mode, onCheckedChanged consults the optional interceptor, adds the target fragment if needed,
 * and calls showOnly to hide the rest. checkedId remembers the last accepted button, so a vetoed
 * switch can re-check it. In check-box mode, onClick adds, shows and hides fragments in one
 * transaction and then notifies the OnCheckedListener. selectedIndex starts at 0 and picks what
 * getCurrentFragment returns.
 */
package com.zendevo.zendevo.common.userwidget;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Raw list whose elements are cast to Fragment; its order must match the RadioGroup children
     * or the menus list.
     */
    private List fragments;
    private RadioGroup radioGroup;

    /**
     * 用于装fragment的view container的id
     */
    private int containerId;
    private FragmentActivity activity;
    private int selectedIndex;
    private TabSwitchInterceptor interceptor;
    /**
     * Check boxes driving the fragments instead of a RadioGroup: box i maps to fragments.get(i).
     */
    private List menus;
    private OnCheckedListener checkedListener;

    /**
     * Id of the last accepted radio button, restored when the interceptor refuses a switch; it
     * stays 0 until preloadFragment or an accepted switch sets it.
     */
    private int checkedId;

    public FragmentSwitcher(FragmentActivity activity, List fragments, int fragmentPlaceholderId, RadioGroup radioGroup) {
        this.fragments = fragments;
        this.radioGroup = radioGroup;
        this.activity = activity;
        this.containerId = fragmentPlaceholderId;
        this.radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * Check-box form: a checked box shows its fragment and unchecks the others; an unchecked box
     * hides its fragment.
     */
    public FragmentSwitcher(FragmentActivity activity, List fragments, int fragmentPlaceholderId, List menus) {
        this.fragments = fragments;
        this.menus = menus;
        this.activity = activity;
        this.containerId = fragmentPlaceholderId;
        for (Object menu : menus) {
            ((View) menu).setOnClickListener(this);
        }
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.checkedListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views not in menus are ignored, and so are all clicks in RadioGroup mode,
        // where menus is null.
        int index = menus == null ? -1 : menus.indexOf(v);
        if (index < 0) {
            return;
        }
        // The click has already toggled the box before this listener runs, so this is its new
        // state.
        boolean isChecked = ((CompoundButton) v).isChecked();
        FragmentTransaction transaction = newTransaction(index);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = (Fragment) fragments.get(i);
            // Example with three boxes and box 1 clicked on: fragment 1 is added if needed and
            // shown, and boxes 0 and 2 are unchecked with their fragments hidden. If box 1 was
            // clicked off instead, all three fragments are hidden.
            if (i == index && isChecked) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
            } else {
                if (i != index) {
                    ((CompoundButton) menus.get(i)).setChecked(false);
                }
                if (fragment.isAdded()) {
                    transaction.hide(fragment);
                }
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, but such a change is not kept when the state is restored.
        transaction.commitAllowingStateLoss();
        // Unchecking a box leaves selectedIndex on that box's fragment, which is now hidden.
        if (isChecked) {
            selectedIndex = index;
        }
        if (checkedListener != null) {
            checkedListener.onChecked(v.getId(), isChecked);
        }
    }

    private FragmentTransaction newTransaction(int id) {
        // Each call starts a fresh transaction on the activity's support FragmentManager, with no
        // transition animation.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 不使用过渡动画
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        return transaction;
    }

    private void showOnly(int index) {
        // 处理Fragment
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = (Fragment) fragments.get(i);
            FragmentTransaction transaction = newTransaction(index);
            if (index == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }

        selectedIndex = index;
    }

    public Fragment getCurrentFragment() {
        return (Fragment) fragments.get(selectedIndex);
    }

    /**
     * Adds the fragment at index to the container if it is not added yet. The commit happens even
     * when nothing was added. In RadioGroup mode it records child index's id as checkedId, so a
     * first vetoed switch falls back to that button.
     */
    public void preloadFragment(int index) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragments != null && fragments.size() > 1) {
            if (index <= fragments.size()) {
                if (!((Fragment) fragments.get(index)).isAdded()) {
                    transaction.add(containerId, (Fragment) fragments.get(index));
                }
            }
        }
        transaction.commit();
        if (radioGroup != null) {
            View viewChild = radioGroup.getChildAt(index);
            checkedId = viewChild.getId();
        }
    }

    public void setInterceptor(TabSwitchInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View viewChild;
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            viewChild = radioGroup.getChildAt(i);
            if (viewChild.getId() == checkedId) {
                // A refused switch re-checks the previous button, and that check calls this
                // listener again with the old id.
                if (interceptor != null && !interceptor.canSwitchTo(checkedId)) {
                    radioGroup.check(this.checkedId);
                    return;
                }

                Fragment toFragment = (Fragment) fragments.get(i);
                FragmentTransaction transaction = newTransaction(i);

                getCurrentFragment().onPause();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // Runs queued transactions first, for example one from preloadFragment, so isAdded
                // below reflects them.
                fragmentManager.executePendingTransactions();
                if (toFragment.isAdded()) {
                    toFragment.onResume();
                } else {
                    transaction.add(containerId, toFragment);
                }

                // showOnly commits its hide and show transactions first; this transaction, which
                // adds the target fragment when needed, is committed after them.
                showOnly(i);
                transaction.commit();
                this.checkedId = checkedId;
            }
        }
    }

    /**
     * 切换前的拦截器，返回 false 时保持原选中项
     */
    public interface TabSwitchInterceptor {
        boolean canSwitchTo(int tabId);
    }

    /**
     * Told of the check box (by view id) that was clicked and its new state.
     */
    public interface OnCheckedListener {
        void onChecked(int viewId, boolean isChecked);
    }
}
