/*
 * Prepares the parameters of a POST call. The constructor runs this once and stores the result in
 * params, next to url. Encryption happens only when the account holds an auto-encrypt key and
 * EncryptMode says the map's service needs it. In that case the other parameters are joined as
 * key=value pairs with & and encrypted, either statically or with the account key, depending on
 * the service. If encryption yields nothing, the caller's map is returned with service and openId
 * put back.
 */
package api;

import app.log.LogUtil;
import app.util.AesCrypto;
import app.util.EncryptMode;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;

import java.util.HashMap;
import java.util.Map;

/**
 * 支持动态，静态加密中的POST加密
 */
public class HttpPostBuilder {

    private static String tag = "HttpDataHelper";
    public String url;
    public Map params = null;

    public HttpPostBuilder(String url, Map params) {
        this.url = url;
        this.params = encryptIfNeeded(params);
    }


    /**
     * 加密参数
     */
    private Map encryptIfNeeded(Map params) {
        //首先判断传入参数
        if (params == null) {
            return null;
        }
        String service = (String) params.get("service");
        return !TextUtils.isEmpty(Account.getInstance().getAutoEncryptKey()) &&
                EncryptMode.needsEncryption(service) ? encryptPost(service, params) : params;
    }

    private Map encryptPost(String service, Map params) {
        StringBuilder paramsBuilder = new StringBuilder();
        // The caller's map is changed in place: service and openId are taken out before joining,
        // so neither goes into the encrypted text.
        params.remove("service");
        //如果传入中有openId，先移除，后续加上
        Object o = params.remove("openId");
        // remove returning null counts as absent, so an openId mapped to null is dropped and not
        // restored.
        boolean isOpenId = o != null;
        boolean isFirst = true;
        // Keys and values must be Strings or the casts throw ClassCastException, and nothing is
        // URL-encoded. For example, {a=1, b=2} joins to a=1&b=2 in the map's iteration order.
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
                // The encrypted form sends the account's current openId, not the value the caller
                // passed.
                params.put("openId", Account.getInstance().getOpenID());
                LogUtil.logDebug(tag, "Post openId openId-->" + Account.getInstance().getOpenID());
            }
            LogUtil.logDebug(tag, "Post service service-->" + service);
        } else {
            params.put("service", service);
            if (isOpenId) {
                params.put("openId", o);
            }
        }
        return params;
    }

}
