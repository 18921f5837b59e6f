/*
 * Shows one row per camera with smart-mode toggles whose checked states come from the camera's
 * go-home or leave-home switch list, and writes each toggle click back into the matching
 * SmartSetting object. getView binds each row and tags its conditional views with a fixed prefix
 * plus the camera's MAC address. When scrolling stops, updateItems finds those views again by tag
 * and refreshes their visibility. For cameras without product info it starts a ProductInfoTask,
 * which logs in, fetches the info on a thread pool and then applies the same visibility rules to
 * views that still carry the matching tag. Scrolling cancels and forgets the tasks that are still
 * pending.
 */
package app.adapter;

import app.util.CommonUtils;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartSetting;
import com.zendevo.zendevo.module.smartmodel.SmartSettingExecutor;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.ProductAllInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.log.LogUtil;

public class CameraListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {
    private Context context;
    /**
     * Raw list whose elements are cast to Camera; when null, getCount reports 0, so getView is
     * never asked for a row.
     */
    private List cameras;
    /**
     * Holds the ProductInfoTask instances started by updateItems; each is removed by its own
     * onPostExecute or by cancelPendingTasks.
     */
    private Set pendingTasks;
    private ListView listView;
    /**
     * Each prefix is joined with a camera's MAC address to form a view tag, so sleepModeTag +
     * macAddr gives "rl_camera_sleep_mode" followed by the MAC string; findViewWithTag and the
     * task's checks rely on the exact same concatenation.
     */
    private  String sleepModeTag = "rl_camera_sleep_mode";
    private  String alarmLinkageTag = "rl_alarm_linkage";
    private  String whiteLightTag = "rl_white_light_linkage";
    private String ringtoneTag = "rl_ringtone_notification";
    private String detectMotionTag = "tv_detect_motion";
    /**
     * The last range reported by onScroll, reused by onScrollStateChanged when scrolling goes
     * idle, because that callback carries no positions.
     */
    private int firstVisible;
    private int visibleCount;
    /**
     * 0 selects the go-home switch list in getView; any other value selects the leave-home list.
     */
    int homeMode;
    public CameraListAdapter(Context context, List cameras,ListView listView,int mode) {
        this.context = context;
        this.cameras = cameras;
        this.homeMode=mode;
        this.pendingTasks = new HashSet();
        this.listView = listView;
        // Registers this adapter as the list's only scroll listener, replacing any listener set
        // earlier on the same ListView.
        listView.setOnScrollListener(this);
    }

