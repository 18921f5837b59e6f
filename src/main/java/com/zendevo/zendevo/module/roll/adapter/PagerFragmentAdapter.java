/*
 * Keeps a fixed list of fragments inside a ViewPager and switches which one is active as pages are
 * selected. The constructor installs the inner vpAdapter on the pager, which places each
 * fragment's existing view into the container, and registers MyOnPageChangeListener. On each
 * selection the listener calls switchFragmentControl, which pauses the previous fragment and
 * resumes or adds the new one through a FragmentTransaction. It then records currentTab and
 * notifies the optional OnFragmentSelectedListener. currentTab is the state shared by the
 * listener, getCurrentFragment and switchFragmentControl.
 */
package com.zendevo.zendevo.module.roll.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * classDesclay：适配器的处理是由viewpage调的FragmentStatePagerAdapter 与 FragmentPagerAdapter
 */
public class PagerFragmentAdapter extends FragmentStatePagerAdapter
{
    private static final String TAG = "PagerFragmentAdapter";
    private List<Fragment> fragments;
    private ArrayList<String> titles;
    private FragmentManager fragmentManager;
    private ViewPager mPager;
    /**
     * Index of the selected page; it starts at 0 and is only changed in onPageSelected.
     */
    private int currentTab;
    private OnFragmentSelectedListener pagerFragmentExtendFunc;

    public PagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments,
                                    ViewPager vpViewPager, ArrayList<String> titles)
    {
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
        this.fragmentManager = fm;
        this.mPager = vpViewPager;

        // Keeping as many offscreen pages as there are fragments means the pager never destroys a
        // page once it is created; fragments must be non-null at this point.
        vpViewPager.setOffscreenPageLimit(fragments.size());
        vpViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        // vpAdapter is a field initializer, so it is already built when the constructor body runs;
        // the pager uses it rather than this adapter.
        vpViewPager.setAdapter(vpAdapter);
    }

    private FragmentTransaction obtainFragmentTransaction()
    {
        return fragmentManager.beginTransaction();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        if (fragments.get(position).getView() != null)
        {
            container.removeView(fragments.get(position)
                    .getView());// 移除底层的内容
        }
    }


    @Override
    public int getItemPosition(Object object)
    {
        // Returning POSITION_NONE makes every page count as removed on notifyDataSetChanged, so
        // the pager instantiates all of them again.
        return POSITION_NONE;
    }


    @Override
    public int getCount()
    {
        if (fragments == null)
        {
            return  0;
        }

        return fragments.size();
    }


    public Fragment getCurrentFragment()
    {
        if(fragments == null)
        {
            return null;
        }

        // Returns the fragment at currentTab, which stays 0 until a page is selected.
        return fragments.get(currentTab);
    }


    @Override
    public Fragment getItem(int arg0)
    {
        if(fragments == null)
        {
            return null;
        }
        return fragments.get(arg0);
    }



    @Override
    public CharSequence getPageTitle(int position)
    { // 获取Title的方法,这个方法是系统中定义的,
        // 用来在ViewPager第一次加载时获取页面的Title

        if(titles == null)
        {
            // With no titles list, every tab gets an empty label.
            return "";
        }

        return titles.get(position);
    }


    public int getcurrentTab()
    {
        return currentTab;
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {

        // A fragment that has not created its view yet adds nothing here; its view reaches the
        // pager when switchFragmentControl adds it to the pager's container id.
        if (fragments.get(position).getView() != null)
        {
            // 把当前的页面加载到底层的，不可少！就是在原来的基础上加上对应的页面的内容
            container.addView(fragments.get(position).getView());
        }


        return fragments.get(position);
    }



    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener
    {


        @Override
        public void onPageScrollStateChanged(int arg0)
        {


        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {


        }


        @Override
        public void onPageSelected(int arg0)
        {

            // Switching must run before currentTab is updated, because switchFragmentControl reads
            // the old currentTab through getCurrentFragment to find the fragment to pause; going
            // from page 0 to 2 pauses fragment 0 and then resumes or adds fragment 2.
            switchFragmentControl(arg0);
            currentTab = arg0;
            if (pagerFragmentExtendFunc != null)
            {
                pagerFragmentExtendFunc.onFragmentSelected(getCurrentFragment(),
                        currentTab);

            }

        }

    }


    public void setpagerFragmentExtendFunc(OnFragmentSelectedListener pagerFragmentExtendFunc)
    {
        this.pagerFragmentExtendFunc = pagerFragmentExtendFunc;
    }


    public void switchFragmentControl(int index)
    {
        Fragment fragment = fragments.get(index);// 获取当前的
        FragmentTransaction ft = obtainFragmentTransaction();// 获取FragmentTransaction
        // Flushing pending transactions first makes isAdded below reflect earlier adds, so a
        // fragment is not added twice.
        fragmentManager.executePendingTransactions();// 立即执行事务
        Fragment lastFragment = getCurrentFragment();// 获取上一个Fragment并切换
        if ((lastFragment != null) && lastFragment.isAdded())
        {
            lastFragment.onPause();
        }
        if (fragment.isAdded())
        {
            fragment.onResume();
        } else
        {
            // 如果当前的Fragment还没有添加，就添加到ViewPager中
            ft.add(mPager.getId(), fragment);
        }
        ft.commit();// 提交事务
    }


    public interface OnFragmentSelectedListener
    {
        void onFragmentSelected(Fragment fragment, int position);
    }


    /**
     * This is the adapter actually installed on the pager: it only attaches and detaches fragment
     * views and keys each page by its Fragment.
     */
    PagerAdapter vpAdapter = new PagerAdapter()
    {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            if (fragments.get(position).getView() != null)
            {
                container.removeView(fragments.get(position).getView());
            }
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            if (fragments.get(position).getView() != null)
            {
                container.addView(fragments.get(position).getView());
            }

            return fragments.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // A page matches only when the key is a Fragment whose current view is this exact View
            // instance.
            return (arg1 instanceof Fragment) && ((Fragment) arg1).getView() == arg0;
        }
    };

}
