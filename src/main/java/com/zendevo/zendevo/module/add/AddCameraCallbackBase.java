/*
 * Empty abstract class: it declares no members and adds no behaviour.
 */
package com.zendevo.zendevo.module.add;

public abstract class AddCameraCallbackBase {
}
