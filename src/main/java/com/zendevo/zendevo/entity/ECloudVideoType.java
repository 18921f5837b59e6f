package com.zendevo.zendevo.entity;

/**
 * Kind of a cloud video clip.
 */
public enum ECloudVideoType {
    MOTION
}
