/*
 * Wraps a list of AudioBellDevicesBean records, each holding a channel id, a file name, a MAC
 * address string and an integer message type under the name msgTpye. The list starts null until
 * setAudioBellDevices is called and is returned as stored. No values are validated or converted.
 */
package com.zendevo.zendevo.entity;

import java.util.List;

public class AudioBellDevice {


    private List<AudioBellDevicesBean> audioBellDevices;

    public List<AudioBellDevicesBean> getAudioBellDevices() {
        return audioBellDevices;
    }

    public void setAudioBellDevices(List<AudioBellDevicesBean> audioBellDevices) {
        this.audioBellDevices = audioBellDevices;
    }

    public static class AudioBellDevicesBean {

        private String channelId;
        private String fileName;
        private String macAddr;
        /**
         * The getter and setter keep this spelling, so any code using them must use it too.
         */
        private int msgTpye;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getMacAddr() {
            return macAddr;
        }

        public void setMacAddr(String macAddr) {
            this.macAddr = macAddr;
        }

        public int getMsgTpye() {
            return msgTpye;
        }

        public void setMsgTpye(int msgTpye) {
            this.msgTpye = msgTpye;
        }
    }
}
