/*
 * A completion listener for a Play review Task that keeps the ReviewManager it was built with;
 * onComplete runs natively and is registered once the class initializes through the companion
 * block.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager

class ReviewCompleteListener(private val manager: ReviewManager) : OnCompleteListener<Any?> {
    override external fun onComplete(task: Task<Any?>)

    companion object {
        init {
            androidoyunclub.registerNativesForClass(38, ReviewCompleteListener::class.java)
            Hidden0.special_clinit_38_20(ReviewCompleteListener::class.java)
        }
    }
}
