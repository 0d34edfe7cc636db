/*
 * Declares the chained setters for the offline notice model, which has no content of its own, only
 * listeners, an id and a layout.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The builder interface of {@link OfflineModel_} as Epoxy's annotation processor makes it, written here because
 * the processor is not part of this build.
 */
public interface OfflineModelBuilder {
  OfflineModelBuilder onBind(OnModelBoundListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder onUnbind(OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> listener);

  OfflineModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> listener);

  /**
   * The id tells Epoxy which model the notice is when it diffs the list, so it must differ from
   * the cards' ids.
   */
  OfflineModelBuilder id(long id);

  OfflineModelBuilder id(Number... ids);

  OfflineModelBuilder id(long key1, long key2);

  OfflineModelBuilder id(CharSequence key);

  OfflineModelBuilder id(CharSequence key1, CharSequence... keys);

  OfflineModelBuilder id(CharSequence key, long id);

  /**
   * Replaces the notice's default layout.
   */
  OfflineModelBuilder layout(int layoutRes);

  OfflineModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
