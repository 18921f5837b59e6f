/*
 * Sends string requests to a module over UDP and passes each reply, decoded to a string, to a
 * ResponseListener on the handler's thread. connect must run before send so the socket has a host
 * and port. The reply listener is installed only on the first send, and stop closes the socket.
 */
package app.iot;

import android.os.Handler;

import com.zendevo.zendevo.module.add.iot.model.Module;

import app.net.UdpUnicast;

public class DeviceConfigClient {
    private UdpUnicast udpClient;
    private ResponseListener listener;
    private boolean started;
    private Handler handler = new Handler();

    public DeviceConfigClient() {
        udpClient = new UdpUnicast();
    }

    public void stop() {
        udpClient.close();
    }

    public void connect(Module module) {
        udpClient.setHost(module.getIp());
        udpClient.setPort(48899);
        udpClient.open();
    }

    public void send(String request) {
        if (!started) {
            // Responses arrive on the socket thread; deliver them on the handler's thread
            udpClient.setListener((bytes, len) -> handler.post(() -> {
                String response = new String(bytes, 0, len);
                // The field is read when a reply is delivered, so a listener set later still
                // receives replies, and a null listener drops them.
                ResponseListener current = listener;
                if (current != null) {
                    current.onResponse(response);
                }
            }));
            started = true;
        }
        udpClient.send(request);
    }

    public void setListener(ResponseListener respListener){
        this.listener = respListener;
    }
}
