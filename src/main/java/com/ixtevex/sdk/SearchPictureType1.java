/*
 * Picture search request whose constructor sets the inherited argsType to 0x01.
 */
package com.ixtevex.sdk;

public class SearchPictureType1 extends SearchPicture{
	public long sTime; //开始时间
	public long eTime;
	public int startNo;
	public int count;
	public int type;
	
	public SearchPictureType1(){
		this.argsType = 0x01;
	}
}
