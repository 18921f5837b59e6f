package serial.compat;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdScalarDeserializer;

import java.io.IOException;

/**
 * A JSON deserializer for {@link StackTraceElement}.
 */
public final class StackTraceElementDeserializer extends StdScalarDeserializer<StackTraceElement> {

    public StackTraceElementDeserializer() {
        // The registrar binds this instance to StackTraceElement, which is also its handled type.
        super(StackTraceElement.class);
    }

    /**
     * Reads an object with "class", "method", "file" and "line"; a missing line is -1.
     */
    @Override
    public StackTraceElement deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException {
        JsonNode node = ctxt.readTree(jp);
        return new StackTraceElement(node.path("class").asText(null), node.path("method").asText(null),
                node.path("file").asText(null), node.path("line").asInt(-1));
    }
}
