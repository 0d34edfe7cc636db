/*
 * Builds the JSON payload for a session-end event that records a failed action and its error
 * string. toJSONObject adds that error to the parent's JSON under a key produced by decodeText.
 * decodeText copies a slice of the static chars table and then applies, in a fixed order, optional
 * bit unpacking, rotation, reversal and a subtracted delta. It holds the monitor of
 * valueOf.NetworkError while it works, and every loop uses the static valueOf.AuthFailureError as
 * its index.
 */
package com.netflix.cl.model.event.session.action;

import com.a.b.valueOf;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionFailed extends SessionEnded {
  private String error;

  public ActionFailed(Session session, String error) {
    super(session);
    addContextType("ActionFailed");
    this.error = error;
  }

  @Override
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = super.toJSONObject();
    addStringToJson(json, decodeText(true, new int[] {}, "").intern(), error);
    return json;
  }

  private static char[] chars = {};

  // Decodes a slice of the char table: optional bit unpacking, rotation, reversal and shift.
  private static String decodeText(boolean reverse, int[] params, String bits) {
    byte[] byteY = bits == null ? null : bits.getBytes(StandardCharsets.ISO_8859_1);
    synchronized (valueOf.NetworkError) {
       // params holds offset, length, delta and rotation in that order, and chars[offset, offset +
       // length) must lie inside the table or arraycopy throws.
       int offset = params[0];
       int length = params[1];
       int delta = params[2];
       int rotation = params[3];
       char[] src = chars;   
       char[] data = new char[length];
       System.arraycopy(src, offset, data, 0, length);

       if(byteY != null) {
          char[] tmp = new char[length];
          char prev = 0;

          valueOf.AuthFailureError = 0;
          while(valueOf.AuthFailureError < length) {
             if(byteY[valueOf.AuthFailureError] == 1) {
                // Each output char is twice the input char, plus one when the matching bits byte
                // is 1, minus the previous output; for example, data 3 with bit 1 and prev 2 gives
                // 6 + 1 - 2 = 5.
                tmp[valueOf.AuthFailureError] = (char)((data[valueOf.AuthFailureError] << 1) + 1 - prev);
             } else {
                tmp[valueOf.AuthFailureError] = (char)((data[valueOf.AuthFailureError] << 1) - prev);
             }

             prev = tmp[valueOf.AuthFailureError];
             valueOf.AuthFailureError++;
          }

          data = tmp;
       }   
       if(rotation > 0) {
          char[] tmp = new char[length];

          System.arraycopy(data, 0, tmp, 0, length);
          // This rotates left: with length 5 and rotation 2, abcde becomes cdeab.
          System.arraycopy(tmp, 0, data, length - rotation, rotation);
          System.arraycopy(tmp, rotation, data, 0, length - rotation);
       }
       if(reverse) {
          char[] tmp = new char[length];
          valueOf.AuthFailureError = 0; 
          while(valueOf.AuthFailureError < length) {
             tmp[valueOf.AuthFailureError] = data[length - valueOf.AuthFailureError - 1];
             valueOf.AuthFailureError++;
          }
          data = tmp;
       }
       if(delta > 0) {
          valueOf.AuthFailureError = 0;
          while(valueOf.AuthFailureError < length) {
             // Subtracts params[2], the same value as delta, from each char, and the result wraps
             // below zero.
             data[valueOf.AuthFailureError] -= params[2];
             valueOf.AuthFailureError++;
          }
       }         
       return new String(data);  
    }  
  }

}
