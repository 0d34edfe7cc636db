/*
 * Builds the JSON payload for a session-end event that records a rejected input validation. The
 * constructor hands the ValidateInput action to SessionEnded, tags the context type and keeps the
 * error text. toJSONObject extends the parent's JSON with one string entry whose key comes from
 * decodeText. decodeText runs a 16-round routine over pairs of chars while holding the monitor of
 * TimeoutError.ParseError, and it uses the static TimeoutError.NetworkError as its loop index.
 */
package com.netflix.cl.model.event.session;

import com.a.b.TimeoutError;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateInputRejected extends SessionEnded {
  private String error;

  public ValidateInputRejected(ValidateInput validateInput, String error) {
    super(validateInput);
    addContextType("ValidateInputRejected");
    this.error = error;
  }

  @Override
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = super.toJSONObject();
    // The key is decoded on every call and then interned, so repeated calls share one String
    // instance for it.
    ExtCLUtils.addStringToJson(json,
        decodeText("", (android.os.Process.myPid() >> 22) + 5).intern(), this.error);
    return json;
  }


  private static char cipherKeyA = 19233;
  private static char cipherKeyB = 43733;
  private static char cipherKeyC = 8838;
  private static char cipherKeyD = 18723;

  // Decrypts pairs of chars with a TEA-like cipher and keeps the first `key` chars.
  private static String decodeText(String str, int  key) {
    char[] data = str == null ? null : str.toCharArray();
    synchronized (TimeoutError.ParseError) {
       int TEA_NUM_ROUNDS = 16;
       int TEA_ROUND_INCREMENT = 40503;
       int TEA_INITIAL_ROUND_VALUE = 58224;
       char[] data_out = new char[data.length];
       TimeoutError.NetworkError = 0;
       char[] n = new char[2];                      
       // The loop steps two chars at a time and reads index + 1, so the input length must be even.
       while(TimeoutError.NetworkError < data.length) {
          n[0] = data[TimeoutError.NetworkError];
          n[1] = data[TimeoutError.NetworkError + 1];

          int R = TEA_INITIAL_ROUND_VALUE;
          for(int i = 0; i < TEA_NUM_ROUNDS; i++) {
             n[1] -= ((cipherKeyC + (n[0] >>> 5)) ^ ((cipherKeyB + (n[0] << 4)) ^ (n[0] + R)));
             n[0] -= (((n[1] << 4) + cipherKeyA) ^ ((n[1] + R) ^ (cipherKeyD + (n[1] >>> 5))));
             // R starts at 58224 and drops by 40503 each round, and char compound assignments wrap
             // modulo 65536.
             R -= TEA_ROUND_INCREMENT;
          }

          data_out[TimeoutError.NetworkError] = n[0];
          data_out[TimeoutError.NetworkError + 1] = n[1];
          TimeoutError.NetworkError += 2;
       }
       // The result is cut to the first key chars, or to the whole decoded array when key is
       // larger.
       return new String(data_out, 0, Math.min(key, data_out.length));
    }
  }

}
