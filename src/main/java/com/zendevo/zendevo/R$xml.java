/*
 * Holds public static final int identifiers for XML resources, one per resource name, with values
 * rising in the order listed from 2132148224 to 2132148236; the private constructor keeps the
 * class from being instantiated.
 */
package com.zendevo.zendevo;

public final class R$xml {
  public static final int asnp_file_paths = 2132148224;
  
  public static final int face_detect_take_photo_fail = 2132148225;
  
  public static final int face_detect_take_photo_frame = 2132148226;
  
  public static final int face_detect_take_photo_succ = 2132148227;
  
  public static final int file_path = 2132148228;
  
  public static final int file_paths = 2132148229;
  
  public static final int gdt_file_path = 2132148231;
  
  public static final int iqy_file_paths = 2132148232;
  
  public static final int live_video_frame_press = 2132148233;
  
  public static final int live_video_frame_up = 2132148234;
  
  public static final int mimo_file_paths = 2132148235;
  
  public static final int network_security_config = 2132148236;
  
  private R$xml() {}
}
