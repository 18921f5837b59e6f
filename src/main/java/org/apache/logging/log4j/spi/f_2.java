package org.apache.logging.log4j.spi;

import java.util.Map;

/**
 * In a_2, a() returns a copy and b() returns the stored map, which may be null.
 */
public interface f_2 {
    Map<String, String> a();

    Map<String, String> b();

    String get(String str);
}
