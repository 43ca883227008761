/*
 * Presents a native SMS verification dialog: the user asks for a code, which also fetches the
 * mobile number to display, then types the code and submits it. readIntent takes the
 * ResultReceiver, session state, uid and app id from the launching intent and builds one request
 * that all three INativeVerify calls reuse. A non-empty verify token is sent to the receiver with
 * code 0 and the activity finishes. onDestroy sends -1 only while finishOnDestroy is set;
 * verifySmsCode clears the flag, and its failure paths set it back.
 */
package com.platform.riskcontrol.sdk.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.platform.riskcontrol.sdk.core.R;
import com.platform.riskcontrol.sdk.core.model.NativeSmsBaseInfo;
import com.platform.riskcontrol.sdk.core.model.NativeSmsResInfo;
import com.platform.riskcontrol.sdk.core.common.IResult;
import com.platform.riskcontrol.sdk.core.common.constants.RetryConfig;
import com.platform.riskcontrol.sdk.core.util.DisplayUtils;
import com.platform.riskcontrol.sdk.core.util.NetworkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NativeActivity extends Activity {
    private Button getSmsButton;
    private Button verifyButton;
    private TextView mobileText;
    private EditText codeEdit;
    private ResultReceiver resultReceiver;
    private INativeVerify verifier;
    /**
     * Decides whether onDestroy reports -1 to the receiver.
     */
    private boolean finishOnDestroy = true;
    /**
     * Built once in readIntent and shared by the send, number and verify requests.
     */
    private NativeSmsBaseInfo request;
    private String sessionId = "";
    private String appId = "";
    /**
     * Defaults to 0 when the intent has no "yyuid" extra.
     */
    private long yyUid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_native);
        initViews();
        readIntent();
    }

    private void initViews() {
        WindowManager.LayoutParams myWM = getWindow().getAttributes();
        // Sizes the dialog window to 300 by 200 dp, converted to pixels for this display.
        myWM.width = DisplayUtils.dpToPx(this, 300);
        myWM.height = DisplayUtils.dpToPx(this, 200);
        getWindow().setAttributes(myWM);
        getSmsButton = (Button) findViewById(R.id.button_getsms);
        verifyButton = (Button) findViewById(R.id.button_verify);
        mobileText = (TextView) findViewById(R.id.mobile_text);
        codeEdit = (EditText) findViewById(R.id.edit_code);
        getSmsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both requests start on the same click, and neither waits for the other.
                requestMobileNumber();
                requestSmsCode();
                // Records the click for analytics after the requests start.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                verifySmsCode();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave these fields null, and a null session or receiver makes every
            // request method skip its call.
            resultReceiver = intent.getParcelableExtra(RetryConfig.ParamKeys.resultReceiver);
            sessionId = intent.getStringExtra(RetryConfig.ParamKeys.reqState);
            yyUid = intent.getLongExtra("yyuid", 0);
            appId = intent.getStringExtra("appid");
        }
        // Built from the application context; when it is null, the buttons do nothing.
        verifier = NativeVerifyFactory.create(getApplicationContext());
        request = new NativeSmsBaseInfo();
        request.appId = appId;
        // appKey, devId and language are fixed values, while userIp comes from the current
        // network.
        request.appKey = "1";
        request.devId = "cademotest";
        request.language = "CN";
        request.userIp = NetworkUtils.getIpAddress(getApplicationContext());
        request.yyUid = "" + this.yyUid;
    }

    private void requestSmsCode() {
        // All four must be present; otherwise the click silently does nothing.
        if ((verifier != null) && (request != null) && (sessionId != null) && (resultReceiver != null)) {
            verifier.sendSms(request, sessionId, new IResult<NativeSmsResInfo>() {
                @Override
                public void onSuccess(NativeSmsResInfo nativeSmsResInfo) {
                    handleResult(nativeSmsResInfo);
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }

                // The send result carries nothing this screen uses.
                private void handleResult(NativeSmsResInfo nativeSmsResInfo) {
                }
            });
        }
    }

    private void requestMobileNumber() {
        if ((verifier != null) && (request != null) && (sessionId != null) && (resultReceiver != null)) {
            verifier.getMobileNumber(request, sessionId, new IResult<NativeSmsResInfo>() {
                @Override
                public void onSuccess(NativeSmsResInfo nativeSmsResInfo) {
                    handleResult(nativeSmsResInfo);
                }

                // A failed number lookup is ignored, and the text keeps its previous content.
                @Override
                public void onFail(int errorCode, String errorMessage) {
                }

                private void handleResult(NativeSmsResInfo nativeSmsResInfo) {
                    if (nativeSmsResInfo != null && nativeSmsResInfo.mobileNumber != null) {
                        // Shows a fixed label followed by the returned number.
                        mobileText.setText("\u942d\ue15d\u4fca\u5bb8\u832c\u7ca1\u9359\u6226\ufffd\u4f78\u57cc\u951b\ufffd" + nativeSmsResInfo.mobileNumber);
                    }
                }
            });
        }
    }

    private void verifySmsCode() {
        // Cleared before the request so that finishing after a successful send does not also send
        // -1; onFail and the no-token path set it back.
        finishOnDestroy = false;
        if ((verifier != null) && (request != null) && (sessionId != null) && (resultReceiver != null)) {
            // The entered code is trimmed of surrounding whitespace before it is sent.
            verifier.verifySms(request, sessionId, codeEdit.getText().toString().trim(), new IResult<NativeSmsResInfo>() {
                @Override
                public void onSuccess(NativeSmsResInfo nativeSmsResInfo) {
                    handleResult(nativeSmsResInfo);
                }

                @Override
                public void onFail(int errorCode, String errorMessage) {
                    finishOnDestroy = true;
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                }

                private void handleResult(NativeSmsResInfo nativeSmsResInfo) {
                    Bundle bundle = new Bundle();
                    if (nativeSmsResInfo != null && nativeSmsResInfo.verifyToken != null) {
                        bundle.putString(RetryConfig.ParamKeys.verifyCode, nativeSmsResInfo.verifyToken);
                    }

                    // A null result, a null token or an empty token counts as failure: a message
                    // is shown, the activity stays open for another try, and onDestroy will report
                    // -1.
                    if (nativeSmsResInfo == null || nativeSmsResInfo.verifyToken == null || nativeSmsResInfo.verifyToken.equals("")) {
                        bundle.putString("webcallback", "\u947e\u5cf0\u5f47verifycode\u6d93\u8679\u2516");
                        finishOnDestroy = true;
                        Toast.makeText(getApplicationContext(), bundle.getString("webcallback"), Toast.LENGTH_SHORT).show();
                    } else {
                        // On success the token goes under the verifyCode key with result code 0,
                        // and then the activity finishes while the flag is false, so onDestroy
                        // adds nothing.
                        bundle.putString("webcallback", "\u6960\u5c83\u7609\u95ab\u6c33\u7e43");
                        resultReceiver.send(0, bundle);
                        Toast.makeText(getApplicationContext(), "\u6960\u5c83\u7609\u95ab\u6c33\u7e43", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends result code -1 with an empty "verifycode" and a fixed message; the receiver must
        // be non-null here, since a missing one throws.
        if (finishOnDestroy) {
            Bundle bundle = new Bundle();
            bundle.putString("verifycode", "");
            bundle.putString("webcallback", "\u9422\u3126\u57db\u9359\u6828\u79f7");
            resultReceiver.send(-1, bundle);
        }
    }
}
