/*
 * Lets the user edit one scalar device property in a single text box and then either sends it to
 * the device or hands the edited property back to the screen that opened it. The property arrives
 * as a serialized PropertyValue under "iot_tsl_data", and initControl fills a ClearableInputView
 * with its value, decoding it from Base64 first when the string type's expands declare that
 * encoding. On save, onClick encodes the text again if needed. When "is_iot_object" is false it
 * sends a SetIotDevicePropertyRequest through VolleyUtil and returns the updated property only
 * after success. Otherwise it returns the edited value at once with result code 2, so the parent
 * screen can fold it into its object.
 */
package com.zendevo.zendevo.module.iot;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ClearableInputView;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.StringType;

import app.request.SetIotDevicePropertyRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * 基础类型属性设置界面===
 */
public class IOTTslBasicTypeActivity extends BaseActivity 
{
    /**
     * Result code that IOTTslDisplayActivity checks in onActivityResult, so both screens must keep
     * the same value.
     */
    private static final int SET_IOT_PROPERTY_RESULT = 2;

    @BindView ( R.id.tv_navigate_title )
    TextView navigateTitle;

    @BindView ( R.id.ll_iot_menu_display )
    LinearLayout ll_iot_menu_display;

    @BindView ( R.id.ly_navigate_save )
    View ly_navigate_save;

    @BindView ( R.id.tv_navigate_save )
    TextView tv_navigate_save;

    /**
     * Created in initControl only when the property has a value type. It stays null otherwise, and
     * the save branch of onClick then returns without doing anything.
     */
    private ClearableInputView iotEditText;

    /**
     * True when the opener is an object property screen. Save then returns the value without any
     * network request, and the save label is switched to the common save text.
     */
    private boolean is_iot_object = false;


    /**
     * 参数设置值的界面初始化
     * */
    private void initControl()
    {
        // Read before any view is filled. A missing extra leaves ivyProperty null, which skips the
        // whole editor setup but still shows the save area.
        ivyProperty = ( PropertyValue ) getIntent ()
                .getSerializableExtra ("iot_tsl_data");
        is_iot_object = getIntent().getBooleanExtra ("is_iot_object",false);

        //赋值
        if (ivyProperty != null)
        {
            navigateTitle.setText (ivyProperty.getPropertyName ());

            if (ivyProperty.getTslProperty () != null)
            {
                // 参数值，可能编辑/不能编辑 ==
                if (ivyProperty.getTslProperty ().getValueType () != null)
                {
                    // The editor is built and added only when a value type exists, so a property
                    // without one leaves an empty screen whose save click returns early.
                    iotEditText = new ClearableInputView (this);

                    //字符串类型的数据===
                    if (ETSLValueType.STRING == ivyProperty.getType ())
                    {
                        // The cast depends on the STRING type tag always coming with a StringType
                        // value type.
                        StringType stringType = ( StringType ) ivyProperty.getTslProperty ().getValueType ();

                        // 字符串类型，且是base64编码,须在输入框显示/编辑时都进行解码处理，在发送时再进行编码===
                        if (stringType != null
                                && stringType.getExpands () != null
                                && "base64".equals (stringType.getExpands ().getEncodeType ()))
                        {
                            // Decoded bytes become a String with the platform default charset, and
                            // save encodes with getBytes using the same default, so the text
                            // survives the round trip.
                            String valueBt64Decode = new String (
                                    Base64.decode (ivyProperty.getValue (), Base64.DEFAULT));

                            iotEditText.setText (valueBt64Decode);
                        }
                        else
                        {
                            iotEditText.setText (ivyProperty.getValue ());
                        }
                    }
                    else //非字符串类型===
                    {
                        iotEditText.setText (ivyProperty.getValue ());
                    }

                    // Added at runtime into the menu container, since the layout holds no editor
                    // of its own.
                    ll_iot_menu_display.addView (iotEditText);
                }
            }
        }

        // The save area is shown in every case, even when no editor was created.
        ly_navigate_save.setVisibility(View.VISIBLE);
        if (is_iot_object)
            tv_navigate_save.setText(R.string.common_save);
    }


    @Override
    public void create()
    {
        // The layout must be set before ButterKnife.bind, and binding must happen before
        // initControl, because initControl writes to the bound views.
        setContentView (R.layout.ly_iot_tsl_display);
        //进行view绑定===
        ButterKnife.bind (this);
        // 界面控制初始化===
        initControl ();
    }


