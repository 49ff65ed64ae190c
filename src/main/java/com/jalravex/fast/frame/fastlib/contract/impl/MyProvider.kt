/*
 * Empty FileProvider subclass, which gives its own class name to declare as a provider in the
 * manifest.
 */
package com.jalravex.fast.frame.fastlib.contract.impl

import android.support.v4.content.FileProvider

class MyProvider : FileProvider()
