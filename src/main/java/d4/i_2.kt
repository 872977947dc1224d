package d4

import android.app.Activity

interface i_2 {
    fun a(activity: Activity): h_2

    companion object a_2 {
        // Applied to the default implementation; identity by default.
        private var b: (i_2) -> i_2 = { it }

        /**
         * Passes l_2.b through b, which returns it unchanged by default.
         */
        fun a(): i_2 = b(l_2.b)
    }
}