    @Override
    public void destroy()
    {

    }

    
    @OnClick( {R.id.navigate_back, R.id.ly_navigate_save} )
    public void onClick(View view)
    {
        int viewId = view.getId ();
        switch (viewId)
        {
            // 返回==
            case R.id.navigate_back:
                finish ();
                break;
            // 保存属性操作 ==
            case R.id.ly_navigate_save :

                // Guards against a property or editor that initControl never set up.
                if (ivyProperty == null || iotEditText == null)
                {
                    return;
                }

                // Starts as the plain editor text; only the Base64 branch below replaces it.
                String stringValue = iotEditText.getText ();
                boolean isBase64 = false;

                // 字符串类型, Base64编码==
                if (ETSLValueType.STRING == ivyProperty.getType ())
                {
                    StringType stringType = ( StringType ) ivyProperty.getTslProperty ().getValueType ();
                    // 字符串类型，且是base64编码，需要编码处理===
                    if (stringType != null
                            && stringType.getExpands () != null
                            && "base64".equals (stringType.getExpands ().getEncodeType ()))
                    {
                        // NO_WRAP keeps the encoded value on one line with no trailing newline.
                        // For example, the text "hi" is sent as "aGk=".
                        String valueBt64Encode = Base64.encodeToString (
                                iotEditText.getText ().getBytes (), Base64.NO_WRAP);

                        stringValue = valueBt64Encode;
                        isBase64 = true;
                    }
                }

                // 非对象子属性时，直接发送设置请求===
                if (!is_iot_object)
                {
                    // 显示进度条==
                    showProgress ();

                    // IOT设备的属性配置设置==
                    final SetIotDevicePropertyRequest iotDeviceProperty =
                            new SetIotDevicePropertyRequest(
                                    ivyProperty.getDeviceId (), ivyProperty.getProperty (), stringValue);

                    //定义final临时变量来接收发送出去的值
                    final String finalStringValue = stringValue;
                    // Kept as finals so the failure callback can restore the editor in the same
                    // form the value was shown in.
                    final boolean finalIsBase64 = isBase64;
                    // The request carries the device id, the property key and the possibly encoded
                    // text, and the screen stays open until a callback arrives.
                    VolleyUtil.getInstance ().addRequest (
                            VolleyUtil.createRequestWithMethod(
                                    2,
                                    new RequestCallback()
                                    {
                                        @Override
                                        public void onResponseSucceed(Response2 response, Object t)
                                        {
                                            hideProgress("");

                                            if (ivyProperty != null && iotEditText != null)
                                            {
                                                // Stores the sent form, so for Base64 properties the
                                                // returned PropertyValue holds the encoded text, not
                                                // what the user typed.
                                                ivyProperty.setValue (finalStringValue);

                                                // 完成==
                                                // 设置返回结果==
                                                Intent intent = new Intent();
                                                intent.putExtra ("iot_tsl_data", ivyProperty);
                                                // The opener sees this only if it started the screen
                                                // for a result and compares against the same code.
                                                setResult(SET_IOT_PROPERTY_RESULT, intent);

                                                finish();
                                                overridePendingTransition(
                                                        R.anim.push_left_in,
                                                        R.anim.anim_out_back_from_right);
                                            }
                                        }


                                        @Override
                                        public void onResponseFailed(Response2 response, int returnCode, String errorMsg) {
                                            hideProgress("");

                                            ToastHelper.showToast(R.string.iot_modify_camera_control_failed);
                                            // ivyProperty still holds the value from before the
                                            // edit, so the editor is reset from it, decoded again
                                            // when it was Base64.
                                            if (ivyProperty != null && iotEditText != null)
                                            {
                                                // 先将值恢复成原来的==
                                                iotEditText.setText(finalIsBase64
                                                        ? new String(Base64.decode(ivyProperty.getValue(), Base64.DEFAULT))
                                                        : ivyProperty.getValue());
                                            }
                                        }
                                    }, iotDeviceProperty).build());
                }
                else //对象子属性，直接返回结果==
                {
                    // 设置返回结果==
                    ivyProperty.setValue (stringValue);

                    // For an object child no request is sent here. The parent display writes the
                    // value into its list entry, and its own save sends the whole object.
                    Intent intent = new Intent();
                    intent.putExtra ("iot_tsl_data", ivyProperty);
                    setResult(SET_IOT_PROPERTY_RESULT, intent);

                    finish();
                    overridePendingTransition(
                            R.anim.push_left_in,
                            R.anim.anim_out_back_from_right);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Property being edited. It is set from the intent in initControl and takes the new value only
     * after a successful send or on the object-child path.
     */
    private PropertyValue ivyProperty;

    @Override
    protected void onResume()
    {
        super.onResume ();


    }
}
