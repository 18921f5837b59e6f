/*
 * Opens a TCP connection to a module's IP on port 25000 and runs a fixed three-step command
 * exchange in connect(). Each step copies an ASCII command into a byte array and wraps it with
 * WifiUtils.buildTransmissionMessage, addressed by the module's MAC. It then sends the result and
 * reads one reply into a shared 1024-byte buffer for logging. The socket is created once in the
 * constructor, so connect() is meant to be called once per instance, and close() releases the
 * streams and the socket afterwards.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.log.LogUtil;
import com.zendevo.zendevo.module.add.iot.model.Module;
import wifi.setup.Defaults;
import wifi.setup.WifiUtils;

public class TcpInteractor {

    private Module module;
    private Socket socket;
    private OutputStream output;
    private InputStream input;
    private byte[] buffer;

    public TcpInteractor(Module module) {
        this.module = module;
        this.socket = new Socket();
        this.buffer = new byte[1024];
    }

    public void close() {
        try {
            if (output != null)
                output.close();

            if (input != null)
                input.close();

            if (socket != null)
                socket.close();
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    public boolean connect() {
        try {
            // The read timeout must be set before the reads, so that a silent device makes read
            // throw SocketTimeoutException and connect return false instead of blocking; the
            // connect call gets its own 10-second limit.
            socket.setSoTimeout(10000);
            socket.connect(new InetSocketAddress(module.getIp(), 25000), 10000);
            output = socket.getOutputStream();
            input = socket.getInputStream();

            // each command is terminated with a newline and the device reply is logged
            byte[] len = "000AT".getBytes();
            // The array is one byte longer than the command so the newline fits; a 5-byte command
            // becomes 6 bytes.
            byte[] buf = new byte[len.length + 1];
            System.arraycopy(len, 0, buf, 0, len.length);
            buf[len.length] = 0x0A;
            byte[] msg = WifiUtils.buildTransmissionMessage(module.getMac(), "AAAAAAAAAAAA", buf);
            output.write(msg);
            output.flush();

            // One read returns whatever has arrived, up to 1024 bytes. If a reply comes in pieces,
            // only the first piece is logged here and the rest is picked up by the next step's
            // read.
            int length = socket.getInputStream().read(buffer);
            // A result of -1 means the device closed the stream; throwing sends control to the
            // catch, so connect reports false.
            if (length < 0) throw new IOException("Connection closed by device");
            LogUtil.logDebug("TcpInteractor", "info from device:" + new String(buffer, 0, length));

            len = "000PW123456".getBytes();
            buf = new byte[len.length + 1];
            System.arraycopy(len, 0, buf, 0, len.length);
            buf[len.length] = 0x0A;
            msg = WifiUtils.buildTransmissionMessage(module.getMac(), "AAAAAAAAAAAA", buf);
            output.write(msg);
            output.flush();

            length = socket.getInputStream().read(buffer);
            if (length < 0) throw new IOException("Connection closed by device");
            LogUtil.logDebug("TcpInteractor", "info from device:" + new String(buffer, 0, length));

            // The third step sends Defaults.EMPTY with the same framing as the two literal
            // commands.
            int commandLength = Defaults.EMPTY.length();
            buf = new byte[commandLength + 1];
            System.arraycopy(Defaults.EMPTY.getBytes(), 0, buf, 0, Defaults.EMPTY.length());
            buf[commandLength] = 0x0A;
            msg = WifiUtils.buildTransmissionMessage(module.getMac(), "AAAAAAAAAAAA", buf);
            output.write(msg);
            output.flush();

            length = socket.getInputStream().read(buffer);
            if (length < 0) throw new IOException("Connection closed by device");
            LogUtil.logDebug("TcpInteractor", "info from device:" + new String(buffer, 0, length));

        } catch(IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
