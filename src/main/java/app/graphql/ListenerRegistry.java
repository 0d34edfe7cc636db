/*
 * Passes both constructor arguments unchanged to ListenerBase and exposes one static listener
 * list.
 */
package app.graphql;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

import config.ClientConfig;

public final class ListenerRegistry extends ListenerBase {

  /**
   * Shared by all instances; copy-on-write lets iteration run over a snapshot while other threads
   * add.
   */
  public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

  public ListenerRegistry(Context context, ClientConfig clientConfig) {
    super(context, clientConfig);
  }

}
