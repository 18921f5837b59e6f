/*
 * Converts camera frames from a shared queue into H.264 packets and hands each packet to a native
 * SDK sender on a background thread. The constructor configures and starts the hardware encoder.
 * startEncoding opens the dump file and runs a loop that converts, rotates, optionally scales and
 * encodes each frame, on the hardware or software path. stopEncoding clears the running flag,
 * waits for that loop to end, then releases the encoder and closes the file. The running flag,
 * frameIndex and configData are shared between the caller's thread and the encode thread.
 */
package video;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.module.live.LiveVideoCallActivity;
import com.ixtevex.sdk.FrameData;
import com.ixtevex.sdk.IxteVexInteger;
import com.ixtevex.sdk.IxteVexSdkJni;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import app.log.LogUtil;

/**
 * Encodes NV21 frames polled from LiveVideoCallActivity.YUVQueue into H.264 and passes each result
 * to IxteVexSdkJni.sendVideo with the same handle. Frames are converted to NV12, rotated and, if
 * needed, scaled to 240x320. They go to MediaCodec, or to the SDK software encoder on models
 * listed in unsupportedDevices.
 */
public class H264Encoder {
    /**
     * Passed unchanged to every IxteVexSdkJni call.
     */
    private int handle;
    /**
     * Width and height of the incoming NV21 frames before rotation; they size the conversion and
     * rotation buffers.
     */
    int width;
    int height;
    
    /**
     * Created by startEncoding, then joined and set back to null by stopEncoding.
     */
    private Thread encodeThread;
 
    /**
     * 测试用的本地文件路径
     * */
    private static String h264DumpPath = AppGlobals.appFolderPath + "/test1.h264";
    private static String yuvFile = AppGlobals.appFolderPath + "/test231.h264";
    
    private BufferedOutputStream outputStream;

    
    /** 
     * 硬件编码器
     * **/
    private MediaCodec encoder;
    /**
     * 12000 µs = 12 ms wait for each output dequeue; input dequeue instead waits without limit
     * (-1).
     */
    private int dequeueTimeoutUs = 12000;
    
    byte[] scratchBuffer = null;
    
	/**
	 * A match on either the end of Build.MODEL or the exact Build.MANUFACTURER selects the
	 * software encoder.
	 */
	private String[] unsupportedDevices = {
			"Pixel 8",
			"Pixel 7 pro"
	};

	
	/* 编码器输出的配置数据 */
	public byte[] configData;
	
	/**
	 * volatile so the encode thread sees the false written by stopEncoding; the loop checks it
	 * once per iteration.
	 */
	public volatile boolean running = false;
	
	/*
	 * 构造方法，初始化参数
	 * */
	public H264Encoder(int _encodeWidth, int _encodeHeight, int handle) {
		this.width = _encodeWidth;
		this.height = _encodeHeight;
		this.handle = handle;
		// The codec size is fixed at 240x320 whatever the constructor arguments, matching the size
		// frames are scaled to.
		MediaFormat format = MediaFormat.createVideoFormat("video/avc", 240, 320);
		// 输入颜色格式 NV12
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
		// 编码器属性设置
		format.setInteger(MediaFormat.KEY_BIT_RATE, 393216);
		format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
		// An I-frame interval of 2 s at 15 fps asks for a key frame about every 30 frames.
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 2);
		
		//编码码率方式 使用的是 恒定码率
		format.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
		
		// If creation throws, encoder stays null and the configure call below fails with a
		// NullPointerException from the constructor.
		try {
			// 根据类型创建编码器
			encoder = MediaCodec.createEncoderByType("video/avc");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 配置
		encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		// 开启编码器
		encoder.start();
		
	}
	
