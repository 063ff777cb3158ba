/*
 * Wraps AppsFlyerLib. The constructor starts tracking with the given key, and each package-private
 * method reports one predefined event name through the shared library instance. The stored context
 * is the application context, so the field does not keep the passed activity alive.
 */
package talvidex.android.sdk.com.mobikucore;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import talvidex.android.sdk.com.mobikucore.util.TalvidexLog;

public class TalvidexAppsflyerSDK {

    /**
     * Set once in the constructor, this context is used by every trackEvent call.
     */
    Context context;

    public TalvidexAppsflyerSDK(String appsflyerKey, Activity activity) {
        context = activity.getApplicationContext();
        // Every conversion callback has an empty body, so attribution results are not acted on
        // here.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };
        AppsFlyerLib.getInstance().startTracking(activity.getApplication(), appsflyerKey);
        TalvidexLog.showLogInfo(">> INIT APPSFLYER DONE");
    }

    void doRegisterEventTracking() {
        // The simple events pass null as the value map and carry only the event name.
        AppsFlyerLib.getInstance().trackEvent(context, "af_complete_registration", null);
    }

    void doLoginEventTracking() {
        AppsFlyerLib.getInstance().trackEvent(context, "af_login", null);
    }

    void doShareEventTracking() {
        AppsFlyerLib.getInstance().trackEvent(context, "af_share", null);
    }

    void doLevelAchievedTracking(String level) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_level", level);
        AppsFlyerLib.getInstance().trackEvent(context, "af_level_achieved", eventValue);
    }

    /**
     * All values are sent as strings, including the price, e.g. "0.99" with "USD" becomes
     * af_revenue and af_currency.
     */
    void doInAppPurchaseTracking(String itemPrice, String itemName, String itemId, String currency) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", itemPrice);
        eventValue.put("af_content_type", itemName);
        eventValue.put("af_content_id", itemId);
        eventValue.put("af_currency", currency);
        AppsFlyerLib.getInstance().trackEvent(context, "af_purchase", eventValue);
    }
}
