/*
 * Shows base stations, cameras and NVRs from the global lists in one sorted list that the user can
 * reorder by dragging. onCreateView inflates the layout and binds the views. onActivityCreated
 * then fills the list, which needs the recycler view already bound. OrderChangeListener reorders
 * the same list object the adapter shows as drags happen. The unbinder is released in onDestroy.
 */
package com.zendevo.zendevo.module.about;

import com.zendevo.zendevo.AppGlobals;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.module.about.adapter.ListSettingAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class CameraListSortFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView
    RecyclerView mRecyclerView;
    @BindView
    TextView tv_list_set_tip;

    private void loadList() {
        // A fresh list, so sorting and drag swaps reorder only this list and not the global lists.
        // The device objects themselves are shared with those lists.
        ArrayList list = new ArrayList<>();
        list.addAll(AppGlobals.baseStations);
        list.addAll(AppGlobals.cameras);
        list.addAll(AppGlobals.nvrs);

        // Uses the elements' natural ordering, so every device type added above must be mutually
        // Comparable or the sort throws.
        Collections.sort(list);

        final ListSettingAdapter adapter = new ListSettingAdapter(mRecyclerView, list, getContext());
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.setAdapter(adapter);

        //Swap
        adapter.setOnViewDragListener(new OrderChangeListener(this, list, adapter));


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list_cam_device_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
