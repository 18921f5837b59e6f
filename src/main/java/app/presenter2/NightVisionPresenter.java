/*
 * Controls a camera's white light: switching it on or off, choosing a light mode, and reading or
 * writing a schedule of three start and end times. Each public method builds a query-style string
 * starting with cmd= and sends it, and the reply's toString() is scanned for tag pairs such as
 * <ctrlResult>…</ctrlResult>. Results go to a WhiteLightNightVisionView. setWhiteLightConfig in
 * mode 1 chains into openWhiteLight or closeWhiteLight, so that switch needs two replies before
 * the view hears back. In every callback set, onComplete and onProgress are reported as failures.
 */
package app.presenter2;

import app.sdk.CameraCallback;
import app.sdk.CameraCommands;
import app.log.LogUtil;
import app.station.view.WhiteLightNightVisionView;

import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;

import app.sdk.EllaRaMethodImpl;

/**
 * Sends white-light commands through CameraCommands.sendCommand and reports to the view. Every
 * callback checks view for null because detachView may clear it before the reply arrives.
 */
public class NightVisionPresenter {
    private CameraCommands commander;

    private WhiteLightNightVisionView view;

    public NightVisionPresenter() {
        commander = new EllaRaMethodImpl();
    }

    public void setView(WhiteLightNightVisionView view) {
        this.view = view;
    }

    /**
     * Reports CLOSE only when the reply's ctrlResult parses to 0. For example
     * <ctrlResult>0</ctrlResult> succeeds, while <ctrlResult>1</ctrlResult>, missing tags or a
     * non-number all reach onSetNightVisionSwitchFail.
     */
    public void closeWhiteLight(Camera mCamera) {
        commander.sendCommand(mCamera, "cmd=closeWhiteLight", new CameraCallback() {
            @Override
            public void onResult(Object result) {
                String cmdGetResult = result.toString();
                LogUtil.logError("", "closeWhiteLight" + cmdGetResult);
                try {
                    if ((cmdGetResult.contains("<ctrlResult>") && cmdGetResult.contains("</ctrlResult>"))) {
                        // Takes the text between the first opening tag and the first closing tag;
                        // a parse exception is caught and ignored, so control falls to the failure
                        // report below.
                        if (Integer.parseInt(cmdGetResult.substring(cmdGetResult.indexOf("<ctrlResult>") + "<ctrlResult>".length(),
                                cmdGetResult.indexOf("</ctrlResult>"))) == 0) {
                            if (NightVisionPresenter.this.view != null) {
                                NightVisionPresenter.this.view.onSetNightVisionSwitchSuccess(EWhiteLightMode.CLOSE);
                            }
                            // Returning here keeps the failure callback below from also firing.
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionSwitchFail();
                }
            }

            @Override
            public void onComplete() {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionSwitchFail();
                }
            }

            @Override
            public void onProgress(Object msgObj, int what) {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionSwitchFail();
                }
            }
        });
    }

    /**
     * After this, commands still in flight finish, but their results reach no view.
     */
    public void detachView() {
        view = null;
    }

