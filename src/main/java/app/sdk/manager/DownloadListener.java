/*
 * Receiver of per-task events; DownloadTask calls these only while its listener is still attached.
 */
package app.sdk.manager;

public abstract class DownloadListener {
    public abstract void onSuccess();

    public abstract void	onCancel();

    public abstract void 	onProgress(float progress);;

    public abstract void 	onStart();;

    public abstract void 	onError(int code);
}
