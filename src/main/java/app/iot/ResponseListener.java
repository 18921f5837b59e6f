/*
 * Callback that receives one device reply as a string.
 */
package app.iot;

public interface ResponseListener {
    void onResponse(String respData);
}
