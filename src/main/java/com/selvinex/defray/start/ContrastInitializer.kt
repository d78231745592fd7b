/*
 * Jetpack App Startup entry that builds the ContrastRepository singleton when startup runs. It
 * declares no initializers that must run before it.
 */
package com.selvinex.defray.start

import android.content.Context
import androidx.startup.Initializer
import com.selvinex.defray.ContrastRepository

class ContrastInitializer : Initializer<ContrastRepository> {

    override fun create(context: Context) = ContrastRepository.getInstance(context)

    override fun dependencies() = emptyList<Class<Initializer<*>>>()

}
