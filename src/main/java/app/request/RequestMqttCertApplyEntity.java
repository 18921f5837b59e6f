/*
 * Applies for an MQTT client certificate for a user and a client id, and returns the parsed
 * MqttClientCert. MqttClientCert.fromJson converts the reply's data object, and a result without a
 * certificate chain PEM is rejected.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.MqttClientCert;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class RequestMqttCertApplyEntity extends Response2 {

    private HttpQueryBuilder request;
    private String entityName = "RequestMQTTCertApplyEntity";

    public RequestMqttCertApplyEntity(String userIsn, String clientId) {
        super("request_mqtt_cert_apply", 0, 0);
        request = ApiUrls.buildMqttCertApplyRequest(userIsn, clientId);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        try {
            if (isSuccess(response)) {
                if (!response.isNull("data")) {
                    MqttClientCert cert = MqttClientCert.fromJson(response.getJSONObject("data"));
                    // Returns null when the parsed cert is null or its certificateChainPem is
                    // empty, so callers only receive a cert that has a chain.
                    if (cert == null || TextUtils.isEmpty(cert.getCertificateChainPem())) {
                        LogUtil.logError(entityName, "parse mqtt cert failed: empty certificateChainPem");
                        return null;
                    }
                    // Logs only the action and the validity times, not the certificate itself.
                    LogUtil.logInfo(entityName, "mqtt cert parsed, action=" + cert.getAction()
                            + " notAfter=" + cert.getNotAfter()
                            + " renewAfter=" + cert.getRenewAfter());
                    return cert;
                }
            }
        } catch (Exception e) {
            LogUtil.logError(entityName, e.getMessage());
        }
        // A failed reply, a null data field, or any exception during parsing returns null.
        return null;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "mqtt_cert.apply";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