	/*
	 * NV21 to NV12（YCrCb to YCbCr）
	 * NV21和NV12的区别在UV数据存储格式不一样。
	 * NV21: YYYYYYYY VUVU      YUV420SP  也就是说：Y分量，然后V分量和U分量交替排列
	 * NV12：YYYYYYYY UVUV      YUV420SP  也就是说：Y分量，然后U分量和V分量交替排列
	 * */
	private void convertNv21ToNv12(byte[] nv21Bytes, byte[] nv12Bytes, int width, int height){
        // On null input nothing is written, and the caller goes on with its unfilled destination
        // array.
        if(nv21Bytes == null || nv12Bytes == null){
            return;
        }
        // The Y plane is frameSize bytes and the interleaved chroma after it is frameSize/2; for
        // 320x240 that is 76800 and 38400.
        int frameSize = width*height;
        // Y区
        System.arraycopy(nv21Bytes, 0, nv12Bytes, 0, frameSize);
        for(int i = 0; i < frameSize; i++){
        	nv12Bytes[i] = nv21Bytes[i];
        }
        // U and V are swapped:NV21:VUVU,	NV12:UVUV
        for (int j = 0; j + 1 < frameSize/2; j+=2){
        	nv12Bytes[frameSize + j]=nv21Bytes[frameSize + j + 1];
        }
        // Fills odd slots from the preceding even NV21 byte, finishing U0 V0 U1 V1; both passes
        // read only nv21Bytes, so their order doesn't matter.
        for (int j = 0; j + 1 < frameSize/2; j+=2){
        	nv12Bytes[frameSize + j + 1]=nv21Bytes[frameSize + j];
        }
    }

	
	/**
	 * 释放编码器并关闭输出文件
	 */
	private void releaseEncoder() {
		// Any exception skips the remaining steps, so a failure in stop or release leaves the file
		// unflushed and open.
		try {
			encoder.stop();
			encoder.release();
			encoder = null;
			outputStream.flush();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	 * 将NV12图像逆时针旋转90度
	 * */
    private byte[] rotateYuv90(final byte[] input, final int width, final int height) {
        final int frameSize = width * height;
        byte[] output = new byte[frameSize * 3 / 2];
        final int halfHeight = height >> 1;
        
        int i = 0;
        // Output row x is source column width-1-x read top to bottom; for width 4, height 2 the
        // first row is input[3], input[7].
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                output[i++] = input[y * width + (width - 1 - x)];
            }
        }
        
        // Each chroma pair is copied from columns width-2-x and width-1-x with its order kept; for
        // width 4, x=0 reads columns 2 and 3, and x=2 reads columns 0 and 1.
        for (int x = 0; x < width; x += 2) {
            for (int y = 0; y < halfHeight; y++) {
                output[i++] = input[frameSize + y * width + (width - 1 - x) - 1];
                output[i++] = input[frameSize + y * width + (width - 1 - x)];
            }
        }
        return output;
    }


	/*
	 * 将NV12图像顺时针旋转90度
	 * */
	private byte[] rotateYuv270(final byte[] input, final int width, final int height) {
	    byte[] output = new byte[width * height * 3 / 2];
	    int nv21_rotated_vu_offset;

	    int i = 0;
	    // Output row x is source column x read from the bottom row up.
	    for (int x = 0; x < width; x++) {
	        for (int y = height - 1; y >= 0; y--) {
	            output[i++] = input[y * width + x];
	        }
	    }

	    final int frameSize = width * height;
	    // Chroma is written backward from the end of the buffer.
	    nv21_rotated_vu_offset = frameSize * 3 / 2;
	    // x stops at 1, the last pair being columns 0 and 1; writing V before U while moving
	    // backward leaves U before V in forward order.
	    for (int x = width - 1; x > 0; x = x - 2) {
	        for (int y = 0; y < height / 2; y++) {
	            // v. x offset
	            output[--nv21_rotated_vu_offset] = input[(frameSize + y * width) + x];
	            // u. x - 1
	            output[--nv21_rotated_vu_offset] = input[(frameSize + y * width) + (x - 1)];
	        }
	    }
	    return output;
	}
	

