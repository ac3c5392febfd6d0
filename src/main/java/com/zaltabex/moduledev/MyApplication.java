/*
 * Supplies build-time constants to the shared base layer and starts SDKs for this app.
 * BaseApplication decides when initNormalSdk and initThirdSdk run, and each override calls super
 * before its own work. initNormalSdk copies BuildConfig values into the static fields of
 * AppConfigInfo and PrivacyConstantsUtils, stores the privacy JSON in MMKV, and then initialises
 * the video module. initThirdSdk passes AppConfigInfo.BUGLY_APPID to Bugly, and that field holds
 * the build value only after initAppInfo has run.
 */
package com.zaltabex.moduledev;

import androidx.appcompat.app.AppCompatDelegate;

import com.blankj.utilcode.util.GsonUtils;
import com.zaltabex.libbasecoreui.BaseApplication;
import com.zaltabex.libbasecoreui.constants.AppConfigInfo;
import com.zaltabex.libbasecoreui.constants.PrivacyConstantsUtils;
import com.zaltabex.libbasecoreui.utils.MmkvUtils;
import com.zaltabex.module_user.utils.UserModuleInitUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ijianji.module_play_video.PlayVideoModuleInitUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends BaseApplication {

    @Override
    public int getDayNightMode() {
        // Pins the app to light theme whatever the system setting is.
        return AppCompatDelegate.MODE_NIGHT_NO;
    }

    @Override
    public void initNormalSdk() {
        super.initNormalSdk();
        initAppInfo();
        initPrivacy();
        // Runs after initAppInfo and initPrivacy, so the video module sees the populated config.
        PlayVideoModuleInitUtils.init(this);
    }

    @Override
    public void initThirdSdk() {
        super.initThirdSdk();
        UserModuleInitUtils.init(this);
        // The last argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), AppConfigInfo.BUGLY_APPID, false);
        // FileDownloader uses a URL-connection creator with 15-second connect and read timeouts.
        // Nothing takes effect until commit() is called.
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                )).commit();
    }

    @Override
    public boolean appIsDebug() {
        return BuildConfig.DEBUG;
    }

    @Override
    public String getHttpHost() {
        return BuildConfig.HTTP_HOST;
    }

    @Override
    public String getChannel() {
        return BuildConfig.FLAVOR;
    }

    private void initAppInfo(){
        AppConfigInfo.APPLICATION_ID = BuildConfig.APPLICATION_ID;
        AppConfigInfo.APP_COMPANY = BuildConfig.COMPANY_NAME;
        AppConfigInfo.APP_DEBUG = BuildConfig.DEBUG;
        AppConfigInfo.APP_NAME = BuildConfig.APP_NAME;
        AppConfigInfo.CHANNEL = BuildConfig.FLAVOR;
        AppConfigInfo.VERSION_CODE = BuildConfig.VERSION_CODE;
        AppConfigInfo.ALI_LOGIN_KEY = BuildConfig.ALI_LOGIN_KEY;
        AppConfigInfo.WECHAT_APP_ID = BuildConfig.WX_APP_ID;
        AppConfigInfo.WECHAT_APP_SECRET = BuildConfig.WX_APP_SECRET;
        AppConfigInfo.BASE_DEBUG_URL = "https://"+"/api/v1_test/";
        AppConfigInfo.BASE_RELEASE_URL = "https://"+"/api/v1/";
        AppConfigInfo.HTTP_HOST = BuildConfig.HTTP_HOST;
        // Both agreement screens are switched off, consistent with no subscription agreement URL
        // being set.
        AppConfigInfo.isShowBuyAgreement = false;
        AppConfigInfo.isShowSubscribeAgreement = false;
        AppConfigInfo.SUBSCRIBE_AGREEMENT_URL = "";
        AppConfigInfo.PRIVACY_URL = BuildConfig.PRIVACY_URL;
        AppConfigInfo.BUGLY_APPID = BuildConfig.BUGLY_APPID;
    }

    private void initPrivacy(){
        PrivacyConstantsUtils.appName = BuildConfig.APP_NAME;
        PrivacyConstantsUtils.companyName = BuildConfig.COMPANY_NAME;
        PrivacyConstantsUtils.vipContent = BuildConfig.VIP_CONTENT;
        PrivacyConstantsUtils.vipDesc = BuildConfig.VIP_BUY_DESC;

        // Builds {"permissionDescription": <array>, "policyList": <array>} from the two JSON
        // strings in BuildConfig. The parse calls throw if either constant is not valid JSON.
        JsonObject returnData = new JsonObject();
        JsonElement permissionDescriptionObj = new JsonParser().parse(BuildConfig.PERMISSION_DATA);
        returnData.add("permissionDescription",permissionDescriptionObj);
        //sdk
        JsonElement sdkDataObj = new JsonParser().parse(BuildConfig.SDK_DATA);
        returnData.add("policyList",sdkDataObj);
        // Stored as one serialized string under the WEB_PRIVACY_DATA key.
        MmkvUtils.save("WEB_PRIVACY_DATA", GsonUtils.toJson(returnData));

        // Sets the LOGIN_OUT flag to true every time this method runs, overwriting any earlier
        // value.
        MmkvUtils.save("LOGIN_OUT",true);
    }
}
