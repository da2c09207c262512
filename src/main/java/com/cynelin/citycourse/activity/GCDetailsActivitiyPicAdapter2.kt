/*
 * Acts as a factory function that builds a new PicAdapter on every invocation.
 */
package com.cynelin.citycourse.activity

import com.cynelin.citycourse.adapter.PicAdapter

class GCDetailsActivitiyPicAdapter2: () -> PicAdapter {
    override fun invoke(): PicAdapter {
        return PicAdapter()
    }

}