    /*
     * 开启本地文件
     */
	private void openOutputFile() {
		
		// Deleting any earlier dump makes each run start with an empty file.
		File outFile = new File(h264DumpPath);
		if (outFile.exists()) {
			outFile.delete();
		}
		// On failure outputStream is not assigned here; the later flush in releaseEncoder then
		// throws and is caught there.
		try {
			outputStream = new BufferedOutputStream(new FileOutputStream(outFile));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 *     重置帧序号并打开本地文件
	 * */
    private void resetStream(int width, int height){
		// Indices restart at 0 each time the encode thread starts.
		frameIndex = 0;
		openOutputFile();
    }

	private boolean isHardwareEncodeSupported() {
		// android 系统版本
		// 手机型号
		// 手机制造商
		LogUtil.logDebug("MeidaCodec",
				"Android OS Version:" + Build.VERSION.SDK_INT +
						"\nModel:" + Build.MODEL +
						"\nManufacturer:" + Build.MANUFACTURER
		);

		// Returns true only if no entry matches either test.
		for (String aDevice : unsupportedDevices) {
			if(Build.MODEL.endsWith(aDevice)){
				return false;
			}
			if(Build.MANUFACTURER.equals(aDevice)){
				return false;
			}
		}

		return true;
	}

	    
    /*
     * 发送帧的序号
     * */
    int frameIndex = 0;
    int reserved = 0;
    public void startEncoding(final boolean shouldRotate) {
        // Set before the thread starts so its loop does not exit at once.
        H264Encoder.this.running = true;
        //创建一个线程处理数据
        encodeThread = new Thread(new Runnable() {
			@Override
            public void run() {
            	
            	resetStream(width, width);
            	// false only for 320x240 input, which rotates to 240x320; 640x480 input, for
            	// example, must be scaled.
            	boolean isNeedScaleFirst = 320 != width || 240 != height;
            	
            	// Decided once per thread run, not per frame.
            	boolean isSupportMediaCodecEncode = isHardwareEncodeSupported();

                // Codec timestamps in microseconds advance by 34483 for each queued input, so the
                // second frame gets 68966.
                long presenttime = 34483L;
            	
            	
            	while (H264Encoder.this.running) {
            		// poll returns null when the queue is empty, so the loop keeps checking until
            		// a frame arrives or running is cleared.
            		byte[] dataNV21 = LiveVideoCallActivity.YUVQueue.poll();
            		if(null != dataNV21) {

            			// NV12 needs width*height*3/2 bytes, e.g. 115200 for 320x240.
            			byte[] data = new byte[width*height*3/2];
            			
            			H264Encoder.this.convertNv21ToNv12(dataNV21, data, width, height);
            			
            			byte[] transData = null;
            			// Either rotation yields an image height pixels wide and width pixels
            			// tall, hence the swapped size arguments passed to the scaler below.
            			if (shouldRotate) {
            				transData = rotateYuv90(data, width, height);
						} else {
							transData = rotateYuv270(data, width, height);
						}
						
            			
            			/* 
            			 * 尺寸不是 320x240 时先缩放，缩放失败则丢弃该帧
            			 * */
                     		 if(isNeedScaleFirst) {
        						FrameData mImageData = new FrameData();	
        	    				// The frame is dropped through continue unless ret is 0 and the
        	    				// scaler returned non-empty data.
        	    				int ret = IxteVexSdkJni.scaleNV12To240x320(handle, transData, transData.length, height, width, mImageData);
        	    				if (ret == 0){
        	    					transData = mImageData.data;
        	    				if (transData == null || mImageData.dataLen == 0){
        	    						continue;
        	    					}
        	    				} else {
        	    					continue;
        	    				}
    						}
                     		if (!isSupportMediaCodecEncode){
                      			LogUtil.logDebug("MeidaCodec", "isSupportMediaCodecEncode : 软编码方式");

                     			// Output buffer sized like the input; encodeSize and isKeyFrame
                     			// are out-parameters that start at -1.
                     			byte[] y = new byte[transData.length];
        	    				IxteVexInteger encodeSize = new IxteVexInteger(-1);
        	    				IxteVexInteger isKeyFrame = new IxteVexInteger(-1);
        	    				
        	    				int ret = IxteVexSdkJni.encodeVideo(
        	    						handle,
        	    						transData, transData.length,
        	    						240, 320,
        	    						15,
        	    						524288,
        	    						1,
        	    						15,
        	    						15,
        	    						1,
        	    						26,
        	    						0,
        	    						y,
        	    						encodeSize,
        	    						isKeyFrame
        	    				);
        	    				// frameIndex advances only for packets actually sent; data is the
        	    				// whole buffer, with dataLen giving the valid length.
        	    				if (ret == 0) {
        	    					if (encodeSize.value > 0) {
        	    						FrameData videoData = new FrameData();
        	    						videoData.channel = 0;
        	    						videoData.index =  frameIndex++;
        	    						videoData.video_w = 320;
        	    						videoData.video_h = 240;
        	    						videoData.video_bitRate = 524288;
        	    						videoData.video_frameRate = 15;
        	    						
        	    						videoData.fmt = 0;
        	    						videoData.type = 0;
        	    						videoData.dataLen = encodeSize.value;
        	    						videoData.key = isKeyFrame.value;
        	    						videoData.data = y;
        							    // Packet pts is wall-clock milliseconds, independent of
        							    // presenttime fed to the codec.
        							    videoData.pts = System.currentTimeMillis();
        	    	    				
        	    						if (null != videoData.data) {
        	    							IxteVexSdkJni.sendVideo(handle, videoData);
        	    						}
        	    					}
        	    				}
							} else {
								LogUtil.logDebug("MeidaCodec", "isSupportMediaCodecEncode : 手机硬编码方式");
								try{
									ByteBuffer[] inputBuffers = encoder.getInputBuffers();
									ByteBuffer[] outputBuffers = encoder.getOutputBuffers();
									
			                        // Blocks until the codec frees an input buffer.
			                        int inputBufferIndex = encoder.dequeueInputBuffer(-1);
			                        if (inputBufferIndex >= 0) {			                        	
			                            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
			                            inputBuffer.clear();
			                            
			                            // If transData exceeds the buffer capacity, put throws,
			                            // the Throwable catch below logs it, and the frame is
			                            // lost.
			                            inputBuffer.put(transData);
			                            encoder.queueInputBuffer(inputBufferIndex, 0, transData.length, presenttime, 0);
			                            presenttime += 34483L;
			                        }
			                        
			                        
			                        MediaCodec.BufferInfo bufferInfo2 = new MediaCodec.BufferInfo();
			                        // Drains every output ready within the timeout; each one
			                        // consumes a frameIndex, including config buffers, which are
			                        // not sent.
			                        int outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo2, dequeueTimeoutUs);
			                      	// 按照硬编码的数据，进行发送数据
			                        while (outputBufferIndex >= 0) {
			                            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
			                            
			                            byte[] outData = new byte[bufferInfo2.size];
			                            outputBuffer.get(outData);
			            				
			            				FrameData videoData = new FrameData();
			            				videoData.channel = 0;
			            				videoData.index =  frameIndex++;
			            				videoData.video_w = 320;
			            				videoData.video_h = 240;
			            				videoData.video_bitRate = 524288;
			            				videoData.video_frameRate = 15;
			            				
			            				videoData.fmt = 0;
			            				videoData.type = 0;
			            			
			            				// Flags are compared for exact equality, so a buffer with
			            				// several flags set falls to the non-key branch.
			            				if (bufferInfo2.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
											// The fresh array is replaced at once by a reference
											// to outData.
											configData = new byte[bufferInfo2.size];
											configData = outData;
			            				}else if (bufferInfo2.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
											// Key frames are sent with the stored config
											// prepended; 30 config bytes plus a 5000-byte frame
											// give 5030.
											int dataLengeh = bufferInfo2.size+configData.length;
											byte[] h264Data = new byte[dataLengeh];
											// 紧拼编码之后的数据
		              						System.arraycopy(configData, 0, h264Data, 0, configData.length);
							            	System.arraycopy(outData, 0, h264Data, configData.length, outData.length);
							            	videoData.dataLen = dataLengeh;
											videoData.key = 1;//关键帧
										    videoData.pts = System.currentTimeMillis();
											videoData.data = h264Data;
										    
					            			IxteVexSdkJni.sendVideo(handle, videoData);
											
								        } else {
				              				//非关键帧
				              				videoData.dataLen = outData.length;
				              				videoData.key = 0;
								        	videoData.pts = System.currentTimeMillis();
								        	videoData.data = outData;
								        	
					            			IxteVexSdkJni.sendVideo(handle, videoData);
										}
			            				// Released after its bytes are copied so the codec can
			            				// reuse the buffer.
			            				encoder.releaseOutputBuffer(outputBufferIndex, false);
			            				outputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo2, dequeueTimeoutUs);
			            				
			                        }
								} catch (Throwable t) {
									t.printStackTrace();
								}		
							}
                     	
                    }
            	}
            	
            } 
        });
        //启动编码线程
        encodeThread.start();
    }

    /**
     * 停止编码
     */
    public void stopEncoding() {
    	// Clearing the flag ends the loop after its current iteration; interrupts are ignored
    	// until join returns.
    	H264Encoder.this.running = false;
    	if (encodeThread != null) {
			boolean retry = true;
			while (retry) {
				try {
					encodeThread.join();
					retry = false;
				} catch (InterruptedException ie) {
				}
			}
       	}
		// Cleared so a later startEncoding builds a fresh thread.
		encodeThread = null;
		
        try {
        	// Released only after the join, so the encode thread is no longer using the encoder.
        	this.releaseEncoder();
        } catch (Exception e) {
        	e.printStackTrace();
        	
        }
    }

}
