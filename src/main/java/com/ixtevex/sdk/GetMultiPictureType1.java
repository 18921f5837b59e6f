/*
 * A GetMultiPicture request that its constructor tags as argsType 1, carrying picture info arrays
 * and a count of used entries.
 */
package com.ixtevex.sdk;

public class GetMultiPictureType1 extends GetMultiPicture {
    public PictureInfo[] pictureInfo;
    public PictureInfoEx[] pictureInfoEx;
    public int countOfUsed;

    public GetMultiPictureType1() {
        super();
        this.argsType = 1;
    }
}
