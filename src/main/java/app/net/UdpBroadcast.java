package app.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.log.LogUtil;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.module.add.iot.model.Module;
import wifi.setup.WifiUtils;

public abstract class UdpBroadcast {

    /**
     * One port serves both as the local bind port and as the broadcast destination.
     */
    private int port = 48899;
    private InetAddress address;
    private DatagramSocket socket;
    private DatagramPacket packet;
    /**
     * Volatile because a sender thread replaces it while stopReceiver reads it from other threads.
     */
    private volatile BroadcastReceiver2 receiver;

    /**
     * The socket is created unbound so that setReuseAddress can take effect before bind. If setup
     * fails, socket may stay null and send then returns at once.
     */
    protected UdpBroadcast(Context context) {
        try {
            this.address = InetAddress.getByName("255.255.255.255");
            this.socket = new DatagramSocket(null);
            this.socket.setReuseAddress(true);
            this.socket.bind(new InetSocketAddress(port));
            this.socket.setBroadcast(true);
        } catch(UnknownHostException | SocketException e) {
            e.printStackTrace();
        }
    }

    /**
     * With the receiver flagged first, the exception its blocked receive gets from close ends it
     * without a null onModuleFound call.
     */
    public void stop() {
        stopReceiver();
        if (socket != null)
            socket.close();
    }

    /**
     * Returns at once; the outcome arrives later through onModuleFound on an executor thread.
     */
    public void send(String msg) {
        if (socket == null || TextUtils.isEmpty(msg))
            return;

        stopReceiver();
        AppGlobals.cachedExecutor.submit(new BroadcastSender(msg));
    }

    /**
     * Called on the receiver thread with the first parsed module. It gets null when the search
     * times out or the socket fails while the receiver is still active.
     */
    public abstract void onModuleFound(Module module);

    /**
     * stop only sets a flag, so a receiver blocked in receive leaves after its next packet or
     * timeout. A receiver that has already finished is skipped.
     */
    public void stopReceiver() {
        if (receiver != null && !receiver.isRunning())
            receiver.stop();
    }

    private class BroadcastSender implements Runnable {

        String message;

        BroadcastSender(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            // Trimmed so that surrounding whitespace is not broadcast.
            message = message.trim();
            packet = new DatagramPacket(message.getBytes(),
                    message.getBytes().length, address, port);

            try {
                socket.setSoTimeout(200);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // drain pending packets for a short while before sending
            DatagramPacket sendFalsePacket = new DatagramPacket(new byte[100],100);
            long curTime = System.currentTimeMillis();
            // Throws away replies left from an earlier search. Each receive waits at most 200 ms,
            // so draining stops at the first 200 ms of quiet or once 300 ms have passed, checked
            // before each receive.
            while (System.currentTimeMillis() - curTime < 300) {
                try{
                    socket.receive(sendFalsePacket);
                    continue;
                }
                catch (Exception e){
                    LogUtil.logDebug("UdpBroadcast", "socket receive Exception:" + e);
                    break;
                }
            }

            try {
                // This 2-second timeout also applies to the receiver that follows: with no reply,
                // it reports null after about 2 s.
                socket.setSoTimeout(2000);
                socket.send(packet);
                Log.d("UdpBroadcast", "UdpBroadcast send:" + new String(packet.getData()) + " success");
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Stopping the old receiver and installing the new one happen under the outer lock, so
            // two senders finishing together cannot both swap receivers at once.
            synchronized (UdpBroadcast.this) {
                stopReceiver();
                receiver = new BroadcastReceiver2();
                AppGlobals.cachedExecutor.submit(receiver);
            }
        }
    }

    private class BroadcastReceiver2 implements Runnable {

        /**
         * False while listening. stop() and the end of run() set it true, so isRunning() true
         * means finished or asked to finish.
         */
        private volatile boolean running;

        boolean isRunning() {
            return running;
        }

        void stop() {
            running = true;
        }

        @Override
        public void run() {
            while (!running) {
                try {
                    DatagramPacket packet = new DatagramPacket(new byte[100], 100);
                    socket.receive(packet);
                    // A packet that arrives after stop was requested is dropped rather than
                    // reported.
                    if (running)
                        break;
                    String info = new String(packet.getData(), 0, packet.getLength());

                    LogUtil.logDebug("UdpBroadcast", "UdpBroadcast receive:" + info);

                    // This exact text is skipped and listening goes on.
                    if (info.equals("HF-A11ASSISTHREAD"))
                        continue;

                    // Replies that WifiUtils cannot parse are ignored, so the loop waits until a
                    // valid one arrives or the timeout fires.
                    Module module = WifiUtils.parseModule(info);
                    if (module == null)
                        continue;

                    onModuleFound(module);
                    // The search ends at the first module, and later replies from other modules
                    // are not reported.
                    break;
                } catch (SocketTimeoutException e) {
                    LogUtil.logError("UdpBroadcast", "Receive packet timeout!");
                    if (!running)
                        onModuleFound(null);
                    break;
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.w("UdpBroadcast", "Socket is closed!");
                    if (!running)
                        onModuleFound(null);
                    break;
                }
            }
            // Marks the receiver finished so later stopReceiver calls leave it alone.
            running = true;
        }
    }
}
