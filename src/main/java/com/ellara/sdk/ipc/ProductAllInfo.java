/*
 * Holds a device's product description and turns its packed capability words into individual
 * feature fields. A caller stores raw words in ability, then calls getAbilityProperty, which reads
 * bits 0 to 31 of each non-negative word and writes the matching int (0 or 1) or boolean field.
 * toString then prints a fixed selection of those fields together with the raw words. Assigning
 * ability decodes nothing by itself, so the flag fields keep their defaults or earlier values
 * until getAbilityProperty runs. Each flag has a fixed bit position in a fixed word, and a few
 * flags are true when their bit is clear rather than set.
 */
package com.ellara.sdk.ipc;

import java.util.Arrays;

import app.log.LogUtil;

/**
 * All state is public and mutable with no validation, so any code holding an instance can change a
 * flag after decoding; the flag fields are decoded copies of ability and do not follow later
 * changes to it.
 */
public class ProductAllInfo {

    /**
     * Starts at -1 rather than 0, so -1 is the unassigned default; getAbilityProperty writes
     * neither this field nor model, modelName, language, sensorType, wifiType or appVer.
     */
    public int platType = -1;
    /**
     * Raw capability words, one per index. getAbilityProperty needs at least three elements and
     * reads indices 3, 4 and 5 only when they exist; in each word only bits 0 to 31 are read, and
     * a negative word is skipped as a whole.
     */
    public long[] ability;
    public int model;
    public String modelName;
    public int language;
    public int sensorType;
    public int wifiType;
    /**
     * Int flags filled from ability, such as this one and the isEnable... ints, are written only
     * as 0 or 1, while the boolean flags carry the same kind of information as true or false.
     */
    public int sdFlag;
    public int outdoorFlag;
    public int ptFlag;
    public int zoomFlag;
    public int rs485Flag;
    public int ioAlarmFlag;
    public int onvifFlag;
    public int p2pFlag;
    public int wpsFlag;
    public int audioFlag;
    public int talkFlag;
    public boolean bDuplexVoice;
    public boolean bNetworkAdapter;
    public boolean bStreamMode;
    public boolean bMotionArea;
    public boolean bOneKeyCall;
    /**
     * Comes from bit 16 of ability[0] and is true when that bit is set;
     * isEnableNightVisionSchedules is a separate flag from another word.
     */
    public boolean bNightVisionSchedule;
    public String appVer;
    public int isEnableLedOnOff;
    public int isEnableNightLight;
    public int isEnableIpcTipVoice;
    public int isEnableChangeVoice;
    public int isEnableWdr;
    public int isEnableSDCardFormat;
    public int isEnableMinorLanguage;
    public int isRefocus;
    public int isEnableSDCardTimeLine;
    public int isEnableSpeakVolume;
    public int isEnableSHowDeviceName;
    public int isEnableShowDeviceTime;
    public int isEnableMirror;
    public int isEnableFlip;
    public int isEnableOMLFaceAlgorithm;
    public int isEnableSMFullDuplex;
    public int isEnableRingBell;
    public int isEnablelV1PIR;
    public int isEnablelV3PIR;
    public int isEnableWhiteLight;
    public int isEnableDropboxStorage;
    public boolean enableBaiduPush;
    public boolean enableZendevoPush;
    public boolean enableZendevoStorage;
    public boolean enableZendevoRichPush;
    public boolean enableAlexa;
    public boolean enable24HStorage;
    public boolean enableRecordTimeSet;
    /**
     * Comes from bit 29 of ability[2]; isEnablePresetCruise is a different flag taken from bit 14
     * of ability[1].
     */
    public boolean isEnablePreset;
    public boolean enableSmartHome;
    public boolean enableOutSideDetect;
    public boolean enableIVDetect;
    public boolean enableHumanDetect_aiwinn;
    public boolean enableOMLPedestrianDetect;
    public boolean enableBabyMusic;
    public boolean isEnableDualLampSource;
    public boolean isEnableHDR;
    public boolean isEnableTimingReboot;
    public boolean isEnableSwitchH264H265;
    public boolean isEnableSleepMode;
    public boolean isEnableSiren;
    public boolean isEnableHumanoidTracking;
    public boolean isEnablePrivacyMask;
    public boolean isEnableCameraLensOcclusion;
    public boolean isEnableAlertSensitivity_3;
    public boolean isEnableAlarmArea_2;
    public boolean isEnableCustomAlarmTone;
    public boolean isEnableAlarmRecordingDuration;
    public boolean isEnableWhiteLightSetting;
    public boolean isEnableAutoFocus;
    public boolean isEnablePlanVideo;
    public boolean isEnableSleepPlan;
    public boolean isEnableAlarmRecordAudio;
    public boolean isEnableWhiteLightPlan;
    public boolean isEnableWhiteLightSoundDetection;
    public boolean isEnablePowerFrequency;
    public boolean isAutoFullColorBackNightMode;
    /**
     * Comes from bit 30 of ability[3] and is true when that bit is clear, the opposite sense to
     * bNightVisionSchedule.
     */
    public boolean isEnableNightVisionSchedules;
    public boolean isEnableNTP;
    public boolean isEnableDST;
    public boolean isEnablePTZRESET;
    public boolean isEnableNightVisionProgram;
    public boolean isEnableMotionDetectPlan;
    public boolean isEnableMotionDetectArea;
    public boolean isEnableMotionDetectIntervals;
    public boolean isEnableCruise;
    public boolean isEnableDynamicRecordDuration;
    public boolean isEnableDeviceIntelligentDetect;
    public boolean isEnableWiFiSetting;
    public boolean isEnableVehicleRecognition;
    /**
     * These four ints come from bits 16 to 19 of ability[1] and hold 0 or 1.
     */
    public int isEnableAudioDetect;
    public int isEnableTemperatureDetect;
    public int isEnableHumidityDetect;
    public int isEnablePIRDetect;
    public boolean isEnableCruiseSchedule;
    public boolean isAlarmRecrordDurationDetec;
    /**
     * Int form, 0 or 1, of bit 26 of ability[3].
     */
    public int isEnableKvs;
    public boolean isPtzDoSelf;
    public boolean isSetMute;
    public boolean isRedBlueLightsSchedule;
    public boolean isVoiceActivation;
    public boolean isRadarDetection;
    public boolean isRadarDirection;
    public boolean isRadarDetectionSensitive;
    public boolean isAlarmPushInterval;
    public boolean isAutoFullColorBackNightModeZendevo;
    public boolean isEnableNightvisionLed;
    public boolean isDoorbellCallSetting;
    public boolean isEnableDynamicTrackConfig;
    public boolean isEnableVideoStreamSource;
    public boolean isEnableHumanoidSchedule;
    public boolean isEnableHumanRecognition;
    public boolean isEnableSDAvailable;
    public boolean isEnableSDCardStorageStream;
    public boolean isRtmpLive;
    public boolean isEnablePresetCruise;
    public boolean isEnableNightIRCut;
    public boolean isIntelligentSpeaker;
    public boolean isEnableDeviceAnimal;
    public boolean isEnableWhiteLightSwitch;
    public boolean isEnableWhiteLightLinkage;
    public boolean isRedBlueLightsFlashing;
    public boolean isPtzGetCruiseState;
    public boolean isSirenSchedule;
    public boolean isEnablePIRSensitivity;
    public boolean isEnableDvPackagDetect;
    public boolean isEnableDvFaceDetect;
    public boolean isEnableSetSelfTestTime;
    public boolean isEnableRingnotification;

