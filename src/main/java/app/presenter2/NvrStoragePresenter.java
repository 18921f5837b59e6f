/*
 * Manages an NVR's storage for a DiskManageView: formatting a disk, reading disk and
 * smart-recording settings, and changing the overwrite and smart-recording switches. The reading
 * and formatting methods first call connectDevice and send their real request only from its
 * success callback, so each operation is a chain of nested callbacks. A failure at either level
 * ends in the same view failure call. The two setters skip the connect step and write straight
 * through the NVR's SDK handler. Every callback reads the view field when it fires, so after
 * detachView, late results are dropped.
 */
package app.presenter2;

import app.disk.DiskConfig;
import app.disk.DiskInfo;
import app.disk.DiskInfoParser;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrApi;
import app.sdk.NvrCallback2;
import app.station.view.DiskManageView;

import com.zendevo.zendevo.entity.nvr.NVR;

import org.json.JSONException;
import org.json.JSONObject;

public class NvrStoragePresenter {
    /**
     * Created in the constructor; every device call in this class goes through it.
     */
    private NvrApi sdkApi;
    /**
     * Target NVR. While it is null, every public request method returns without calling the device
     * or the view.
     */
    private NVR nvr;
    private DiskManageView view;


    public NvrStoragePresenter(DiskManageView view, NVR nvr) {
        this.view = view;
        this.sdkApi = new FosNvrMethodImpl();
        this.nvr = nvr;
    }

    /**
     * Set the view
     *
     * @param view view
     */
    public void setView(DiskManageView view) {
        this.view = view;
    }

