/*
 * Declares the chained setters a controller uses to describe one achievement card: its content,
 * its place in its sublist, its id and its layout, each call returning the builder.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.graphics.drawable.Drawable;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.netflix.mediaclient.ui.achievements.SublistTitlesController;

import kotlin.Pair;

/**
 * The builder interface of {@link AchievementCardModel_} as Epoxy's annotation processor makes it, written here
 * because the processor is not part of this build.
 */
public interface AchievementCardModelBuilder {
  /**
   * Listeners receive the model and its holder when Epoxy binds the card to a view or releases it.
   */
  AchievementCardModelBuilder onBind(
      OnModelBoundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder onUnbind(
      OnModelUnboundListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  AchievementCardModelBuilder onVisibilityChanged(
      OnModelVisibilityChangedListener<AchievementCardModel_, AchievementCardModel.Holder> listener);

  /**
   * Each content setter stores one field of the card and returns the builder, so a card is
   * described in one chained call.
   */
  AchievementCardModelBuilder achievementImageUrl(String achievementImageUrl);

  AchievementCardModelBuilder fallbackImage(Drawable fallbackImage);

  AchievementCardModelBuilder title(String title);

  AchievementCardModelBuilder description(String description);

  AchievementCardModelBuilder statusText(Pair<String, String> statusText);

  AchievementCardModelBuilder background(Drawable background);

  AchievementCardModelBuilder sublistType(SublistTitlesController.SublistType sublistType);

  AchievementCardModelBuilder opacity(float opacity);

  AchievementCardModelBuilder highlight(boolean highlight);

  AchievementCardModelBuilder posInSublist(int posInSublist);

  /**
   * Every id overload sets the model's id, which Epoxy uses to tell cards apart when it diffs the
   * list, so each card needs its own.
   */
  AchievementCardModelBuilder id(long id);

  AchievementCardModelBuilder id(Number... ids);

  AchievementCardModelBuilder id(long key1, long key2);

  AchievementCardModelBuilder id(CharSequence key);

  AchievementCardModelBuilder id(CharSequence key1, CharSequence... keys);

  AchievementCardModelBuilder id(CharSequence key, long id);

  /**
   * Replaces the card's default layout.
   */
  AchievementCardModelBuilder layout(int layoutRes);

  AchievementCardModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
