/*
 * Reruns addCamera for the camera in the DevInfoCallback chain, posted after
 * LocalLoginResultCallback's three-second delay.
 */
package addcamera;

class RetryRunnable implements Runnable {
    final LocalLoginResultCallback loginResultCallback;

    RetryRunnable(LocalLoginResultCallback callback) {
        this.loginResultCallback = callback;
    }

    @Override
    public void run() {
        DevInfoCallback callback = this.loginResultCallback.loginCallback.devInfoCallback;
        callback.presenter.addCamera(callback.camera);
    }
}
