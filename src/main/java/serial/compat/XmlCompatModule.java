package serial.compat;

import com.fasterxml.jackson.dataformat.xml.JacksonXmlModule;

/**
 * An XML module that registers the stack trace and context stack deserializers.
 */
final class XmlCompatModule extends JacksonXmlModule {

    XmlCompatModule() {
        // The deserializers are added here, before the module is passed to the mapper.
        super();
        new DeserializerRegistrar().registerDeserializers(this);
    }
}
