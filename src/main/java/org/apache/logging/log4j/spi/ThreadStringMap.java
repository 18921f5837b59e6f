package org.apache.logging.log4j.spi;

import java.util.Map;

/**
 * In ThreadLocalStringMap, getCopy() returns a copy and getMapOrNull() returns the stored map,
 * which may be null.
 */
public interface ThreadStringMap {
    Map<String, String> getCopy();

    Map<String, String> getMapOrNull();

    String get(String str);
}
