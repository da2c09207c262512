/*
 * RecyclerView view holder that adds no behaviour to the item view it is given.
 */
package com.renrelor.sdk.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class LoadingHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
