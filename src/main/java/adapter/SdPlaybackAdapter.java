/*
 * Shows SD card playback recordings in a ListView, each row with a type icon and title, a time
 * label, a download button and a selection highlight. Items are SDPlaybackParam:
 * IVYSDPlaybackParam items get a start-end range and their own type mapping, and the others get a
 * start time from playbackRecordInfo. Download state lives on each item's isDownloading flag, set
 * by startDownload or a row's button tap. The SdPlaybackDownloadListener is told once per item
 * unless downloadLocked is set. selectPosition highlights a row and scrolls to it.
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
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlaybackParam;

import app.util.CommonUtils;
import app.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class SdPlaybackAdapter extends BaseAdapter {
    /**
     * Starts null, so getCount is 0 until setRecords is called. setRecords stores the caller's
     * list itself, not a copy.
     */
    private List                         records;
    private LayoutInflater               inflater;
    private SdPlaybackDownloadListener listener;
    private ListView                     listView;
    private int                          selectedPosition     = -1;
    private int                          lastSelectedPosition = -1;
    /**
     * Largest move, in rows, that selectPosition covers with a smooth scroll rather than a jump.
     */
    private int                          scrollThreshold      = 50;
    private boolean                      downloadLocked       = false;
    /**
     * Read in getView, so a change through setDownloadButtonVisible appears as rows are next
     * drawn.
     */
    private boolean                      showDownloadButton   = true;

    public SdPlaybackAdapter(Context context, ListView listView) {
        inflater = LayoutInflater.from(context);
        this.listView = listView;
    }

    /**
     * Maps a playbackRecordInfo type to an icon and title resource, and values 2048 and 32768
     * share one pair. For types 1 and 2 the pairs are swapped relative to bindIvyRecordType, so
     * the same number gives different rows in the two paths.
     */
    private void bindPlaybackRecordType(int type, SdPlaybackHolder holder) {
        switch (type) {
            case 1:
                holder.iconView.setBackgroundResource(2131231141);
                holder.titleView.setText(2131954539);
                break;
            case 2:
                holder.iconView.setBackgroundResource(2131231136);
                holder.titleView.setText(2131953464);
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
            case 64:
                holder.iconView.setBackgroundResource(2131231134);
                holder.titleView.setText(2131953205);
                break;
            case 128:
                holder.iconView.setBackgroundResource(2131231133);
                holder.titleView.setText(2131952637);
                break;
            case 512:
                holder.iconView.setBackgroundResource(2131231143);
                holder.titleView.setText(2131954834);
                break;
            case 1024:
                holder.iconView.setBackgroundResource(2131231129);
                holder.titleView.setText(2131952536);
                break;
            case 2048:
            case 32768:
                holder.iconView.setBackgroundResource(2131233454);
                holder.titleView.setText(2131954476);
                break;
            case 4096:
                holder.iconView.setBackgroundResource(2131231130);
                holder.titleView.setText(2131952534);
                break;
            case 8192:
                holder.iconView.setBackgroundResource(2131231131);
                holder.titleView.setText(2131952632);
                break;
            case 65536:
                holder.iconView.setBackgroundResource(2131233433);
                holder.titleView.setText(2131954008);
                break;
            // The default case sets the icon and clears the title text.
            default:
                holder.iconView.setBackgroundResource(2131231138);
                holder.titleView.setText("");
                break;
        }
    }

    /**
     * Type mapping for IVYSDPlaybackParam items. Unknown values get the same fallback icon and
     * empty title as bindPlaybackRecordType.
     */
    private void bindIvyRecordType(int type, SdPlaybackHolder holder) {
        switch (type) {
            case 1:
                holder.titleView.setText(2131953464);
                holder.iconView.setBackgroundResource(2131231136);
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
                holder.iconView.setBackgroundResource(2131231133);
                holder.titleView.setText(2131952637);
                break;
            default:
                holder.iconView.setBackgroundResource(2131231138);
                holder.titleView.setText("");
                break;
        }
    }

    /**
     * Starts a download for an item without a tap. A null item is ignored and a locked adapter
     * shows a toast. An item already marked isDownloading is skipped, so the listener is not
     * called twice for it. Otherwise the flag is set first, the rows are redrawn, and then the
     * listener is told.
     */
    public void startDownload(SDPlaybackParam param) {
        if (param == null) {
            return;
        }
        if (!downloadLocked) {
            if (!param.isDownloading) {
                param.isDownloading = true;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDownloadRequested(param);
                }
            }
        } else {
            ToastHelper.showToast(R.string.common_downloading_exist);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Matches by equals through List.indexOf, and gives -1 for a null or empty list or an absent
     * item.
     */
    public int findPosition(SDPlaybackParam param) {
        if (records != null && records.size() > 0) {
            return records.indexOf(param);
        }
        return -1;
    }

    @Override
    public int getCount() {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return records != null ? records.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SdPlaybackHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_sdplayback, null);
            holder = new SdPlaybackHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.text_title);
            holder.iconView = (ImageView) convertView.findViewById(R.id.image_video_type);
            holder.timeView = (TextView) convertView.findViewById(R.id.text_time);
            holder.downloadButton = (DownloadButton) convertView.findViewById(R.id.imgBtnDownload);
            // The holder handles its own button's clicks, so the listener set here serves every
            // item later bound to this row.
            holder.downloadButton.setOnClickListener(holder);
            convertView.setTag(holder);
        } else {
            holder = (SdPlaybackHolder) convertView.getTag();
        }

        // Applied on each bind so that recycled rows follow the current setting.
        if (showDownloadButton) {
            holder.downloadButton.setVisibility(View.VISIBLE);
        } else {
            holder.downloadButton.setVisibility(View.GONE);
        }

        SDPlaybackParam param = (SDPlaybackParam) records.get(position);
        // Binding on every call keeps the click handler of a recycled holder tied to this item and
        // position.
        holder.bind(param, position);
        if (param != null) {
            // IVYSDPlaybackParam items use their own sTime, eTime and recordType with the item's
            // timeZone. Every other item reads its start time and type from playbackRecordInfo.
            if (param instanceof IVYSDPlaybackParam) {
                IVYSDPlaybackParam ivyParam = (IVYSDPlaybackParam) param;
                String subTitle = TimeUtils.formatTime(ivyParam.sTime, null, param.timeZone) + "-" + TimeUtils.formatTime(ivyParam.eTime, null, param.timeZone);
                holder.timeView.setText(subTitle);
                bindIvyRecordType(ivyParam.recordType, holder);
            } else {
                String subTitle = "";
                // Other items show only a start time, formatted with zone offset 0 in either a
                // 12-hour pattern with an AM/PM marker or a 24-hour pattern. For example, 13:05:00
                // becomes 01:05:00 PM in an English locale, or 13:05:00.
                if (CommonUtils.isUse12HourClock()) {
                    subTitle = TimeUtils.formatTime(param.playbackRecordInfo.startTime,
                            "hh:mm:ss a",
                            0);
                } else {
                    subTitle = TimeUtils.formatTime(param.playbackRecordInfo.startTime,
                            "HH:mm:ss",
                            0);
                }
                holder.timeView.setText(subTitle);
                bindPlaybackRecordType(param.playbackRecordInfo.recordType, holder);
            }
            // The button looks selected while the item's isDownloading flag is set, so the mark
            // follows the item rather than the row index.
            if (param.isDownloading) {
                holder.downloadButton.setImgSelected(true);
            } else {
                holder.downloadButton.setImgSelected(false);
            }
        }
        // Selection is redrawn on every bind, so a recycled row drops the highlight of its old
        // position.
        if (selectedPosition == position) {
            holder.titleView.setSelected(true);
            holder.iconView.setSelected(true);
            holder.timeView.setSelected(true);
        } else {
            holder.titleView.setSelected(false);
            holder.iconView.setSelected(false);
            holder.timeView.setSelected(false);
        }
        return convertView;
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as clearSelection.
     */
    public void clearSelectionState() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Stores the selection and, for any position but -1, redraws and scrolls. When no previous
     * position is stored, or the move is more than scrollThreshold rows, it jumps with
     * setSelection; a shorter move scrolls smoothly. For example, 100 to 30 is 70 rows and jumps,
     * while 100 to 80 glides. Passing -1 resets the stored values without a redraw or scroll.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        if (position != -1) {
            notifyDataSetChanged();

            if (lastSelectedPosition == -1 || Math.abs(lastSelectedPosition - selectedPosition) > scrollThreshold) {
                listView.setSelection(position);
            } else {
                listView.smoothScrollToPosition(position);
            }
        }
        lastSelectedPosition = selectedPosition;
    }

    public void setDownloadButtonVisible(boolean showDownloadButton) {
        this.showDownloadButton = showDownloadButton;
    }

    /**
     * Only gates new downloads; items already flagged as downloading keep their flag.
     */
    public void setDownloadLocked(boolean downloadLocked) {
        this.downloadLocked = downloadLocked;
    }

    public void setListener(SdPlaybackDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps a reference to the caller's list, so later edits to it show after the next
     * notifyDataSetChanged.
     */
    public void setRecords(ArrayList records) {
        this.records = records;
        notifyDataSetChanged();
    }

    public interface SdPlaybackDownloadListener {
        public void onDownloadRequested(SDPlaybackParam param);
    }

    private class SdPlaybackHolder implements View.OnClickListener {
        DownloadButton downloadButton;
        ImageView iconView;
        TextView  titleView;
        TextView  timeView;
        private SDPlaybackParam param;
        private int position;

        void bind(SDPlaybackParam param, int position) {
            this.param = param;
            this.position = position;
        }

        /**
         * Applies the same rules as startDownload to the item bound to this row. A locked adapter
         * shows a toast and an item already downloading is ignored. Otherwise the flag is set, the
         * rows are redrawn and the listener is called.
         */
        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == R.id.imgBtnDownload) {
                if (!downloadLocked) {
                    if (!param.isDownloading) {
                        param.isDownloading = true;
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onDownloadRequested(param);
                        }
                    }
                } else {
                    ToastHelper.showToast(R.string.common_downloading_exist);
                }
            }
        }
    }
}
