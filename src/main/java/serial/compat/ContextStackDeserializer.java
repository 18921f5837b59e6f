package serial.compat;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.util.List;

import org.apache.logging.log4j.spi.MutableThreadContextStack;

/** A JSON deserializer for the thread context stack. */
final class ContextStackDeserializer extends StdDeserializer<MutableThreadContextStack> {

    ContextStackDeserializer() {
        // The registrar binds this to ThreadContext.ContextStack, so it answers for that declared
        // type.
        super(MutableThreadContextStack.class);
    }

    /**
     * Reads an array of strings, bottom of the stack first.
     */
    @Override
    public MutableThreadContextStack deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException {
        List<String> list = ctxt.readValue(jp, ctxt.getTypeFactory().constructCollectionType(List.class, String.class));
        return new MutableThreadContextStack(list);
    }
}
