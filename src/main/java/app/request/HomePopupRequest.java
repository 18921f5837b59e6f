/*
 * Fetches the home popup, stores its page URL in the Account preferences and downloads a light and
 * a dark image into the promotion directory. parseResponse stores the URL and starts one
 * background thread per image. Each thread calls downloadImage, which buffers the body and hands
 * it to saveImage. Both methods are synchronized on this object, so the two downloads run one at a
 * time. The result is 0 on success, even when data is absent or a JSON error occurs, and null when
 * Response2.isSuccess rejects the reply.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import app.util.CommonUtils;
import app.util.FileUtil;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This entity is get home popup.
 * 
 */
public class HomePopupRequest extends Response2 {
	private HttpQueryBuilder request;
	private String logTag = "GetHomePopupByUserEntity";

	public HomePopupRequest() {
		super("GetHomePopupByUserEntity", 0, 0);
		request = ApiUrls.buildHomePopupRequest();
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		LogUtil.logError(logTag,result.toString());
		if (Response2.isSuccess(result)) {
			try {
				if (!result.isNull("data")) {
					JSONObject data = result.getJSONObject("data");
					if (!data.isNull("url")){
						// Appends hideTit=1 and the server language code to the returned url, then
						// saves it at once with writeSharePreference.
						String popupUrl = data.getString("url")+"hideTit=1&lang="+ CommonUtils.getServerLanguageCode();;
						Account.getInstance().setHomePopupURL(popupUrl);
						Account.getInstance().writeSharePreference(ZendevoApplication.getInstance());
					}
					if (!data.isNull("lightImage")){
						final String lightImage = data.getString("lightImage");
						// Downloads off the calling thread. A failed first attempt is retried
						// once, and a second failure is dropped silently.
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (!downloadImage(lightImage,true)){
									downloadImage(lightImage,true);
								}
							}
						}).start();
					}
					if (!data.isNull("darkImage")){
						final String darkImage = data.getString("darkImage");
						new Thread(new Runnable() {
							@Override
							public void run() {
								if (!downloadImage(darkImage,false)){
									downloadImage(darkImage,false);
								}
							}
						}).start();
					}
				}
			} catch (JSONException e) {
				// A JSON error after some fields were handled leaves those changes in place, and
				// the method still returns 0.
				e.printStackTrace();
			}
		}else{
			return null;
		}
		return 0;
	}

	@Override
	public String getApiName() {
		return "";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}


	/**
	 * Reads the whole HTTP 200 body into memory in 1 KB chunks, with 10-second connect and read
	 * timeouts, then passes it to saveImage. Returns false for any other status or any exception,
	 * and true once saveImage returns, even if saveImage failed internally.
	 */
	public synchronized boolean downloadImage(String urlText,boolean isLight){
		HttpsURLConnection httpsConnection = null;
		InputStream is = null;
		LogUtil.logError(logTag,urlText);
		try {
			URL url = new URL(urlText);
			// The cast needs an https URL; any other connection type throws, and the catch turns
			// that into false.
			httpsConnection = (HttpsURLConnection) url.openConnection();
			httpsConnection.setConnectTimeout(10 * 1000);
			httpsConnection.setReadTimeout(10 * 1000);
			httpsConnection.setRequestMethod("GET");

			int respCode = httpsConnection.getResponseCode();
			if(respCode == HttpsURLConnection.HTTP_OK) {
				is = httpsConnection.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = 0;
				while( -1 != (len = is.read(buffer)) ){
					baos.write(buffer, 0, len);
				}
				saveImage(baos.toByteArray(),isLight);
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// The finally block runs on every path, including the early returns, so the stream and
			// connection are released whether or not the download worked.
			try {
				if( null != is ) {
					is.close();
				}
				if(null != httpsConnection){
					httpsConnection.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Overwrites homepop_light.jpg or homepop_dark.jpg in the promotion directory, so each
	 * download replaces the previous image. Nothing is written when the directory is null or the
	 * buffer is null or empty. Write errors are printed and swallowed.
	 */
	public synchronized void saveImage(byte[] buffer,boolean isLight){
		File dir = FileUtil.promotionDir();
		if (null == dir)
			return;
		File file = new File(dir,(isLight?"homepop_light":"homepop_dark")+".jpg");
		LogUtil.logError(logTag,file.getAbsolutePath());
		if (null == buffer)
			return;
		if (0 == buffer.length)
			return;

		FileOutputStream fos = null;
		FileChannel channel = null;
		try {
			fos = new FileOutputStream(file);
			channel = fos.getChannel();
			ByteBuffer bb = ByteBuffer.allocate(buffer.length);
			bb.put(buffer,0,buffer.length);
			// Flipping after the put resets the position to 0, so the channel reads from the start
			// of the data up to its end.
			bb.flip();
			channel.write(bb);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// Closes the channel before its stream. Each close has its own try, so one failure
			// does not skip the other.
			if( null != channel ) {
				try {
					channel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if( null != fos ) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

}
