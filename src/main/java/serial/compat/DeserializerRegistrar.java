package serial.compat;

import com.fasterxml.jackson.databind.module.SimpleModule;

import org.apache.logging.log4j.ThreadContext;

/**
 * Registers all {@link com.fasterxml.jackson.databind.JsonDeserializer}s to
 * the given {@link com.fasterxml.jackson.databind.module.SimpleModule}.
 */
class DeserializerRegistrar {

    /**
     * Registers all {@link com.fasterxml.jackson.databind.JsonDeserializer}s to
     * the given {@code com.fasterxml.jackson.databind.module.SimpleModule}.
     */
    void registerDeserializers(final SimpleModule module) {
        // The JSON and XML modules both call this, so a deserializer added here reaches both
        // mappers.
        module.addDeserializer(StackTraceElement.class, new StackTraceElementDeserializer());
        module.addDeserializer(ThreadContext.ContextStack.class, new ContextStackDeserializer());
    }
}
