/*
 * Shows an NVR's playback recordings in a ListView, each row with a type icon and title, a time
 * range, a download button and a selection highlight. The adapter owns its record list, filled
 * through setRecords. getView binds each recycled holder to the current record and position, so
 * the holder's click handler acts on the right item. A download tap records downloadPosition and
 * notifies the PlaybackDownloadListener unless downloadLocked is set. The NVR given at
 * construction decides time formatting and button visibility.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ixtevex.sdk.PlaybackRecordListInfoArgsType0;

import app.log.LogUtil;
import app.util.CommonUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlaybackRecordAdapter extends BaseAdapter {
    private List                         records;
    private LayoutInflater               inflater;
    private PlaybackDownloadListener listener;
    private ListView                     listView;
    /**
     * While true, download taps show a toast instead of reaching the listener.
     */
    private boolean                      downloadLocked  = false;
    /**
     * Index of the highlighted row, -1 for none. lastSelectedPosition holds the previous value so
     * selectPosition can measure the jump.
     */
    private int                          selectedPosition     = -1;
    private int                          lastSelectedPosition = -1;
    /**
     * Largest distance, in rows, that selectPosition still covers with a smooth scroll.
     */
    private int                          scrollThreshold      = 50;
    /**
     * Row whose download button is drawn selected after a tap, -1 for none. It is reset when
     * downloads are unlocked.
     */
    private int                          downloadPosition = -1;
    private NVR nvr;

    public PlaybackRecordAdapter(Context context, ListView listView, NVR nvr) {
        this.records = new ArrayList();
        inflater = LayoutInflater.from(context);
        this.listView = listView;
        this.nvr = nvr;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public PlaybackRecordListInfoArgsType0 getItem(int position) {
        return (PlaybackRecordListInfoArgsType0) records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses List.indexOf, so the match relies on the record's equals. Returns -1 for an empty list
     * or a record that is not present.
     */
    public int findPosition(PlaybackRecordListInfoArgsType0 recordInfo) {
        if (records != null && records.size() > 0) {
            return records.indexOf(recordInfo);
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlaybackRecordHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_playback, null);
            holder = new PlaybackRecordHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.image);
            holder.titleView = (TextView) convertView.findViewById(2131365195);
            holder.timeView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.downloadButton = (DownloadButton) convertView.findViewById(R.id.imgBtnDownload);
            holder.downloadButton.setOnClickListener(holder);
            holder.downloadButton.setFocusable(false);
            convertView.setTag(holder);
        } else {
            holder = (PlaybackRecordHolder) convertView.getTag();
        }
        PlaybackRecordListInfoArgsType0 record = (PlaybackRecordListInfoArgsType0) records.get(position);
        // Rebinding on each call keeps a recycled holder's click handler pointed at this
        // position's record rather than the one it showed before.
        holder.bind(record, position);
        if (record != null) {
            LogUtil.logError("", record.recordType + "");
            // Each listed record type selects an icon and title resource. Any value not listed
            // uses the same pair as type 4.
            switch (record.recordType) {
                case 1:
                    holder.iconView.setBackgroundResource(2131231136);
                    holder.titleView.setText(2131953464);
                    break;
                case 2:
                    holder.iconView.setBackgroundResource(2131231141);
                    holder.titleView.setText(2131954539);
                    break;
                case 4:
                    holder.iconView.setBackgroundResource(2131231137);
                    holder.titleView.setText(2131952559);
                    break;
                case 8:
                    holder.iconView.setBackgroundResource(2131231142);
                    holder.titleView.setText(2131952561);
                    break;
                case 16:
                    holder.iconView.setBackgroundResource(2131231135);
                    holder.titleView.setText(2131953359);
                    break;
                case 32:
                    holder.iconView.setBackgroundResource(2131231143);
                    holder.titleView.setText(2131954834);
                    break;
                case 64:
                    holder.iconView.setBackgroundResource(2131231134);
                    holder.titleView.setText(2131953205);
                    break;
                case 128:
                    holder.titleView.setText(2131953203);
                    holder.iconView.setBackgroundResource(2131231133);
                    break;
                case 256:
                    holder.iconView.setBackgroundResource(2131231705);
                    holder.titleView.setText(2131952282);
                    break;
                default:
                    holder.titleView.setText(2131952559);
                    holder.iconView.setBackgroundResource(2131231137);
                    break;
            }
            String subTitle = "";
            // There are three time formats. NVRs for which isHHNVR or isLTNVR holds use the NVR
            // time zone, a "-" separator and a visible download button. Other NVRs with a valid
            // cloud UID add getAheadOfTime to the zone value and hide the button. Anything else,
            // including a null NVR, uses the device's default zone and hides the button.
            if(nvr != null && (nvr.isHHNVR() || nvr.isLTNVR())) {
                subTitle = TimeUtils.formatTime(record.sTime, null, nvr.getTimeZone())
                    + "-"
                    + TimeUtils.formatTime(record.eTime, null, nvr.getTimeZone());
                holder.downloadButton.setVisibility(View.VISIBLE);
            }
            else if (nvr!= null && CommonUtils.isValidCloudUid(nvr.getUid())) {
                subTitle = TimeUtils.formatTime(record.sTime, null, nvr.getTimeZone() + nvr.getAheadOfTime())
                    + " - "
                    + TimeUtils.formatTime(record.eTime, null, nvr.getTimeZone() + nvr.getAheadOfTime());
                holder.downloadButton.setVisibility(View.GONE);
            } else {
                // TimeZone.getOffset gives milliseconds, so dividing by 1000 passes seconds; for
                // example, 28800000 ms becomes 28800. The offset is taken separately for the start
                // and the end time.
                subTitle = TimeUtils.formatTime(record.sTime, null, TimeZone.getDefault().getOffset(record.sTime) / 1000)
                    + " - "
                    + TimeUtils.formatTime(record.eTime, null, TimeZone.getDefault().getOffset(record.eTime) / 1000);
                holder.downloadButton.setVisibility(View.GONE);
            }
             holder.timeView.setText(subTitle);
        }
        if (position == downloadPosition) {
            holder.downloadButton.setImgSelected(true);
        } else {
            holder.downloadButton.setImgSelected(false);
        }
        if (selectedPosition == position) {
            holder.titleView.setSelected(true);
            holder.timeView.setSelected(true);
            holder.iconView.setSelected(true);
        } else {
            holder.iconView.setSelected(false);
            holder.titleView.setSelected(false);
            holder.timeView.setSelected(false);
        }
        return convertView;
    }

    public void clearSelection() {
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    /**
     * Stores the new selection, then, for any position other than -1, redraws the rows and
     * scrolls. It jumps with setSelection when no previous position is stored or the move exceeds
     * scrollThreshold, and scrolls smoothly otherwise. For example, a move from 10 to 70 is 60
     * rows, over 50, so it jumps, while 10 to 40 glides. Passing -1 only resets the stored values,
     * without a redraw or scroll.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        if (position != -1) {
            this.notifyDataSetChanged();
            if (lastSelectedPosition == -1 || Math.abs(lastSelectedPosition - selectedPosition) > scrollThreshold) {
                listView.setSelection(position);
            } else {
                listView.smoothScrollToPosition(position);
            }
        }
        lastSelectedPosition = selectedPosition;
    }

    /**
     * Unlocking also forgets downloadPosition but does not itself redraw, so the button mark
     * clears when rows are next drawn.
     */
    public void setDownloadLocked(boolean downloadLocked) {
        this.downloadLocked = downloadLocked;
        if (!downloadLocked) {
            downloadPosition = -1;
        }
    }

    public void setListener(PlaybackDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the passed list do not
     * show until setRecords is called again.
     */
    public void setRecords(ArrayList records) {
        this.records.clear();
        this.records.addAll(records);
        this.notifyDataSetChanged();
    }

    public interface PlaybackDownloadListener {
        public void onDownloadRequested(PlaybackRecordListInfoArgsType0 param);
    }

    private class PlaybackRecordHolder implements View.OnClickListener {
        DownloadButton downloadButton;
        ImageView iconView;
        TextView  titleView;
        TextView  timeView;
        private int position;
        private PlaybackRecordListInfoArgsType0 record;

        void bind(PlaybackRecordListInfoArgsType0 record, int position) {
            this.record = record;
            this.position = position;
        }

        /**
         * Only the download button is wired to this handler. A tap marks this row's button,
         * redraws the rows and passes the bound record to the listener, while a locked adapter
         * shows a toast and changes nothing.
         */
        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == R.id.imgBtnDownload) {
                if (!downloadLocked) {
                    downloadPosition = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onDownloadRequested(record);
                    }
                } else {
                    ToastHelper.showToast(R.string.common_downloading_exist);
                }
            }
        }
    }
}
