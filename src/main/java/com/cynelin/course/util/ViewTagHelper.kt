/*
 * Builds labelled CardTextView tags in fixed colour schemes, plus the layout params used to space
 * them in a LinearLayout. typeTag inflates item_card_textview and applies text, background, stroke
 * and text colours. The yellow, blue, red and right variants only choose colour resources, and
 * yellowStarTag and rightTag also attach a drawable.
 */
package com.cynelin.course.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.cynelin.common.dpToPx
import com.cynelin.common.widget.CardTextView
import com.cynelin.course.R

object ViewTagHelper {

    /**
     * cId, bgId and sId are colour resource ids for text, background and stroke, resolved here
     * through ContextCompat.getColor.
     */
    fun typeTag(c: Context, str: String, cId: Int, bgId: Int, sId: Int): CardTextView {
        val view = View.inflate(c, R.layout.item_card_textview, null) as CardTextView
        // The root is a CardTextView, which has no children, so findViewById can only return the
        // root itself; the layout's root must therefore carry the cavTag id.
        view.findViewById<CardTextView>(R.id.cavTag).apply {
            setBackgroundColor(ContextCompat.getColor(c, bgId))
            setStrokeColor(ContextCompat.getColor(c, sId))
            setTextColor(ContextCompat.getColor(c, cId))
            setText(str)
        }
        return view
    }


    fun yellowTag(c: Context, str: String): View {
        return typeTag(c, str, R.color.org_f2c, R.color.gold_f7f, R.color.gold_f29)
    }


    fun yellowStarTag(c: Context, str: String): View {
        val view = typeTag(c, str, R.color.org_f2c, R.color.gold_f7f, R.color.gold_f29)

        val drawable = ContextCompat.getDrawable(c, R.mipmap.ic_yellow_star)
        // Bounds are raw pixels, so the star stays 19 by 17 px on every density;
        // setCompoundDrawables needs bounds set beforehand.
        drawable?.setBounds(0, 0, 19, 17)
        view.setCompoundDrawables(null, null, drawable, null)
        return view
    }

    fun blueTag(c: Context, str: String): View {
        return typeTag(c, str, R.color.blue_00a, R.color.blue_ef7, R.color.blue_d8e)
    }
    fun redTag(c: Context, str: String): View {
        return typeTag(c, str, R.color.red_eb3, R.color.red_fff, R.color.red_fee)
    }

    /**
     * Margins are pixels and are applied only when given; omitted sides keep zero.
     */
    fun getParam(left:Int? = null, top : Int? = null, right:Int? = null, bottom:Int? = null): LinearLayout.LayoutParams {
        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if(left != null) param.leftMargin = left
        if(top != null) param.topMargin = top
        if(right != null) param.rightMargin = right
        if(bottom != null) param.bottomMargin = bottom
        return param
    }

    fun rightTag(c: Context,str: String): View {
        return  (typeTag(c, str, R.color.blue_5c7, R.color.white_fff, R.color.blue_5c7) as CardTextView).apply {
            setIsRadiusHalfHeight(true)
            setTextSize(TypedValue.COMPLEX_UNIT_SP,12f)
            val  drawable = ContextCompat.getDrawable(c, R.mipmap.ic_right_preview)
            drawable?.setBounds(0, 0, 32, 32)
            setCompoundDrawables(drawable,null,null,null)
            // dpToPx scales with density, unlike the fixed 32 px icon bounds.
            compoundDrawablePadding = c.dpToPx(8f)
            setPadding(c.dpToPx(10f), c.dpToPx(5f), c.dpToPx(10f), c.dpToPx(5f))
        }
    }
}
