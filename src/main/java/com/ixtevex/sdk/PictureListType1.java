/*
 * A PictureList that its constructor tags as argsType 1, holding picture entries, their extras, a
 * channel, and the current and total counts.
 */
package com.ixtevex.sdk;

public class PictureListType1 extends PictureList
{
	public PictureInfo[] list;
	public PictureInfoEx[] listEx;
	public int channel;    //通道号
	public int curCount;
	public int totalCount; //总图片数

	public PictureListType1()
	{
		super();
		this.argsType = 1;
	}
}
