package com.zendevo.zendevo.entity;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MqttClientCert implements Serializable {
    private String installId;
    private String action;
    private String certificateChainPem;
    private String serialNumber;
    private long notBefore;
    private long notAfter;
    private long renewAfter;
    private String issuerKeyId;
    private String certificateFingerprintSha256;

    /**
     * Returns null for a null object. Absent or JSON-null keys are skipped, leaving null strings
     * and 0 times. A time value that can't be read as a number throws JSONException.
     */
    public static MqttClientCert fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }

        MqttClientCert cert = new MqttClientCert();
        if (!json.isNull("installId")) {
            cert.setInstallId(json.getString("installId"));
        }
        if (!json.isNull("action")) {
            cert.setAction(json.getString("action"));
        }
        if (!json.isNull("certificateChainPem")) {
            cert.setCertificateChainPem(json.getString("certificateChainPem"));
        }
        if (!json.isNull("serialNumber")) {
            cert.setSerialNumber(json.getString("serialNumber"));
        }
        if (!json.isNull("notBefore")) {
            cert.setNotBefore(json.getLong("notBefore"));
        }
        if (!json.isNull("notAfter")) {
            cert.setNotAfter(json.getLong("notAfter"));
        }
        if (!json.isNull("renewAfter")) {
            cert.setRenewAfter(json.getLong("renewAfter"));
        }
        if (!json.isNull("issuerKeyId")) {
            cert.setIssuerKeyId(json.getString("issuerKeyId"));
        }
        if (!json.isNull("certificateFingerprintSha256")) {
            cert.setCertificateFingerprintSha256(json.getString("certificateFingerprintSha256"));
        }
        return cert;
    }

    public String getAction() {
        return action;
    }

    public String getCertificateChainPem() {
        return certificateChainPem;
    }

    public String getCertificateFingerprintSha256() {
        return certificateFingerprintSha256;
    }

    public String getInstallId() {
        return installId;
    }

    public String getIssuerKeyId() {
        return issuerKeyId;
    }

    public long getNotAfter() {
        return notAfter;
    }

    public long getNotBefore() {
        return notBefore;
    }

    public long getRenewAfter() {
        return renewAfter;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * True only when a chain is present, notAfter is set, notBefore has passed, renewAfter has not
     * been reached, and at least minValidityMs remain. A 0 for notBefore or renewAfter skips that
     * check. Example: with notAfter 10000 and minValidityMs 2000, nowMs 8000 passes and 8001
     * fails.
     */
    public boolean isReusableAt(long nowMs, long minValidityMs) {
        if (TextUtils.isEmpty(certificateChainPem) || notAfter <= 0) {
            return false;
        }
        if (notBefore > 0 && nowMs < notBefore) {
            return false;
        }
        if (renewAfter > 0 && nowMs >= renewAfter) {
            return false;
        }
        return nowMs + minValidityMs <= notAfter;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCertificateChainPem(String certificateChainPem) {
        this.certificateChainPem = certificateChainPem;
    }

    public void setCertificateFingerprintSha256(String certificateFingerprintSha256) {
        this.certificateFingerprintSha256 = certificateFingerprintSha256;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public void setIssuerKeyId(String issuerKeyId) {
        this.issuerKeyId = issuerKeyId;
    }

    public void setNotAfter(long notAfter) {
        this.notAfter = notAfter;
    }

    public void setNotBefore(long notBefore) {
        this.notBefore = notBefore;
    }

    public void setRenewAfter(long renewAfter) {
        this.renewAfter = renewAfter;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Leaves out certificateChainPem. Keys for null strings are dropped, because JSONObject.put
     * with a null value removes the mapping.
     */
    public JSONObject toMetadataJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("installId", installId);
        json.put("action", action);
        json.put("serialNumber", serialNumber);
        json.put("notBefore", notBefore);
        json.put("notAfter", notAfter);
        json.put("renewAfter", renewAfter);
        json.put("issuerKeyId", issuerKeyId);
        json.put("certificateFingerprintSha256", certificateFingerprintSha256);
        return json;
    }

}
