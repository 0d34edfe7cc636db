/*
 * Holds a fixed name, a Part key and an Extra value, and prints them as one line of text. The
 * joining strings are static fields that EventSink fills when the class is first loaded.
 */
package app.error;

import app.model.Extra;
import app.model.Part;

public final class Bundle2
{
    static String keySep;
    static String openText;
    static String nameSep;
    public final String name;
    public final Part key;
    public final Extra info;

    public Bundle2(String s, Part part, Extra extra)
    {
        name = s;
        key = part;
        info = extra;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder(openText)).append(name).append(nameSep).append(key).append(keySep).append(info).append('}').toString();
    }

    /**
     * Passing true only runs the same loading twice. Either way, all three static texts are
     * reloaded from EventSink.
     */
    public static void initStrings(boolean flag)
    {
        if (flag)
        {
            initStrings(false);
        }
        openText = EventSink.decode("");
        nameSep = EventSink.decode("");
        keySep = EventSink.decode("");
    }

    static 
    {
        initStrings(false);
    }
}
