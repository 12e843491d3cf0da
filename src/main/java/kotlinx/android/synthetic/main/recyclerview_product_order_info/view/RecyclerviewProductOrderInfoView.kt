// Kept by hand in place of the Kotlin Android Extensions' generated view accessors of recyclerview_product_order_info.xml.
@file:JvmName("RecyclerviewProductOrderInfoView")

package kotlinx.android.synthetic.main.recyclerview_product_order_info.view

import android.view.View
import android.widget.TextView
import com.galrania.amplatzer.R

val View.tv_header_title: TextView
    get() = findViewById(R.id.tv_header_title)

val View.tv_legend_label: TextView
    get() = findViewById(R.id.tv_legend_label)

val View.tv_value: TextView
    get() = findViewById(R.id.tv_value)
