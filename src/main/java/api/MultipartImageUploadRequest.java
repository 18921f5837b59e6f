/*
 * A Volley POST request that uploads form fields and one image as multipart/form-data and returns
 * the parsed JSON reply to a listener. Large images are shrunk once in the constructor. getBody
 * then writes each field part, the image as a JPEG part named img, and the closing boundary into
 * one byte array. getBodyContentType reports the same per-instance boundary. Replies are decoded
 * as UTF-8 JSON and passed to the listener. Caching is off, and the retry policy allows 30 seconds
 * with zero retries.
 */
package api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.log.LogUtil;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义一个 Request，该 Request 提交 multipart/form-data 数据到服务器。
 */
public class MultipartImageUploadRequest extends Request {

  /** The newline string required for the multipart entity. */
  private final String lineEnd = "\r\n";
  /** The unique boundary string required for the multipart entity. */
  private String boundary = "androidClient-" + System.currentTimeMillis();
  /** The set charset. */
  private Charset charset = Charset.defaultCharset();

  /**
   * Called directly from notifySuccess, so it must be non-null when a reply arrives.
   */
  private Response.Listener listener;

  private Map params;

  /**
   * Returned as-is by getHeaders; it is never filled here.
   */
  private Map headers = new HashMap();
  private Bitmap bitmap;
  private String fileName;

  public MultipartImageUploadRequest(String url, Map params,
                                     String fileName, Bitmap bitmap,
                                     Response.Listener listener,
                                     Response.ErrorListener errorListener) {
    // 1 = POST
    super(1, url, errorListener);
    this.listener = listener;
    this.params = params;
    setShouldCache(false);
    // The bitmap is compressed once here only to measure it. A null bitmap leaves the field null,
    // so no image part is written.
    if(bitmap!=null) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
      byte[] imageBytes = baos.toByteArray();
      // Below the threshold the original bitmap is kept and re-encoded later in getImageBytes.
      if(imageBytes.length<1048567){
        this.bitmap = bitmap;
      } else {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves width and height, e.g. 4000x3000 decodes to 2000x1500. Only one
        // halving is done, so the result may still be above the threshold.
        options.inSampleSize = 2;
        Bitmap bitmap2 = BitmapFactory.decodeByteArray(imageBytes,0,imageBytes.length,options);
        this.bitmap = bitmap2;
      }
    }
    // Used as the upload's file name with ".jpg" added in writeImagePart.
    this.fileName = fileName;
    // 设置超时时间：30s
    setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1));
  }

  /**
   * Builds the multipart body from the form parameters and the image.
   */
  private byte[] buildMultipartBody() throws AuthFailureError {
    // With no fields and no image, the base Request body is used, though the content type still
    // names the multipart boundary.
    if ((params == null || params.size() <= 0) && bitmap ==null) {
      return super.getBody();
    }
    ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
    if (params != null && params.size() > 0) {
      writeParams(byteOutputStream);
    }

    if (bitmap !=null) {
      // The image part follows every field part, and the closing boundary comes last.
      writeImagePart(byteOutputStream);
    }
    writeEndBoundary(byteOutputStream);
    return byteOutputStream.toByteArray();
  }

  private void writeEndBoundary(ByteArrayOutputStream byteOutputStream) {
    // The closing delimiter is the boundary with two dashes on each side, ending the multipart
    // body.
    String endBoundary = "--" + boundary + "--" + lineEnd;
    try {
      byteOutputStream.write(endBoundary.getBytes(charset));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void writeImagePart(ByteArrayOutputStream byteOutputStream) {
    StringBuilder sb = new StringBuilder();

    // The headers end with a blank line before the JPEG bytes; the charset written is the platform
    // default's name.
    sb.append("--").append(boundary).append(lineEnd)
      .append("Content-Disposition: form-data; name=\"").append("img").append("\"")
      .append(";filename=\"").append(fileName + ".jpg").append("\"")
      .append(lineEnd)
      .append("Content-Type:").append("image/jpg")
      .append(";charset=").append(charset)
      .append(lineEnd)
      .append(lineEnd);

    try {
      byteOutputStream.write(sb.toString().getBytes(charset));
      byteOutputStream.write(getImageBytes());
      byteOutputStream.write(lineEnd.getBytes(charset));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * 获取上传图片的JPEG数据
   */
  private byte[] getImageBytes() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // Quality 100; this runs on each getBody call, separate from the measuring pass in the
    // constructor.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    return baos.toByteArray();
  }

  /**
   * 写入请求参数
   */  private void writeParams(ByteArrayOutputStream byteOutputStream) {
    StringBuilder builder = new StringBuilder();
    // Parts follow the map's key order; values are written with append(Object) and are not
    // escaped.
    Iterator iter = params.keySet().iterator();
    while (iter.hasNext()) {
      String key = (String) iter.next();
      Object value = params.get(key);
      builder.append("--").append(boundary).append(lineEnd)
        .append("Content-Disposition: form-data; name=\"")
        .append(key).append("\"")
        .append(lineEnd)
        .append(lineEnd).append(value)
        .append(lineEnd);
    }

    try {
      byteOutputStream.write(builder.toString().getBytes(charset));
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  @Override
  protected Response parseNetworkResponse(NetworkResponse response) {
    try {
      // Decoded as UTF-8 whatever the headers say; non-JSON replies become a ParseError for the
      // error listener.
      String jsonString = new String(response.data,
        "UTF-8");
      JSONObject jsonObject = new JSONObject(jsonString);
      LogUtil.logWarn("upLoad","jsonObject "+jsonObject.toString());
      return Response.success(jsonObject,
        HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      return Response.error(new ParseError(e));
    } catch (JSONException je) {
      return Response.error(new ParseError(je));
    }
  }


  protected void notifySuccess(final JSONObject response) {
    listener.onResponse(response);
  }

  @Override
  protected void deliverResponse(Object response) {
    // Safe to cast: parseNetworkResponse only produces JSONObject results on success.
    notifySuccess((JSONObject) response);
  }

  @Override
  public byte[] getBody() throws AuthFailureError {
    return buildMultipartBody();
  }

  @Override
  public String getBodyContentType() {
    return "multipart/form-data; boundary=" + boundary;
  }
  @Override
  public Map getHeaders(){
    return headers;
  }

}
