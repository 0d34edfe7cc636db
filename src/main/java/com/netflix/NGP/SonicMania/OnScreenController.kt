package com.netflix.NGP.SonicMania

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import midarex.androidoyunclub
import midarex.hidden.Hidden0
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Inflated from XML, hence the (Context, AttributeSet) constructor. The touch, layout and
 * visibility logic lives in external functions bound by the companion's init.
 */
class OnScreenController(context: Context, attrs: AttributeSet) :
        ConstraintLayout(context, attrs) {

    // Native function to enable/disable the OnScreenController
    external fun setOnScreenControllerEnabled(enabled: Boolean)
    external fun getOnScreenControllerEnabled(): Boolean
    /**
     * Starts true, so the controller counts as enabled until something sets it otherwise.
     */
    private var onScreenControllerEnabled: Boolean = true // Default state

    // On screen controller buttons by ID
    private var onScreenControllerButtons: Map<Int, ButtonContainer> = mutableMapOf()

    // Get button layout from native side
    external fun getButtonLayout(): ButtonLayout

    // Keep track of button layout
    private var currentLayout = ButtonLayout.DEFAULT

    // Keep track of gameplay mode
    private var currentGameMode = GameplayMode.DEFAULT_MODE

    // Keep track of current view
    private lateinit var view: MainActivity

    // Get gameplay mode from native side
    external fun getCurrentGameMode(): GameplayMode
    /**
     * Takes a GameplayMode, whereas setGameplayMode takes a raw Int.
     */
    external fun setCurrentGameMode(gameplayMode: GameplayMode)

    // Whether a button is being dragged
    private var isDragging = false
    /**
     * No name clash with the private field above: private Kotlin properties get no generated
     * getter.
     */
    external fun isDragging(): Boolean
    external fun setDragging(isDragging: Boolean)

    // Setting the main activity
    external fun setMainActivity(view: MainActivity)

    // Time attack state
    private var updateForTimeAttack = false
    /**
     * Same as isDragging: the private field and setIsTimeAttack coexist because private fields
     * have no accessors.
     */
    private var isTimeAttack = false
    external fun setIsTimeAttack(isTimeAttack: Boolean)

    // Set the gameplay mode
    external fun setGameplayMode(gameplayMode: Int)

    companion object {
        const val AXIS_LX: Int = 0
        const val AXIS_LY: Int = 1
        const val BUTTON_START: Int = 108
        const val BUTTON_A: Int = 96
        const val BUTTON_B: Int = 97
        const val BUTTON_C: Int = 98
        const val BUTTON_X: Int = 99
        const val BUTTON_SUPERSONIC: Int = 100
        // Same code as BUTTON_SUPERSONIC, so anything keyed by code treats these two as one
        // button.
        const val BUTTON_SWITCH_CHARACTER: Int = 100

        // Joystick part IDs 4 to 6 sit apart from the button codes 96 to 108.
        const val JOYSTICK_BUTTON = 4
        const val JOYSTICK_OUTER_FRAME = 5
        const val JOYSTICK_INNER_FRAME = 6

        // Hidden button IDs for each game mode
        private val HiddenButtonsInGameMode: Map<GameplayMode, IntArray>? = null

        // This block runs in the class's static initializer, before any constructor. Each
        // registerNativesForClass must precede the matching special_clinit call and any external
        // call, or the first native call throws UnsatisfiedLinkError.
        init {
            androidoyunclub.registerNativesForClass(56, OnScreenController::class.java)
            Hidden0.special_clinit_56_60(OnScreenController::class.java)
            androidoyunclub.registerNativesForClass(53, Companion::class.java)
            Hidden0.special_clinit_53_30(Companion::class.java)
        }

        external fun getHiddenButtonsInGameMode(): Map<GameplayMode, IntArray>

        // Lambda bodies of the setters
        @JvmStatic private external fun `showOnScreenController$lambda$3`(showController: Boolean, controller: OnScreenController)
        // Only the showOnScreenController body takes its flag first; the rest take the controller
        // first.
        @JvmStatic private external fun `setSupersonicButtonOn$lambda$4`(controller: OnScreenController, supersonicAvailable: Boolean)
        @JvmStatic private external fun `setDebugButton$lambda$5`(controller: OnScreenController, debugButtonOn: Boolean)
        @JvmStatic private external fun `setSwitchCharacterButton$lambda$6`(controller: OnScreenController, switchCharacterAvailable: Boolean)
        @JvmStatic private external fun `setButtonLayout$lambda$8`(controller: OnScreenController, layoutId: Int)
        @JvmStatic private external fun `setGameplayMode$lambda$10`(controller: OnScreenController, gameplayMode: Int)
    }

    /**
     * Joystick centre, 0 until something assigns it.
     */
    private var stickCenterX = 0f
    private var stickCenterY = 0f

    // Whether the supersonic button is shown
    private var showingSuperSonicButton = false
    external fun setSupersonicButtonOn(supersonicAvailable: Boolean)

    // Whether the switch character button is shown
    private var showingSwitchCharacterButton = false
    external fun setSwitchCharacterButton(switchCharacterAvailable: Boolean)

    // Whether the debug mode button is shown
    private var showingDebugButton = false
    external fun setDebugButton(debugButtonOn: Boolean)

    // Whether the whole controller is shown
    private var showingController = false
    external fun showOnScreenController(showController: Boolean)

    // Setting the button layout
    external fun setButtonLayout(layoutId: Int)

    external fun enableOnScreenController(enable: Boolean)

    // Resets joystick pos
    private external fun ResetStick()

    private external fun getJoystickCenterPoint()

    /**
     * Each button gets a default ID and a left-handed ID, so both layouts map to the same
     * callbackVal.
     */
    private external fun registerButtons(button: Int, defaultId: Int, leftHandedId: Int, callbackVal: Int)

    // Touch handling for each gameplay mode
    private external fun updateJoysticks(entry: ButtonContainer, event: MotionEvent): Boolean
    private external fun updatePinballMode(entry: ButtonContainer, event: MotionEvent): Boolean
    /**
     * Unlike the other two handlers, this one also needs the map key, not just the entry.
     */
    private external fun updateDebugMode(entryKey: Int, entry: ButtonContainer, event: MotionEvent): Boolean

}
