/*
 * Sets up process-wide state when the app starts: onCreate stores the application context in a
 * static field, installs one Api whose ApiService is built once, then starts logging, analytics,
 * push, chat messaging, storage and the crash and upgrade library, in that order. MultiDex is
 * installed in attachBaseContext, which Android runs before onCreate. The class also gathers
 * shared constants: an image limit, storage paths, message type ids, key strings and activity
 * request and result codes.
 */
package com.calvalia.app.android;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.welmelor.app.BuildConfig;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.calvalia.app.android.api.Api;
import com.calvalia.app.android.api.ApiModule;
import com.calvalia.app.android.api.ApiService;
import com.calvalia.app.android.ui.MainActivity;
import com.calvalia.app.android.view.imagepicker.utils.StorageUtil;

import timber.log.Timber;

public class MyApplication extends Application {

    /**
     * Null until onCreate assigns the application context to it.
     */
    public static Context context;
    /**
     * Defaults to 0 until some code assigns it.
     */
    public static int maxImgCount;               //允许选择图片最大数
    /**
     * Relative path strings with no leading slash, so they are not tied to a fixed root here.
     */
    public static String PICTURE_DIR = "sdcard/JChatDemo/pictures/";
    public static String FILE_DIR = "sdcard/JChatDemo/recvFiles/";
    public static String VIDEO_DIR = "sdcard/JChatDemo/sendFiles/";
    public static boolean isNeedAtMsg = true;
    /**
     * Type ids 1 to 6; each value must stay distinct so the kinds can be told apart.
     */
    public static final int IMAGE_MESSAGE = 1;
    public static final int TAKE_PHOTO_MESSAGE = 2;
    public static final int MINGPIAN = 3;
    public static final int PRODUCT = 4;
    public static final int FAVORITE = 5;
    public static final int ZHAOPIN = 6;
    public static final String TARGET_ID = "targetId";
    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String CONV_TITLE = "conv_title";
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_NAME = "groupName";
    public static final String MsgIDs = "msgIDs";
    public static final String POSITION = "position";
    public static final String DRAFT = "draft";
    public static final String NAME = "name";
    /**
     * Codes pair up as 24/25, 26/27 and 30/31, plus 15; all differ, so one onActivityResult can
     * tell which request returned.
     */
    public static final int REQUEST_CODE_SEND_LOCATION = 24; // 发送位置的请求码
    public static final int REQUEST_CODE_SEND_FILE = 26; // 发送文件的请求码
    public static final int RESULT_CODE_SEND_FILE = 27; // 发送文件的结果码

    public static final int REQUEST_CODE_AT_MEMBER = 30;
    public static final int RESULT_CODE_AT_MEMBER = 31;

    public static final int RESULT_CODE_SEND_LOCATION = 25;
    public static final int RESULT_CODE_CHAT_DETAIL = 15; // 聊天详情的结果码

    private static final String JCHAT_CONFIGS = "JChat_configs";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because it is passed to StorageUtil.init further down.
        context = getApplicationContext();
        ApiModule apiModule = new ApiModule();
        Api.set(new Api() {
            // Built once, when this anonymous Api is constructed during onCreate, so every
            // Api.get().api() call returns the same ApiService.
            private final ApiService apiService = apiModule.provideRemoteApiService(MyApplication.this);

            @Override
            public ApiService api() {
                return apiService;
            }
        });

        // Planted with no DEBUG check, so Timber logs in every build type.
        Timber.plant(new Timber.DebugTree());
        //优盟加密逻辑上传
        MobclickAgent.enableEncrypt(BuildConfig.DEBUG);
        // Turns off Umeng's automatic per-activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        //极光推送
        JPushInterface.setDebugMode(BuildConfig.DEBUG);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);            // 初始化sdk
        // Chat SDK logging follows the same DEBUG flag as push logging.
        JMessageClient.setDebugMode(BuildConfig.DEBUG);
        JMessageClient.init(this,true);
        StorageUtil.init(context, null);
        Beta.initDelay = 5000; // 应用启动5秒之后再检查
        // Registers MainActivity as an activity where Beta may show its upgrade prompt.
        Beta.canShowUpgradeActs.add(MainActivity.class);
        // The Beta fields are set before Bugly.init so they are in place when it starts; the shown
        // BuildConfig supplies 130 and 1.3.0.
        Beta.appVersionCode = BuildConfig.VERSION_CODE;
        Beta.appVersionName = BuildConfig.VERSION_NAME;
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", BuildConfig.DEBUG);
    }

    /**
     * Runs before onCreate, so MultiDex can install the extra dex files before the classes that
     * onCreate uses are loaded from them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
