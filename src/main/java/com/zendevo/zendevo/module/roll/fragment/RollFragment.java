/*
 * Keeps the file list given by setFragmentData and turns it into Roll day groups in
 * reLoadRollData, which RollAdapter reads from the shared rolls list. onCreateView builds the list
 * and the adapter, then runs the first grouping, so data given before the view exists is shown
 * then. Later calls regroup and redraw. Selection, checking, sharing and deleting go to the
 * adapter, and each returns a neutral value (false, 0 or null) while no view has been created.
 */
package com.zendevo.zendevo.module.roll.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.module.roll.RollBrowserActivity;
import com.zendevo.zendevo.module.roll.adapter.RollAdapter;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.util.ActivityUtils;

/**
 * One tab of the camera roll: the files of one owner (or of all) grouped by day, four to a row,
 * through RollAdapter. A tap opens the browser at that file; in select mode taps check files,
 * which the roll screen then shares or deletes.
 */
public class RollFragment extends BaseFragment {

    /**
     * Files per adapter row. A day of 10 files makes rows of 4, 4 and 2.
     */
    private static final int FILES_PER_ROW = 4;

    private String rollTitle;
    /**
     * setFragmentData replaces null with an empty list, so this field is not null.
     */
    private ArrayList<RollFile> files = new ArrayList<>();
    private int photoCount;
    private boolean selected;
    /**
     * The same list object is handed to RollAdapter, so reLoadRollData refills it in place instead
     * of replacing it.
     */
    private final ArrayList<Roll> rolls = new ArrayList<>();
    private PinnedHeaderExpandableListView listView;
    private RollAdapter adapter;

    public void setRollTiltle(String title) {
        rollTitle = title;
    }

    public String getCatalogueTitle() {
        return rollTitle;
    }

    /**
     * Only stores the data. It is shown once reLoadRollData runs, either directly or through
     * onCreateView.
     */
    public void setFragmentData(ArrayList<RollFile> files, int photoCount) {
        this.files = files == null ? new ArrayList<>() : files;
        this.photoCount = photoCount;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        listView = new PinnedHeaderExpandableListView(inflater.getContext(), null);
        listView.setGroupIndicator(null);
        // Days stay open; a tap on a day header does nothing.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new RollAdapter(getActivity(), rolls, listView, this);
        adapter.setOnFileClickListener(this::openFile);
        listView.setAdapter(adapter);
        // Runs after the adapter exists, so the early return in reLoadRollData is skipped and
        // every day gets expanded.
        reLoadRollData();
        return root;
    }

    /** Groups the files by the day they were written, newest day first, and redraws. */
    public void reLoadRollData() {
        rolls.clear();
        // LinkedHashMap keeps days in first-seen order, which after the sort is newest day first.
        Map<String, ArrayList<RollFile>> days = new LinkedHashMap<>();
        // Days are keyed by local date as yyyy-MM-dd. Locale.US keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        ArrayList<RollFile> sorted = new ArrayList<>(files);
        // Sorts a copy by modification time, newest first, leaving files in its given order. A
        // missing file has lastModified 0 and sorts last.
        Collections.sort(sorted, (a, b) -> Long.compare(new File(b.get_filePath()).lastModified(), new File(a.get_filePath()).lastModified()));
        for (RollFile file : sorted) {
            String day = format.format(new Date(new File(file.get_filePath()).lastModified()));
            ArrayList<RollFile> list = days.get(day);
            if (list == null) {
                list = new ArrayList<>();
                days.put(day, list);
            }
            list.add(file);
        }
        for (Map.Entry<String, ArrayList<RollFile>> entry : days.entrySet()) {
            Roll roll = new Roll();
            roll.set_title(entry.getKey());
            ArrayList<RollFile> list = entry.getValue();
            for (int i = 0; i < list.size(); i += FILES_PER_ROW) {
                // The subList end is capped at the list size, so the last row of a day may hold
                // fewer than four files.
                roll.addRollFile(list.subList(i, Math.min(i + FILES_PER_ROW, list.size())).toArray(new RollFile[0]));
            }
            rolls.add(roll);
        }
        // Before onCreateView there is no adapter: rolls is filled but nothing is drawn or
        // expanded.
        if (adapter == null) {
            return;
        }
        adapter.pendingInitialLoad = true;
        adapter.notifyDataSetChanged();
        // Every day is expanded after each reload, and group clicks are consumed, so days cannot
        // be collapsed.
        for (int i = 0; i < rolls.size(); i++) {
            listView.expandGroup(i);
        }
    }

    private void openFile(File file) {
        // The unsorted list of all files goes through the application cache under all_roll_files,
        // while the tapped file goes as the current_photo extra.
        ZendevoApplication.getInstance().putCache("all_roll_files", files);
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("current_photo", file);
        ActivityUtils.startActivityWithExtras(getActivity(), RollBrowserActivity.class, false, extras);
    }

    /** True while the tab is in select mode. */
    public boolean getFileSelected() {
        return adapter != null && adapter.isSelectMode();
    }

    /** Turns select mode on or off. */
    public void setFileSelected() {
        if (adapter != null) {
            adapter.toggleSelectMode();
        }
    }

    public int getFileCheckSize() {
        return adapter == null ? 0 : adapter.getCheckedCount();
    }

    /** Checks every file (true) or none (false). */
    public void setAllFileChecked(boolean checked) {
        if (adapter != null) {
            adapter.setShowCheckBoxes(checked);
        }
    }

    public boolean getFileCheckAllStatus() {
        return adapter != null && adapter.isShowCheckBoxes();
    }

    public ArrayList shareSelectRollFile() {
        // Returns null before the view exists.
        return adapter == null ? null : adapter.getCheckedUris();
    }

    public void deleteSelectRollFile() {
        if (adapter != null) {
            adapter.deleteSelectedRollFiles();
        }
    }

    /** After the system let the checked files go: nothing stays checked. */
    public void updateAdapterChecked() {
        if (adapter != null) {
            // Clears the adapter's checked paths directly, then calls sendShareBroadcast and
            // redraws so every row shows unchecked.
            adapter.checkedPaths.clear();
            adapter.sendShareBroadcast();
            adapter.notifyDataSetChanged();
        }
    }
}
