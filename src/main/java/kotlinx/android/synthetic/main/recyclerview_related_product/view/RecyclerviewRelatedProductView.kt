// Kept by hand in place of the Kotlin Android Extensions' generated view accessors of recyclerview_related_product.xml.
@file:JvmName("RecyclerviewRelatedProductView")

package kotlinx.android.synthetic.main.recyclerview_related_product.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galrania.amplatzer.R

val View.iv_product: ImageView
    get() = findViewById(R.id.iv_product)

val View.tv_related_product: TextView
    get() = findViewById(R.id.tv_related_product)
