/*
 * A plain RecyclerView holder that only wraps its item view.
 */
package com.cynelin.common

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
