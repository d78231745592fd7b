/*
 * Holds one replaceable callback, run whenever onResume is called; if none is set, it does
 * nothing.
 */
package com.selvinex.excel

class ActivityListener {
    private var onResume:(()->Unit)? = null

    fun setOnResumeListener(listener:() -> Unit){
        onResume = listener
    }

    fun onResume(){
        onResume?.invoke()
    }
}
