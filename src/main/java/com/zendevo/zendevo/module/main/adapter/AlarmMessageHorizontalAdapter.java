/*
 * Feeds an alarm-filter list. String entries become section title rows that open smart, custom or
 * face recognition pages. AlarmResource entries become toggleable filter chips labelled with their
 * message count. setDatas replaces the entries, may prepend title rows based on the global camera
 * list, and stores the alarm messages used for counting. Each chip is counted at bind time by
 * calculateAlarmCount using isMatchAlarm's type rules. Toggling a chip redraws the list and asks
 * the owning AlarmMessageFragment to filter again.
 */
package com.zendevo.zendevo.module.main.adapter;

import app.util.CommonUtils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.AlarmResource;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.ArrayList;
import java.util.List;

public class AlarmMessageHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned by the adapter. setDatas copies entries into this list, so later changes to the
     * caller's list are not seen here.
     */
    private List<CommenEntry> datas = new ArrayList<>();
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_TITLE = 1;
    private AlarmMessageFragment alarmMessageFragment;
    /**
     * Kept by reference and read at bind time, so chip counts reflect its contents whenever rows
     * are rebound.
     */
    private ArrayList<MessageAlarms> warnMsgs;

    public AlarmMessageHorizontalAdapter(AlarmMessageFragment alarmMessageFragment) {
        this.alarmMessageFragment = alarmMessageFragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Entries holding a String are title rows; every other entry is bound as an AlarmResource
        // chip.
        CommenEntry commenEntry = datas.get(position);
        if (commenEntry.getData() instanceof String) {
            return TYPE_TITLE;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CommenEntry commenEntry = datas.get(position);
        if (holder instanceof AlarmViewHolder) {
            // The cast holds because getItemViewType sends only non-String entries to this holder
            // type.
            AlarmResource alarmResource = (AlarmResource) commenEntry.getData();
            int alarmCount = calculateAlarmCount(alarmResource, warnMsgs);
            // Counts above 99 come back as 100 and are shown as "99+". Example: 3 matches give
            // "Name 3", while 150 matches give "Name 99+".
            String alarmName = alarmResource.AlarmName + (alarmCount > 99 ? " " + "99+" : " " + alarmCount);
            ((AlarmViewHolder) holder).nameView.setText(alarmName);
            // The unchecked text color follows the theme: themeStyle 0 uses cfff and other values
            // use c333. Checked chips get white text and the checked background.
            int defaultColor = AppGlobals.appSetting.themeStyle == 0 ? ZendevoApplication.getInstance().getResources().getColor(R.color.cfff) : ZendevoApplication.getInstance().getResources().getColor(R.color.c333);

            ((AlarmViewHolder) holder).nameView.setTextColor(commenEntry.isCheck() ? ZendevoApplication.getInstance().getResources().getColor(R.color.white) : defaultColor);

            ((AlarmViewHolder) holder).nameView.setBackgroundResource(commenEntry.isCheck() ? R.drawable.alert_label_ch : R.drawable.alert_label_nor);
            ((AlarmViewHolder) holder).nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry itself is changed, so the checked state survives rebinding.
                    // notifyDataSetChanged redraws every row before the fragment filters with the
                    // new selection.
                    commenEntry.setCheck(!commenEntry.isCheck());
                    notifyDataSetChanged();
                    if (alarmMessageFragment != null) {
                        alarmMessageFragment.SecondaryScreeningChoose();
                    }
                }
            });

            // Only the row at position 0 shows its divider.
            if (position == 0) {
                ((AlarmViewHolder) holder).dividerView.setVisibility(View.VISIBLE);
            } else {
                ((AlarmViewHolder) holder).dividerView.setVisibility(View.GONE);
            }
        } else if (holder instanceof TitleViewHolder) {
            // The icon is chosen by comparing the title text with the three localized labels that
            // setDatas can insert.
            if (ZendevoApplication.getInstance().getString(R.string.str_alarm_filter_smart).equals(commenEntry.getData().toString())) {
                ((TitleViewHolder) holder).labelView.setCompoundDrawablesWithIntrinsicBounds(ZendevoApplication.getInstance().getResources().getDrawable(R.drawable.ic_menu_qiehuan), null, null, null);
            } else if (ZendevoApplication.getInstance().getString(R.string.HD_Face_Alarm).equals(commenEntry.getData().toString())) {
                ((TitleViewHolder) holder).labelView.setCompoundDrawablesWithIntrinsicBounds(ZendevoApplication.getInstance().getResources().getDrawable(R.drawable.ic_menu_face), null, null, null);
            } else if (ZendevoApplication.getInstance().getString(R.string.str_alarm_filter_custom).equals(commenEntry.getData().toString())) {
                ((TitleViewHolder) holder).labelView.setCompoundDrawablesWithIntrinsicBounds(ZendevoApplication.getInstance().getResources().getDrawable(R.drawable.ic_custom_detect), null, null, null);
            }

            ((TitleViewHolder) holder).labelView.setText(commenEntry.getData().toString());
            ((TitleViewHolder) holder).labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same label comparison as the icon. Smart and custom each open
                    // ThirdWebActivity with their own URL under the smart_recognition title; the
                    // face label opens FaceIntroduceActivity.
                    if (ZendevoApplication.getInstance().getString(R.string.str_alarm_filter_smart).equals(commenEntry.getData().toString())) {
                        //智能识别
                        String redirectUrl = CommonUtils.getSmartRecognitionUrl();

                        Intent intent = new Intent();
                        intent.setClass(alarmMessageFragment.getContext(), ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", redirectUrl);
                        intent.putExtra("extar_third_web_tittle", alarmMessageFragment.getString(R.string.smart_recognition));
                        alarmMessageFragment.startActivity(intent);
                    } else if (ZendevoApplication.getInstance().getString(R.string.HD_Face_Alarm).equals(commenEntry.getData().toString())) {
                        //人脸识别
                        Intent intent = new Intent();
                        intent.setClass(alarmMessageFragment.getContext(), FaceIntroduceActivity.class);
                        alarmMessageFragment.startActivity(intent);
                    } else if (ZendevoApplication.getInstance().getString(R.string.str_alarm_filter_custom).equals(commenEntry.getData().toString())) {
                        //自定义识别
                        String redirectUrl = CommonUtils.getAiCustomDetectUrl();

                        Intent intent = new Intent();
                        intent.setClass(alarmMessageFragment.getContext(), ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", redirectUrl);
                        intent.putExtra("extar_third_web_tittle", alarmMessageFragment.getString(R.string.smart_recognition));
                        alarmMessageFragment.startActivity(intent);
                    }
                }
            });

            if (position == 0) {
                ((TitleViewHolder) holder).dividerView.setVisibility(View.VISIBLE);
            } else {
                ((TitleViewHolder) holder).dividerView.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType returns only these two values, so neither of them reaches the null
        // return.
        if (viewType == TYPE_NORMAL) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_type, parent, false);
            return new AlarmViewHolder(itemView);
        } else if (viewType == TYPE_TITLE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm_type2, parent, false);
            return new TitleViewHolder(itemView);
        }
        return null;
    }


    public void setDatas(List<CommenEntry> datas, ArrayList<MessageAlarms> warnMsgs) {
        this.datas.clear();
        // Title rows are added only when isComZone is true. They always come before the caller's
        // entries, at position 0 and possibly position 1.
        if (CommonUtils.isComZone()) {
            boolean isAllShared = true;//预先设定所有的IPC都是共享状态
            boolean isFreeService = true;//预先设定所有IPC都是没配置过云服务的
            boolean hasFaceCamera = false;
            // This is an unchecked cast, so every element of cameras must be a Camera or a
            // ClassCastException follows.
            for (Camera cam : (ArrayList<Camera>) AppGlobals.cameras) {
                // Shared cameras are skipped. Only a non-shared camera clears isAllShared, clears
                // isFreeService when it uses a cloud service, or sets hasFaceCamera.
                if (cam.getShareType() != ESharedType.SHARED) {
                    isAllShared = false;
                    if (cam.getUsingCloudService() != null) {
                        //存在IPC配置过云服务
                        isFreeService = false;
                    }

                    if (cam.getSupportFaceAi() == 1) {
                        hasFaceCamera = true;
                    }
                }
            }
            // True when at least one non-shared camera exists and none of the non-shared ones uses
            // a cloud service. An empty camera list leaves isAllShared true, so no titles are
            // added. Example: one shared camera plus one non-shared camera with no cloud service
            // and face support adds both title rows.
            boolean freeAndNotAllShared = isFreeService && !isAllShared;

            if (freeAndNotAllShared) {
                CommenEntry commenEntryZhinej = new CommenEntry();
                // The custom-detection label replaces the smart one when hasCustomAiLabel is set,
                // so at most one of the two appears.
                if (AppGlobals.hasCustomAiLabel) {
                    commenEntryZhinej.setData(ZendevoApplication.getInstance().getString(R.string.str_alarm_filter_custom));
                } else {
                    commenEntryZhinej.setData(ZendevoApplication.getInstance().getString(R.string.str_alarm_filter_smart));
                }
                this.datas.add(commenEntryZhinej);
            }

            // The face title needs the same condition plus at least one non-shared camera with
            // face support.
            if (freeAndNotAllShared && hasFaceCamera) {
                CommenEntry commenEntryFace = new CommenEntry();
                commenEntryFace.setData(ZendevoApplication.getInstance().getString(R.string.HD_Face_Alarm));
                this.datas.add(commenEntryFace);
            }
        }

        // Caller entries follow the title rows; any String among them is also rendered as a title
        // row.
        this.datas.addAll(datas);

        this.warnMsgs = warnMsgs;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    //计算当前报警的消息个数
    private int calculateAlarmCount(AlarmResource alarmResource, List<MessageAlarms> warnMsgs) {
        int alarmCount = 0;
        // With no messages or no resource, the count is 0.
        if (warnMsgs == null || alarmResource == null) {
            return alarmCount;
        }

        // The labels are looked up once per count rather than once per message; isMatchAlarm
        // compares the resource name against them.
        String humanDetectStr = ZendevoApplication.getInstance().getString(R.string.human_detect);
        String vehicleDetectStr = ZendevoApplication.getInstance().getString(R.string.vechicle_detect);

        for (MessageAlarms messageAlarms : warnMsgs) {
            List<MessageAlarm> list = messageAlarms.getMessageAlarms();
            for (MessageAlarm messageAlarm : list) {
                if (isMatchAlarm(alarmResource, messageAlarm, humanDetectStr, vehicleDetectStr)) {
                    // Stops at 100, which is enough for the "99+" label, instead of scanning the
                    // remaining messages.
                    if (++alarmCount > 99) {
                        return 100;
                    }
                }
            }
        }
        return alarmCount;
    }

    /**
     * A message matches when its type equals the resource's AlarmType. Type 50 is settled only by
     * its comma-separated type list. Otherwise the human and vehicle detection labels each accept
     * two extra types.
     */
    private boolean isMatchAlarm(AlarmResource alarmResource, MessageAlarm messageAlarm, String humanDetectStr, String vehicleDetectStr) {
        int type = messageAlarm.getType();
        if (alarmResource.AlarmType == type) {
            return true;
        } else if (type == 50) {
            // 多重检测：类型以逗号分隔
            if (!TextUtils.isEmpty(messageAlarm.getMulti_detect_type())) {
                // Each token must be a plain integer; parseInt throws NumberFormatException on a
                // token such as " 22". Example: AlarmType 7 with the human label and the list
                // "3,22" matches on token 22.
                String[] multiStr = messageAlarm.getMulti_detect_type().split(",");
                for (String it : multiStr) {
                    if (alarmResource.AlarmType == Integer.parseInt(it)) {
                        return true;
                    } else if (humanDetectStr.equals(alarmResource.AlarmName)) {
                        if (Integer.parseInt(it) == 22) {
                            return true;
                        }
                    }
                }
            }
            // Type 50 never reaches the name-based checks below.
            return false;
        }
        // Matching by name: a resource named with the human-detection label also accepts types 7
        // and 22, and one named with the vehicle-detection label accepts types 25 and 8.
        if (humanDetectStr.equals(alarmResource.AlarmName)) {
            if (type == 7 || type == 22) {
                return true;
            }
        } else if (vehicleDetectStr.equals(alarmResource.AlarmName)) {
            if (type == 25 || type == 8) {
                return true;
            }
        }
        return false;
    }

    /**
     * Title row inflated from item_alarm_type2. It uses the same view ids as the chip row but a
     * different layout.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView labelView;
        View dividerView;

        TitleViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.f_name);
            dividerView = itemView.findViewById(R.id.v_dvi);
        }

    }

    /**
     * Chip row inflated from item_alarm_type; its label shows the name with the count and its
     * divider shows only at position 0.
     */
    static class AlarmViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        View dividerView;

        AlarmViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.f_name);
            dividerView = itemView.findViewById(R.id.v_dvi);
        }

    }
}
