/*
 * Exchanges UDP text messages with one host. A bound socket is used for sending, and a background
 * ReceiveLoop thread passes every incoming datagram to a ReceiveListener. setHost and, if needed,
 * setPort must be called before open(), which resolves the host, binds the socket and starts the
 * loop. send() then writes to that address, and close() stops the loop and closes the socket.
 * open, send and close are synchronized on the instance, while receiving runs on its own thread.
 */
package app.net;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import app.log.LogUtil;

public class UdpUnicast {

    public interface ReceiveListener {
        void onReceive(byte[] data, int length);
    }

    private String host;
    /**
     * Used both as the local bind port and as the destination port, so it must be set before open.
     */
    private int port = 48899;
    private InetAddress address;
    private DatagramSocket socket;
    private DatagramPacket packet;

    private ReceiveListener listener;
    private ReceiveLoop receiveLoop;
    /**
     * A single buffer is reused for every datagram, and datagrams longer than 2048 bytes are cut
     * short.
     */
    private byte[] receiveBuffer = new byte[2048];

    /**
     * Closing the socket makes a blocked receive throw, which is what actually ends the receive
     * loop.
     */
    public synchronized void close() {
        stopReceiveLoop();
        if (socket != null)
            socket.close();
    }

    /**
     * Runs on the receive-loop thread. data is the shared buffer and is overwritten by the next
     * datagram, so a listener has to copy the bytes before returning.
     */
    public void dispatch(byte[] data, int length) {
        LogUtil.logDebug("UdpUnicast", "onReceive:" + new String(data, 0, length));
        if (listener != null)
            listener.onReceive(data, length);
    }

    /**
     * With no host set, getByName(null) resolves to the loopback address. A port already in use
     * makes the bind fail and open return false, with no loop started.
     */
    public synchronized boolean open() {
        try {
            address = InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        }

        try {
            socket = new DatagramSocket(port);
        } catch (SocketException e) {
            e.printStackTrace();
            return false;
        }

        receiveLoop = new ReceiveLoop();
        receiveLoop.start();
        return true;
    }

    /**
     * Returns false before open and true for a null message without sending anything. Text is
     * encoded with the platform default charset.
     */
    public synchronized boolean send(String msg) {
        if (socket == null)
            return false;
        else if (msg == null)
            return true;

        packet = new DatagramPacket(msg.getBytes(),
                msg.getBytes().length, address, port);
        try {
            socket.send(packet);
            LogUtil.logDebug("", "send success :" + msg);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setListener(ReceiveListener listener) {
        this.listener = listener;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Only sets the stop flag; the thread stays blocked until a datagram arrives or the socket is
     * closed.
     */
    public void stopReceiveLoop() {
        if (receiveLoop != null && !receiveLoop.isRunning())
            receiveLoop.stop();
    }

    private class ReceiveLoop implements Runnable {

        /**
         * True means a stop was requested, so isRunning() reports stop requests, not activity.
         */
        private boolean running;
        private Thread thread;

        ReceiveLoop() {
            thread = new Thread(this);
        }

        boolean isRunning() {
            return running;
        }

        void start() {
            thread.start();
        }

        void stop() {
            running = true;
        }

        @Override
        public void run() {
            // After stop(), a datagram still arriving is dispatched first, and the loop ends on
            // the next check. Any IOException, including the one caused by close(), ends the loop.
            while(!running) {
                try {
                    DatagramPacket packet = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                    socket.receive(packet);
                    dispatch(receiveBuffer, packet.getLength());
                } catch (SocketTimeoutException e) {
                    Log.w("UdpUnicast", "Receive packet timeout!");
                    break;
                } catch (IOException e) {
                    Log.w("UdpUnicast", "Socket is closed!");
                    break;
                }
            }
        }
    }
}
