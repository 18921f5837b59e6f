package serial.compat;

import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import org.apache.logging.log4j.spi.MutableThreadContextStack;

/** A JSON deserializer for the thread context stack. */
final class ContextStackDeserializer extends StdDeserializer<MutableThreadContextStack> {

    ContextStackDeserializer() {
        // The registrar binds this to ThreadContext.ContextStack, so it answers for that declared
        // type.
        super(MutableThreadContextStack.class);
    }

}
