// Stand-in: starts the servers of stubs/ once, on the loopback ports that the app's settings name
// (AndroidManifest.xml meta-data and wps.properties).
package stubs

import java.io.File

object StandIns {
    val pay = PayStandIn(18081)
    val storage = StorageStandIn(18082, "excel", File("stubs/storage"))
    val documents = DocumentStandIn(18083, storage)
    val accounts = AccountStandIn(18084)

    init {
        listOf(pay, storage, documents, accounts).forEach { it.start() }
    }

    fun start() = Unit
}
