/*
 * A page titled "技术支持". Its init only sets the title and leaves the rest to
 * activity_technology_support, and start() launches it with a plain intent.
 */
package com.quaroren.maritime.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseActivity

class TechnologySupportActivity : BaseActivity() {
    override fun layoutRes() = R.layout.activity_technology_support

    override fun init(saveInstanceState: Bundle?) {
        setTitle("技术支持")
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, TechnologySupportActivity::class.java))
        }
    }
}
