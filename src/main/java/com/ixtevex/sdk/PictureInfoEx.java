/*
 * Extra data for each picture: a face direction code from 0 to 3 and a priority weight.
 */
package com.ixtevex.sdk;

public class PictureInfoEx {
    public int direction; //图片中人脸的方向（正方向0，右方向1，下方向2，左方向3）
    public int weight;    //图片的权重（权重越大，优先级越高）
}
