/*
 * Draws section titles over a horizontal row of achievement cards that Epoxy shows in a
 * RecyclerView. attach registers scroll, child-attach and model-build listeners. Each model build
 * recreates one TextView in container for every entry in the width provider's map. Every scroll or
 * child change then runs updatePositions, which hides all titles and shows those whose sublist has
 * a visible card, placed at that sublist's first card. detach undoes attach and empties container.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.epoxy.EpoxyControllerAdapter
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.util.l10n.ParseError
import com.netflix.nfgsdk.R

class SublistTitlesController(
    private val container: ViewGroup,
    private val sublistWidthProvider: SublistWidthProvider
) {
  enum class SublistType {
    UNLOCKED,
    LOCKED
  }

  /**
   * A null map, or an empty one, means no title views are created at all.
   */
  interface SublistWidthProvider {
    var sublistTypeWidthMap: Map<SublistType, Int>?
  }

  private val context: Context = container.context
  /**
   * Holds at most one title per sublist type. It is rebuilt on every model build and cleared on
   * detach.
   */
  private val titleViews: MutableMap<SublistType, TextView> = mutableMapOf()

  private var recyclerView: RecyclerView? = null
  private var controllerAdapter: EpoxyControllerAdapter? = null

  fun attach(rv: RecyclerView) {
    // Detaching first means attaching again never leaves listeners on an earlier RecyclerView or
    // registers them twice.
    detach()

    // Throws before any listener is added if the adapter is not an EpoxyControllerAdapter.
    controllerAdapter =
        (rv.adapter as? EpoxyControllerAdapter).also {
          if (it == null) {
            throw IllegalStateException("This class only works with RecyclerView that has EpoxyControllerAdapter set as its adapter")
          }
        }
    rv.addOnScrollListener(onScrollListener)
    rv.addOnChildAttachStateChangeListener(attachStateListener)
    recyclerView = rv
    controllerAdapter?.run { addModelBuildListener(modelBuildListener) }
  }

  fun detach() {
    titleViews.clear()
    container.removeAllViews()
    recyclerView?.run {
      removeOnScrollListener(onScrollListener)
      removeOnChildAttachStateChangeListener(attachStateListener)
      recyclerView = null
    }
    controllerAdapter?.run {
      removeModelBuildListener(modelBuildListener)
      controllerAdapter = null
    }
  }

  /**
   * The first visible card always places its sublist's title, even mid-sublist. Later cards place
   * a title only if they start a sublist. For example, if positions 4 to 7 are visible, 4 is the
   * third unlocked card and 6 is the first locked card, both titles are placed. An empty list
   * gives -1 for both positions, so the loop range is empty.
   */
  private fun updatePositions() {
    val rv = recyclerView
    val adapter = controllerAdapter
    if (rv == null || adapter == null) return

    // Hiding everything first keeps titles of sublists with no visible card hidden.
    titleViews.forEach { (_, v) -> v.visibility = View.INVISIBLE }

    // With any other layout manager, every title stays hidden.
    val lm = rv.layoutManager as? LinearLayoutManager
    if (lm == null) return

    val firstVisiblePos = lm.findFirstVisibleItemPosition()
    val lastVisiblePos = lm.findLastVisibleItemPosition()

    bindTitle(adapter, firstVisiblePos, onlyAtSublistStart = false)
    for (pos in (firstVisiblePos + 1)..lastVisiblePos) {
      bindTitle(adapter, pos, onlyAtSublistStart = true)
    }
  }

  private fun bindTitle(adapter: EpoxyControllerAdapter, position: Int, onlyAtSublistStart: Boolean) {
    if (position == RecyclerView.NO_POSITION) return
    // Models of any other type get no title.
    when (val model = adapter.getModelAtPosition(position)) {
      is AchievementCardModel_ -> {
        if (model.posInSublist == 0 || !onlyAtSublistStart) positionTitle(adapter, model)
      }
    }
  }

  private fun positionTitle(adapter: EpoxyControllerAdapter, model: AchievementCardModel_) {
    // If the card has no bound holder, or it has no sublist type or title view, the title stays
    // invisible.
    val viewHolder = adapter.boundViewHolders.getHolderForModel(model)?.holder as? AchievementCardModel.Holder
    if (viewHolder == null) return
    val sublistType = model.sublistType
    if (sublistType == null) return
    val textView = titleViews[sublistType]
    if (textView == null) return

    textView.visibility = View.VISIBLE

    // The title is aligned with the first card of its sublist, so shift it back by the cards before this one.
    val posInSublist = model.posInSublist
    // Each card counts as its width plus start and end margins. A card at posInSublist 2 with
    // width 100 and margins 8 and 8 gives 2 × 116 = 232.
    val allCardsWidth = posInSublist * (viewHolder.itemView.width + ((viewHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) + ((viewHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0))
    val isRtl = TextUtils.getLayoutDirectionFromLocale(ParseError.NetworkError(context).resources.configuration.locales[0]) == View.LAYOUT_DIRECTION_RTL
    // In RTL the first card lies to the right. The title's right edge is aligned with that card,
    // so width 100, title 60 and 232 give 40 + 232 = 272. In LTR the offset is simply -232.
    val translationXOffset: Float = if (isRtl) {
      ((viewHolder.itemView.width - textView.width) + allCardsWidth).toFloat()
    } else {
      -(allCardsWidth.toFloat())
    }

    // itemView.x includes the card's current translation, so the title follows the card
    // immediately.
    textView.x = viewHolder.itemView.x + translationXOffset
    val animation = viewHolder.itemView.translationX != 0f
    // While the card is translated, the title animates toward left plus offset, where it settles
    // once the translation ends. The cancel stops animations started by earlier scroll calls from
    // stacking.
    if (animation) {
      with(textView.animate()) {
        cancel()
        interpolator = AccelerateDecelerateInterpolator()
        x(viewHolder.itemView.left + translationXOffset)
      }
    }
  }

  private val onScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) { updatePositions() }
  }

  private val attachStateListener = object : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewDetachedFromWindow(view: View) { updatePositions() }
    override fun onChildViewAttachedToWindow(view: View) { updatePositions() }
  }

  /**
   * Rebuilds all titles from the width provider whenever Epoxy finishes a model build. Views are
   * inflated without attaching and then added explicitly. The final updatePositions places the new
   * views, since they start with no position.
   */
  private val modelBuildListener = OnModelBuildFinishedListener { _ ->
    titleViews.clear()
    container.removeAllViews()

    val sublistTypeWidthMap = sublistWidthProvider.sublistTypeWidthMap
    sublistTypeWidthMap?.forEach { (key, width) ->
      val titleView = (LayoutInflater
          .from(container.context)
          .inflate(R.layout.achievement_card_list_title, container, false) as TextView)
          .also { container.addView(it) }
      when (key) {
        SublistType.UNLOCKED -> {
          titleView.text = context.getString(R.string.achievement_list_title_unlocked)
          titleView.contentDescription = context.getString(R.string.achievement_list_title_unlocked_a11y)
        }
        SublistType.LOCKED -> {
          titleView.text = context.getString(R.string.achievement_list_title_locked)
          titleView.contentDescription = context.getString(R.string.achievement_list_title_locked_a11y)
        }
      }
      // TextView.setWidth takes pixels, so the map's values are used as pixel widths.
      titleView.setWidth(width)
      titleViews[key] = titleView
    }
    updatePositions()
  }
}
