/*
 * Shows FosVideo recordings in a ListView in the reverse of the supplied order, one row per video
 * with an icon, a title chosen by video type, a start time and a duration. One position can be
 * highlighted through setSelectedPosition, which redraws the rows and scrolls the list to it,
 * while updateTimeText later rewrites only that row's time label. Every row has a checkbox tied to
 * the video's checked flag, shown only in edit mode; tapping a row flips both, and hasCheckedItems
 * reports whether any flag is set. The adapter keeps its own list, so the constructor and setItems
 * copy and reverse their input, and clear leaves redrawing to the caller.
 */
package ui.video;

import com.zendevo.zendevo.util.DateUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.FosVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CheckableVideoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Adapter-owned copy of the videos, held in the reverse of the order callers pass in; every
     * position used by getView, getItem, positionOf and the selection indexes this reversed list.
     */
    private List<FosVideo> items = new ArrayList<>();
    /**
     * -1 in either field means no selection; lastSelectedPosition keeps the previous value of
     * selectedPosition so setSelectedPosition can choose between a smooth scroll and a jump.
     */
    private int selectedPosition = -1, lastSelectedPosition = -1;
    /**
     * Largest distance, in list positions, between the old and new selection that still gets a
     * smooth scroll; farther moves jump straight to the target.
     */
    private int scrollThreshold = 50;
    /**
     * The ListView this adapter feeds, needed both for scrolling to the selection and for finding
     * the on-screen row in updateTimeText.
     */
    private ListView listView;
    /**
     * Read by getView on every bind to show or hide the checkbox, so setEditMode must redraw after
     * changing it.
     */
    private boolean editMode = false;

    /**
     * The caller's list is copied into the adapter's own list before reversing, so the caller's
     * order is left as it was; a null list fails at addAll.
     */
    public CheckableVideoAdapter(Context context, List<FosVideo> Videos, ListView listView) {
        inflater = LayoutInflater.from(context);
        this.listView = listView;
        items.addAll(Videos);
        Collections.reverse(items);//默认按倒叙排列
    }

    /**
     * Finds the row view for a position. Visible positions map to child index position minus first
     * visible position; for example, first visible 12 with 8 children covers 12 to 19, and
     * position 15 is child 3. Any other position gets a newly built row from the adapter with no
     * recycled view, and that row is not attached to the list.
     */
    private View obtainView(int positionTask, ListView lvDevices){
        int visibleTaskFirst = lvDevices.getFirstVisiblePosition();
        int visibleTaskLast = lvDevices.getChildCount() +
                lvDevices.getFirstVisiblePosition() - 1;
        if(positionTask >= visibleTaskFirst && positionTask <= visibleTaskLast){
            return lvDevices.getChildAt(
                    positionTask - visibleTaskFirst);
        }else{
            return lvDevices.getAdapter().getView(positionTask, null, lvDevices);
        }
    }

    /**
     * Empties the list without calling notifyDataSetChanged, so the caller must refresh the
     * ListView; selectedPosition keeps its old value.
     */
    public void clear(){
        items.clear();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public FosVideo getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    /**
     * Ids are just positions, so they shift whenever setItems changes the list.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it affect the adapter
     * directly and need notifyDataSetChanged to be shown.
     */
    public List<FosVideo> getItems() {
        return items;
    }

    /**
     * Looks up by equals on FosVideo and returns the index in the reversed order, or -1 when the
     * list is empty or the video is absent.
     */
    public int positionOf(FosVideo video){
        if(items != null && items.size() > 0){
            return items.indexOf(video);
        }
        return -1;
    }

    /**
     * Returns true if at least one video's checked flag is set and false for an empty list; it
     * walks the whole list in either case.
     */
    public boolean hasCheckedItems(){
        boolean hasCheckedItems = false;
        for(int i = 0; i < items.size(); i++){
            FosVideo video = items.get(i);
            if(video.isChecked()){
                hasCheckedItems = true;
            }
        }
        return hasCheckedItems;
    }

    /**
     * Binds one row. A recycled convertView already carries its holder in its tag, so the id
     * lookups run only when a row is first inflated. When the video is not null, every property
     * the holder touches is set again, because a recycled row may still show another video's
     * state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckableViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item_video_check, null);
            holder = new CheckableViewHolder();
            holder.icon = convertView.findViewById(R.id.ivIcon);
            holder.titleView = convertView.findViewById(R.id.tvTitle);
            holder.timeView = convertView.findViewById(R.id.tvTime);
            holder.durationView = convertView.findViewById(R.id.tvDuration);
            holder.checkBox = convertView.findViewById(R.id.cbCheck);
            holder.container = convertView.findViewById(R.id.llContainer);
            convertView.setTag(holder);
        } else {
            holder = (CheckableViewHolder) convertView.getTag();
        }

        // A null entry leaves the row exactly as the recycled view had it.
        FosVideo video = items.get(position);
        if (video != null) {
            // Visibility and checked state come from editMode and the model on each bind, since
            // the recycled CheckBox may hold another row's values.
            holder.checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(video.isChecked());
            // Effectively final copy so the anonymous listener can reach the holder.
            CheckableViewHolder finalHolder = holder;
            // The listener is replaced on every bind so it always acts on the video now shown in
            // this row. It works in and out of edit mode and reads the model's current flag: for a
            // video with checked false, a tap sets both the box and the flag to true, and the next
            // tap sets both back.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finalHolder.checkBox.setChecked(!video.isChecked());
                    video.setChecked(!video.isChecked());
                }
            });
            // Highlighted row: setSelected switches the text views to their selected state, and
            // the icon drops its type image for a common background tinted with the app's colour
            // string; Color.parseColor throws IllegalArgumentException if that string cannot be
            // parsed.
            if (selectedPosition == position) {
                holder.titleView.setSelected(true);
                holder.timeView.setSelected(true);
                holder.durationView.setSelected(true);
                holder.icon.setBackgroundResource(R.drawable.selector_common_bg_1);
                DrawableCompat.setTint(holder.icon.getBackground(), Color.parseColor(AppGlobals.appSetting.variableColorNor));
                // Start time is scaled by 1000 before being formatted as HH:mm:ss. Duration is end
                // minus start with an s suffix, so a start of 100 and an end of 130 shows 30s.
                String timeStr = DateUtils.formatTime("HH:mm:ss", video.getStartTime() * 1000);
                holder.timeView.setText(timeStr);
                holder.durationView.setText((video.getEndTime() - video.getStartTime()) + "s");
                // Only the title depends on the type in this branch; types without a case fall
                // back to the same title as MOTION.
                switch (video.getVideoType()) {
                    case LIVE:
                        holder.titleView.setText(R.string.application_globals_string_4);
                        break;
                    case MOTION:
                        holder.titleView.setText(R.string.application_globals_string_5);
                        break;
                    case SOUND:
                        holder.titleView.setText(R.string.application_globals_access_7);
                        break;
                    case HUMAN:
                        holder.titleView.setText(R.string.sp_human_check_title);
                        break;
                    case HUMIDITY:
                        holder.titleView.setText(R.string.application_globals_string_61);
                        break;
                    case TEMPERATURE:
                        holder.titleView.setText(R.string.application_globals_string_39);
                        break;
                    case IO:
                        holder.titleView.setText(R.string.application_globals_string_16);
                        break;
                    case DoorBellLeave:
                        holder.titleView.setText(R.string.application_globals_access_10);
                        break;
                    case CrossLine:
                        holder.titleView.setText(R.string.CrossLine_Alarm);
                        break;
                    case FACE:
                        holder.titleView.setText(R.string.application_globals_string_46);
                        break;
                    case DoorBellAlarm:
                        holder.titleView.setText(R.string.application_globals_access_12);
                        break;
                    case LinkageAlarm:
                        holder.titleView.setText(R.string.vedio_linkage);
                        break;
                    case DeviceVehicleAlarm:
                        holder.titleView.setText(R.string.machine_vehicle_alarms);
                        break;
                    case IllegalParking:
                        holder.titleView.setText(R.string.illegal_types_of_parking);
                        break;
                    case EnterArea:
                        holder.titleView.setText(R.string.application_globals_access_8);
                        break;
                    case LeaveTheArea:
                        holder.titleView.setText(R.string.leave_the_area);
                        break;
                    case StayingArea:
                        holder.titleView.setText(R.string.staying_in_an_area);
                        break;
                    case VideoOcclusion:
                        holder.titleView.setText(R.string.video_occlusion);
                        break;
                    case DeviceAnimalDetection:
                        holder.titleView.setText(R.string.animals_to_detect);
                        break;
                    default:
                        holder.titleView.setText(R.string.application_globals_string_5);
                        break;
                }
            } else {
                // Normal row: the icon is the type's own image, using the black variant when
                // themeStyle is 0 and the white one for any other value.
                holder.titleView.setSelected(false);
                holder.timeView.setSelected(false);
                holder.durationView.setSelected(false);
                switch (video.getVideoType()) {
                    case LIVE:
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_live_black_ic : R.drawable.adapter_video_live_white_ic);
                        holder.titleView.setText(R.string.application_globals_string_4);
                        break;
                    case MOTION:
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_motion_black_ic : R.drawable.adapter_video_motion_white_ic);
                        holder.titleView.setText(R.string.application_globals_string_5);
                        break;
                    case SOUND:
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_sound_black_ic : R.drawable.adapter_video_sound_white_ic);
                        holder.titleView.setText(R.string.application_globals_access_7);
                        break;
                    case HUMAN:
                        holder.titleView.setText(R.string.sp_human_check_title);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_human_black_ic : R.drawable.adapter_video_human_white_ic);
                        break;
                    case HUMIDITY:
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_humidity_black_ic : R.drawable.adapter_video_humidity_white_ic);
                        holder.titleView.setText(R.string.application_globals_string_61);
                        break;
                    case TEMPERATURE:
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_leakage_black_ic : R.drawable.adapter_video_leakage_white_ic);
                        holder.titleView.setText(R.string.application_globals_string_39);
                        break;
                    case IO:
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_io_black_ic : R.drawable.adapter_video_io_white_ic);
                        holder.titleView.setText(R.string.application_globals_string_16);
                        break;
                    case DoorBellLeave:
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_doorbell_leave_black_ic : R.drawable.adapter_video_doorbell_leave_white_ic);
                        holder.titleView.setText(R.string.application_globals_access_10);
                        break;
                    case CrossLine:
                        holder.titleView.setText(R.string.CrossLine_Alarm);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_cross_line_black_ic : R.drawable.adapter_video_cross_line_white_ic);
                        break;
                    case FACE:
                        holder.titleView.setText(R.string.application_globals_string_46);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_face_black_ic : R.drawable.adapter_video_face_white_ic);
                        break;
                    case DoorBellAlarm:
                        holder.titleView.setText(R.string.application_globals_access_12);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_doorbell_black_ic : R.drawable.adapter_video_doorbell_white_ic);
                        break;
                    case LinkageAlarm:
                        holder.titleView.setText(R.string.vedio_linkage);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_linkage_black_ic : R.drawable.adapter_video_linkage_white_ic);
                        break;
                    case DeviceVehicleAlarm:
                        holder.titleView.setText(R.string.machine_vehicle_alarms);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_vehicle_black_ic : R.drawable.adapter_video_vehicle_white_ic);
                        break;
                    case IllegalParking:
                        holder.titleView.setText(R.string.illegal_types_of_parking);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_illegalparking_black_ic : R.drawable.adapter_video_illegalparking_white_ic);
                        break;
                    case EnterArea:
                        holder.titleView.setText(R.string.application_globals_access_8);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_enterarea_black_ic : R.drawable.adapter_video_enterarea_white_ic);
                        break;
                    case LeaveTheArea:
                        holder.titleView.setText(R.string.leave_the_area);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_leavethearea_black_ic : R.drawable.adapter_video_leave_the_area_white_ic);
                        break;
                    case StayingArea:
                        holder.titleView.setText(R.string.staying_in_an_area);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_stayingarea_black_ic : R.drawable.adapter_video_staying_in_an_area_white_ic);
                        break;
                    case VideoOcclusion:
                        holder.titleView.setText(R.string.video_occlusion);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_occlusion_black_ic : R.drawable.adapter_video_occlusion_white_ic);
                        break;
                    case DeviceAnimalDetection:
                        holder.titleView.setText(R.string.animals_to_detect);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_animal_black_ic : R.drawable.adapter_video_animal_white_ic);
                        break;
                    // Types without a case get MOTION's title and a fallback icon.
                    default:
                        holder.titleView.setText(R.string.application_globals_string_5);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233448 : R.drawable.ic_device_more_small_v);
                        break;
                }
                // Time and duration are written the same way as in the highlighted branch.
                String timeStr = DateUtils.formatTime("HH:mm:ss", video.getStartTime() * 1000);
                holder.timeView.setText(timeStr);
                holder.durationView.setText((video.getEndTime() - video.getStartTime()) + "s");
            }
        }
        return convertView;
    }

    /**
     * Rewrites only the highlighted row's time label without redrawing the whole list. It returns
     * without doing anything when nothing is selected, when the selection is past the end of the
     * list, or when the entry is null.
     */
    public void updateTimeText(String timeString)
    {
        if(items == null)
            return;

        if(-1 == selectedPosition)
            return;

        if(selectedPosition >= items.size())
            return;

        FosVideo video = items.get(selectedPosition);
        if(video == null)
            return;

        // When the selection is on screen this is the live row. Otherwise the text goes to a
        // detached row, and the next bind of the real row writes the formatted start time instead.
        View view = obtainView(selectedPosition, listView);
        // The tag is the holder that getView stores on every row it builds.
        Object object = view.getTag();
        if(object != null){
            CheckableViewHolder holder = (CheckableViewHolder) object;
            holder.timeView.setText(timeString);
        }
    }

    /**
     * Stores the new selection and, unless it is -1, redraws the rows and scrolls to it. With -1
     * nothing is redrawn here, so the old highlight stays until the next refresh.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (selectedPosition != -1){
            notifyDataSetChanged();
            // Smooth scroll only when a previous selection exists within scrollThreshold
            // positions. Moving from 10 to 40 is a distance of 30 and scrolls smoothly. Moving
            // from 10 to 100 is 90 and jumps with setSelection. The first selection after -1
            // always jumps.
            if (lastSelectedPosition != -1 && Math.abs(lastSelectedPosition - this.selectedPosition) <= scrollThreshold)
                listView.smoothScrollToPosition(selectedPosition);
            else
                listView.setSelection(selectedPosition);
        }

        // Recorded even when the value is -1, so the selection after a cleared one jumps instead
        // of scrolling.
        lastSelectedPosition = this.selectedPosition;
    }

    /**
     * Entering edit mode unchecks every video, so checking starts from nothing; leaving it keeps
     * the flags as they are. The redraw shows or hides every checkbox.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            for(int i = 0; i < items.size(); i++){
                FosVideo video = items.get(i);
                video.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents with a reversed copy of the given list and redraws. selectedPosition
     * is not changed, so it now refers to whichever video sits at that index.
     */
    public void setItems(List<FosVideo> items) {
        this.items.clear();
        this.items.addAll(items);
        Collections.reverse(this.items);
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views in its tag so binding skips findViewById on recycled rows.
     */
    private class CheckableViewHolder {
        ImageView icon;
        TextView titleView, timeView, durationView;
        CheckBox checkBox;
        LinearLayout container;
    }
}
