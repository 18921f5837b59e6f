/*
 * Pager adapter over a caller-supplied list of fragments and optional titles, with pages looked up
 * by their position in that list. getItem, getPageTitle and getCurrentFragment read the list
 * directly. instantiateItem and destroyItem add or remove a fragment's existing view in the
 * container when it has one. getItemPosition reports every page as gone, so a data-set change
 * makes the pager rebuild all pages. A separate plain PagerAdapter in vpAdapter serves the same
 * list without any fragment-manager step.
 */
package com.zendevo.zendevo.module.cloudvideo.userwidget;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PlayerPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "PagerFragmentAdapter";

    private FragmentManager           fragmentManager;
    private CustomViewGroup           mPager;
    private List<Fragment>            fragments;
    private ArrayList<String>         titles;
    /**
     * Index read by getCurrentFragment; as an int field it starts at 0.
     */
    private int                       currentTab;
    private PagerExtendFunc           pagerFragmentExtendFunc;
    public PlayerPagerFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments,
                                      CustomViewGroup mPager, ArrayList<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
        this.fragmentManager = fragmentManager;
        new FragmentHelper();
        throw null;
    }

    public interface PagerExtendFunc {}

    public void setpagerFragmentExtendFunc(PagerExtendFunc pagerFragmentExtendFunc) {}

    public class FragmentHelper {
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks each existing page as removed, so notifyDataSetChanged destroys and
        // re-creates every page instead of keeping stale ones.
        return POSITION_NONE;
    }

    private FragmentTransaction obtainFragmentTransaction() {
        return fragmentManager.beginTransaction();
    }

    /**
     * Plain PagerAdapter over the same fragments list: it only attaches and detaches each
     * fragment's view and counts the list, with no FragmentManager work.
     */
    PagerAdapter vpAdapter = new PagerAdapter() {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A fragment whose view has not been created has nothing to remove, so the null check
            // skips it.
            if (fragments.get(position).getView() != null) {
                container.removeView(fragments.get(position).getView());
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (fragments.get(position).getView() != null) {
                container.addView(fragments.get(position).getView());
            }
            return fragments.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches a view only when the key object is a Fragment whose root view is that
            // same view.
            return object instanceof Fragment && view == ((Fragment) object).getView();
        }
    };

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragments.get(position).getView() != null) {
            container.removeView(fragments.get(position).getView());
        }
    }

    @Override
    public int getCount() {
        // A null list reads as an empty pager instead of failing.
        if (fragments == null) {
            return 0;
        }
        return fragments.size();
    }

    public Fragment getCurrentFragment() {
        if (fragments == null) {
            return null;
        }
        // currentTab must be a valid index into fragments, or get throws.
        return fragments.get(currentTab);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every tab gets an empty label; with titles, position must fall within the
        // list.
        if (titles == null) {
            return "";
        }
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment-manager step for this position runs before its view is attached.
        switchFragmentControl(position);
        if (fragments.get(position).getView() != null) {
            container.addView(fragments.get(position).getView());
        }
        return fragments.get(position);
    }


    public void switchFragmentControl(int pos) {
        Fragment fragment = fragments.get(pos);
        obtainFragmentTransaction();
        // Pending transactions are flushed first so isAdded reflects work already committed.
        fragmentManager.executePendingTransactions();
        if (fragment.isAdded()) {
            throw null;
        } else {
            throw null;
        }
    }

}
