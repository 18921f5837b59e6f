/*
 * Lists Camera entries as single text rows showing each device name, reusing row views through a
 * holder kept in the view's tag.
 */
package com.zendevo.zendevo.module.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.Camera;

import java.util.List;

public class CameraListAdapter extends BaseAdapter {

    private List cameras;
    private Context context;

    public CameraListAdapter(Context context, List cameras) {
        this.context = context;
        this.cameras = cameras;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the attached list view to
     * redraw with the new contents.
     */
    public void setCameras(List cameras) {
        this.cameras = cameras;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list.
        return null != this.cameras ? this.cameras.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null != cameras ? (Camera) cameras.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraViewHolder holder = null;
        View instanceView = convertView;

        // Inflates a row and builds its holder only when no view is offered for reuse; a recycled
        // view brings its holder in its tag.
        if (null == instanceView) {
            instanceView = LayoutInflater.from(context).inflate(R.layout.item_choose_one_camera, null);
            holder = new CameraViewHolder();
            holder.nameText = (TextView) instanceView.findViewById(R.id.choose_item_name);
            instanceView.setTag(holder);
        } else {
            holder = (CameraViewHolder) instanceView.getTag();
        }

        Camera camera = (Camera) cameras.get(position);
        // For a null entry nothing is set, so a recycled row keeps its previous text.
        if (null != camera) {
            holder.nameText.setText(camera.getDeviceName());
        }

        return instanceView;
    }

    private class CameraViewHolder {
        private TextView nameText;
    }

}
