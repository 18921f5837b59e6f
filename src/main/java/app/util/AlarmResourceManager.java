package app.util;

import android.content.Context;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.AlarmResource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The alarm kinds that the message list filters by: each alarm type code with the localized name
 * of its filter chip. Several codes can share a name (the human chip holds 7 and 22, the vehicle
 * chip 8 and 25, as the message adapter counts them). The names are built on first use and again
 * after loaded is cleared (a configuration change, a sign-out).
 */
public class AlarmResourceManager {

    private static final AlarmResourceManager INSTANCE = new AlarmResourceManager();

    /** The codes that a plain camera alarm carries; any other checked code also asks for the multi-detect type 50. */
    private static final List<Integer> DEFAULT_ALARM_IDS = Collections.unmodifiableList(Arrays.asList(1, 2, 7));

    private final List<AlarmResource> alarmResources = new ArrayList<>();

    public boolean loaded;

    public static AlarmResourceManager getInstance() {
        return INSTANCE;
    }

    public static List<Integer> defaultAlarmIds() {
        return DEFAULT_ALARM_IDS;
    }

    public synchronized List<AlarmResource> getAlarmResources() {
        if (!loaded) {
            Context context = ZendevoApplication.getInstance();
            alarmResources.clear();
            alarmResources.add(new AlarmResource(1, 1, context.getString(R.string.alarm_message_detect_motion)));
            alarmResources.add(new AlarmResource(2, 2, context.getString(R.string.detectedvoicedetect_title)));
            alarmResources.add(new AlarmResource(7, 3, context.getString(R.string.human_detect)));
            alarmResources.add(new AlarmResource(22, 3, context.getString(R.string.human_detect)));
            alarmResources.add(new AlarmResource(8, 4, context.getString(R.string.vechicle_detect)));
            alarmResources.add(new AlarmResource(25, 4, context.getString(R.string.vechicle_detect)));
            loaded = true;
        }
        return alarmResources;
    }

    /** The resource of this type code; null if none. */
    public synchronized AlarmResource findByType(int type) {
        for (AlarmResource resource : getAlarmResources()) {
            if (resource.AlarmType == type) {
                return resource;
            }
        }
        return null;
    }

    /** The first resource with this name; null if none. */
    public synchronized AlarmResource findByName(String name) {
        for (AlarmResource resource : getAlarmResources()) {
            if (resource.AlarmName.equals(name)) {
                return resource;
            }
        }
        return null;
    }
}
