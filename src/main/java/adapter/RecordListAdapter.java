/*
 * Displays a list of playback records, each row holding an icon, a title, a time text and a
 * download button. getView reuses each row's widgets through a holder kept as the view tag, then
 * takes one of two paths: records of the IVY subtype are described from their start time, end time
 * and numeric record type, and other records are described by parsing the last path segment of
 * their video source. Downloads are gated by two flags, the adapter-wide downloading flag and each
 * record's own isDownloading flag. A download that starts marks the record, redraws the list and
 * passes the record to the registered listener. selectedPosition highlights one row, and -1 means
 * no row is highlighted.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import app.util.CommonUtils;
import app.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordListAdapter extends BaseAdapter {
    /**
     * Adapter-wide busy flag read by both download entry points; while it is true a new request
     * only shows a toast. Within this class only setDownloading can set it back to false.
     */
    private boolean downloading = false;
    private DownloadListener downloadListener;
    private LayoutInflater inflater;
    /**
     * Raw list whose entries getView casts to SDPlaybackParam; null makes getCount return 0, so
     * getView is then never asked for a row.
     */
    private List records;
    /**
     * Position of the highlighted row; -1 matches no position in getView.
     */
    private int selectedPosition = -1;

    /**
     * Called with the record whose download has just been started, after the record is marked and
     * the list is redrawn.
     */
    public interface DownloadListener {
        void onDownload(SDPlaybackParam sDPlaybackParam);
    }

    public RecordListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Fills the time, icon and title from a file name laid out as prefix, date part and time part
     * joined by "_". An empty name only sets the default icon and leaves the time text as it was.
     * The title set by getView (the file name) stays unless a known prefix replaces it.
     */
    private void showFileRecordInfo(String str, RecordViewHolder recordViewHolder) {
        if (TextUtils.isEmpty(str)) {
            recordViewHolder.iconView.setBackgroundResource(2131231138);
            return;
        }
        // The file name is split into type, date and time parts by "_"
        String[] split = str.split("_");
        // Requires at least three "_"-separated parts and a third part of six or more characters;
        // the second part plus the first six characters of the third gives the 14 digits that the
        // yyyyMMddHHmmss pattern expects.
        String str2 = split[1] + split[2].substring(0, 6);
        // The regional or default formatter is picked from the device's 12-hour clock setting.
        if (CommonUtils.isUse12HourClock()) {
            recordViewHolder.timeView.setText(TimeUtils.formatRegional("yyyyMMddHHmmss", str2));
        } else {
            recordViewHolder.timeView.setText(TimeUtils.formatDefault("yyyyMMddHHmmss", str2));
        }
        if (split.length > 0) {
            String str3 = split[0];
            int c = -1;
            // Maps the prefix to a case number; an unknown prefix leaves -1, which reaches the
            // default icon and keeps the file-name title.
            switch (str3) {
                case "SDalarm":
                    c = 0;
                    break;
                case "IOalarm":
                    c = 1;
                    break;
                case "ITalarm":
                    c = 2;
                    break;
                case "manual":
                    c = 3;
                    break;
                case "TDalarm":
                    c = 4;
                    break;
                case "schedule":
                    c = 5;
                    break;
                case "FDalarm":
                    c = 6;
                    break;
                case "PEalarm":
                    c = 7;
                    break;
                case "BKalarm":
                    c = 8;
                    break;
                case "LMalarm":
                    c = 9;
                    break;
                case "HDalarm":
                    c = 10;
                    break;
                case "CLalarm":
                    c = 11;
                    break;
                case "MDalarm":
                    c = 12;
                    break;
                case "HMalarm":
                    c = 13;
                    break;
                case "CRalarm":
                    c = 14;
                    break;
            }
            // Each numbered case sets its own icon and title and returns, so later cases never
            // overwrite it.
            switch (c) {
                case 0:
                    recordViewHolder.iconView.setBackgroundResource(2131231142);
                    recordViewHolder.titleView.setText(2131952561);
                    return;
                case 1:
                    recordViewHolder.iconView.setBackgroundResource(2131231135);
                    recordViewHolder.titleView.setText(2131953359);
                    return;
                case 2:
                    recordViewHolder.iconView.setBackgroundResource(2131231138);
                    recordViewHolder.titleView.setText(2131954764);
                    return;
                case 3:
                    recordViewHolder.iconView.setBackgroundResource(2131231136);
                    recordViewHolder.titleView.setText(2131953464);
                    return;
                case 4:
                    recordViewHolder.iconView.setBackgroundResource(2131231143);
                    recordViewHolder.titleView.setText(2131954834);
                    return;
                case 5:
                    recordViewHolder.iconView.setBackgroundResource(2131231141);
                    recordViewHolder.titleView.setText(2131954539);
                    return;
                case 6:
                    recordViewHolder.iconView.setBackgroundResource(2131231131);
                    recordViewHolder.titleView.setText(2131952632);
                    return;
                case 7:
                    // "PEalarm" leaves the switch instead of returning, so it receives the icon
                    // and title set just after the switch.
                    break;
                case 8:
                    recordViewHolder.iconView.setBackgroundResource(2131231129);
                    recordViewHolder.titleView.setText(2131952536);
                    return;
                case 9:
                    recordViewHolder.iconView.setBackgroundResource(2131231130);
                    recordViewHolder.titleView.setText(2131952534);
                    return;
                case 10:
                    recordViewHolder.iconView.setBackgroundResource(2131231134);
                    recordViewHolder.titleView.setText(2131953205);
                    return;
                case 11:
                    // "CLalarm" changes only the icon, so its title stays the file name that
                    // getView set.
                    recordViewHolder.iconView.setBackgroundResource(2131231138);
                    return;
                case 12:
                    recordViewHolder.iconView.setBackgroundResource(2131231137);
                    recordViewHolder.titleView.setText(2131952559);
                    return;
                case 13:
                    recordViewHolder.iconView.setBackgroundResource(2131231133);
                    recordViewHolder.titleView.setText(2131952637);
                    return;
                case 14:
                    recordViewHolder.iconView.setBackgroundResource(2131231144);
                    recordViewHolder.titleView.setText(2131954476);
                    return;
                default:
                    recordViewHolder.iconView.setBackgroundResource(2131231138);
                    return;
            }
            // Reached only through the "PEalarm" case.
            recordViewHolder.iconView.setBackgroundResource(2131231128);
            recordViewHolder.titleView.setText(2131954008);
        } else {
            recordViewHolder.iconView.setBackgroundResource(2131231138);
        }
    }

    /**
     * Shows the record's start and end times, each formatted in the record's own time zone and
     * joined with "-", and hides the download button. recordType is compared with exact single-bit
     * values 1, 2, 4 and so on up to 128. Any other value gets the default icon and an empty
     * title, including a combination of bits such as 3. Each matched bit reuses the icon and title
     * of a file-name prefix: 1 as "manual", 2 as "schedule", 4 as "MDalarm", 8 as "SDalarm", 16 as
     * "IOalarm", 32 as "TDalarm", 64 as "HDalarm" and 128 as "HMalarm".
     */
    private void showIvyRecordInfo(IVYSDPlaybackParam param, RecordViewHolder holder) {
        holder.timeView.setText(TimeUtils.formatWithZone(param.sTime, null, param.timeZone) + "-" + TimeUtils.formatWithZone(param.eTime, null, param.timeZone));
        holder.downloadButton.setVisibility(View.GONE);
        int i = param.recordType;
        if (i != 1) {
            if (i != 2) {
                if (i != 4) {
                    if (i != 8) {
                        if (i != 16) {
                            if (i != 32) {
                                if (i != 64) {
                                    if (i != 128) {
                                        holder.iconView.setBackgroundResource(2131231138);
                                        holder.titleView.setText("");
                                        return;
                                    } else {
                                        holder.iconView.setBackgroundResource(2131231133);
                                        holder.titleView.setText(2131952637);
                                        return;
                                    }
                                } else {
                                    holder.iconView.setBackgroundResource(2131231134);
                                    holder.titleView.setText(2131953205);
                                    return;
                                }
                            } else {
                                holder.iconView.setBackgroundResource(2131231143);
                                holder.titleView.setText(2131954834);
                                return;
                            }
                        } else {
                            holder.iconView.setBackgroundResource(2131231135);
                            holder.titleView.setText(2131953359);
                            return;
                        }
                    } else {
                        holder.iconView.setBackgroundResource(2131231142);
                        holder.titleView.setText(2131952561);
                        return;
                    }
                } else {
                    holder.iconView.setBackgroundResource(2131231137);
                    holder.titleView.setText(2131952559);
                    return;
                }
            } else {
                holder.iconView.setBackgroundResource(2131231141);
                holder.titleView.setText(2131954539);
                return;
            }
        } else {
            holder.titleView.setText(2131953464);
            holder.iconView.setBackgroundResource(2131231136);
            return;
        }
    }

    /**
     * Starts a download for a record from outside the list; null is ignored. Unlike the row's
     * button click, this path marks only the record and leaves the adapter-wide flag as it is.
     */
    public void requestDownload(SDPlaybackParam sDPlaybackParam) {
        if (sDPlaybackParam != null) {
            boolean busy = this.downloading;
            if (!busy && !sDPlaybackParam.isDownloading) {
                sDPlaybackParam.isDownloading = true;
                // Redrawing before notifying the listener makes the row's button show its selected
                // state straight away.
                notifyDataSetChanged();
                DownloadListener listener = this.downloadListener;
                if (listener != null) {
                    listener.onDownload(sDPlaybackParam);
                }
            } else if (busy) {
                ToastHelper.showToast(2131952539);
            }
        }
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public int getCount() {
        if (this.records != null) {
            return this.records.size();
        }
        return 0;
    }

    /**
     * Returns null when no list is set; an index outside the list throws from the list itself.
     */
    public Object getItem(int i) {
        if (this.records != null) {
            return this.records.get(i);
        }
        return null;
    }

    /**
     * A row's id is simply its position.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Inflates and wires a row only when no recycled view is given; otherwise it takes the holder
     * back from the tag. The holder is the download button's click listener, so rebinding it on
     * every call keeps clicks acting on the record now shown.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        RecordViewHolder recordViewHolder;
        if (view == null) {
            view = this.inflater.inflate(2131559279, null);
            recordViewHolder = new RecordViewHolder();
            recordViewHolder.titleView = (TextView) view.findViewById(2131365816);
            recordViewHolder.iconView = (ImageView) view.findViewById(2131363394);
            recordViewHolder.timeView = (TextView) view.findViewById(2131365815);
            recordViewHolder.downloadButton = (DownloadButton) view.findViewById(2131363167);
            recordViewHolder.downloadButton.setOnClickListener(recordViewHolder);
            view.setTag(recordViewHolder);
        } else {
            recordViewHolder = (RecordViewHolder) view.getTag();
        }
        SDPlaybackParam sDPlaybackParam = (SDPlaybackParam) this.records.get(i);
        // Binding comes before display so a recycled row never acts on the record it held before.
        recordViewHolder.bind(sDPlaybackParam, i);
        if (sDPlaybackParam != null) {
            if (sDPlaybackParam instanceof IVYSDPlaybackParam) {
                showIvyRecordInfo((IVYSDPlaybackParam) sDPlaybackParam, recordViewHolder);
            } else {
                // The title starts as the last path segment and may be replaced by a type label.
                // The button is made visible again because the IVY path hides it on rows that may
                // later be reused.
                String[] split = sDPlaybackParam.videoSource.split(File.separator);
                String str = split[split.length - 1];
                recordViewHolder.titleView.setText(str);
                recordViewHolder.downloadButton.setVisibility(View.VISIBLE);
                showFileRecordInfo(str, recordViewHolder);
                // The button image follows the record's own isDownloading flag, not the
                // adapter-wide one.
                if (sDPlaybackParam.isDownloading) {
                    recordViewHolder.downloadButton.setImgSelected(true);
                } else {
                    recordViewHolder.downloadButton.setImgSelected(false);
                }
            }
        }
        // Selection is set on every bind so a recycled row does not keep an old highlight.
        if (this.selectedPosition == i) {
            recordViewHolder.titleView.setSelected(true);
            recordViewHolder.iconView.setSelected(true);
            recordViewHolder.timeView.setSelected(true);
        } else {
            recordViewHolder.titleView.setSelected(false);
            recordViewHolder.iconView.setSelected(false);
            recordViewHolder.timeView.setSelected(false);
        }
        return view;
    }

    /**
     * Resets to -1 and redraws so every row drops its highlight.
     */
    public void clearSelection() {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Stores the position as given and redraws; a position outside the list simply matches no row.
     */
    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    public void setDownloading(boolean z) {
        this.downloading = z;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws.
     */
    public void setRecords(ArrayList arrayList) {
        this.records = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Holds one row's widgets plus the record and position last bound to that row, and handles the
     * download button's clicks.
     */
    private class RecordViewHolder implements View.OnClickListener {
        DownloadButton downloadButton;
        ImageView iconView;
        private SDPlaybackParam param;
        private int position;
        TextView timeView;
        TextView titleView;

        private RecordViewHolder() {
        }

        void bind(SDPlaybackParam sDPlaybackParam, int i) {
            this.param = sDPlaybackParam;
            this.position = i;
        }

        /**
         * Acts only on the download button's id. When nothing is busy it sets both the record flag
         * and the adapter-wide flag, redraws, and then calls the listener. A busy adapter shows a
         * toast, and an idle adapter with the record already downloading does nothing.
         */
        public void onClick(View view) {
            if (view.getId() == 2131363167) {
                boolean busy = RecordListAdapter.this.downloading;
                if (!busy && !this.param.isDownloading) {
                    this.param.isDownloading = true;
                    RecordListAdapter.this.downloading = true;
                    RecordListAdapter.this.notifyDataSetChanged();
                    if (RecordListAdapter.this.downloadListener != null) {
                        RecordListAdapter.this.downloadListener.onDownload(this.param);
                    }
                } else if (busy) {
                    ToastHelper.showToast(2131952539);
                }
            }
        }
    }
}
