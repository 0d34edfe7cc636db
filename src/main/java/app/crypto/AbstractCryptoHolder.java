/*
 * Base for objects that need an Android Context and a device identifier. The two tag strings are
 * filled in by static initialization before any constructor can read them. The constructor checks
 * both arguments, stores them and then calls the subclass's initialize. That call runs before the
 * subclass's own field initializers and constructor body.
 */
package app.crypto;

import android.content.Context;

import com.netflix.mediaclient.util.NullChecks;

import org.json.JSONException;

import app.device.DeviceIdGenerator;
import app.device.DeviceIdentifier;

public abstract class AbstractCryptoHolder {
  static String contextTag;
  static String settingsTag;

  public final Context context;
  public final DeviceIdentifier settings;

  static {
    // Runs when the class is first initialized, so the tags are already set when the null checks
    // in the constructor use them.
    AbstractCryptoHolder.initStrings(false);
  }

  public AbstractCryptoHolder(Context context, DeviceIdGenerator settings) throws JSONException {
    NullChecks.requireNonNull(context, AbstractCryptoHolder.contextTag);
    NullChecks.requireNonNull(settings, AbstractCryptoHolder.settingsTag);
    this.settings = settings;
    this.context = context;
    // This is a virtual call, so the subclass's initialize must not depend on subclass fields
    // being set up yet.
    this.initialize();
  }

  public static void initStrings(boolean shouldReinit) {
    if (shouldReinit) {
      // With true, the tags are assigned once in the nested call and then again below.
      AbstractCryptoHolder.initStrings(false);
    }
    AbstractCryptoHolder.contextTag = EncryptedJsonStore.decodeString("");
    AbstractCryptoHolder.settingsTag = EncryptedJsonStore.decodeString("");
  }

  public abstract void initialize() throws JSONException;
}
