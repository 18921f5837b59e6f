/*
 * Lists AI labels, each with a delete button, and deletes a label on the current camera when one
 * is cached. getView binds the name and the delete click. deleteLabelOnCamera sends the request,
 * and its success callback removes the matching label and refreshes the list.
 */
package app.alarm.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Camera;

import java.util.ArrayList;
import java.util.List;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;
import app.request.DelLabelsRequest;

public class LabelListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shared with the caller, not copied; rows are removed from it directly, so the caller's list
     * shrinks too.
     */
    private List labels;
    public List labelItems = new ArrayList();

    private final Camera camera;

    public LabelListAdapter(Context context, List labels) {
        this.context = context;
        this.labels = labels;

        // Read once, so a camera cached after construction is not seen by this adapter; a null
        // camera makes deletes local only.
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
    }


    @Override
    public int getCount() {
        return labels != null ? labels.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LabelViewHolder viewHolder = null;

        if (convertView == null) {
            convertView =  LayoutInflater.from(context).inflate(R.layout.view_ai_checked_label_item, null);
            viewHolder = new LabelViewHolder();
            viewHolder.nameView = convertView.findViewById(R.id.tv_label_name);
            viewHolder.deleteView = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LabelViewHolder) convertView.getTag();
        }

        // The listener is replaced on every bind, so it uses this row's current position.
        viewHolder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label ID is turned into text so the success callback can match it against
                // each item's ID the same way.
                String labelId = "" + ((AILabel.LabelsDTO)labels.get(position)).getLabelId();
                deleteLabelOnCamera(labelId);

                // Without a camera the row is removed at once; otherwise it is removed when the
                // camera confirms the delete.
                if (camera == null) {
                    labels.remove(position);
                    notifyDataSetChanged();
                }
            }
        });

        AILabel.LabelsDTO label = (AILabel.LabelsDTO) labels.get(position);
        if(label != null) {
            viewHolder.nameView.setText(label.getLabelName());
        }

        return convertView;
    }

    private class LabelViewHolder {
        TextView nameView;
        ImageView deleteView;
    }

    /**
     * Does nothing without a camera. On success the label is found again by ID rather than by
     * position, because rows may have been removed since the click, and only the first match is
     * removed. On failure nothing changes, so the row stays.
     */
    private void deleteLabelOnCamera(String labelId) {
        if(camera == null)
            return ;

        DelLabelsRequest request = new DelLabelsRequest(labelId, camera.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
                for (int j = 0; j < labels.size(); j++) {
                    AILabel.LabelsDTO item = (AILabel.LabelsDTO) labels.get(j);
                    if (item != null && labelId.equals("" + item.getLabelId())) {
                        labels.remove(j);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {

            }
        }, request).build());


    }


}
