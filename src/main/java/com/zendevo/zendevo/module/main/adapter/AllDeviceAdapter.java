package com.zendevo.zendevo.module.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.viewpager.widget.ViewPager;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.common.userwidget.SliderView;

import app.compensation.DeviceListHelper;
import app.compensation.CameraItemHelper;
import app.compensation.DeviceTaskHelper;
import app.ui.listeners.CameraCardClickListener;
import app.log.LogUtil;
import app.binding.ViewFinder;

import java.util.ArrayList;

/**
 * Row 0 holds the swipeable group of cameras, NVRs and channels; every later row shows two IoT
 * devices.
 */
public class AllDeviceAdapter extends BaseAdapter {
    public ArrayList devices;
    private Context context;

    private static final int ITEM_IPC_GROUP = 0;
    private static final int ITEM_IOT = 1;
    private String logTag = "AllDeviceHorizenAdapter";

    private ViewPager viewPager;
    private int currentPosition;
    public ArrayList iotDevices;
    public static boolean firstLoad = true;
    private Handler handler;
    private DeviceTaskHelper deviceTaskHelper;


    public AllDeviceAdapter(Context context, ArrayList devices, ArrayList iotDevices, Handler handler, DeviceTaskHelper deviceTaskHelper) {
        this.iotDevices = iotDevices;
        this.context = context;
        this.devices = devices;
        this.handler = handler;
        this.deviceTaskHelper = deviceTaskHelper;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // One group row plus IoT devices paired two per row, rounded up. For example, 5 IoT
        // devices give (int)(2.5 + 0.5) + 1 = 4 rows, and 0 gives just the group row.
        if (iotDevices == null || devices == null) {
            return 0;
        }
        return (int) (iotDevices.size() * 1.0f / 2.0f + 0.5f) + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        switch (getItemViewType(position)) {
            case ITEM_IOT:
                view = getDeviceRowView(position, view);
                break;
            case ITEM_IPC_GROUP:
                view = getIpcItem(view);
                break;
        }

        return view;
    }

    /**
     * iot device
     */
    private View getDeviceRowView(int position, View view) {
        // Row 1 is the first IoT row, so subtract one before pairing. Row 3 shows IoT devices 4
        // and 5, and a missing second device is passed as null.
        position--;
        int positionOfDevice1 = position << 1;
        int positionOfDevice2 = positionOfDevice1 + 1;

        IotDevice device1 = positionOfDevice1 < iotDevices.size() ? (IotDevice) iotDevices.get(positionOfDevice1) : null;
        IotDevice device2 = positionOfDevice2 < iotDevices.size() ? (IotDevice) iotDevices.get(positionOfDevice2) : null;

        return DeviceListHelper.bindDevicePairView(view, device1, device2, context, this);
    }

