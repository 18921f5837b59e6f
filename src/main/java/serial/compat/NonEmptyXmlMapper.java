package serial.compat;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

/**
 * An {@link com.fasterxml.jackson.dataformat.xml.XmlMapper} implementation that
 * excludes null and empty values and registers the stack trace and context
 * stack deserializers.
 */
public class NonEmptyXmlMapper extends XmlMapper {

    public NonEmptyXmlMapper() {
        // The module goes in through the constructor, so its deserializers are in place before any
        // read.
        super(new XmlCompatModule());
        this.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);
    }

}
