package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

/** Stand-in for the U-Link deep-link SDK and its link server; the install link is umlink.install. */
public class MobclickLink {

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        listener.onLink(uri.toString(), queryParams(uri));
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        // Install parameters come from the umlink.install system property here, not from the
        // U-Link server the SDK queries.
        String link = System.getProperty("umlink.install");
        if (link == null) {
            listener.onError("no install link");
            return;
        }
        Uri uri = Uri.parse(link);
        listener.onInstall(queryParams(uri), uri);
    }

    private static HashMap<String, String> queryParams(Uri uri) {
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
