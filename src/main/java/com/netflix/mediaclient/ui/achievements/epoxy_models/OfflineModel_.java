/*
 * Wraps the offline-state list model from OfflineModel for Epoxy, adding chainable configuration
 * and optional bound, unbound and visibility listeners. The model holds no data fields of its own,
 * so its state is the base model plus which listeners are set. Once addTo has registered it with
 * an EpoxyController, the pre-bind and post-bind hooks check that this state has not changed.
 * equals and hashCode use the same state, so Epoxy's diffing treats two offline models as
 * interchangeable unless their base state or listener presence differs.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class OfflineModel_ extends OfflineModel
    implements GeneratedModel<OfflineModel.Holder>, OfflineModelBuilder {
  private OnModelBoundListener<OfflineModel_, OfflineModel.Holder> boundListener;

  private OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> unboundListener;

  private OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> visibilityChangedListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo so the state captured for later validation is the state the
    // controller holds.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final OfflineModel.Holder object,
      final int position) {
    // Reports a change made between addTo and binding, such as a listener set after the model was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final OfflineModel.Holder object, int position) {
    // The listener runs before validation so a mutation made inside it is caught.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public OfflineModel_ onBind(
      OnModelBoundListener<OfflineModel_, OfflineModel.Holder> listener) {
    // onMutation precedes each listener store so Epoxy can flag a change to a model already added
    // to a controller.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(OfflineModel.Holder holder) {
    // The base unbind runs before the listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public OfflineModel_ onUnbind(
      OnModelUnboundListener<OfflineModel_, OfflineModel.Holder> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      OfflineModel.Holder object) {
    // Listener first, then the base class; onVisibilityChanged below keeps the same order.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OfflineModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OfflineModel_, OfflineModel.Holder> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, OfflineModel.Holder object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public OfflineModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OfflineModel_, OfflineModel.Holder> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public OfflineModel_ id(long id) {
    // These overloads only delegate to EpoxyModel and narrow the return type so chained calls keep
    // OfflineModel_.
    super.id(id);
    return this;
  }

  @Override
  public OfflineModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OfflineModel_ id(long key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public OfflineModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public OfflineModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public OfflineModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OfflineModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public OfflineModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public OfflineModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OfflineModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OfflineModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected OfflineModel.Holder createNewHolder(ViewParent parent) {
    // The parent view is not used; each call returns a new Holder.
    return new OfflineModel.Holder();
  }

  @Override
  public OfflineModel_ reset() {
    // Drops every listener before super.reset() clears the base state, so a reused model keeps no
    // callbacks from its previous build.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OfflineModel_)) return false;
    if (!super.equals(o)) return false;
    OfflineModel_ that = (OfflineModel_) o;
    // Listener instances are never compared, only their presence, so rebuilding with fresh lambdas
    // keeps two models equal.
    if ((boundListener == null) != (that.boundListener == null)) return false;
    if ((unboundListener == null) != (that.unboundListener == null)) return false;
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example: base hash h with only the bound listener set gives ((31h + 1) × 31 × 31 × 31) =
    // 923521h + 29791.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints an empty brace pair, since there are no fields of its own, followed by the base
    // model's text.
    return "OfflineModel_{" +
        "}" + super.toString();
  }
}
