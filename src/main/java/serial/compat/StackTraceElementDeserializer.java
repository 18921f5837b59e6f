package serial.compat;

import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

/**
 * A JSON deserializer for {@link StackTraceElement}.
 */
public final class StackTraceElementDeserializer extends StdScalarDeserializer<StackTraceElement> {

    public StackTraceElementDeserializer() {
        // The registrar binds this instance to StackTraceElement, which is also its handled type.
        super(StackTraceElement.class);
    }
}
