/*
 * Keeps one process-wide MQTT client and a set of wanted topics, and passes every broker event to
 * a single listener on the main thread. connect builds a new asynchronous client with in-memory
 * persistence, a clean session and automatic reconnect. It installs a callback that forwards
 * connection loss, arriving messages and delivery receipts through post. subscribe and unsubscribe
 * first update the topic set and only talk to the broker while connected. connectComplete, which
 * fires after the first connect and after each automatic reconnect, subscribes the whole set
 * again, because a clean session keeps no subscriptions on the broker. The listener should be set
 * before connect, since nothing is posted while it is null.
 */
package app.mqtt;

import android.os.Handler;
import android.os.Looper;

import app.log.LogUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's one MQTT connection to the cloud broker (setting zendevo.mqtt.url), through which IoT
 * devices report their state: topics /device/<productId>/<deviceId>/... . Subscriptions made
 * before the connection is up, or lost with it, are made again on each connect. Every report
 * reaches the listener on the main thread.
 */
public class MqttConnectionManager {
    private static final String TAG = "MqttConnectionManager";
    /**
     * Public and mutable; connect reads it only when it builds a new client, so a change takes
     * effect at the next rebuild. The default applies when the system property is absent.
     */
    public static String serverUri = System.getProperty("zendevo.mqtt.url", "ssl://mqtt.cloud.example:8883");
    /**
     * Created lazily by getInstance and never replaced afterwards.
     */
    private static MqttConnectionManager instance;

    /**
     * Bound to the main looper, so every listener call runs on the UI thread, whichever Paho
     * thread raised the event.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Insertion-ordered and duplicate-free: a topic added twice is stored once, and the replay in
     * subscribeAll follows the order in which topics were first added. All access is under the
     * instance lock, because subscribe, unsubscribe and subscribeAll are synchronized.
     */
    private final Set<String> topics = new LinkedHashSet<String>();
    /**
     * Replaced on each rebuild in connect; null until the first connect, which is why subscribe
     * and unsubscribe only record the topic while it is null.
     */
    private MqttAsyncClient client;
    private MqttServiceListener listener;

    /**
     * Synchronized on the class, so two first callers racing each other still get the same
     * instance.
     */
    public static synchronized MqttConnectionManager getInstance() {
        if (instance == null) {
            instance = new MqttConnectionManager();
        }
        return instance;
    }

    /**
     * Not synchronized; the posted runnables read the field when they run on the main thread, not
     * when the event happened.
     */
    public void setListener(MqttServiceListener listener) {
        this.listener = listener;
    }

