/*
 * Starts activities from any Context, either by Class or by class name, and copies an optional
 * ArrayMap of string pairs into the Intent extras. openH5 builds such a map with a title and a URL
 * and opens BrowserActivity with it. A single lazily built instance is shared through get().
 */
package com.calvalia.app.android.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.calvalia.app.android.ui.browser.BrowserActivity;

import java.util.Set;

public class AppUtil {

   private static  AppUtil appUtil;

    private AppUtil() {

    }

    private static final Object syncObj = new Object();

    public static AppUtil get(){
        // The lock stops two threads from both seeing null and creating separate instances.
        synchronized (syncObj) {

            if (appUtil == null) {
                appUtil = new AppUtil();
            }

            return appUtil;
        }
    }

    public void openH5(Context context, String url){
        // An omitted title becomes an empty string.
        openH5(context,url,"");
    }

    public void openH5(Context context, String url, String title){
        // A null or empty url opens nothing.
        if(!TextUtils.isEmpty(url)){
            ArrayMap<String,String> arrayMap = new ArrayMap<>();
            arrayMap.put("extra_title",title);
            arrayMap.put("extra_url",url);
            openApp(context, BrowserActivity.class,arrayMap);
        }

    }

    public void openApp(Context context, Class clz){
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        openApp(context,clz,arrayMap);
    }

    public void openApp(Context context, String clz){
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        openApp(context,clz,arrayMap);
    }

    public void openApp(Context context, String clz, ArrayMap<String, String> arrayMap){
        if(!TextUtils.isEmpty(clz)){
            Intent intent = new Intent();
            // The class name is resolved inside the package of the given context.
            intent.setClassName(context,clz );
            // A null or empty map adds no extras.
            if(arrayMap!=null&&arrayMap.size()>0){
                Set<String> keySet = arrayMap.keySet();
                for (String s : keySet) {
                    intent.putExtra(s,arrayMap.get(s));
                }
            }
            // Set so the start also works when context is not an Activity, for example the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    public void openApp(Context context, Class clz, ArrayMap<String, String> arrayMap){
        // A null class is ignored and nothing is started.
        if(clz!=null){
            Intent intent = new Intent(context,clz);
            if(arrayMap!=null&&arrayMap.size()>0){
                Set<String> keySet = arrayMap.keySet();
                for (String s : keySet) {
                    intent.putExtra(s,arrayMap.get(s));
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }


}