    /**
     * Reads start and end hour and minute for slots 0 to 2 from tags such as
     * <startHour1>22</startHour1>, which sets startHour[1] to 22.
     */
    public void getScheduleWhiteLightConfig(Camera mCamera) {
        commander.sendCommand(mCamera, "cmd=getScheduleWhiteLightConfig", new CameraCallback() {
            @Override
            public void onResult(Object result) {
                String cmdGetResult = result.toString();
                LogUtil.logError("", "getScheduleWhiteLightConfig" + cmdGetResult);
                // A fresh config is filled; a slot whose tags are absent keeps the value the new
                // object starts with, and the read is still reported as a success.
                ScheduleInfraledConfig config = new ScheduleInfraledConfig();
                try {
                    // Each array in the config must hold at least three entries, since index 2 is
                    // written.
                    for (int i = 0; i < 3; i++) {
                        if ((cmdGetResult.contains("<startHour" + i + ">") && cmdGetResult.contains("</startHour" + i + ">"))) {
                            config.startHour[i] = Integer.parseInt(cmdGetResult.substring(cmdGetResult.indexOf("<startHour" + i + ">") + ("<startHour" + i + ">").length(),
                                    cmdGetResult.indexOf("</startHour" + i + ">")));
                        }
                    }

                    for (int j = 0; j < 3; j++) {
                        if ((cmdGetResult.contains("<startMin" + j + ">") && cmdGetResult.contains("</startMin" + j + ">"))) {
                            config.startMin[j] = Integer.parseInt(cmdGetResult.substring(cmdGetResult.indexOf("<startMin" + j + ">") + ("<startMin" + j + ">").length(),
                                    cmdGetResult.indexOf("</startMin" + j + ">")));
                        }
                    }

                    for (int k = 0; k < 3; k++) {
                        if ((cmdGetResult.contains("<endHour" + k + ">") && cmdGetResult.contains("</endHour" + k + ">"))) {
                            config.endHour[k] = Integer.parseInt(cmdGetResult.substring(cmdGetResult.indexOf("<endHour" + k + ">")
                                    + ("<endHour" + k + ">").length(), cmdGetResult.indexOf("</endHour" + k + ">")));
                        }
                    }

                    for (int l = 0; l < 3; l++) {
                        if ((cmdGetResult.contains("<endMin" + l + ">") && cmdGetResult.contains("</endMin" + l + ">"))) {
                            config.endMin[l] = Integer.parseInt(cmdGetResult.substring(cmdGetResult.indexOf("<endMin" + l + ">")
                                    + ("<endMin" + l + ">").length(), cmdGetResult.indexOf("</endMin" + l + ">")));
                        }
                    }

                    // Success is reported only after all four loops finish; a value that fails to
                    // parse throws, skips this call and reports onGetNightVisionStatusFail
                    // instead.
                    if (NightVisionPresenter.this.view != null) {
                        NightVisionPresenter.this.view.onGetNightVisionStatusSucc(config);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (NightVisionPresenter.this.view != null) {
                        NightVisionPresenter.this.view.onGetNightVisionStatusFail();
                    }
                }
            }

            @Override
            public void onComplete() {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onGetNightVisionStatusFail();
                }
            }

            @Override
            public void onProgress(Object msgObj, int what) {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onGetNightVisionStatusFail();
                }
            }
        });
    }

    /**
     * Same reply check as closeWhiteLight, sending openWhiteLight and reporting OPEN when
     * ctrlResult is 0.
     */
    public void openWhiteLight(Camera mCamera) {
        commander.sendCommand(mCamera, "cmd=openWhiteLight", new CameraCallback() {
            @Override
            public void onResult(Object result) {
                String cmdGetResult = result.toString();
                LogUtil.logError("", "openWhiteLight" + cmdGetResult);
                try {
                    if ((cmdGetResult.contains("<ctrlResult>") && cmdGetResult.contains("</ctrlResult>"))) {
                        if (Integer.parseInt(cmdGetResult.substring(cmdGetResult.indexOf("<ctrlResult>") + "<ctrlResult>".length(),
                                cmdGetResult.indexOf("</ctrlResult>"))) == 0) {
                            if (NightVisionPresenter.this.view != null) {
                                NightVisionPresenter.this.view.onSetNightVisionSwitchSuccess(EWhiteLightMode.OPEN);
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                }
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionSwitchFail();
                }
            }

            @Override
            public void onComplete() {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionSwitchFail();
                }
            }

            @Override
            public void onProgress(Object msgObj, int what) {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionSwitchFail();
                }
            }
        });
    }

    /**
     * Writes twelve key=value pairs in the order start hours, end hours, start minutes, end
     * minutes; with startHour[0] = 20 the string contains &startHour0=20. config must be non-null
     * with at least three entries in each array.
     */
    public void setScheduleWhiteLightConfig(Camera mCamera, ScheduleInfraledConfig config) {
        StringBuilder localBuilder = new StringBuilder();
        localBuilder.append("cmd=setScheduleWhiteLightConfig");
        localBuilder.append("&startHour0=").append(config.startHour[0]).
                append("&startHour1=").append(config.startHour[1]).
                append("&startHour2=").append(config.startHour[2]).
                append("&endHour0=").append(config.endHour[0]).
                append("&endHour1=").append(config.endHour[1]).
                append("&endHour2=").append(config.endHour[2]).
                append("&startMin0=").append(config.startMin[0]).
                append("&startMin1=").append(config.startMin[1]).
                append("&startMin2=").append(config.startMin[2]).
                append("&endMin0=").append(config.endMin[0]).
                append("&endMin1=").append(config.endMin[1]).
                append("&endMin2=").append(config.endMin[2]);
        String cmd = localBuilder.toString();

        commander.sendCommand(mCamera, cmd, new CameraCallback() {
            @Override
            public void onResult(Object result) {
                // The reply is logged but not checked, so any onResult counts as success.
                String cmdGetResult = result.toString();
                LogUtil.logError("", "setScheduleWhiteLightConfig" + cmdGetResult);
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionStatusSucc();
                }
            }

            @Override
            public void onComplete() {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionStatusFail();
                }
            }

            @Override
            public void onProgress(Object msgObj, int what) {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionStatusFail();
                }
            }
        });
    }

    /**
     * Sends mode as Lightmode; enable is read only when mode is 1. Modes 0 and 2 report AUTO and
     * SCHEDULE, mode 1 sends a second command, and any other value gets no callback from onResult.
     */
    public void setWhiteLightConfig(Camera mCamera, int mode, boolean enable) {
        String cmd = "cmd=setWhiteLightConfig&Lightmode=" + mode;
        commander.sendCommand(mCamera, cmd, new CameraCallback() {
            @Override
            public void onResult(Object result) {
                String cmdGetResult = result.toString();
                LogUtil.logError("", "setWhiteLightConfig" + cmdGetResult);
                // mode comes from the enclosing call, not from the reply, whose content is only
                // logged.
                switch (mode) {
                    case 0:
                        if (NightVisionPresenter.this.view != null) {
                            NightVisionPresenter.this.view.onSetNightVisionSwitchSuccess(EWhiteLightMode.AUTO);
                        }
                        break;
                    case 1:
                        // The follow-up command's reply, not this one, decides whether the view
                        // sees OPEN, CLOSE or a failure.
                        if (enable) {
                            NightVisionPresenter.this.openWhiteLight(mCamera);
                        } else {
                            NightVisionPresenter.this.closeWhiteLight(mCamera);
                        }
                        break;
                    case 2:
                        if (NightVisionPresenter.this.view != null) {
                            NightVisionPresenter.this.view.onSetNightVisionSwitchSuccess(EWhiteLightMode.SCHEDULE);
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onComplete() {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionSwitchFail();
                }
            }

            @Override
            public void onProgress(Object msgObj, int what) {
                if (NightVisionPresenter.this.view != null) {
                    NightVisionPresenter.this.view.onSetNightVisionSwitchFail();
                }
            }
        });
    }
}