    public void setCameras(List cameras) {
        this.cameras = cameras;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cameras != null ? cameras.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position still throws from the list; null is returned only when the
        // whole list is null.
        return cameras != null ? (Camera) cameras.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CameraItemHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_smart_camera_horem, null);
            holder = new CameraItemHolder();
            holder.sleepLayout = convertView.findViewById(R.id.rl_camera_sleep_mode);
            holder.sleepToggle = convertView.findViewById(R.id.tb_sleep);
            holder.messageLayout = convertView.findViewById(R.id.rl_message_notification);
            holder.messageToggle = convertView.findViewById(R.id.tb_messages);
            holder.alarmLayout = convertView.findViewById(R.id.rl_alarm_linkage);
            holder.alarmToggle = convertView.findViewById(R.id.tb_alarm);
            holder.lightLayout = convertView.findViewById(R.id.rl_white_light_linkage);
            holder.lightToggle = convertView.findViewById(R.id.tb_light);
            holder.detectLayout = convertView.findViewById(R.id.rl_detect_motion);
            holder.statusText = convertView.findViewById(R.id.tv_detect_motion);
            holder.detectToggle = convertView.findViewById(R.id.tb_deectMotion);
            holder.ringtoneLayout = convertView.findViewById(R.id.rl_ringtone_notification);
            holder.ringtoneToggle = convertView.findViewById(R.id.tb_ringtone);
            holder.deviceNameView = convertView.findViewById(R.id.tv_message_camera_name);
            convertView.setTag(holder);
        } else {
            holder = (CameraItemHolder) convertView.getTag();
        }

        // A null entry skips every binding step below.
        Camera camera = (Camera) cameras.get(position);
        if (camera != null) {
            final String macAddr = camera.getMacAddr();
            // Tags are set again on every bind, so a row recycled for another camera stops
            // matching the old camera's tag in updateItems and in ProductInfoTask.onPostExecute.
            holder.sleepLayout.setTag(sleepModeTag + macAddr);
            holder.alarmLayout.setTag(alarmLinkageTag + macAddr);
            holder.lightLayout.setTag(whiteLightTag + macAddr);
            holder.ringtoneLayout.setTag(ringtoneTag + macAddr);
            holder.statusText.setTag(detectMotionTag+macAddr);
            holder.deviceNameView.setText(camera.getDeviceName());
            // The sleep row is shown only when sleep mode is enabled and isValidId is false for
            // the camera's ipc UID.
            holder.sleepLayout.setVisibility(CommonUtils.isSleepModeEnabled(camera) && !CommonUtils.isValidId(camera.getIpcUid()) ? View.VISIBLE : View.GONE);
            holder.alarmLayout.setVisibility((CommonUtils.isSirenEnabled(camera) || CommonUtils.isKSuffixUid(camera.getIpcUid()) || CommonUtils.isNvrIdFormat(camera.getIpcUid())) ? View.VISIBLE : View.GONE);
            holder.ringtoneLayout.setVisibility(CommonUtils.isRingNotificationEnabled(camera) ? View.VISIBLE : View.GONE);
            // Shown only when product info is known, its model is not 10514, the camera is not
            // low-power, one of the white-light, isKSuffixUid or isNvrIdFormat checks holds, and
            // light linkage is enabled; before product info loads this is false.
            boolean lightFlag = (!CommonUtils.isLowPowerCamera(camera) && camera.getProductAllInfo() != null && camera.getProductAllInfo().model != 10514) && (
                    (CommonUtils.isWhiteLightEnabled(camera) || CommonUtils.isKSuffixUid(camera.getIpcUid()) || CommonUtils.isNvrIdFormat(camera.getIpcUid())) &&
                            CommonUtils.isWhiteLightLinkageEnabled(camera));
            // A second route to showing the light row, again requiring product info with a model
            // other than 10514 and the auto full-colour night-mode check to be false.
            boolean lightsound = CommonUtils.isWhiteLightSoundDetectionEnabled(camera) && camera.getProductAllInfo() != null && camera.getProductAllInfo().model != 10514 &&  !CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(camera);
            holder.lightLayout.setVisibility((lightFlag || lightsound)? View.VISIBLE : View.GONE);
            List<SmartSetting> switches;
            if (homeMode == 0){
                switches =camera.getSupportGoHomeSwitches();
            } else {
                switches = camera.getSupportLeaveHomeSwitches();
            }
            // A toggle whose switch name is not in the list is shown unchecked.
            holder.sleepToggle.setChecked(false);
            holder.messageToggle.setChecked(false);
            holder.alarmToggle.setChecked(false);
            holder.lightToggle.setChecked(false);
            holder.detectToggle.setChecked(false);
            holder.ringtoneToggle.setChecked(false);
            // Only the exact value "1" checks a toggle; names that are not listed are ignored, and
            // a later entry with the same name overrides an earlier one.
            for (SmartSetting smartSetting: switches) {
                if ("sleepCamera".equals(smartSetting.getSwitch_name())) {
                    holder.sleepToggle.setChecked(smartSetting.getSwitch_value().equals("1")? true:false);
                } else if ("messageNoti".equals(smartSetting.getSwitch_name())){
                    holder.messageToggle.setChecked(smartSetting.getSwitch_value().equals("1")? true:false);
                } else if ("alarmLinkage".equals(smartSetting.getSwitch_name())){
                    holder.alarmToggle.setChecked(smartSetting.getSwitch_value().equals("1")? true:false);
                }else if ("lightLinkage".equals(smartSetting.getSwitch_name())){
                    holder.lightToggle.setChecked(smartSetting.getSwitch_value().equals("1")? true:false);
                }else if ("switch_detect_motion".equals(smartSetting.getSwitch_name())){
                    holder.detectToggle.setChecked(smartSetting.getSwitch_value().equals("1")? true:false);
                }else if ("ringtone_notification".equals(smartSetting.getSwitch_name())){
                    holder.ringtoneToggle.setChecked(smartSetting.getSwitch_value().equals("1")? true:false);
                }
            }
            // Effectively final copies let the anonymous listeners capture this bind's holder and
            // list; because the listeners are replaced on every bind, a click on a recycled row
            // updates the camera that is currently bound to it.
            CameraItemHolder finalHolder1 = holder;
            List finalSwitches = switches;
            holder.sleepToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores "1" or "0" from the toggle's checked state at click time; if no
                    // setting with that name exists, the click changes only what is shown and
                    // nothing is stored.
                    SmartSetting smartSetting =SmartSettingExecutor.findSmartSetting(finalSwitches,"sleepCamera");
                    if ( smartSetting !=null) {
                        smartSetting.setSwitch_value(finalHolder1.sleepToggle.isChecked()? "1":"0");
                    }
                }
            });
            holder.messageToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmartSetting smartSetting =SmartSettingExecutor.findSmartSetting(finalSwitches,"messageNoti");
                    if ( smartSetting !=null) {
                        smartSetting.setSwitch_value(finalHolder1.messageToggle.isChecked()? "1":"0");
                    }
                }
            });
            holder.alarmToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmartSetting smartSetting =SmartSettingExecutor.findSmartSetting(finalSwitches,"alarmLinkage");
                    if ( smartSetting !=null) {
                        smartSetting.setSwitch_value(finalHolder1.alarmToggle.isChecked()? "1":"0");
                    }
                }
            });
            holder.lightToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmartSetting smartSetting =SmartSettingExecutor.findSmartSetting(finalSwitches,"lightLinkage");
                    if ( smartSetting !=null) {
                        smartSetting.setSwitch_value(finalHolder1.lightToggle.isChecked()? "1":"0");
                    }
                }
            });
            holder.detectToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmartSetting smartSetting =SmartSettingExecutor.findSmartSetting(finalSwitches,"switch_detect_motion");
                    if ( smartSetting !=null) {
                        smartSetting.setSwitch_value(finalHolder1.detectToggle.isChecked()? "1":"0");
                    }
                }
            });
            holder.ringtoneToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmartSetting smartSetting =SmartSettingExecutor.findSmartSetting(finalSwitches,"ringtone_notification");
                    if ( smartSetting !=null) {
                        smartSetting.setSwitch_value(finalHolder1.ringtoneToggle.isChecked()? "1":"0");
                    }
                }
            });
            // Chooses the enabled or disabled motion-detection text from isPirDetectEnabled;
            // updateItems and the task refresh it the same way after product info arrives.
            holder.statusText.setText(CommonUtils.isPirDetectEnabled(camera) ? R.string.alarm_report_detect_motion_enable : R.string.alarm_report_detect_motion_disable);

        }

        return convertView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        firstVisible = firstVisibleItem;
        visibleCount = visibleItemCount;
        // Only the first scroll callback that reports visible rows starts an update; after that,
        // updates happen when scrolling goes idle.
        if (initialLoad && visibleItemCount > 0) {
            updateItems(firstVisibleItem, visibleItemCount);
            initialLoad = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle refreshes the rows last reported by onScroll; fling or touch scrolling cancels
        // pending fetches, so the rows they captured are not updated while they scroll away.
        if (scrollState == SCROLL_STATE_IDLE) {
            updateItems(firstVisible, visibleCount);
        } else {
            cancelPendingTasks();
        }
    }

    private void updateItems(int firstVisibleItem, int visibleItemCount) {
        // With firstVisibleItem 3 and visibleItemCount 4, positions 3 to 6 are visited.
        for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
            try {
                Object item = listView.getItemAtPosition(i);
                // The exact-class test skips nulls, header or footer items and any Camera
                // subclass.
                if (item != null && item.getClass().equals(Camera.class)) {
                    Camera camera = (Camera) item;
                    String macAddr = camera.getMacAddr();
                    // Searches only the list's current child views, so a camera whose row is not
                    // attached gets null here and later null checks skip it.
                    View lightLayout = listView.findViewWithTag(this.whiteLightTag+ macAddr);
                    View sleepModeLayout = listView.findViewWithTag(this.sleepModeTag+ macAddr);
                    View alarmLinkageLayout = listView.findViewWithTag(this.alarmLinkageTag+ macAddr);
                    View ringtone = listView.findViewWithTag(this.ringtoneTag+macAddr);
                    TextView detectMotion = listView.findViewWithTag(this.detectMotionTag+macAddr);
                    // Query the product info in the background when it is not known yet
                    ProductAllInfo productAllInfo = camera.getProductAllInfo();
                    // The task receives whatever views were found, possibly null, and re-checks
                    // their tags when it finishes.
                    if (productAllInfo == null) {
                        ProductInfoTask task = new ProductInfoTask(sleepModeLayout,alarmLinkageLayout,lightLayout,ringtone,detectMotion,camera);
                        pendingTasks.add(task);
                        // The thread-pool executor lets fetches for several cameras run at the
                        // same time instead of one after another.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        // Same visibility rules as getView, now applied directly to the on-screen
                        // views for cameras whose product info is already known.
                        if (sleepModeLayout != null) {
                            sleepModeLayout.setVisibility(CommonUtils.isSleepModeEnabled(camera) && !CommonUtils.isValidId(camera.getIpcUid()) ? View.VISIBLE : View.GONE);
                        }
                        if (alarmLinkageLayout != null) {
                            alarmLinkageLayout.setVisibility((CommonUtils.isSirenEnabled(camera) || CommonUtils.isKSuffixUid(camera.getIpcUid()) || CommonUtils.isNvrIdFormat(camera.getIpcUid())) ? View.VISIBLE : View.GONE);
                        }
                        if (ringtone != null) {
                            ringtone.setVisibility(CommonUtils.isRingNotificationEnabled(camera) ? View.VISIBLE : View.GONE);
                        }
                        if (detectMotion != null) {
                            detectMotion.setText(CommonUtils.isPirDetectEnabled(camera) ? R.string.alarm_report_detect_motion_enable : R.string.alarm_report_detect_motion_disable);
                        }
                        if (lightLayout != null) {
                            boolean lightFlag = (!CommonUtils.isLowPowerCamera(camera) && camera.getProductAllInfo() != null && camera.getProductAllInfo().model != 10514) && (
                                    (CommonUtils.isWhiteLightEnabled(camera) || CommonUtils.isKSuffixUid(camera.getIpcUid()) || CommonUtils.isNvrIdFormat(camera.getIpcUid())) && CommonUtils.isWhiteLightLinkageEnabled(camera));
                            boolean lightsound = CommonUtils.isWhiteLightSoundDetectionEnabled(camera) && camera.getProductAllInfo() != null && camera.getProductAllInfo().model != 10514 && !CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(camera);
                            lightLayout.setVisibility((lightFlag || lightsound) ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                // An exception ends the whole pass, so rows after the failing position are not
                // refreshed until the next idle.
                break;
            }
        }
    }

    public void cancelPendingTasks() {
        if (pendingTasks != null) {
            Iterator<ProductInfoTask> iterator = pendingTasks.iterator();
            while (iterator.hasNext()) {
                ProductInfoTask task = iterator.next();
                // cancel(false) does not interrupt a login or fetch already running; AsyncTask
                // then skips onPostExecute, so the set is cleared here rather than by the task.
                task.cancel(false);
                iterator.remove();
            }
        }
    }

    /**
     * Captures a row's views when the task is created, then updates those still tagged for its
     * camera on the UI thread once the fetch ends.
     */
    class ProductInfoTask extends AsyncTask<Void, Void, Void> {
        /**
         * Views found by tag when the task was created; any of them may be null or may have been
         * rebound to another camera by the time the fetch ends.
         */
        private View sleepView;
        private View alarmView;
        private View lightView;
        private View ringtoneView;
        private TextView detectText;
        private Camera camera;

        public ProductInfoTask(View sleepView, View alarmView, View lightView, View ringtoneView, TextView detectText, Camera camera) {
            this.sleepView = sleepView;
            this.alarmView = alarmView;
            this.lightView = lightView;
            this.ringtoneView = ringtoneView;
            this.detectText = detectText;
            this.camera = camera;
        }

        @Override
        protected Void doInBackground(Void... params) {
            int state;
            LogUtil.logError("", "login start");
            // Login state 0 leads to the fetch, state 3 leaves the camera as it is, and any other
            // state calls release.
            state = camera.login();
            LogUtil.logError("", "login end state= " + state);

            if (state == 0) {
                ProductAllInfo productAllInfo = new ProductAllInfo();
                // A return value of 0 is treated as success; the other arguments are passed as
                // they stand.
                int ret = EllaRaJNI.GetProductAllInfo(camera.getHandlerNO(), 30000, productAllInfo, true, camera.getDeviceName());
                if (ret == 0) {
                    LogUtil.logError("", "camera.getProductAllInfo() ok");

                    long[] abilityset = productAllInfo.ability;
                    // Product info is stored on the camera only when an ability array came back
                    // and its first element is not -1, so a failed fetch leaves it null and a
                    // later idle pass starts a new task.
                    if (abilityset != null && -1 != abilityset[0]) {
                        camera.setProductAllInfo(productAllInfo);
                    }
                }
            }
            else if (3 != state) {
                camera.release();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

                // Runs on the UI thread; it proceeds if the camera now has product info, set
                // either by this task or by an earlier one.
                if (camera != null && camera.getProductAllInfo() != null) {
                    LogUtil.logError("", "camera.getProductAllInfo() onPostExecute");
                    // The tag comparison keeps results off a view that was recycled for a
                    // different camera while the fetch ran.
                    if (sleepView != null && (sleepModeTag + camera.getMacAddr()).equals(sleepView.getTag())) {
                        sleepView.setVisibility(CommonUtils.isSleepModeEnabled(camera) && !CommonUtils.isValidId(camera.getIpcUid()) ? View.VISIBLE : View.GONE);
                    }
                    if (alarmView != null && (alarmLinkageTag + camera.getMacAddr()).equals(alarmView.getTag())) {
                        alarmView.setVisibility((CommonUtils.isSirenEnabled(camera) || CommonUtils.isKSuffixUid(camera.getIpcUid()) || CommonUtils.isNvrIdFormat(camera.getIpcUid())) ? View.VISIBLE : View.GONE);
                    }
                    if (ringtoneView != null && (ringtoneTag + camera.getMacAddr()).equals(ringtoneView.getTag())) {
                        ringtoneView.setVisibility(CommonUtils.isRingNotificationEnabled(camera) ? View.VISIBLE : View.GONE);
                    }
                    if (lightView != null && (whiteLightTag + camera.getMacAddr()).equals(lightView.getTag())) {
                        boolean lightFlag = (!CommonUtils.isLowPowerCamera(camera) && camera.getProductAllInfo() != null && camera.getProductAllInfo().model != 10514) && (
                                (CommonUtils.isWhiteLightEnabled(camera) || CommonUtils.isKSuffixUid(camera.getIpcUid()) || CommonUtils.isNvrIdFormat(camera.getIpcUid())) && CommonUtils.isWhiteLightLinkageEnabled(camera));
                        boolean lightsound = CommonUtils.isWhiteLightSoundDetectionEnabled(camera) && camera.getProductAllInfo() != null && camera.getProductAllInfo().model != 10514 && !CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(camera);
                        lightView.setVisibility((lightFlag || lightsound)? View.VISIBLE : View.GONE);
                    }
                    if (detectText != null && (detectMotionTag + camera.getMacAddr()).equals(detectText.getTag())) {
                        detectText.setText(CommonUtils.isPirDetectEnabled(camera) ? R.string.alarm_report_detect_motion_enable : R.string.alarm_report_detect_motion_disable);
                    }
                }
            // Removes itself from the set whether or not any views were updated.
            pendingTasks.remove(this);
        }
    }

    /**
     * Static, so every adapter instance shares it; once any instance makes its first update, the
     * flag stays false until it is set again from elsewhere.
     */
    public static boolean initialLoad = true;

    /**
     * Caches the row's views in the convert view's tag so that getView does not call findViewById
     * again for recycled rows.
     */
    private class CameraItemHolder {
        private View sleepLayout;
        private VariableToggleButton sleepToggle;
        private View messageLayout;
        private VariableToggleButton messageToggle;
        private View alarmLayout;
        private VariableToggleButton alarmToggle;
        private View lightLayout;
        private VariableToggleButton lightToggle;
        private View detectLayout;
        private TextView statusText;
        private VariableToggleButton detectToggle;
        private View ringtoneLayout;
        private VariableToggleButton ringtoneToggle;
        private TextView deviceNameView;
    }
}
