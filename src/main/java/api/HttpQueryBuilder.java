/*
 * Builds GET requests in two separate ways. The static buildQuery turns a parameter map into url
 * plus a query string with service first. When the account has an auto-encrypt key and the service
 * is static or dynamic, that string is replaced by service, encryptData and openId. The
 * constructor instead runs the same map-level encryption as the POST builder and keeps the result
 * in params. Both paths take service and openId out of the caller's map. Where buildQuery adds
 * openId, the value comes from the account.
 */
package api;

import app.log.LogUtil;
import app.util.AesCrypto;
import app.util.EncryptMode;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *  支持动态，静态加密中的Get加密
 */
public class HttpQueryBuilder {

    private static String tag = "HttpDataHelper";
    public String url;
    public Map params = null;

    public HttpQueryBuilder(String url, Map params) {
        this.url = url;
        this.params = encryptIfNeeded(params);
    }

    /**
     * The caller must pass a non-null params holding only String keys and values, and the map
     * loses service and openId. url is joined to the query with nothing in between, so it must
     * already end in its separator, such as '?'. Example with no key set: service s and params
     * {a=1, openId=x} give url + "service=s&a=1&openId=" + the account's openId.
     */
    static String buildQuery(String url, Map params) {
        String service = (String) params.remove("service");
        boolean needAddOpenID = false;
        // containsKey is used, so an openId mapped to null still causes the account's openId to be
        // added.
        if (params.containsKey("openId")) {
            params.remove("openId");
            needAddOpenID = true;
        }
        String encryptResult = "";
        StringBuilder query = new StringBuilder();
        if (!TextUtils.isEmpty(service)) {
            query.append("service=");
            query.append(service);
        }
        for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // The separator is added only once something has been written, so with no service the
            // first pair has no leading &.
            if (query.length() > 0) {
                query.append("&").append(key).append("=").append(value);
            } else {
                query.append(key).append("=").append(value);
            }
        }
        // With no key there is no encryption, whatever the service.
        if (TextUtils.isEmpty(Account.getInstance().getAutoEncryptKey())) {
            if (needAddOpenID) {
                query.append("&openId=" + Account.getInstance().getOpenID());
            }
            LogUtil.logDebug(tag, "Get cn result-->" + url + query.toString());
            return url + query.toString();
        }
        try {
            if (EncryptMode.isStaticEncrypt(service)) {
                LogUtil.logDebug(tag, "Get 静态加密-->");
                encryptResult = AesCrypto.encrypt(query.toString());
            } else if (EncryptMode.isDynamicEncrypt(service)) {
                LogUtil.logDebug(tag, "Get 动态加密-->");
                encryptResult = AesCrypto.encryptWithKey(Account.getInstance().getAutoEncryptKey(), query.toString());
            } else if (needAddOpenID) {
                query.append("&openId=" + Account.getInstance().getOpenID());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError(tag, "getQuery encryptResult error");
            // After a failed encryption the plain query is sent, so it needs the openId here.
            if (needAddOpenID) {
                query.append("&openId=" + Account.getInstance().getOpenID());
            }
        }
        // The encrypted form carries only service, encryptData and openId; every other pair lives
        // inside encryptData.
        if (!TextUtils.isEmpty(encryptResult)) {
            StringBuilder encryptBuilder = new StringBuilder();
            encryptBuilder.append("service=" + service);
            encryptBuilder.append("&encryptData=" + encryptResult);
            if (needAddOpenID) {
                encryptBuilder.append("&openId=" + Account.getInstance().getOpenID());
            }
            LogUtil.logDebug(tag, "Get com result-->" + url + encryptBuilder.toString());
            return url + encryptBuilder.toString();
        }
        return url + query.toString();
    }


    /**
     * 加密参数
     */
    private Map encryptIfNeeded(Map params) {
        //首先判断传入参数
        if (params == null) {
            return null;
        }
        // A null map stays null; otherwise the map is encrypted only when the account key is set
        // and EncryptMode.needsEncryption(service) holds.
        String service = (String) params.get("service");
        return !TextUtils.isEmpty(Account.getInstance().getAutoEncryptKey()) &&
                EncryptMode.needsEncryption(service) ? encryptPost(service, params) : params;
    }

    private Map encryptPost(String service, Map params) {
        StringBuilder paramsBuilder = new StringBuilder();
        params.remove("service");
        //如果传入中有openId，先移除，后续加上
        Object o = params.remove("openId");
        // An openId mapped to null reads as absent and is not restored.
        boolean isOpenId = o != null;
        boolean isFirst = true;
        for (Object entryO : params.entrySet()) {
            Map.Entry entry = (Map.Entry) entryO;
            String key = (String) entry.getKey();
            String s = (String) entry.getValue();
            if (isFirst) {
                isFirst = false;
            } else {
                paramsBuilder.append("&");
            }
            paramsBuilder.append(key);
            paramsBuilder.append("=");
            paramsBuilder.append(s);
        }
        LogUtil.logDebug(tag, "Post getQuery result before-->" + paramsBuilder);
        String encryptResult = "";
        try {
            if (EncryptMode.isStaticEncrypt(service)) {
                LogUtil.logDebug(tag, "Post 静态加密-->");
                encryptResult = AesCrypto.encrypt(paramsBuilder.toString());
            } else if (EncryptMode.isDynamicEncrypt(service)) {
                LogUtil.logDebug(tag, "Post 动态加密-->");
                encryptResult = AesCrypto.encryptWithKey(Account.getInstance().getAutoEncryptKey(), paramsBuilder.toString());
            }
        } catch (Exception e) {
            //接口加密失败处理
            LogUtil.logError(tag, "getQuery encryptResult error");
        }
        LogUtil.logDebug(tag, "Post 加密结果-->" + encryptResult);
        //加密出错直接走普通请求
        if (!TextUtils.isEmpty(encryptResult)) {
            params = new HashMap();
            params.put("service", service);
            params.put("encryptData", encryptResult);
            if (isOpenId) {
                params.put("openId", Account.getInstance().getOpenID());
                LogUtil.logDebug(tag, "Post openId openId-->" + Account.getInstance().getOpenID());
            }
            LogUtil.logDebug(tag, "Post service service-->" + service);
        } else {
            // A null service is not put back, so the returned map then has no service key.
            if (service != null) {
                params.put("service", service);
            }
            if (isOpenId) {
                params.put("openId", o);
            }
        }
        return params;
    }

}
