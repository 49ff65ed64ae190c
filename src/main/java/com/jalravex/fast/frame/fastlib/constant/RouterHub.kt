/*
 * Route path constants, where MODULE_ACTIVITY joins the module prefix to form
 * /module/ModuleActivity.
 */
package com.jalravex.fast.frame.fastlib.constant

object RouterHub {
    const val APP = "/app/"
    const val MODULE = "/module/"
    
    const val MODULE_ACTIVITY = MODULE + "ModuleActivity"
}
