package app.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * Receives the state of the app's MQTT connection and the messages of the topics it subscribed.
 */
public interface MqttServiceListener {
    void onConnectSuccess(IMqttToken token);

    void onConnectFailure(IMqttToken token, Throwable cause);

    void onMessageArrived(String topic, String message, int id);

    void connectionLost(Throwable cause);

    void deliveryComplete(IMqttDeliveryToken token);
}
