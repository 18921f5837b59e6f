/*
 * Pairs a Disruptor RingBuffer with a JMX ObjectName for Log4j async logging, built either per
 * logger context or per named logger within a context. Each factory escapes the names with Log4j's
 * Server.escape and formats them into the name pattern. The constructor then parses the result and
 * requires a non-null ring buffer.
 */
package logging.async.jmx;

import com.lmax.disruptor.RingBuffer;

import java.util.Objects;

import javax.management.ObjectName;

import org.apache.logging.log4j.core.jmx.Server;

public class RingBufferJmxName {
    private final RingBuffer ringBuffer;
    private final ObjectName objectName;

    protected RingBufferJmxName(RingBuffer ringBuffer, String objectName) {
        this.ringBuffer = Objects.requireNonNull(ringBuffer, "ringbuffer");

        try {
            this.objectName = new ObjectName(objectName);
        } catch (Exception e) {
            // A name that ObjectName rejects is rethrown unchecked, so the factories declare no
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static RingBufferJmxName createAsyncName(RingBuffer ringBuffer, String contextName) {
        String name = String.format("org.apache.logging.log4j2:type=%s,component=AsyncLoggerRingBuffer", new Object[]{Server.escape(contextName)});
        return new RingBufferJmxName(ringBuffer, name);
    }

    public static RingBufferJmxName createLoggerName(RingBuffer ringBuffer, String contextName, String loggerName) {
        String name = String.format("org.apache.logging.log4j2:type=%s,component=Loggers,name=%s,subtype=RingBuffer", new Object[]{Server.escape(contextName), Server.escape(loggerName)});
        return new RingBufferJmxName(ringBuffer, name);
    }
}
