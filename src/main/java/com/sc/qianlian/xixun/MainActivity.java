/*
 * Hosts the Flutter UI and makes the status bar transparent. Deep-link URIs from the launch
 * intent, and from later intents, go to MobclickLink. Link and install callbacks save an invite
 * code under "invitationCode" in the "u_link" preferences.
 */
package com.sc.qianlian.xixun;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import io.flutter.embedding.android.FlutterActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MainActivity extends FlutterActivity implements UMLinkListener {

    private static final String TAG = "MainActivity";
    private static final String SP_U_LINK= "u_link";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);

        Intent intent = getIntent();
        Uri intentUri = intent.getData();
        // Only intents that carry a data URI are passed on as links.
        if (intentUri != null) {
            MobclickLink.handleUMLinkURI(this, intentUri, this);
        }
        //install时获取参数代码
        MobclickLink.getInstallParams(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles links that arrive while the activity already exists, where onCreate does not run
        // again.
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            MobclickLink.handleUMLinkURI(this, uri, this);
        }
    }


    //自定义shcheme页面跳转回调
    @Override
    public void onLink(String originalUrl, HashMap<String, String> params) {
        // Links without an inviteCode are ignored. commit writes synchronously, before the
        // callback returns.
        if (params != null && params.containsKey("inviteCode")) {
            String inviteCode= params.get("inviteCode");
            getApplicationContext().getSharedPreferences(SP_U_LINK, Context.MODE_MULTI_PROCESS).edit().putString("invitationCode", inviteCode).commit();
        }
    }

    @Override
    public void onInstall(HashMap<String, String> params, Uri uri) {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(SP_U_LINK, Context.MODE_MULTI_PROCESS);
        // Unlike onLink, this writes whatever the query parameter returns, without first checking
        // for the key.
        String inviteCode= uri.getQueryParameter("inviteCode");
        sp.edit().putString("invitationCode", inviteCode).commit();
    }

    @Override
    public void onError(String s) {

    }

    /**
     * Builds one "key:value" line per entry, then logs the text and shows it as a long toast.
     */
    private void logMap(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            sb.append(key + ":" + map.get(key) + "\n");
        }
        Log.d(TAG, sb.toString());
        Toast.makeText(this,sb.toString(),Toast.LENGTH_LONG).show();
    }

}
