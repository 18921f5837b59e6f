package serial.compat;

import com.fasterxml.jackson.core.Version;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * A JSON module that registers the stack trace and context stack deserializers.
 */
class VersionedJsonModule extends SimpleModule {

    VersionedJsonModule() {
        // The module is named after this class and versioned 2.0.0. The deserializers go on it
        // before any mapper registers it.
        super(VersionedJsonModule.class.getName(), new Version(2, 0, 0, null, null, null));
        new DeserializerRegistrar().registerDeserializers(this);
    }
}
