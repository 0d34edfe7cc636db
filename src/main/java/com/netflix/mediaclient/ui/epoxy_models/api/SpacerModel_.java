/*
 * Builds the spacer item of an Epoxy list in chained calls. Each setter calls onMutation before
 * changing its attribute and returns the same model, so calls chain. addTo registers the model
 * with a controller, and the two bind hooks then check that its state has not changed since.
 * equals and hashCode compare width, height, visibility, whether a click listener is set and
 * optInMeasuring, on top of the base model's fields. Epoxy's diffing therefore rebinds the item
 * only when one of these differs.
 */
package com.netflix.mediaclient.ui.epoxy_models.api;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.Objects;

/**
 * The model class of {@link SpacerModel} as Epoxy's annotation processor makes it, written here because the
 * processor is not part of this build: a setter for each attribute, equality over the hashed attributes.
 */
public class SpacerModel_ extends SpacerModel implements GeneratedModel<KotlinEpoxyHolder> {

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the model's state right after it joins the controller, so the checks in the bind
    // hooks have something to compare against.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final KotlinEpoxyHolder object,
      final int position) {
    // Runs before the holder is bound: a model changed after addTo fails here with this message.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final KotlinEpoxyHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public SpacerModel_ width(Integer width) {
    // onMutation runs before the attribute changes, so a change to a model already added is caught
    // before it takes effect; the same order holds in every setter below.
    onMutation();
    setWidth(width);
    return this;
  }

  public SpacerModel_ height(Integer height) {
    onMutation();
    setHeight(height);
    return this;
  }

  public SpacerModel_ visibility(int visibility) {
    onMutation();
    setVisibility(visibility);
    return this;
  }

  public SpacerModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    setClickListener(clickListener);
    return this;
  }

  public SpacerModel_ optInMeasuring(boolean optInMeasuring) {
    onMutation();
    setOptInMeasuring(optInMeasuring);
    return this;
  }

  @Override
  public SpacerModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpacerModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SpacerModel_ reset() {
    // Restores each attribute to its default: no width or height, View.VISIBLE, no listener and no
    // opt-in. Only then does the base reset clear its own state.
    setWidth(null);
    setHeight(null);
    setVisibility(View.VISIBLE);
    setClickListener(null);
    setOptInMeasuring(false);
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SpacerModel_)) return false;
    // The base model's fields, such as the id, must match before the spacer's own attributes are
    // compared.
    if (!super.equals(o)) return false;
    SpacerModel_ that = (SpacerModel_) o;
    // The click listener is not hashed: only whether there is one counts.
    return Objects.equals(getWidth(), that.getWidth())
        && Objects.equals(getHeight(), that.getHeight())
        && getVisibility() == that.getVisibility()
        && (getClickListener() == null) == (that.getClickListener() == null)
        && getOptInMeasuring() == that.getOptInMeasuring();
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + Objects.hashCode(getWidth());
    result = 31 * result + Objects.hashCode(getHeight());
    result = 31 * result + getVisibility();
    // Only the presence of a listener counts, so a new listener instance on each build leaves the
    // hash unchanged. A spacer whose listener alone was replaced compares equal and is not
    // rebound.
    result = 31 * result + (getClickListener() != null ? 1 : 0);
    // Each step multiplies by 31 and adds the next field: flipping optInMeasuring from false to
    // true raises the final hash by exactly 1.
    result = 31 * result + (getOptInMeasuring() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SpacerModel_{width=" + getWidth() + ", height=" + getHeight() + ", visibility=" + getVisibility()
        + ", optInMeasuring=" + getOptInMeasuring() + "}" + super.toString();
  }
}
