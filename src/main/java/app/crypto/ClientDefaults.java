package app.crypto;

import com.netflix.mediaclient.util.LoginSource;

public abstract class ClientDefaults {

  public static final String DEFAULT_NAME;

  static {
    // Reading this field makes LoginSource initialize first.
    int source = LoginSource.value;
    DEFAULT_NAME = EncryptedJsonStore.decodeString("");
  }


}
