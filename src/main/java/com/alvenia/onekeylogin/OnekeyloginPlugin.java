/*
 * Bridges Flutter to a phone-number one-tap login SDK over the "onekeylogin" method channel.
 * "init" builds the token listener and the PhoneNumberAuthHelper from the given secret.
 * "setUIConfig" styles the login page from colour strings and Flutter asset images. "login" starts
 * a token request whose answer comes later through the listener. Both listener callbacks reply on
 * currResult, the Result of the latest call. "init" has to run first, because the other two calls
 * use the helper and listener it creates.
 */
package com.alvenia.onekeylogin;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.io.IOException;
import java.io.InputStream;

/** OnekeyloginPlugin */
public class OnekeyloginPlugin implements FlutterPlugin, MethodCallHandler {

  private static final String TAG = "OnekeyloginPlugin";


  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private MethodChannel channel;

  /**
   * Result of the most recent channel call. "login" leaves it pending so the token listener can
   * answer it with a token or an error later.
   */
  private MethodChannel.Result currResult;

  /**
   * Kept so that creating the helper, opening assets and showing dialogs can reach the application
   * context and Flutter's asset lookup after attach.
   */
  private FlutterPluginBinding binding;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    binding = flutterPluginBinding;
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "onekeylogin");
    channel.setMethodCallHandler(this);
  }


  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {

    // Overwritten on every call, including "init" and "setUIConfig", which answer immediately.
    // Only a "login" result stays open here.
    currResult = result;

    if (call.method.equals("init")) {

      sdkInit(call.<String>argument("secret"));

      result.success(null);

    } else if (call.method.equals("setUIConfig")) {
      setUIConfig(
              call.<String>argument("btnEnabledColor"),
              call.<String>argument("btnDisabledColor"),
              call.<String>argument("btnTextColor"),
              call.<String>argument("navColor"),
              call.<String>argument("navText"),
              call.<String>argument("numberColor"),
              call.<Integer>argument("numberSize"),
              call.<String>argument("logoFile"),
              call.<String>argument("btnBackFile"),
              call.<String>argument("licenseUrl"),
              call.<String>argument("privacyUrl"),
              call.<String>argument("slogan"),
              call.<String>argument("sloganColor"),
              call.<Integer>argument("sloganSize")
      );
      result.success(null);

    } else if (call.method.equals("login")) {
      // No reply is sent here; the flow ends in getResultWithToken or onTokenFailed.
      oneKeyLogin();
    } else {
      result.notImplemented();
    }
  }

  /**
   * Colour strings go through Color.parseColor, so they must be forms like "#RRGGBB" or
   * "#AARRGGBB", and an invalid one throws IllegalArgumentException. Both sizes are passed as dp.
   */
  private void setUIConfig(String btnEnabledColor,
                           String btnDisabledColor,
                           String btnTextColor,
                           String navColor,
                           String navText,
                           String numberColor,
                           int numberSize,
                           String logoFile,
                           String btnBackFile,
                           String licenseUrl,
                           String privacyUrl,
                           String slogan,
                           String sloganColor,
                           int sloganSize){

    StateListDrawable bg = new StateListDrawable();
    // A StateListDrawable uses the first state set that matches. An enabled button matches this
    // entry, and a disabled one falls through to the next, whose negated attribute means "not
    // enabled".
    bg.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(Color.parseColor(btnEnabledColor)));
    bg.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(Color.parseColor(btnDisabledColor)));

    Drawable drawableBack = parseFlutterAsset(btnBackFile);
    // Without a back image the width and height are -1, and those values still go into the builder
    // below.
    int drawableBackWidth = drawableBack == null ? -1 : drawableBack.getIntrinsicWidth();
    int drawableBackHeight = drawableBack == null ? -1 : drawableBack.getIntrinsicHeight();
    Log.d(TAG, "drawableBack.width:" + drawableBackWidth + ",drawableBack.height:" + drawableBackHeight);

    mPhoneNumberAuthHelper.setAuthUIConfig(
            new AuthUIConfig.Builder()
                    .setLogBtnBackgroundDrawable(bg)
                    .setLogBtnTextColor(Color.parseColor(btnTextColor))
                    .setNavColor(Color.parseColor(navColor))
                    .setNavText(navText)
                    .setNumberColor(Color.parseColor(numberColor))
                    .setNumberSizeDp(numberSize)
                    .setNavReturnImgDrawable(drawableBack)
                    .setLogoImgDrawable(parseFlutterAsset(logoFile))
                    .setAppPrivacyOne("《用户协议》", licenseUrl)
                    .setAppPrivacyTwo("《隐私政策》", privacyUrl)
                    .setNavReturnImgWidth(drawableBackWidth)
                    .setNavReturnImgHeight(drawableBackHeight)
                    .setStatusBarColor(Color.BLACK)
                    .setWebViewStatusBarColor(Color.BLACK)
                    .setWebNavTextColor(Color.BLACK)
                    .setWebNavColor(Color.parseColor(navColor))
                    .setWebNavReturnImgDrawable(drawableBack)
                    .setSloganText(slogan)
                    .setSloganTextColor(Color.parseColor(sloganColor))
                    .setSloganTextSizeDp(sloganSize)
                    .create()
    );
  }

  /**
   * Maps a Dart-side asset path, for example "images/back.png", to its packaged asset path, then
   * decodes it. Returns null if the asset cannot be opened or decoded, and try-with-resources
   * closes the stream either way.
   */
  private Drawable parseFlutterAsset(String flutterAsset){
    AssetManager assetManager = binding.getApplicationContext().getAssets();
    String key = binding.getFlutterAssets().getAssetFilePathBySubpath(flutterAsset);
    Drawable drawable = null;
    try (InputStream in = assetManager.open(key)) {
      drawable =  Drawable.createFromResourceStream(binding.getApplicationContext().getResources(), null, in, null);
    } catch (IOException e) {
      e.printStackTrace();
    }

    Log.d(TAG, "parseFlutterAsset,path:" + key + ",result:" + drawable);

    return drawable;
  }
  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Only the channel handler is cleared; the helper and listener fields keep their values.
    channel.setMethodCallHandler(null);
  }


  private TokenResultListener mTokenResultListener;
  private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
  private ProgressDialog mProgressDialog;


  /**
   * The listener has to exist before getInstance receives it, and the secret is applied only after
   * the helper is built.
   */
  public void sdkInit(String sdkInfo) {
    mTokenResultListener = new TokenResultListener() {
      @Override
      public void onTokenSuccess(String ret) {
        hideLoadingDialog();
        try {
          TokenRet tokenRet = TokenRet.fromJson(ret);
          // This code is only logged and answers nothing, so the Flutter call keeps waiting for a
          // later callback.
          if ("600001".equals(tokenRet.getCode())) {
            Log.i(TAG, "唤起授权页成功：" + ret);
          }
          // Only code 600000 carries a token to Flutter. After that the listener is detached, so
          // further callbacks no longer reach this same Result.
          if ("600000".equals(tokenRet.getCode())) {
            Log.i(TAG, "获取token成功：" + ret);
            getResultWithToken(tokenRet.getToken());
            mPhoneNumberAuthHelper.setAuthListener(null);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onTokenFailed(String ret) {
        Log.e(TAG, "获取token失败：" + ret);
        hideLoadingDialog();

        try {
          TokenRet tokenRet = TokenRet.fromJson(ret);
          // Code 700000 maps to error code "0", whose message reports that the user cancelled. Any
          // other code, or a payload that fails to parse, gives error code "1".
          if ("700000".equals(tokenRet.getCode())) {
            currResult.error("0", "用户取消登录", null);
          } else {
            currResult.error("1", "获取Token失败", null);
          }
        } catch (Exception e) {
          e.printStackTrace();
          currResult.error("1", "获取Token失败",null);
        }

        mPhoneNumberAuthHelper.setAuthListener(null);
      }
    };

    mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(binding.getApplicationContext(), mTokenResultListener);
    // Clicks on the login page are logged but change nothing.
    mPhoneNumberAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
      @Override
      public void onClick(String code, Context context, String jsonObj) {
        Log.d(TAG, "OnClick,code:"+code);

      }
    });
    mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
    mPhoneNumberAuthHelper.setAuthSDKInfo(sdkInfo);
  }

  /**
   * 处理登录按钮操作
   */
  private void oneKeyLogin() {
    // Fetches the helper again, passing the listener built in sdkInit. That listener is null if
    // "init" never ran.
    mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(binding.getApplicationContext(), mTokenResultListener);

    // Passed unchanged as the timeout argument of the SDK's getLoginToken.
    int timeout = 5000;

    getLoginToken(timeout);
  }

  public void getLoginToken(int timeOut) {
    mPhoneNumberAuthHelper.getLoginToken(binding.getApplicationContext(), timeOut);
  }

  /**
   * Creates the dialog once and reuses it afterwards, updating only the message on each call.
   */
  public void showLoadingDialog(String msg) {
    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(binding.getApplicationContext());
      //默认转轮
      mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }
    mProgressDialog.setMessage(msg);
    mProgressDialog.setCancelable(true);
    mProgressDialog.show();
  }

  /**
   * Does nothing if no dialog was ever created.
   */
  public void hideLoadingDialog() {
    if (mProgressDialog != null) {
      mProgressDialog.dismiss();
    }
  }

  /**
   * Answers the pending "login" call with the token, then closes the SDK's login page.
   */
  public void getResultWithToken(String token) {
    currResult.success(token);
    mPhoneNumberAuthHelper.quitLoginPage();
  }

}
