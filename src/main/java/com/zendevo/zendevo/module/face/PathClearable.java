package com.zendevo.zendevo.module.face;

/** A view whose drawn path can be emptied. */
public interface PathClearable {
    void clear();
}
