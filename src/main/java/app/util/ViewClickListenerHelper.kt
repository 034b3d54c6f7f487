/*
 * Reads the click listener currently set on a View by reflecting on the platform's private
 * listener fields.
 */
package app.util

import android.view.View

class ViewClickListenerHelper {
    companion object {
        var instance: Companion? = null

        /**
         * Returns null when the view has no ListenerInfo yet, when no click listener is set (the
         * null fails the cast and is caught), or when any reflective lookup throws.
         */
        fun getOnClickListener(view: View?): View.OnClickListener? {
            return try {
                val listenerInfoField = View::class.java.getDeclaredField("mListenerInfo")
                listenerInfoField.isAccessible = true
                val mlistenerInfo = listenerInfoField[view]
                val listenerInfoClz = Class.forName("android.view.View\$ListenerInfo")
                val mOnClickListenerField = listenerInfoClz.getDeclaredField("mOnClickListener")
                if (mlistenerInfo != null) {
                    return mOnClickListenerField[mlistenerInfo] as View.OnClickListener
                }
                null
            } catch (e: Exception) {
                null
            }
        }
    }
}
