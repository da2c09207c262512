/*
 * Shows a swipeable full-screen pager of images on a black background, with one Glide-loaded
 * ImageView per entry of the EXTRA_URLS list. It opens at EXTRA_INDEX, and tapping any image
 * closes the activity.
 */
package com.renrelor.sdk.activity

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide

/**
 * Full-screen pager of images (urls or file paths); a tap closes it. Started by
 * launchImageViewerActivity.
 */
class ImageViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the list is empty and the pager shows no pages.
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
        val pager = ViewPager2(this)
        pager.setBackgroundColor(Color.BLACK)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val image = ImageView(parent.context)
                image.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                image.scaleType = ImageView.ScaleType.FIT_CENTER
                // The click handler is set once when a view is created, so recycled pages keep it.
                image.setOnClickListener { finish() }
                return object : RecyclerView.ViewHolder(image) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Glide ties each load to its view, so binding a recycled holder replaces any load
                // still running for that view's previous position.
                Glide.with(holder.itemView).load(urls[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount(): Int = urls.size
        }
        setContentView(pager)
        // Runs after the adapter is set so the page count is known; false jumps to the page
        // without a scroll animation.
        pager.setCurrentItem(intent.getIntExtra(EXTRA_INDEX, 0), false)
    }

    companion object {
        const val EXTRA_URLS = "urls"
        const val EXTRA_INDEX = "index"
    }
}
