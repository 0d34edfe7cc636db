/*
 * Turns one shared stream of achievements into four LiveData outputs for the screen: all, unlocked
 * and locked lists, plus a count. Nothing is collected until fetchAchievements is called. Each
 * emission rewrites the three list states through parseState and then posts Loaded on navigateTo.
 * handleNetworkChange writes only the offline flag into the same three states and keeps their
 * lists, so the two paths share state without overwriting each other's field.
 */
package com.netflix.mediaclient.ui.achievements

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.achievements.uiInfra.api.AuthFailureError
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.NetworkError

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn

class AchievementsViewModel(
    achievementsRepo: AchievementsRepo
) : ViewModel() {

  companion object : NetworkError("AchievementsViewModel")

  /**
   * The stateIn seed is null and filterNotNull drops it, so collectors only ever see real lists. A
   * collector that returns within 5,000 ms of the last one leaving reuses the running upstream
   * instead of restarting it.
   */
  private val achievementsFlow: Flow<List<Achievement>> =
      achievementsRepo
          .NetworkError(
              AuthFailureError(
                  listOf(
                      com.netflix.games.achievements.uiInfra.api.models.AchievementListEntry.Unlocked,
                      com.netflix.games.achievements.uiInfra.api.models.AchievementListEntry.Preview
                  )
              )
          )
          .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
          .filterNotNull()

  val navigateTo = MutableLiveData<Event>()

  private val allAchievementsState = MutableLiveData<AchievementsState>(AchievementsState())
  val allAchievements: LiveData<AchievementsState>
    get() = allAchievementsState

  private val unlockedAchievementsState = MutableLiveData<AchievementsState>(AchievementsState())
  val unlockedAchievements: LiveData<AchievementsState>
    get() = unlockedAchievementsState

  private val lockedAchievementsState = MutableLiveData<AchievementsState>(AchievementsState())
  val lockedAchievements: LiveData<AchievementsState>
    get() = lockedAchievementsState

  private val achievementCountData = MutableLiveData<AchievementCount>()
  val achievementCount: LiveData<AchievementCount>
    get() = achievementCountData

  sealed class Event {
    object Loading : Event()
    object Loaded : Event()
  }

  /**
   * Loading is set synchronously before the coroutine starts, and LiveData.value may only be set
   * on the main thread. The collector runs in viewModelScope, which is tied to this ViewModel, so
   * it stops when the ViewModel is cleared.
   */
  fun fetchAchievements() {
    navigateTo.value = Event.Loading
    viewModelScope.launch {
      achievementsFlow.collect { achievements ->
        allAchievementsState.value =
            parseState(allAchievementsState, hasNetworkError = null, achievements = achievements)
        // Splits the list by status type. An achievement that matches neither type still appears
        // in the full list but in neither sublist.
        val unlocked = achievements.filter { it.JSONException() is AchievementStatus.AuthFailureError }
        val locked = achievements.filter { it.JSONException() is AchievementStatus.ParseError }
        unlockedAchievementsState.value =
            parseState(unlockedAchievementsState, hasNetworkError = null, achievements = unlocked)
        lockedAchievementsState.value =
            parseState(lockedAchievementsState, hasNetworkError = null, achievements = locked)
        // Built from the unlocked size and the total size, so 10 achievements with 3 unlocked give
        // AchievementCount(3, 10).
        achievementCountData.value = AchievementCount(unlocked.size, achievements.size)

        navigateTo.value = Event.Loaded
      }
    }
  }

  fun handleNetworkChange(disconnected: Boolean) {
    // Passing achievements = null makes parseState keep each state's current list and change only
    // its offline flag.
    allAchievementsState.value = parseState(allAchievementsState, disconnected, achievements = null)
    unlockedAchievementsState.value = parseState(unlockedAchievementsState, disconnected, achievements = null)
    lockedAchievementsState.value = parseState(lockedAchievementsState, disconnected, achievements = null)
    // Loaded is posted only when disconnected, which ends a pending Loading offline. On reconnect,
    // navigateTo is left as it was.
    if (disconnected) navigateTo.value = Event.Loaded
  }

  // Builds the next state from the current one, replacing only the values that were given.
  private fun parseState(data: MutableLiveData<AchievementsState>, hasNetworkError: Boolean? = null, achievements: List<Achievement>? = null): AchievementsState =
      data.value.let { it ?: AchievementsState() }
          .let { state -> hasNetworkError?.let { state.copy(offline = it) } ?: state }
          .let { state -> achievements?.let { state.copy(achievements = it) } ?: state }
}
