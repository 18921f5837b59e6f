/*
 * Keeps a String-to-String map per thread in a ThreadLocal and answers lookups, copies, equality
 * and hashing from the calling thread's map alone. Whether new threads inherit a read-only
 * snapshot of their parent's map is decided at construction from the isThreadContextMapInheritable
 * property; the useMap flag further decides whether that snapshot is passed on at all. Methods
 * here only read the map, so they return empty or null results while no map is set for the thread.
 */
package org.apache.logging.log4j.spi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.util.PropertiesUtil;

public class ThreadLocalStringMap implements ThreadStringMap {
    private final boolean useMap;
    private final ThreadLocal<Map<String, String>> localMap;

    public ThreadLocalStringMap(boolean useMap) {
        this.useMap = useMap;
        this.localMap = createThreadLocalMap(useMap);
    }

    static ThreadLocal<Map<String, String>> createThreadLocalMap(boolean useMap) {
        return PropertiesUtil.getProperties().getBooleanProperty("isThreadContextMapInheritable") ? new InheritableThreadLocal<Map<String, String>>() {
            // Child threads get a read-only copy, or nothing when the map is not in use.
            protected Map<String, String> copyForChild(Map<String, String> map) {
                if (map == null || !useMap) {
                    return null;
                }
                // A fresh copy is wrapped, so later changes to the parent's map do not show in the
                // child.
                return Collections.unmodifiableMap(new HashMap(map));
            }

            @Override
            protected Map<String, String> childValue(Map<String, String> map) {
                return copyForChild(map);
            }
        } : new ThreadLocal<>();
    }

    public Map<String, String> getCopy() {
        Map<String, String> map = this.localMap.get();
        // Always returns a new mutable HashMap, empty when the thread has no map, so callers can
        // change it without touching the stored one.
        return map == null ? new HashMap() : new HashMap(map);
    }

    public Map<String, String> getMapOrNull() {
        return this.localMap.get();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Two ThreadLocalStringMap instances with different flags are never equal. Otherwise this
        // thread's maps are compared, and both null counts as equal.
        if (!(obj instanceof ThreadLocalStringMap) || this.useMap == ((ThreadLocalStringMap) obj).useMap) {
            if (!(obj instanceof ThreadStringMap)) {
                return false;
            }
            ThreadStringMap other = (ThreadStringMap) obj;
            Map<String, String> map = this.localMap.get();
            Map<String, String> immutableMap = other.getMapOrNull();
            if (map == null) {
                if (immutableMap != null) {
                    return false;
                }
            } else if (!map.equals(immutableMap)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String get(String str) {
        Map<String, String> map = this.localMap.get();
        if (map == null) {
            return null;
        }
        return (String) map.get(str);
    }

    public int hashCode() {
        Map<String, String> map = this.localMap.get();
        // With no map and useMap true this gives (0 + 31) * 31 + 1231 = 2192; with useMap false,
        // 2198.
        return ((((map == null ? 0 : map.hashCode()) + 31) * 31) + (this.useMap ? 1231 : 1237));
    }

    public String toString() {
        Map<String, String> map = this.localMap.get();
        return map == null ? "{}" : map.toString();
    }
}
