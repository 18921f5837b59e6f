package app.mqtt;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zendevo.zendevo.entity.MqttClientCert;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the MQTT client certificate of a key alias on the device: its PEM chain and its metadata.
 */
public final class MqttCertStore {
    private static final String PREFS = "mqtt_client_cert";

    private MqttCertStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored certificate of this alias, or null when none (or none readable) is kept. */
    public static MqttClientCert loadCert(Context context, String alias) {
        SharedPreferences prefs = prefs(context);
        String chain = prefs.getString(alias + ".chain", null);
        String meta = prefs.getString(alias + ".meta", null);
        if (TextUtils.isEmpty(chain) || TextUtils.isEmpty(meta)) {
            return null;
        }
        try {
            MqttClientCert cert = MqttClientCert.fromJson(new JSONObject(meta));
            cert.setCertificateChainPem(chain);
            return cert;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void saveCert(Context context, String alias, MqttClientCert cert) {
        try {
            prefs(context).edit()
                    .putString(alias + ".chain", cert.getCertificateChainPem())
                    .putString(alias + ".meta", cert.toMetadataJson().toString())
                    .apply();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
