/*
 * Lists RTMP stream entries with name, resolution label and audio on or off, and marks one row as
 * selected. Tapping a row selects it, and the details icon opens LiveRtmpDetailsActivity with the
 * entry's idx. Both actions are refused with a toast while the camera reports RTMPSTARTED as 1.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RtmpInfo;
import com.zendevo.zendevo.module.live.LiveRtmpDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class RtmpListAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Holds its own list: the constructor and setRtmpList copy elements in, so later changes to
     * the caller's list do not show until setRtmpList is called again.
     */
    private List rtmpList = new ArrayList();
    /**
     * -1 means no row is highlighted, because no position matches it.
     */
    private int selectedIndex = -1;
    private Camera camera;
    public RtmpListAdapter(Context context, List list, Camera camera) {
        this.camera = camera;
        this.context = context;
        this.rtmpList.addAll(list);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Replaces every entry and redraws; selectedIndex is kept, so it may now point at a different
     * entry or past the end.
     */
    public void setRtmpList(List devList) {
        rtmpList.clear();
        rtmpList.addAll(devList);
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int idx) {
        selectedIndex = idx;
    }

    @Override
    public int getCount() {
        return rtmpList == null ? 0 : rtmpList.size();
    }

    @Override
    public Object getItem(int position) {
        return rtmpList == null ? null : (RtmpInfo) rtmpList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RtmpInfo rtmpInfo = (RtmpInfo) rtmpList.get(position);
        RtmpViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new RtmpViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.rtmp_each_layout, null);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.rtmp_name_textview);
            viewHolder.resolutionText = (TextView) convertView.findViewById(R.id.rtmp_resolution_textview);
            viewHolder.audioText = (TextView) convertView.findViewById(R.id.rtmp_audio_textview);
            viewHolder.detailsButton = (ImageView) convertView.findViewById(R.id.rtmp_details_imageview);
            viewHolder.selectionBackground = convertView.findViewById(R.id.rtmp_item_cellbgv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RtmpViewHolder) convertView.getTag();
        }

        viewHolder.detailsButton.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.icon_rtmp_details : R.drawable.icon_rtmp_details_white);
        // Highlight is recomputed on every bind, so a recycled row drops the previous row's
        // selection.
        if (selectedIndex == position)
            viewHolder.selectionBackground.setBackgroundResource(R.drawable.im_listview_sel_bg);
        else
            viewHolder.selectionBackground.setBackgroundResource(R.drawable.im_listview_cancel_sel_bg);
        if (rtmpInfo != null) {
            viewHolder.nameText.setText(rtmpInfo.getName());
            // The resolution value is used directly as an index into AppGlobals.resolutionLabels,
            // so it must lie within that array; audio value 1 reads as open and any other as
            // closed.
            viewHolder.resolutionText.setText(context.getString(R.string.donghua_sweep_route_clarity) + ":" + AppGlobals.resolutionLabels[rtmpInfo.getResolution()]);
            viewHolder.audioText.setText(context.getString(R.string.Wireless_Audio) + ":" + (rtmpInfo.getAudio() == 1 ? context.getString(R.string.Open) : context.getString(R.string.Close)));

            // Listeners are re-created on every bind and capture this position and entry, so a
            // recycled row acts on the item it currently shows.
            viewHolder.selectionBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A camera whose RTMPSTARTED is 1 blocks changing the selection; a null camera
                    // never blocks it.
                    if (camera != null && camera.getRTMPSTARTED() == 1) {
                        ToastUtil.showToast(R.string.RTMP_LISTVIEW_SIDEBAR);
                        return;
                    }
                    selectedIndex = position;
                    notifyDataSetChanged();
                }
            });

            viewHolder.detailsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (camera != null && camera.getRTMPSTARTED() == 1) {
                        ToastUtil.showToast(R.string.RTMP_LISTVIEW_SIDEBAR);
                        return;
                    }
                    Intent intent = new Intent();
                    // The details screen gets the entry's own idx, not its list position.
                    intent.putExtra("idx", rtmpInfo.getIdx());
                    intent.setClass(context, LiveRtmpDetailsActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Per-row view references kept in the row's tag to avoid repeated findViewById calls.
     */
    private static class RtmpViewHolder{
        TextView nameText;
        TextView resolutionText;
        TextView audioText;
        ImageView detailsButton;
        View selectionBackground;
    }
}
