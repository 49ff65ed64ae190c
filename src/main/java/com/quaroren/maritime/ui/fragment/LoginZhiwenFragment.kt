/*
 * Fragment that only inflates its login layout; initData sets up nothing.
 */
package com.quaroren.maritime.ui.fragment

import android.os.Bundle
import com.quaroren.maritime.R
import com.jalravex.fast.frame.fastlib.base.BaseFragment

class LoginZhiwenFragment: BaseFragment() {
    override fun layoutRes(): Int = R.layout.fragment_login_zhiwen

    override fun initData(saveInstanceState: Bundle?) {
    }
}