    /**
     * Clears the view so callbacks that arrive later do nothing; requests already sent are not
     * stopped.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * Format SD card
     *
     * @param diskIndex disk index
     */
    public void formatDisk(final int diskIndex) {
        if (nvr != null) {
            // The format command is sent only from the success callback of this connect call.
            this.sdkApi.connectDevice(nvr, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    // The reply's "ret" decides the outcome: 0 is success, and any other value
                    // goes to onFormatDiskFail unchanged.
                    sdkApi.formatDisk(nvr, diskIndex, new NvrCallback2() {
                        @Override
                        public void onSuccess(Object obj) {
                            JSONObject jsonObject = (JSONObject) obj;
                            // ret starts at 0, so a reply without "ret", or one whose "ret" cannot
                            // be read as an int, counts as success.
                            int ret = 0;
                            try {
                                if (!jsonObject.isNull("ret"))
                                    ret = jsonObject.getInt("ret");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (view != null) {
                                if (ret == 0) {
                                    view.onFormatDiskSucc();
                                } else {
                                    view.onFormatDiskFail(ret);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object obj, int code) {
                            if (view != null) {
                                // -1 stands for a failure without a device ret code, both here and
                                // when the connect step fails.
                                view.onFormatDiskFail(-1);
                            }
                        }

                        @Override
                        public void onError(Object obj, int code) {
                            if (view != null) {
                                view.onFormatDiskFail(-1);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Object o, int i) {
                    if (view != null) {
                        view.onFormatDiskFail(-1);
                    }
                }

                @Override
                public void onError(Object o, int i) {
                    if (view != null) {
                        view.onFormatDiskFail(-1);
                    }
                }
            });
        }
    }


    public void getDiskInfo() {
        if (nvr != null) {
            this.sdkApi.connectDevice(nvr, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    // Reads the full device config through the NVR's SDK handler once the connect
                    // step has succeeded.
                    sdkApi.getDeviceConfig(nvr.getSDKHandler(), new NvrCallback2() {
                        @Override
                        public void onSuccess(Object obj) {
                            JSONObject jsonObject = (JSONObject) obj;
                            // For a Fos NVR the one reply yields both bus disk info and the disk
                            // recording config, so the view gets two success calls. Other NVRs get
                            // only the result of parseDiskInfo.
                            if (nvr.isFosNVR()) {
                                DiskInfo diskInfo = DiskInfoParser.parseBusInfo(jsonObject);
                                if (view != null) {
                                    view.onGetDiskInfoSucc(diskInfo);
                                }
                                DiskConfig diskConfig = DiskInfoParser.parseDiskConfig(jsonObject);
                                if (view != null) {
                                    view.onGetIntellInfoSucc(diskConfig);
                                }
                            } else {
                                DiskInfo diskInfo = DiskInfoParser.parseDiskInfo(jsonObject);
                                if (view != null) {
                                    view.onGetDiskInfoSucc(diskInfo);
                                }
                            }

                        }

                        @Override
                        public void onFailure(Object obj, int code) {
                            if (view != null) {
                                view.onGetDiskInfoFail();
                            }
                            // Each of the four failure paths mirrors the success path: a disk-info
                            // failure always, plus an intell failure for a Fos NVR, the only type
                            // that would have received a config.
                            if (nvr.isFosNVR() && view != null) {
                                view.onGetIntellInfoFail();
                            }
                        }

                        @Override
                        public void onError(Object obj, int code) {
                            if (view != null) {
                                view.onGetDiskInfoFail();
                            }
                            if (nvr.isFosNVR() && view != null) {
                                view.onGetIntellInfoFail();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Object o, int i) {
                    if (view != null) {
                        view.onGetDiskInfoFail();
                    }
                    if (nvr.isFosNVR() && view != null) {
                        view.onGetIntellInfoFail();
                    }
                }

                @Override
                public void onError(Object o, int i) {
                    if (view != null) {
                        view.onGetDiskInfoFail();
                    }
                    if (nvr.isFosNVR() && view != null) {
                        view.onGetIntellInfoFail();
                    }
                }
            });
        }
    }


    /**
     * 获取SD卡录全信息
     */
    public void getIntellInfo() {
        if (nvr != null) {
            this.sdkApi.connectDevice(nvr, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    // Reads the disk state and parses it with the same parseDiskConfig that
                    // getDiskInfo uses for Fos NVRs.
                    sdkApi.getDiskState(nvr.getSDKHandler(), new NvrCallback2() {
                        @Override
                        public void onSuccess(Object obj) {
                            JSONObject jsonObject = (JSONObject) obj;
                            // A null reply returns without any view call.
                            if (jsonObject != null) {
                                DiskConfig config = DiskInfoParser.parseDiskConfig(jsonObject);
                                if (view != null) {
                                    view.onGetIntellInfoSucc(config);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Object obj, int code) {
                            if (view != null) {
                                view.onGetIntellInfoFail();
                            }
                        }

                        @Override
                        public void onError(Object obj, int code) {
                            if (view != null) {
                                view.onGetIntellInfoFail();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Object o, int i) {
                    if (view != null) {
                        view.onGetIntellInfoFail();
                    }
                }

                @Override
                public void onError(Object o, int i) {
                    if (view != null) {
                        view.onGetIntellInfoFail();
                    }
                }
            });
        }
    }



    /**
     * setting sd-card smart record
     *
     * @param open switch
     */
    public void setIntellInfo(int open, DiskConfig config) {
        // open replaces only the smart-mode argument. The rewrite flag and preview time are sent
        // back exactly as config holds them, so those two settings are rewritten with config's
        // values.
        if (nvr != null) {
            // A null config fails at once without contacting the device.
            if (config != null)
                this.sdkApi.setDiskRecordConfig(nvr.getSDKHandler(), config.diskRewrite, config.previewTime, open,new NvrCallback2() {
                            @Override
                            public void onSuccess(Object obj) {
                                if (view != null) {
                                    view.onSetIntellInfoSucc();
                                }
                            }

                            @Override
                            public void onFailure(Object obj, int code) {
                                if (view != null) {
                                    view.onSetIntellInfoFail();
                                }
                            }

                            @Override
                            public void onError(Object obj, int code) {
                                if (view != null) {
                                    view.onSetIntellInfoFail();
                                }
                            }
                        });
            else if (view != null) {
                view.onSetIntellInfoFail();
            }
        }
    }

    /**
     * 设置SD卡录全信息(just for nvr)
     *
     * @param overwrite 是否覆盖已经存在的数据
     * @param config    录制时间等相关配置
     */
    public void setOverwriteInfo(int overwrite, DiskConfig config) {
        // Mirror of setIntellInfo: overwrite replaces the rewrite argument while previewTime and
        // smartMode come from config. A null config reports onSetOverwriteInfoFail straight away.
        if (nvr != null) {
            if (config != null)
                this.sdkApi.setDiskRecordConfig(nvr.getSDKHandler(), overwrite, config.previewTime, config.smartMode, new NvrCallback2() {
                            @Override
                            public void onSuccess(Object obj) {
                                if (view != null) {
                                    view.onSetOverwriteInfoSucc();
                                }
                            }

                            @Override
                            public void onFailure(Object obj, int code) {
                                if (view != null) {
                                    view.onSetOverwriteInfoFail();
                                }
                            }

                            @Override
                            public void onError(Object obj, int code) {
                                if (view != null) {
                                    view.onSetOverwriteInfoFail();
                                }
                            }
                        });
            else if (view != null) {
                view.onSetOverwriteInfoFail();
            }
        }
    }

}
