/*
 * Declares a single no-argument, no-result hook that other code invokes to notify an implementer.
 */
package com.zendevo.zendevo.module.face;

public interface FaceCallback {
        public void callback();
}