    /**
     * Decodes ability into the flag fields and returns nothing; its result is the fields it
     * writes. Every word goes through the same steps: skip it if negative, render it with
     * Long.toBinaryString, left-pad with zeros, reverse so that charAt(i) is bit i counting from
     * the least significant, then test fixed positions. Does nothing when ability is null and
     * throws ArrayIndexOutOfBoundsException when it has fewer than three elements. Fields tied to
     * a skipped or absent word keep what they held, so calling it again after changing ability
     * updates only the words that are present and non-negative.
     */
    public void getAbilityProperty() {
        if (ability != null) {

            // A negative long has bit 63 set, and toBinaryString would give 64 characters; the
            // block is skipped instead, so every field from ability[0] keeps its previous value.
            if (ability[0] >= 0) {
                // toBinaryString puts the most significant set bit first and adds no leading
                // zeros, so 5 becomes "101".
                StringBuilder binaryCp = new StringBuilder(Long.toBinaryString(ability[0]));
                // pad with leading zeros
                if (binaryCp.length() < 32) {
                    // Pads to 33 characters, so "101" gets 30 zeros. A string already 32 or more
                    // characters long is left alone, so indices 0 to 31 always exist after
                    // reversal and every charAt below stays in range. The extra padded zero ends
                    // up at index 32, which is never read.
                    int len = 33 - binaryCp.length();
                    for (int i = 0; i < len; i++) {
                        binaryCp.insert(0, "0");
                    }
                }
                // reverse so that charAt(i) holds bit i
                String binaryReverseStr = String.valueOf(binaryCp);
                char[] charC = binaryReverseStr.toCharArray();
                char temp;
                int length = binaryReverseStr.length();
                // Swaps characters from both ends toward the middle; with 33 characters, index 16
                // stays in place. For 5, the padded "00…0101" becomes "1010…0", so charAt(0) is
                // bit 0 ('1'), charAt(1) is bit 1 ('0') and charAt(2) is bit 2 ('1').
                for (int i = 0; i < length / 2; i++) {
                    temp = charC[i];
                    charC[i] = charC[length - i - 1];
                    charC[length - i - 1] = temp;
                }
                StringBuilder binary = new StringBuilder(String.valueOf(charC));

                // With ability[0] = 5 this gives sdFlag 1, outdoorFlag 0, ptFlag 1, and 0 or false
                // for every later flag of this word. Bits 17, 19, 21 and 22 are not read, and each
                // field's bit is fixed only by the index in its own line.
                sdFlag = binary.charAt(0) == '1' ? 1 : 0;
                outdoorFlag = binary.charAt(1) == '1' ? 1 : 0;
                ptFlag = binary.charAt(2) == '1' ? 1 : 0;
                zoomFlag = binary.charAt(3) == '1' ? 1 : 0;
                rs485Flag = binary.charAt(4) == '1' ? 1 : 0;
                ioAlarmFlag = binary.charAt(5) == '1' ? 1 : 0;
                onvifFlag = binary.charAt(6) == '1' ? 1 : 0;
                p2pFlag = binary.charAt(7) == '1' ? 1 : 0;
                wpsFlag = binary.charAt(8) == '1' ? 1 : 0;
                audioFlag = binary.charAt(9) == '1' ? 1 : 0;
                talkFlag = binary.charAt(10) == '1' ? 1 : 0;
                bDuplexVoice = binary.charAt(11) == '1';
                bNetworkAdapter = binary.charAt(12) == '1';
                bStreamMode = binary.charAt(13) == '1';
                bMotionArea = binary.charAt(14) == '1';
                bOneKeyCall = binary.charAt(15) == '1';
                bNightVisionSchedule = binary.charAt(16) == '1';
                isEnableLedOnOff = binary.charAt(18) == '1' ? 1 : 0;
                isEnablePrivacyMask = binary.charAt(20) == '1';
                isEnableWdr = binary.charAt(23) == '1' ? 1 : 0;
                isEnableIpcTipVoice = binary.charAt(24) == '1' ? 1 : 0;
                isEnableSHowDeviceName = binary.charAt(25) == '1' ? 1 : 0;
                isEnableShowDeviceTime = binary.charAt(26) == '1' ? 1 : 0;
                isEnableChangeVoice = binary.charAt(27) == '1' ? 1 : 0;
                isEnableMirror = binary.charAt(28) == '1' ? 1 : 0;
                isEnableFlip = binary.charAt(29) == '1' ? 1 : 0;
                isEnableOMLFaceAlgorithm = binary.charAt(30) == '1' ? 1 : 0;
                isEnableSMFullDuplex = binary.charAt(31) == '1' ? 1 : 0;
            }


            // ability[1] repeats the pad-and-reverse steps used for ability[0]. A change to the
            // conversion has to be made in each of the six copies in this method.
            if (ability[1] >= 0) {
                StringBuilder binaryCp = new StringBuilder(Long.toBinaryString(ability[1]));
                if (binaryCp.length() < 32) {
                    int len = 33 - binaryCp.length();
                    for (int i = 0; i < len; i++) {
                        binaryCp.insert(0, "0");
                    }
                }
                String binaryReverseStr = String.valueOf(binaryCp);
                char[] charC = binaryReverseStr.toCharArray();
                char temp;
                int length = binaryReverseStr.length();
                for (int i = 0; i < length / 2; i++) {
                    temp = charC[i];
                    charC[i] = charC[length - i - 1];
                    charC[length - i - 1] = temp;
                }
                StringBuilder binary = new StringBuilder(String.valueOf(charC));
                // Bits 0, 23 to 26, 29 and 30 of ability[1] are not read. Bit 1 is assigned
                // further down, after bit 21.
                isEnableRingBell = binary.charAt(2) == '1' ? 1 : 0;
                isEnablelV1PIR = binary.charAt(3) == '1' ? 1 : 0;
                isEnablelV3PIR = binary.charAt(4) == '1' ? 1 : 0;
                isEnableWhiteLightSetting = binary.charAt(5) == '1';
                isEnableDropboxStorage = binary.charAt(6) == '1' ? 1 : 0;
                enableBaiduPush = binary.charAt(7) == '1';
                enableZendevoPush = binary.charAt(8) == '1';
                enableZendevoStorage = binary.charAt(9) == '1';
                enableZendevoRichPush = binary.charAt(10) == '1';
                enableAlexa = binary.charAt(11) == '1';
                enable24HStorage = binary.charAt(12) == '1';
                enableRecordTimeSet = binary.charAt(13) == '1';
                isEnablePresetCruise = binary.charAt(14) == '1';
                enableOutSideDetect = binary.charAt(15) == '1';
                isEnableAudioDetect = binary.charAt(16) == '1' ? 1 : 0;
                isEnableTemperatureDetect = binary.charAt(17) == '1' ? 1 : 0;
                isEnableHumidityDetect = binary.charAt(18) == '1' ? 1 : 0;
                isEnablePIRDetect = binary.charAt(19) == '1' ? 1 : 0;
                enableIVDetect = binary.charAt(20) == '1';
                enableHumanDetect_aiwinn = binary.charAt(21) == '1';
                // Bit 1, read out of order; the index, not the line order, decides which bit feeds
                // which field.
                isEnableCameraLensOcclusion = binary.charAt(1) == '1';
                enableBabyMusic = binary.charAt(22) == '1';
                isEnableNightIRCut = binary.charAt(27) == '1';
                // Bit 28 feeds the int isEnableWhiteLight, while bit 5 above feeds the separate
                // boolean isEnableWhiteLightSetting.
                isEnableWhiteLight = binary.charAt(28) == '1' ? 1 : 0;
                isEnableTimingReboot = binary.charAt(31) == '1';
            }

            // ability[2] is decoded the same way. For example, 2147483648 (bit 31 alone) gives a
            // 32-character string, so no padding is added; after reversal charAt(31) is '1', which
            // sets isEnableCruise and leaves every other flag of this word false or 0.
            if (ability[2] >= 0) {
                StringBuilder binaryCp = new StringBuilder(Long.toBinaryString(ability[2]));

                if (binaryCp.length() < 32) {
                    int len = 33 - binaryCp.length();
                    for (int i = 0; i < len; i++) {
                        binaryCp.insert(0, "0");
                    }
                }

                String binaryReverseStr = String.valueOf(binaryCp);
                char[] charC = binaryReverseStr.toCharArray();
                char temp;
                int length = binaryReverseStr.length();
                for (int i = 0; i < length / 2; i++) {
                    temp = charC[i];
                    charC[i] = charC[length - i - 1];
                    charC[length - i - 1] = temp;
                }
                StringBuilder binary = new StringBuilder(String.valueOf(charC));
                // Bits 0, 1, 3, 14, 16 to 18, 20 to 22, 25 and 26 of ability[2] are not read.
                isEnableHDR = binary.charAt(4) == '1';
                isEnableNightLight = binary.charAt(2) == '1' ? 1 : 0;
                isEnableAutoFocus = binary.charAt(5) == '1';
                isEnableSDCardFormat = binary.charAt(6) == '1' ? 1 : 0;
                isRefocus = binary.charAt(7) == '1' ? 1 : 0;
                isEnableSwitchH264H265 = binary.charAt(8) == '1';
                isEnableSleepMode = binary.charAt(9) == '1';
                isEnableMinorLanguage = binary.charAt(10) == '1' ? 1 : 0;
                isEnableSpeakVolume = binary.charAt(11) == '1' ? 1 : 0;
                isEnableAlertSensitivity_3 = binary.charAt(12) == '1';
                isEnableAlarmArea_2 = binary.charAt(13) == '1';
                isEnableSDCardTimeLine = binary.charAt(15) == '1' ? 1 : 0;
                enableOMLPedestrianDetect = binary.charAt(19) == '1';
                isEnableAlarmRecordingDuration = binary.charAt(23) == '1';
                isEnableCustomAlarmTone = binary.charAt(24) == '1';
                isEnableSiren = binary.charAt(27) == '1';
                isEnableHumanoidTracking = binary.charAt(28) == '1';
                isEnablePreset = binary.charAt(29) == '1';
                isEnableDualLampSource = binary.charAt(30) == '1';
                isEnableCruise = binary.charAt(31) == '1';
            }
            // Words 3 to 5 are optional. These length checks let shorter arrays through and leave
            // the fields of absent words at their prior values.
            if (ability.length > 3) {
                if (ability[3] >= 0) {
                    // These debug lines log the raw value, its binary form, the padded string and
                    // the reversed string, each passed to LogUtil.logDebug with an empty tag.
                    LogUtil.logDebug("", "strPlanTime: ability[3] " + ability[3]);
                    StringBuilder binaryCp = new StringBuilder(Long.toBinaryString(ability[3]));
                    LogUtil.logDebug("", "strPlanTime:" + Long.toBinaryString(ability[3]));
                    if (binaryCp.length() < 32) {
                        int len = 33 - binaryCp.length();
                        for (int i = 0; i < len; i++) {
                            binaryCp.insert(0, "0");
                        }
                    }
                    LogUtil.logDebug("", "strPlanTime 补全位数:" + binaryCp.toString());
                    String binaryReverseStr = String.valueOf(binaryCp);
                    char[] charC = binaryReverseStr.toCharArray();
                    char temp;
                    int length = binaryReverseStr.length();
                    for (int i = 0; i < length / 2; i++) {
                        temp = charC[i];
                        charC[i] = charC[length - i - 1];
                        charC[length - i - 1] = temp;
                    }
                    LogUtil.logDebug("", "strPlanTime 翻转:" + String.valueOf(charC));
                    StringBuilder binary = new StringBuilder(String.valueOf(charC));
                    // Inverted bit: plan video is reported enabled when bit 0 is clear. So
                    // ability[3] = 0 sets isEnablePlanVideo, the three motion detection flags and
                    // isEnableNightVisionSchedules to true, and every other flag of this word to
                    // false or 0; ability[3] = 1 changes only isEnablePlanVideo, to false.
                    isEnablePlanVideo = binary.charAt(0) == '0';
                    isEnableSleepPlan = binary.charAt(1) == '1';
                    isEnableAlarmRecordAudio = binary.charAt(2) == '1';
                    isEnableWhiteLightPlan = binary.charAt(3) == '1';
                    isEnableWhiteLightSoundDetection = binary.charAt(12) == '1';
                    isAutoFullColorBackNightMode = binary.charAt(8) == '1';

                    isEnableDST = binary.charAt(9) == '1';
                    isEnableNTP = binary.charAt(10) == '1';
                    isEnablePTZRESET = binary.charAt(11) == '1';
                    isEnablePowerFrequency = binary.charAt(13) == '1';
                    isEnableNightVisionProgram = binary.charAt(14) == '1';

                    // Bits 16, 17 and 18 are inverted as well: each of these flags is true when
                    // its bit is 0.
                    isEnableMotionDetectPlan = binary.charAt(16) == '0';
                    isEnableMotionDetectArea = binary.charAt(17) == '0';
                    isEnableMotionDetectIntervals = binary.charAt(18) == '0';
                    isAlarmPushInterval = binary.charAt(19) == '1';

                    isIntelligentSpeaker = binary.charAt(21) == '1';
                    // Bits 26, 27 and 28 feed isEnableKvs, isAlarmRecrordDurationDetec and
                    // isEnableDynamicRecordDuration in that order. Bits 4 to 7, 15, 20, 22, 24, 25
                    // and 31 of ability[3] are not read.
                    isAlarmRecrordDurationDetec = binary.charAt(27) == '1';
                    isEnableKvs = binary.charAt(26) == '1' ? 1 : 0;
                    isEnableDynamicRecordDuration = binary.charAt(28) == '1';
                    isAutoFullColorBackNightModeZendevo = binary.charAt(29) == '1';
                    isEnableNightVisionSchedules = binary.charAt(30) == '0';
                    isEnableVehicleRecognition = binary.charAt(23) == '1';

                }
            }

            // ability[4] uses the same steps, and here every flag is true only when its bit is
            // set.
            if (ability.length > 4) {
                if (ability[4] >= 0) {
                    LogUtil.logDebug("", "strPlanTime: ability[4] " + ability[4]);
                    StringBuilder binaryCp = new StringBuilder(Long.toBinaryString(ability[4]));
                    LogUtil.logDebug("", "strPlanTime:" + Long.toBinaryString(ability[4]));
                    if (binaryCp.length() < 32) {
                        int len = 33 - binaryCp.length();
                        for (int i = 0; i < len; i++) {
                            binaryCp.insert(0, "0");
                        }
                    }

                    LogUtil.logDebug("", "strPlanTime 补全位数:" + binaryCp.toString());
                    String binaryReverseStr = String.valueOf(binaryCp);
                    char[] charC = binaryReverseStr.toCharArray();
                    char temp;
                    int length = binaryReverseStr.length();
                    for (int i = 0; i < length / 2; i++) {
                        temp = charC[i];
                        charC[i] = charC[length - i - 1];
                        charC[length - i - 1] = temp;
                    }

                    LogUtil.logDebug("", "strPlanTime 翻转:" + String.valueOf(charC));
                    StringBuilder binary = new StringBuilder(String.valueOf(charC));
                    // Bits 4 to 7, 10, 12, 15, 16, 18, 21, 22, 24, 25 and 27 of ability[4] are not
                    // read.
                    isEnableHumanRecognition = binary.charAt(0) == '1';
                    isEnableWhiteLightSwitch = binary.charAt(1) == '1';
                    isEnableWhiteLightLinkage = binary.charAt(2) == '1';
                    isEnableSDAvailable = binary.charAt(3) == '1';
                    isEnableDynamicTrackConfig = binary.charAt(8) == '1';
                    isEnableVideoStreamSource = binary.charAt(9) == '1';

                    isEnableDeviceIntelligentDetect = binary.charAt(11) == '1';
                    isEnableNightvisionLed = binary.charAt(14) == '1';
                    isEnableDeviceAnimal = binary.charAt(13) == '1';

                    isEnableSDCardStorageStream = binary.charAt(17) == '1';
                    isVoiceActivation = binary.charAt(19) == '1';
                    isRadarDetection = binary.charAt(20) == '1';

                    isPtzDoSelf = binary.charAt(23) == '1';
                    isSetMute = binary.charAt(26) == '1';
                    isRadarDetectionSensitive = binary.charAt(28) == '1';
                    isRtmpLive = binary.charAt(29) == '1';
                    isRedBlueLightsFlashing = binary.charAt(30) == '1';
                    isPtzGetCruiseState = binary.charAt(31) == '1';
                }
            }

            // ability[5] tests only bits 0 to 15. Because short values are padded to 33
            // characters, small words still index safely.
            if (ability.length > 5) {
                if (ability[5] >= 0) {
                    LogUtil.logDebug("", "strPlanTime: ability[4] " + ability[5]);
                    StringBuilder binaryCp = new StringBuilder(Long.toBinaryString(ability[5]));
                    LogUtil.logDebug("", "strPlanTime:" + Long.toBinaryString(ability[5]));
                    if (binaryCp.length() < 32) {
                        int len = 33 - binaryCp.length();
                        for (int i = 0; i < len; i++) {
                            binaryCp.insert(0, "0");
                        }
                    }

                    LogUtil.logDebug("", "strPlanTime 补全位数:" + binaryCp.toString());
                    String binaryReverseStr = String.valueOf(binaryCp);
                    char[] charC = binaryReverseStr.toCharArray();
                    char temp;
                    int length = binaryReverseStr.length();
                    for (int i = 0; i < length / 2; i++) {
                        temp = charC[i];
                        charC[i] = charC[length - i - 1];
                        charC[length - i - 1] = temp;
                    }

                    LogUtil.logDebug("", "strPlanTime 翻转:" + String.valueOf(charC));
                    StringBuilder binary = new StringBuilder(String.valueOf(charC));
                    // Bits 3, 4, 7, 11 and 16 to 31 of ability[5] are not read.
                    isSirenSchedule = binary.charAt(0) == '1';
                    isRedBlueLightsSchedule = binary.charAt(1) == '1';
                    isEnableHumanoidSchedule = binary.charAt(2) == '1';
                    isRadarDirection = binary.charAt(5) == '1';
                    // Inverted: PIR sensitivity is reported available when bit 6 is clear, so
                    // ability[5] = 64 sets this flag false and ability[5] = 0 sets it true.
                    isEnablePIRSensitivity = binary.charAt(6) == '0';
                    isDoorbellCallSetting = binary.charAt(8) == '1';

                    isEnableCruiseSchedule = binary.charAt(9) == '1';
                    isEnableWiFiSetting = binary.charAt(10) == '1';
                    isEnableDvPackagDetect = binary.charAt(12) == '1';
                    isEnableDvFaceDetect = binary.charAt(13) == '1';
                    isEnableSetSelfTestTime = binary.charAt(14) == '1';
                    isEnableRingnotification = binary.charAt(15) == '1';
                }
            }
        }
    }

