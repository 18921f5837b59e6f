/*
 * Adds pause, resume and retry hooks to the basic download listener.
 */
package app.download;

public abstract class ExtendedDownloadListener extends DownloadListener  {

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onRetry();
}
