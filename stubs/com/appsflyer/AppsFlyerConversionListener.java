/* Stand-in for the attribution SDK's conversion listener, for this project's builds and tests. */
package com.appsflyer;

import java.util.Map;

/**
 * Receives install and attribution data.
 */
public interface AppsFlyerConversionListener {

    /**
     * Called with the install conversion data.
     */
    void onInstallConversionDataLoaded(Map<String, String> conversionData);

    /**
     * Called when the install conversion data could not be loaded.
     */
    void onInstallConversionFailure(String errorMessage);

    /**
     * Called with the attribution data of an app open.
     */
    void onAppOpenAttribution(Map<String, String> conversionData);

    /**
     * Called when the attribution data could not be loaded.
     */
    void onAttributionFailure(String errorMessage);
}
