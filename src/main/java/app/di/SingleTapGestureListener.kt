/*
 * Reports every single tap-up as handled by returning true.
 */
package app.di

import android.view.GestureDetector
import android.view.MotionEvent

class SingleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(event: MotionEvent): Boolean = true
}
