package com.netflix.NGP.SonicMania

/**
 * One on-screen controller button, keyed by its button code in OnScreenController's button map. The touch handlers
 * that read it are external.
 */
class ButtonContainer