    /** Connects as clientId, replacing an earlier connection of another client id. */
    public synchronized void connect(String clientId) {
        try {
            if (client != null) {
                // An already connected client with the same id is kept as it is, together with its
                // subscriptions. A client with the same id that is not connected, or any client
                // with a different id, is torn down and rebuilt.
                if (client.getClientId().equals(clientId) && client.isConnected()) {
                    return;
                }
                // Paho only allows close on a disconnected client, so the forced disconnect has to
                // come first.
                client.disconnectForcibly();
                client.close();
            }
            // With memory persistence, in-flight QoS 1 messages do not outlive the process.
            client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String uri) {
                    // Runs on a Paho thread rather than the main thread, and takes the instance
                    // lock inside subscribeAll.
                    subscribeAll();
                }

                @Override
                public void connectionLost(final Throwable cause) {
                    post(new Runnable() {
                        public void run() {
                            listener.connectionLost(cause);
                        }
                    });
                }

                @Override
                public void messageArrived(final String topic, final MqttMessage message) {
                    // The payload is decoded as UTF-8 on the callback thread, so the posted
                    // runnable carries a plain string plus the message id.
                    final String text = new String(message.getPayload(), StandardCharsets.UTF_8);
                    post(new Runnable() {
                        public void run() {
                            listener.onMessageArrived(topic, text, message.getId());
                        }
                    });
                }

                @Override
                public void deliveryComplete(final IMqttDeliveryToken token) {
                    post(new Runnable() {
                        public void run() {
                            listener.deliveryComplete(token);
                        }
                    });
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // After a lost connection Paho retries by itself and calls connectComplete again, with
            // reconnect set to true.
            options.setAutomaticReconnect(true);
            // A clean session leaves no subscriptions on the broker across connections; the topic
            // set together with subscribeAll takes their place.
            options.setCleanSession(true);
            // Returns at once; onSuccess or onFailure arrives later on a Paho thread. Errors
            // thrown synchronously land in the catch below.
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(final IMqttToken token) {
                    post(new Runnable() {
                        public void run() {
                            listener.onConnectSuccess(token);
                        }
                    });
                }

                @Override
                public void onFailure(final IMqttToken token, final Throwable cause) {
                    post(new Runnable() {
                        public void run() {
                            listener.onConnectFailure(token, cause);
                        }
                    });
                }
            });
        } catch (MqttException e) {
            // A failed setup is only logged, and the listener gets no call for it.
            LogUtil.logError(TAG, "connect failed: " + e);
        }
    }

    /** The online, offline, property report, property write reply and traffic-switch topics of a device. */
    public void subscribeIotTopics(String productId, String deviceId) {
        // The five topics share the base path. For example, product p1 and device d9 give
        // /device/p1/d9/online, /device/p1/d9/offline and so on.
        String base = deviceTopic(productId, deviceId);
        subscribe(base + "/online");
        subscribe(base + "/offline");
        subscribe(base + "/message/property/report");
        subscribe(base + "/message/property/write/reply");
        subscribe(base + "/business/traffic-switch");
    }

    public void subscribeFirmwareProgress(String productId, String deviceId) {
        subscribe(deviceTopic(productId, deviceId) + "/firmware/progress");
    }

    public void unsubscribeFirmwareProgress(String productId, String deviceId) {
        unsubscribe(deviceTopic(productId, deviceId) + "/firmware/progress");
    }

    /** The replies of a host to accessories that register with it. */
    public void subscribeChildRegisterReply(String productId, String deviceId) {
        // The trailing # is the MQTT multi-level wildcard, so every topic below /message/children
        // is matched.
        subscribe(deviceTopic(productId, deviceId) + "/message/children/#");
    }

    public void unsubscribeChildRegisterReply(String productId, String deviceId) {
        unsubscribe(deviceTopic(productId, deviceId) + "/message/children/#");
    }

    private static String deviceTopic(String productId, String deviceId) {
        // The leading slash is part of the topic, so subscriptions and the topics of arriving
        // messages both begin with it.
        return "/device/" + productId + "/" + deviceId;
    }

    private synchronized void subscribe(String topic) {
        // The topic is stored before the connection check, so a topic requested while offline is
        // still subscribed by the next connectComplete.
        topics.add(topic);
        if (client != null && client.isConnected()) {
            try {
                // QoS 1, at least once, the same level that subscribeAll uses.
                client.subscribe(topic, 1);
            } catch (MqttException e) {
                LogUtil.logError(TAG, "subscribe " + topic + " failed: " + e);
            }
        }
    }

    private synchronized void unsubscribe(String topic) {
        // The topic is removed first, so a later reconnect will not restore it even when the
        // unsubscribe cannot be sent now.
        topics.remove(topic);
        if (client != null && client.isConnected()) {
            try {
                client.unsubscribe(topic);
            } catch (MqttException e) {
                LogUtil.logError(TAG, "unsubscribe " + topic + " failed: " + e);
            }
        }
    }

    private synchronized void subscribeAll() {
        // A failing topic is logged and the loop carries on, so one bad topic does not stop the
        // others from being subscribed.
        for (String topic : topics) {
            try {
                client.subscribe(topic, 1);
            } catch (MqttException e) {
                LogUtil.logError(TAG, "subscribe " + topic + " failed: " + e);
            }
        }
    }

    private void post(Runnable report) {
        // Events that happen while no listener is set are dropped, not queued.
        if (listener != null) {
            mainHandler.post(report);
        }
    }
}
