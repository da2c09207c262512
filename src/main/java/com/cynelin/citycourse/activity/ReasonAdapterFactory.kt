/*
 * Supplies a new ReasonAdapter on each call, sharing no state.
 */
package com.cynelin.citycourse.activity

import com.cynelin.citycourse.adapter.ReasonAdapter

object ReasonAdapterFactory : () -> ReasonAdapter {
    override fun invoke(): ReasonAdapter {
        return ReasonAdapter()
    }
}
