/*
 * Common base tagging a model entry as property value or function.
 */
package com.zendevo.zendevo.entity.tsl;

import java.io.Serializable;

public class IvyMode implements Serializable {
    // 0--PropertyValue 1--Function
    int mode_type;

    public int getMode_type() {
        return mode_type;
    }

}
