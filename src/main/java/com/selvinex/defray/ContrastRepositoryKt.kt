/*
 * Declares one logger that code anywhere in this module can share, since it is internal.
 */
package com.selvinex.defray

import mu.KotlinLogging

internal val logger = KotlinLogging.logger { }
