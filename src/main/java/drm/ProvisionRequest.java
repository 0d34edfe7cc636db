/*
 * Builds the HTTP POST for a provisioning exchange. It supplies BaseProvisionRequest with the URL
 * from ProvisionRequestData and a JSON body that wraps the request bytes.
 */
package drm;

import com.netflix.mediaclient.Log;

import java.io.UnsupportedEncodingException;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

import drm.request.ProvisionRequestData;

/**
 * DrmSession.requestProvisioning creates this together with the ProvisionCallback that receives
 * its outcome.
 */
public final class ProvisionRequest extends BaseProvisionRequest {
    static String constructedMessage;
    static String logTag;
    static String contentTypeHeader;
    static String contentTypeValue;
    static String bodyKey;
    static String parseErrorMessage;

    public static void initStrings(boolean cleanup) {
        if (cleanup) {
            initStrings(false);
        }

        contentTypeHeader = LoginCompletionListener.lookup("");
        logTag = LoginCompletionListener.lookup("");
        contentTypeValue = LoginCompletionListener.lookup("");
        bodyKey = LoginCompletionListener.lookup("");
        parseErrorMessage = LoginCompletionListener.lookup("");
        constructedMessage = LoginCompletionListener.lookup("");
    }

    static {
        initStrings(false);
    }

    public ProvisionRequest(ProvisionRequestData requestData, CompanionObjectHolder2 callback) {
        super(requestData, callback);
        Log.a(logTag, constructedMessage);
    }

    @Override
    public final String getUrl() {
        return requestData.getUrl();
    }

    @Override
    public final void configureRequest(HttpPost request) {
        request.setHeader(ProvisionRequest.contentTypeHeader, ProvisionRequest.contentTypeValue);
        JSONObject requestObject = new JSONObject();
        try {
            // The body is a JSON object with a single key. Its value is the raw request bytes
            // decoded with the platform default charset.
            requestObject.put(ProvisionRequest.bodyKey, new String(requestData.getBody()));
            request.setEntity(new StringEntity(requestObject.toString()));
        } catch (JSONException | UnsupportedEncodingException e) {
            Object[] messageParams = new Object[1];
            messageParams[0] = e;
            Log.b(ProvisionRequest.logTag, ProvisionRequest.parseErrorMessage, messageParams);
        }
    }
}
