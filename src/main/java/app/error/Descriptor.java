/*
 * Stores the pieces of an address-like value (scheme, host, a parameter map, path and fragment)
 * and renders them as one string. The joining texts are static fields that EventSink fills when
 * the class is loaded.
 */
package app.error;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Descriptor
{
    static String schemeSep;
    static String pathSep;
    static String openText;
    static String paramsSep;
    static String emptyMap;
    static String hostSep;
    static String pairSep;
    public final Map params;
    public final String path;

    public Descriptor(String s, String s1, HashMap hashmap, String s2, String s3)
    {
        scheme = s;
        host = s1;
        params = hashmap;
        path = s2;
        fragment = s3;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder(openText);
        stringbuilder.append(scheme).append(schemeSep).append(host).append(hostSep);
        // A null map and an empty map print the same emptyMap text, so the output cannot tell them
        // apart.
        if (params != null)
        {
            if (params.size() < 1)
            {
                stringbuilder.append(emptyMap);
            } else
            {
                stringbuilder.append("");
                boolean flag = true;
                String s;
                // The update clause appends each key=value pair after the body has decided about
                // the separator, so pairSep falls only between pairs: keys a and b give a=1,
                // pairSep, b=2. Pairs follow the map's own iteration order. Keys and values are
                // cast to String, so entries of any other type throw ClassCastException.
                for (Iterator iterator = params.keySet().iterator(); iterator.hasNext(); stringbuilder.append(s).append('=').append((String)params.get(s)))
                {
                    s = (String)iterator.next();
                    if (flag)
                    {
                        flag = false;
                    } else
                    {
                        stringbuilder.append(pairSep);
                    }
                }

                stringbuilder.append("");
            }
        } else
        {
            stringbuilder.append(emptyMap);
        }
        stringbuilder.append(paramsSep).append(path).append(pathSep).append(fragment).append("");
        return stringbuilder.toString();
    }

    public static void initStrings(boolean flag)
    {
        if (flag)
        {
            initStrings(false);
        }
        emptyMap = EventSink.decode("");
        hostSep = EventSink.decode("");
        schemeSep = EventSink.decode("");
        paramsSep = EventSink.decode("");
        pathSep = EventSink.decode("");
        pairSep = EventSink.decode("");
        openText = EventSink.decode("");
    }

    static 
    {
        initStrings(false);
    }

    public final String fragment;
    public final String host;
    public final String scheme;
}
