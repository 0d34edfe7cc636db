/*
 * Wraps a key identifier that it keeps both as text and as bytes, converting one to the other
 * through Codec. Construction fails with IllegalStateException whenever the bytes end up null or
 * empty.
 */
package app.error;

import app.text.StringBuilderUtils;
import app.util.Codec;
import app.util.Strings;

public final class Token
{
    static String emptyError;
    static String openText;
    public final byte[] bytes;
    public final String text;

    public Token(String s)
    {
        // Empty text is rejected before Codec.decode runs. Text that decodes to no bytes is caught
        // afterwards by validate.
        if (Strings.isEmpty(s))
        {
            throw new IllegalStateException(emptyError);
        } else
        {
            text = s;
            bytes = Codec.decode(s);
            validate();
            return;
        }
    }

    public Token(byte abyte0[])
    {
        bytes = abyte0;
        validate();
        // validate runs before encoding, so a null or empty array fails without ever reaching
        // Codec.encode.
        text = Codec.encode(abyte0);
    }

    public static void initStrings(boolean flag)
    {
        if (flag)
        {
            initStrings(false);
        }
        openText = EventSink.decode("");
        emptyError = EventSink.decode("");
    }

    public final void validate()
    {
        if (bytes != null)
        {
            if (bytes.length != 0)
            {
                return;
            }
        }
        throw new IllegalStateException(emptyError);
    }

    @Override
    public final String toString()
    {
        return StringBuilderUtils.build(new StringBuilder(openText), text, '}');
    }

    static 
    {
        initStrings(false);
    }
}
