package serial.compat;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * An {@link com.fasterxml.jackson.databind.ObjectMapper} implementation that
 * excludes null and empty values and registers the stack trace and context
 * stack deserializers.
 */
public class NonEmptyJsonMapper extends ObjectMapper {

    public NonEmptyJsonMapper() {
        super();
        this.registerModule(new VersionedJsonModule());
        // NON_EMPTY leaves null values, empty strings, empty collections and empty maps out of the
        // written output.
        this.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
    }
}
