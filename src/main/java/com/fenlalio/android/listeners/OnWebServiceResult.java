/*
 * Callback receiving a raw response string and the service type that produced it.
 */
package com.fenlalio.android.listeners;

import com.fenlalio.android.utils.CommonUtils;

public interface OnWebServiceResult {

    public void getResult(String response, CommonUtils.SERVICE_TYPE service_type);
}
