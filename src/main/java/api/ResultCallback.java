/*
 * Reports only whether an operation succeeded or failed, with no data.
 */
package api;

public interface ResultCallback {

    void onSuccess();

    void onFailure();
}