    /**
     * Builds a one-line dump by string concatenation; null strings print as "null", and
     * Arrays.toString prints the elements of ability or "null". Only a selection of fields
     * appears, so flags such as isRtmpLive, isSirenSchedule and the radar flags are missing from
     * the output even after decoding; a field has to be added here before it shows up in logs.
     */
    @Override
    public String toString() {
        return "ProductAllInfo{" +
                "platType=" + platType +
                ", model=" + model +
                ", modelName='" + modelName + '\'' +
                ", language=" + language +
                ", sensorType=" + sensorType +
                ", wifiType=" + wifiType +
                ", sdFlag=" + sdFlag +
                ", outdoorFlag=" + outdoorFlag +
                ", ptFlag=" + ptFlag +
                ", zoomFlag=" + zoomFlag +
                ", rs485Flag=" + rs485Flag +
                ", ioAlarmFlag=" + ioAlarmFlag +
                ", onvifFlag=" + onvifFlag +
                ", p2pFlag=" + p2pFlag +
                ", wpsFlag=" + wpsFlag +
                ", audioFlag=" + audioFlag +
                ", talkFlag=" + talkFlag +
                ", bDuplexVoice=" + bDuplexVoice +
                ", bNetworkAdapter=" + bNetworkAdapter +
                ", bStreamMode=" + bStreamMode +
                ", bMotionArea=" + bMotionArea +
                ", bOneKeyCall=" + bOneKeyCall +
                ", bNightVisionSchedule=" + bNightVisionSchedule +
                ", appVer='" + appVer + '\'' +
                ", isEnableAudioDetect=" + isEnableAudioDetect +
                ", isEnableTemperatureDetect=" + isEnableTemperatureDetect +
                ", isEnableHumidityDetect=" + isEnableHumidityDetect +
                ", isEnablePIRDetect=" + isEnablePIRDetect +
                ", isEnableLedOnOff=" + isEnableLedOnOff +
                ", isEnableNightLight=" + isEnableNightLight +
                ", isEnableIpcTipVoice=" + isEnableIpcTipVoice +
                ", isEnableChangeVoice=" + isEnableChangeVoice +
                ", isEnableWdr=" + isEnableWdr +
                ", isEnableSDCardFormat=" + isEnableSDCardFormat +
                ", isEnableMinorLanguage=" + isEnableMinorLanguage +
                ", isRefocus=" + isRefocus +
                ", isEnableSDCardTimeLine=" + isEnableSDCardTimeLine +
                ", isEnableSpeakVolume=" + isEnableSpeakVolume +
                ", ability=" + Arrays.toString(ability) +
                ", isEnableSHowDeviceName=" + isEnableSHowDeviceName +
                ", isEnableShowDeviceTime=" + isEnableShowDeviceTime +
                ", isEnableMirror=" + isEnableMirror +
                ", isEnableFlip=" + isEnableFlip +
                ", isEnableOMLFaceAlgorithm=" + isEnableOMLFaceAlgorithm +
                ", isEnableSMFullDuplex=" + isEnableSMFullDuplex +
                ", isEnableRingBell=" + isEnableRingBell +
                ", isEnablelV1PIR=" + isEnablelV1PIR +
                ", isEnablelV3PIR=" + isEnablelV3PIR +
                ", isEnableWhiteLight=" + isEnableWhiteLight +
                ", isEnableDropboxStorage=" + isEnableDropboxStorage +
                ", enableBaiduPush=" + enableBaiduPush +
                ", enableZendevoPush=" + enableZendevoPush +
                ", enableZendevoStorage=" + enableZendevoStorage +
                ", enableZendevoRichPush=" + enableZendevoRichPush +
                ", enableAlexa=" + enableAlexa +
                ", enable24HStorage=" + enable24HStorage +
                ", enableRecordTimeSet=" + enableRecordTimeSet +
                ", isEnablePreset=" + isEnablePreset +
                ", enableSmartHome=" + enableSmartHome +
                ", enableOutSideDetect=" + enableOutSideDetect +
                ", enableIVDetect=" + enableIVDetect +
                ", enableHumanDetect_aiwinn=" + enableHumanDetect_aiwinn +
                ", enableOMLPedestrianDetect=" + enableOMLPedestrianDetect +
                ", enableBabyMusic=" + enableBabyMusic +
                ", isEnableDualLampSource=" + isEnableDualLampSource +
                ", isEnableHDR=" + isEnableHDR +
                ", isEnableTimingReboot=" + isEnableTimingReboot +
                ", isEnableSwitchH264H265=" + isEnableSwitchH264H265 +
                ", isEnableSleepMode=" + isEnableSleepMode +
                ", isEnableSiren=" + isEnableSiren +
                ", isEnableHumanoidTracking=" + isEnableHumanoidTracking +
                ", isEnablePrivacyMask=" + isEnablePrivacyMask +
                ", isEnableCameraLensOcclusion=" + isEnableCameraLensOcclusion +
                ", isEnableAlertSensitivity_3=" + isEnableAlertSensitivity_3 +
                ", isEnableAlarmArea_2=" + isEnableAlarmArea_2 +
                ", isEnableCustomAlarmTone=" + isEnableCustomAlarmTone +
                ", isEnableAlarmRecordingDuration=" + isEnableAlarmRecordingDuration +
                ", isEnableWhiteLightSetting=" + isEnableWhiteLightSetting +
                ", isEnableAutoFocus=" + isEnableAutoFocus +
                ", isEnablePlanVideo=" + isEnablePlanVideo +
                ", isEnableSleepPlan=" + isEnableSleepPlan +
                ", isEnableAlarmRecordAudio=" + isEnableAlarmRecordAudio +
                ", isEnableWhiteLightPlan=" + isEnableWhiteLightPlan +
                ", isEnableWhiteLightSoundDetection=" + isEnableWhiteLightSoundDetection +
                ", isEnablePowerFrequency=" + isEnablePowerFrequency +
                ", isAutoFullColorBackNightMode=" + isAutoFullColorBackNightMode +
                ", isEnableNightVisionSchedules=" + isEnableNightVisionSchedules +
                ", isEnableNTP=" + isEnableNTP +
                ", isEnableDST=" + isEnableDST +
                ", isEnablePTZRESET=" + isEnablePTZRESET +
                ", isEnableNightVisionProgram=" + isEnableNightVisionProgram +
                ", isEnableMotionDetectPlan=" + isEnableMotionDetectPlan +
                ", isEnableMotionDetectArea=" + isEnableMotionDetectArea +
                ", isEnableMotionDetectIntervals=" + isEnableMotionDetectIntervals +
                ", isEnableCruise=" + isEnableCruise +
                ", isEnableDynamicRecordDuration=" + isEnableDynamicRecordDuration +
                ", isEnableDeviceIntelligentDetect=" + isEnableDeviceIntelligentDetect +
                ", isEnableWiFiSetting=" + isEnableWiFiSetting +
                '}';
    }
}
