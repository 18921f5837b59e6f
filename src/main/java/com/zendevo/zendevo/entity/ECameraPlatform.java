/*
 * Lists camera platform kinds with no attached codes; Unknow comes first, so its ordinal is 0.
 */
package com.zendevo.zendevo.entity;

public enum ECameraPlatform {
    Unknow,
    Hisi,
    Amba,
    Mstar,
    Jzheng,
    SigMstar
}
