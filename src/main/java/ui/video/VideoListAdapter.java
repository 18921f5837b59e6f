/*
 * Shows FosVideo recordings in a ListView in the reverse of the supplied order, one row per video
 * with a type icon, a title chosen by video type, a start time and a duration. One position can be
 * highlighted through setSelectedPosition, which redraws the rows and scrolls to it.
 * updateTimeText then rewrites only that row's time label, and reset drops the highlight and
 * redraws. The adapter keeps its own copy of the list, filled by the constructor and setItems, and
 * every position refers to that reversed copy.
 */
package ui.video;

import com.zendevo.zendevo.util.DateUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.FosVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Adapter-owned copy in reversed order; every position in the class indexes this list.
     */
    private List<FosVideo> items = new ArrayList<>();
    /**
     * -1 means no selection; lastSelectedPosition remembers the previous selection for the scroll
     * decision in setSelectedPosition.
     */
    private int selectedPosition = -1, lastSelectedPosition = -1;
    /**
     * Largest selection move, in positions, that still scrolls smoothly.
     */
    private int scrollThreshold = 50;
    private ListView listView;

    /**
     * Copies and then reverses, leaving the caller's list order unchanged; a null list fails at
     * addAll.
     */
    public VideoListAdapter(Context context, List<FosVideo> Videos, ListView listView) {
        inflater = LayoutInflater.from(context);
        this.listView = listView;
        items.addAll(Videos);
        Collections.reverse(items);//默认按倒叙排列
    }

    /**
     * Returns the live child for a visible position; for example, first visible 5 with 10 children
     * covers 5 to 14, and position 9 is child 4. Other positions get a new, detached row built by
     * the adapter.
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
     * Empties the list without notifying the ListView, so the caller must refresh;
     * selectedPosition keeps its old value.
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
     * Ids are positions, so they change when setItems replaces the list.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Uses equals on FosVideo and returns the index in reversed order, or -1 for an empty list or
     * an absent video.
     */
    public int positionOf(FosVideo video){
        if(items != null && items.size() > 0){
            return items.indexOf(video);
        }
        return -1;
    }

    /**
     * Binds one row and reuses the holder from a recycled row's tag. When the video is not null,
     * every displayed property is set again, since a recycled row may still show another video.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_item_video, null);
            holder = new VideoViewHolder();
            holder.icon = convertView.findViewById(R.id.ivIcon);
            holder.titleView = convertView.findViewById(R.id.tvTitle);
            holder.timeView = convertView.findViewById(R.id.tvTime);
            holder.durationView = convertView.findViewById(R.id.tvDuration);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        // A null entry leaves the recycled row's old content in place.
        FosVideo item = items.get(position);
        if (item != null) {
            // Highlighted row: the text views enter their selected state and the icon becomes a
            // common background tinted from the app colour string, which Color.parseColor rejects
            // with IllegalArgumentException if malformed.
            if (selectedPosition == position) {
                holder.titleView.setSelected(true);
                holder.timeView.setSelected(true);
                holder.durationView.setSelected(true);
                holder.icon.setBackgroundResource(R.drawable.selector_common_bg_1);
                DrawableCompat.setTint(holder.icon.getBackground(), Color.parseColor(AppGlobals.appSetting.variableColorNor));
                // Start time is scaled by 1000 before formatting as HH:mm:ss; duration is end
                // minus start, so a start of 200 and an end of 245 shows 45s.
                String timeStr = DateUtils.formatTime("HH:mm:ss", item.getStartTime() * 1000);
                holder.timeView.setText(timeStr);
                holder.durationView.setText((item.getEndTime() - item.getStartTime()) + "s");
                // Only titles vary in this branch. CrossLine uses a literal string instead of a
                // resource, and types without a case share MOTION's title.
                switch (item.getVideoType()) {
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
                        holder.titleView.setText("越线侦测");
                        break;
                    case FACE:
                        holder.titleView.setText(R.string.application_globals_string_46);
                        break;
                    case DoorBellAlarm:
                        holder.titleView.setText(R.string.application_globals_access_12);
                        break;
                    default:
                        holder.titleView.setText(R.string.application_globals_string_5);
                        break;
                }
            } else {
                holder.titleView.setSelected(false);
                holder.timeView.setSelected(false);
                holder.durationView.setSelected(false);
                // Fallback icon for any non-zero theme, used by CrossLine and by types without a
                // case.
                int defaultResId = R.drawable.ic_device_more_small_v;
                // Each type's icon uses its black variant when themeStyle is 0 and its white
                // variant otherwise.
                switch (item.getVideoType()) {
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
                        holder.titleView.setText("越线侦测");
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233448 : defaultResId);
                        break;
                    case FACE:
                        holder.titleView.setText(R.string.application_globals_string_46);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_face_black_ic : R.drawable.adapter_video_face_white_ic);
                        break;
                    case DoorBellAlarm:
                        holder.titleView.setText(R.string.application_globals_access_12);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.adapter_video_doorbell_black_ic : R.drawable.adapter_video_doorbell_white_ic);
                        break;
                    default:
                        holder.titleView.setText(R.string.application_globals_string_5);
                        holder.icon.setBackgroundResource(AppGlobals.appSetting.themeStyle == 0 ? 2131233448 : defaultResId);
                        break;
                }
                // Time and duration are written the same way as in the highlighted branch.
                String timeStr = DateUtils.formatTime("HH:mm:ss", item.getStartTime() * 1000);
                holder.timeView.setText(timeStr);
                holder.durationView.setText((item.getEndTime() - item.getStartTime()) + "s");
            }
        }
        return convertView;
    }

    /**
     * Stores the selection and, unless it is -1, redraws and scrolls to it. With -1 no redraw
     * happens here, so use reset to clear the highlight.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        if (selectedPosition != -1) {
            notifyDataSetChanged();
            // Smooth scroll only when a previous selection exists within scrollThreshold
            // positions: 30 to 70 is 40 and scrolls smoothly, 30 to 90 is 60 and jumps with
            // setSelection, and a first selection always jumps.
            if (lastSelectedPosition != -1 && Math.abs(lastSelectedPosition - this.selectedPosition) <= scrollThreshold)
                listView.smoothScrollToPosition(selectedPosition);
            else
                listView.setSelection(selectedPosition);
        }

        // Recorded even for -1, so the next selection after a cleared one jumps.
        lastSelectedPosition = this.selectedPosition;
    }

    /**
     * Replaces the contents with a reversed copy and redraws; selectedPosition is kept and now
     * refers to whatever video sits at that index.
     */
    public void setItems(List<FosVideo> items) {
        this.items.clear();
        this.items.addAll(items);
        Collections.reverse(this.items);
        notifyDataSetChanged();
    }

    /**
     * Rewrites only the highlighted row's time label without a full redraw. It returns without
     * doing anything when there is no selection, when the selection is past the end, or when the
     * entry is null.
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

        // A visible selection yields the live row. Otherwise the text lands on a detached row, and
        // the real row shows the formatted start time when next bound.
        View view = obtainView(selectedPosition, listView);
        Object object = view.getTag();
        if(object != null){
            VideoViewHolder holder = (VideoViewHolder) object;
            holder.timeView.setText(timeString);
        }
    }

    /**
     * Clears both the selection and the remembered previous one and redraws, so no row stays
     * highlighted and the next setSelectedPosition jumps rather than smooth-scrolls.
     */
    public void reset(){
        selectedPosition = lastSelectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Holds the row's child views in its tag so binding skips findViewById on recycled rows.
     */
    private class VideoViewHolder {
        ImageView icon;
        TextView titleView, timeView, durationView;
    }
}
