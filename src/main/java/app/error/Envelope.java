/*
 * Carries a key Token, a salt and raw data bytes in public, mutable fields. It offers a Base64
 * view of the data and a text form that combines all three.
 */
package app.error;

import android.util.Base64;

import app.util.Codec;

public final class Envelope
{
    static String saltSep;
    static String tokenSep;
    static String openText;
    public byte[] data;
    public Token token;
    public byte[] salt;

    public final byte[] getData()
    {
        return data;
    }

    public static void initStrings(boolean flag)
    {
        if (flag)
        {
            initStrings(false);
        }
        saltSep = EventSink.decode("");
        openText = EventSink.decode("");
        tokenSep = EventSink.decode("");
    }

    /**
     * Flag 2 is Base64.NO_WRAP, so the result has no line breaks. Null data gives null, which
     * toString then prints as "null".
     */
    public final String toBase64()
    {
        if (data == null)
        {
            return null;
        } else
        {
            return Base64.encodeToString(data, 2);
        }
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder(openText)).append(token).append(tokenSep).append(Codec.format(salt)).append(saltSep).append(toBase64()).append('}').toString();
    }

    static
    {
        initStrings(false);
    }
}
