/*
 * Fetches the server addresses for the current user and stores them on the shared Account
 * singleton. On success, parseResponse copies each field of the data object into Account, using an
 * empty string for any absent or null key. It then points ApiUrls.pushBaseUrl at the main URL,
 * writes Account to shared preferences and queues a database save on the cached executor. On a
 * failed reply with a known user id, the saved values are restored from the database instead, and
 * only the completed success path returns 0.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.database.DatabaseQueries;
import app.log.LogUtil;

public class GetCloudServerInfoRequest extends Response2 {
	/**
	 * The query is built in the field initializer, before the constructor body runs; since
	 * getHeaders returns null, only the builder's URL is used.
	 */
	private HttpQueryBuilder request = ApiUrls.buildSecureServerInfoRequest();

	public GetCloudServerInfoRequest() {
		super("GetCloudServerInfo", 0, 0);
	}

	@Override
	public Map getHeaders() {
		return null;
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		LogUtil.logError("", "GetCloudServerInfoEntity resultJson received");
		if (Response2.isSuccess(resultJson)) {
			try {
				JSONObject data = resultJson.getJSONObject("data");
				// Each key is read behind an isNull guard, so a missing or JSON-null value keeps
				// its empty default instead of throwing; a missing data object does throw, which
				// leads to the catch and a null result.
				String userId = "";
				if (!data.isNull("userId")) {
					userId = data.getString("userId");
				}
				String url = "";
				if (!data.isNull("url")) {
					url = data.getString("url");
				}
				String securityUrl = "";
				if (!data.isNull("securityUrl")) {
					securityUrl = data.getString("securityUrl");
				}
				String sendMsgUrl = "";
				if (!data.isNull("sendMsgUrl")) {
					sendMsgUrl = data.getString("sendMsgUrl");
				}
				String sendMsgUrlSecure = "";
				if (!data.isNull("sendMsgUrlSecure")) {
					sendMsgUrlSecure = data.getString("sendMsgUrlSecure");
				}
				String securitySendMsgUrl = "";
				if (!data.isNull("securitySendMsgUrl")) {
					securitySendMsgUrl = data.getString("securitySendMsgUrl");
				}
				String storeUrl = "";
				if (!data.isNull("storeUrl")) {
					storeUrl = data.getString("storeUrl");
				}
				String securityStoreUrl = "";
				if (!data.isNull("securityStoreUrl")) {
					securityStoreUrl = data.getString("securityStoreUrl");
				}
				String alexaUrl = "";
				if (!data.isNull("alexaUrl")) {
					alexaUrl = data.getString("alexaUrl");
				}
				String securityAlexaUrl = "";
				if (!data.isNull("securityAlexaUrl")) {
					securityAlexaUrl = data.getString("securityAlexaUrl");
				}
				String tag = "";
				if (!data.isNull("tag")) {
					tag = data.getString("tag");
				}
				String storeTag = "";
				if (!data.isNull("storeTag")) {
					storeTag = data.getString("storeTag");
				}
				String alexaTag = "";
				if (!data.isNull("alexaTag")) {
					alexaTag = data.getString("alexaTag");
				}
				String subToken = "";
				if (!data.isNull("subtoken")) {
					subToken = data.getString("subtoken");
				}
				String kvsUrl = "";
				if (!data.isNull("kvsUrl")) {
					kvsUrl = data.getString("kvsUrl");
				}
				String securityKvsUrl = "";
				if (!data.isNull("securityKvsUrl")) {
					securityKvsUrl = data.getString("securityKvsUrl");
				}
				String rekognitionUrl = "";
				if (!data.isNull("rekognitionUrl")) {
					rekognitionUrl = data.getString("rekognitionUrl");
				}
				Account account = Account.getInstance();
				account.setUserId(userId);
				account.setUrl(url);
				// The push URL takes the main url stored just above, so both hold the same value
				// after this step.
				account.setPushURL(account.getUrl());
				account.setSecurityUrl(securityUrl);
				account.setSendMsgUrl(sendMsgUrl);
				account.setSendMsgUrlSecure(sendMsgUrlSecure);
				account.setSecuritySendMsgUrl(securitySendMsgUrl);
				account.setStoreUrl(storeUrl);
				account.setSecurityStoreUrl(securityStoreUrl);
				account.setAlexaUrl(alexaUrl);
				account.setSecurityAlexaUrl(securityAlexaUrl);
				account.setUserTag(tag);
				account.setStoreTag(storeTag);
				account.setAlexaTag(alexaTag);
				account.setSubToken(subToken);
				account.setRekognitionUrl(rekognitionUrl);
				account.setKvsUrl(kvsUrl);
				account.setSecurityKvsUrl(securityKvsUrl);

				// pushBaseUrl is a static field, so code that reads it sees the new url only after
				// this assignment.
				ApiUrls.pushBaseUrl = account.getUrl();

				account.writeSharePreference(ZendevoApplication.getInstance());
				// The database save runs on another thread and may finish after 0 is returned,
				// whereas the preferences write above completes first.
				AppGlobals.cachedExecutor.submit(new Runnable() {
					@Override
					public void run() {
						DatabaseQueries.saveAccountInfo();
					}
				});
				return 0;
			} catch (Exception e) {
				LogUtil.logError("GetCloudServerInfoEntity", e.getMessage());
			}
		} else {
			// Without a stored user id there is nothing to look up, so Account is left as it is;
			// an exception inside the success branch is only logged and does not fall back to this
			// restore.
			if (!TextUtils.isEmpty(Account.getInstance().getUserId())) {
				//当获取的集群列表服务器地址为错误时，去数据库中获取存储的地址来使用。
				DatabaseQueries.restoreAccountInfo(Account.getInstance().getUserId());
			}
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "center.get_secure_serverInfo";
	}

	@Override
	public String getUrl() {
		return request.url;
	}
}
