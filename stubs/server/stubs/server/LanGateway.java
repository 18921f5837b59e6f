package stubs.server;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import static java.nio.charset.StandardCharsets.US_ASCII;

/**
 * Stand-in for the Wi-Fi module of an alarm gateway in setup mode, on the LAN of its own access point. It answers the
 * app's search broadcast ("HF-A11ASSISTHREAD" to UDP port 48899) with "<ip>,<MAC>,<module id>", and takes the framed
 * commands of the app's TCP link on port 25000: "+ia2c", the frame's length in 4 digits, the MAC it is meant for, the
 * sender's id (12), 12 zeros, a time stamp (12), the command line, and the low byte of the sum of all before it in 3
 * digits. It answers "+ok" to a good frame for its MAC ("+ERR=-1" to any other) and keeps the cloud address that a
 * "000TCPIP<host>,<port>" command gives it. Its address is 127.0.0.1; it hears the search on the broadcast address
 * only, so its answer to the app's port 48899 reaches the app.
 */
public final class LanGateway implements Closeable {

    public final String mac;
    private final DatagramSocket search;
    private final ServerSocket link;
    private volatile String cloud = "";

    private LanGateway(String mac) throws IOException {
        this.mac = mac;
        search = new DatagramSocket(null);
        search.setReuseAddress(true);
        search.bind(new InetSocketAddress(InetAddress.getByName("255.255.255.255"), 48899));
        link = new ServerSocket();
        link.setReuseAddress(true);
        link.bind(new InetSocketAddress("127.0.0.1", 25000));
        for (Runnable loop : new Runnable[]{this::answerSearches, this::takeLinks}) {
            Thread t = new Thread(loop, "stand-in-gateway");
            t.setDaemon(true);
            t.start();
        }
    }

    /** Powers a gateway with this MAC (12 hex digits) on in setup mode. */
    public static LanGateway start(String mac) throws IOException {
        return new LanGateway(mac);
    }

    /** The cloud address ("host,port") the app gave it, "" until then. */
    public String cloud() {
        return cloud;
    }

    @Override
    public void close() throws IOException {
        search.close();
        link.close();
    }

    private void answerSearches() {
        try (DatagramSocket answers = new DatagramSocket()) {
            while (true) {
                DatagramPacket p = new DatagramPacket(new byte[100], 100);
                search.receive(p);
                if ("HF-A11ASSISTHREAD".equals(new String(p.getData(), 0, p.getLength(), US_ASCII))) {
                    byte[] answer = ("127.0.0.1," + mac + ",HF-LPB100").getBytes(US_ASCII);
                    answers.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
                }
            }
        } catch (IOException closed) {
            // powered off
        }
    }

    private void takeLinks() {
        while (!link.isClosed()) {
            try (Socket s = link.accept()) {
                InputStream in = s.getInputStream();
                OutputStream out = s.getOutputStream();
                byte[] head;
                while ((head = in.readNBytes(9)).length == 9) {
                    int length = Integer.parseInt(new String(head, 5, 4, US_ASCII));
                    byte[] frame = Arrays.copyOf(head, length);
                    if (in.readNBytes(frame, 9, length - 9) < length - 9) {
                        break;
                    }
                    out.write((command(frame) ? "+ok\r\n" : "+ERR=-1\r\n").getBytes(US_ASCII));
                    out.flush();
                }
            } catch (IOException | RuntimeException e) {
                // the link closed, or a frame that is not one
            }
        }
    }

    /** Carries out a frame for this module with a good checksum; false for any other. */
    private boolean command(byte[] frame) {
        String text = new String(frame, US_ASCII);
        int sum = 0;
        for (int i = 0; i < frame.length - 3; i++) {
            sum += frame[i];
        }
        if (frame.length < 60 || !text.startsWith("+ia2c") || !text.startsWith(mac, 9)
                || Integer.parseInt(text.substring(frame.length - 3)) != (sum & 0xFF)) {
            return false;
        }
        String line = text.substring(57, frame.length - 3).trim();
        if (line.startsWith("000TCPIP")) {
            cloud = line.substring(8);
        }
        return true;
    }
}
