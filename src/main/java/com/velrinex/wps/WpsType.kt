/*
 * Separates three cases: Create with no data, Local holding a path, and Template holding an oss
 * string.
 */
package com.velrinex.wps

sealed class WpsType {

    companion object {
        const val CREATE = 0
        const val LOCAL = 1
        const val TEMPLATE = 2
    }

    object Create : WpsType()

    class Local(val path: String) : WpsType()

    class Template(val oss: String) : WpsType()

}
