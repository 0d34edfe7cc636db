/*
 * Creates WrapCryptoContext instances during key exchange, passing along the KeySource it was
 * built with. The request and response preparation steps are not supported here and throw
 * MslInternalException.
 */
package app.error;

import com.netflix.msl.MslInternalException;

import app.context.ReauthCode;
import app.context.Session;
import app.exchange.Factory;
import app.exchange.Mode;
import app.exchange.RequestData;
import app.exchange.ResponseData;
import app.exchange.SignParams;
import app.exchange.WrapParams;
import app.keys.KeySource;
import app.model.Part;

public final class WrapCryptoContextFactory extends Factory
{
    public final KeySource provider;

    public WrapCryptoContextFactory(KeySource keysource)
    {
        super(Mode.DEFAULT);
        provider = keysource;
    }

    @Override
    public final void prepareRequest()
    {
        throw new MslInternalException(internalErrorText);
    }

    @Override
    public final WrapCryptoContext createCryptoContext(Session session1, RequestData requestdata, ResponseData responsedata, Part part)
    {
        // requestdata must be a WrapParams and responsedata a SignParams. Any other type fails
        // these casts with ClassCastException.
        WrapParams wrapparams = (WrapParams)requestdata;
        SignParams signparams = (SignParams)responsedata;
        session1.getAuthData((ReauthCode)null).getIdentity();
        return new WrapCryptoContext(provider, session1, wrapparams, signparams);
    }

    @Override
    public final void prepareResponse()
    {
        throw new MslInternalException(internalErrorText);
    }

    /**
     * The static block loads internalErrorText, so it is already set before either prepare method
     * can throw with it.
     */
    public static void initStrings(boolean flag)
    {
        if (flag)
        {
            initStrings(false);
        }
        internalErrorText = EventSink.decode("");
    }

    static 
    {
        initStrings(false);
    }

    static String internalErrorText;
}
