/*
 * Builds the header row of a product table as views in code, plus a helper that makes one styled
 * text view. buildTableHeaders inflates a row layout and, for each header, adds a vertical column
 * to its ll_row container. Each column holds a bold caption and, when any header has an image
 * title, a circular legend label above it. The caller's columnParams object is changed and shared
 * by every column.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.galrania.amplatzer.R
import com.galrania.amplatzer.dataservice.models.TableHeader
import com.galrania.util.extensions.inflate

/**
 * Gives the view a new id from View.generateViewId so it does not clash with ids already in the
 * layout.
 */
fun generateTextView(context: Context, content: String, style: Int): TextView {
  val contentTextView = AppCompatTextView(context)
  contentTextView.text = content
  contentTextView.id = View.generateViewId()
  TextViewCompat.setTextAppearance(contentTextView, style)
  return contentTextView
}

fun buildTableHeaders(
  container: ViewGroup,
  headers: List<TableHeader>,
  columnParams: LinearLayout.LayoutParams,
  backgroundColor: Int
): View {
  // Converts 20dp to pixels for the screen's density, so at density 2.0 this is 40 px, truncated
  // by toInt. It is used as both the width and the height of the legend label.
  val height = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    20f, container.context.resources.displayMetrics
  ).toInt()

  val marginBottom = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    4f, container.context.resources.displayMetrics
  ).toInt()

  // When any header has an image title, every column gets the legend slot. Columns without one get
  // a blank label of the same height, which keeps all captions on one line.
  val isImageTitleAvailable = headers.any { !it.imageTitle.isNullOrEmpty() }

  val headerRootView = container.inflate(R.layout.recyclerview_product_table_row)
  headers.forEach {
    val columnLayout = LinearLayout(container.context).apply {
      orientation = LinearLayout.VERTICAL
      // Every column and the caller share this one params object. The marginEnd of 8 is in raw
      // pixels, not dp.
      columnParams.marginEnd = 8
      layoutParams = columnParams
    }

    if (isImageTitleAvailable) {
      // show the header image text at the top of the header layout
      val headerImageTextView = TextView(container.context).apply {
        layoutParams = LinearLayout.LayoutParams(height, height).apply {
          // margin bottom of 4dp
          setMargins(0, 0, 0, marginBottom)
        }
        // A resource id of 0 removes the background, so blank placeholders show no circle.
        setBackgroundResource(
          if (!it.imageTitle.isNullOrEmpty()) R.drawable.legend_circle else 0
        )
        text = it.imageTitle
        isAllCaps = true
        gravity = Gravity.CENTER
        TextViewCompat
          .setTextAppearance(this, R.style.TextAppearance_AppTheme_Legend)
        setTextColor(ContextCompat.getColor(container.context, R.color.white))
      }

      columnLayout.addView(headerImageTextView)
    }
    val contentTextView = TextView(container.context).apply {
      text = it.title
      layoutParams =
        LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT
        )
      TextViewCompat
        .setTextAppearance(this, R.style.TextAppearance_AppTheme_Caption2)
      typeface = Typeface.DEFAULT_BOLD
    }
    columnLayout.addView(contentTextView)
    headerRootView.findViewById<LinearLayout>(R.id.ll_row).addView(columnLayout)
  }

  // The colour is set on the inner ll_row, not on the inflated root that is returned.
  headerRootView.findViewById<LinearLayout>(R.id.ll_row).setBackgroundColor(backgroundColor)
  return headerRootView
}
