package com.ixtevex.sdk;

/**
 * The picture files fetched by one getPicture call.
 */
public class PictureFileArray {
	public byte[][] files;
}