    /**
     * 获取项目的布局
     */
    private View getIpcItem(View view) {
        if (devices.size() > 1) {
            LogUtil.logDebug(logTag, "getIpcItem view=========" + view + " mDevice deviceName=" + devices.size());
        }
        // The pager and its IpcGroupAdapter are built once. A recycled row only receives new data
        // through setData.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_noalbum, null);
            viewPager = (ViewPager) ViewFinder.findView(view, R.id.groupvp);
            SliderView mSliderView = (SliderView) ViewFinder.findView(view, R.id.slideView);
            IpcGroupAdapter adapter = new IpcGroupAdapter(context, devices, handler, deviceTaskHelper);
            viewPager.setAdapter(adapter);
            // With more than one device the pages loop: page 0 stands for page size-2 and the last
            // page for page 1. Real pages are 1 to n-2, so the slider counts getCount()-2 and
            // starts on page 1. An empty list (a station whose cameras are not reported yet) has no
            // page to load.
            if (devices.size() > 1) {
                currentPosition = 1;
                viewPager.setCurrentItem(1);
                adapter.loadDeviceData(1);
                mSliderView.setProgress(adapter.getCount() - 2, 0);
            } else if (devices.size() == 1) {
                currentPosition = 0;
                viewPager.setCurrentItem(0);
                adapter.loadDeviceData(currentPosition);
                mSliderView.setProgress(adapter.getCount(), 0);
            }
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentPosition = position;
                    LogUtil.logDebug(logTag, "mIpcGroup-------->>>>>>>onPageSelected:position=" + currentPosition);
                    if (devices.size() > 1) {
                        //最后一页
                        if (currentPosition == 0) {
                            // Page 0 stands for page size-2, so the slider shows index size-3.
                            mSliderView.setProgress(adapter.getCount() - 2, devices.size() - 3);
                        } else if (currentPosition == devices.size() - 1) {
                            //第一页
                            mSliderView.setProgress(adapter.getCount() - 2, 0);
                        } else {
                            // The slider index is the page minus one, since page 1 is the first
                            // real page.
                            mSliderView.setProgress(adapter.getCount() - 2, currentPosition - 1);
                        }
                    }
                    adapter.loadDeviceData(currentPosition);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // When scrolling settles (state 0, idle) on an end page, it jumps without
                    // animation to that page's twin so swiping can continue round the loop.
                    if (devices.size() > 1) {
                        //滑动状态变化，状态值有三种：0，1，2
                        if (state == 0) {
                            LogUtil.logDebug(logTag, "mIpcGroup-------->>>>>>>onPageScrollStateChanged:position=" + currentPosition + "  ipcGroupAdapter.getCount=" + adapter.getCount() + " mDevices.size()=" + devices.size());
                            if (currentPosition == 0) {
                                viewPager.setCurrentItem(devices.size() - 2, false);
                            } else if (currentPosition == devices.size() - 1) {
                                viewPager.setCurrentItem(1, false);
                            }
                        }
                    }
                }
            });
        } else {
            viewPager = (ViewPager) ViewFinder.findView(view, R.id.groupvp);
            SliderView mSliderView = (SliderView) ViewFinder.findView(view, R.id.slideView);
            // On a recycled row, pages are rebuilt, the slider total recomputed, and the page now
            // shown reloaded.
            if (viewPager != null && viewPager.getAdapter() != null) {
                LogUtil.logDebug(logTag, "getIpcItem view=========   view mDevices.size=" + devices.size());
                ((IpcGroupAdapter) viewPager.getAdapter()).setData(devices);
                LogUtil.logDebug(logTag, "getIpcItem view========= .getCurrentItem()=" + viewPager.getCurrentItem());

                if (devices.size() > 1) {
                    mSliderView.setTotalCount(viewPager.getAdapter().getCount() - 2);
                } else {
                    mSliderView.setTotalCount(viewPager.getAdapter().getCount());
                }
                if (devices.size() > 0) {
                    ((IpcGroupAdapter) viewPager.getAdapter()).loadDeviceData(viewPager.getCurrentItem());
                }
            }

        }
        return view;
    }

    /**
     * Get the type of View that will be created by {@link #getView} for the specified item.
     *
     * @param position The position of the item within the adapter's data set whose view type we
     *                 want.
     * @return An integer representing the type of View. Two views should share the same type if one
     * can be converted to the other in {@link #getView}. Note: Integers must be in the
     * range 0 to {@link #getViewTypeCount} - 1. {@link #IGNORE_ITEM_VIEW_TYPE} can
     * also be returned.
     * @see #getViewTypeCount()
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_IPC_GROUP;
        } else {
            return ITEM_IOT;
        }
    }

    /**
     * <p>
     * Returns the total number of types of Views that this adapter may create.
     *
     *
     *
     * @return The the total number of types of Views that this adapter may create.
     * @see #getItemViewType(int)
     * @see #getView(int, View, ViewGroup)
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    public void refreshChildViews(boolean refreshShareCamera, boolean update) {
        if (viewPager != null) {
            // Only camera pages, tagged with CameraCardClickListener, are refreshed in place. NVR
            // and channel pages carry other tags and are skipped.
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                View page = viewPager.getChildAt(i);
                if (page != null && page.getTag() instanceof CameraCardClickListener) {
                    //刷新topCamera
                    CameraItemHelper.refreshCameraItem(page, refreshShareCamera, update, deviceTaskHelper);
                }
            }
        }

        // 刷新iot devices
        if (iotDevices != null && iotDevices.size() > 0) {
            refreshDevices();
        }
    }

    public void refreshDevices() {
        DeviceListHelper.refreshDeviceStates(iotDevices, this);
    }

    // 设置激活的devices
    public void setDevices(ArrayList devices, ArrayList iotDevices) {
        // Only swaps references; this method does not notify the adapter.
        this.iotDevices = iotDevices;
        this.devices = devices;
        if (devices.size() > 1) {
            LogUtil.logDebug(logTag, "devices.get(0).getDeviceName=" + ((Device) devices.get(1)).getDeviceName());
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
