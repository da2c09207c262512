/*
 * Supplies a new AddPicAdapter on each call, sharing no state.
 */
package com.cynelin.citycourse.activity

import com.cynelin.citycourse.adapter.AddPicAdapter

object PicAdapterFactory : () -> AddPicAdapter {
    override fun invoke(): AddPicAdapter {
        return AddPicAdapter()
    }
}
