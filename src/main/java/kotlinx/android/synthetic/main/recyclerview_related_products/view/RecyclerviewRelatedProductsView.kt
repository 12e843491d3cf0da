// Kept by hand in place of the Kotlin Android Extensions' generated view accessors of recyclerview_related_products.xml.
@file:JvmName("RecyclerviewRelatedProductsView")

package kotlinx.android.synthetic.main.recyclerview_related_products.view

import android.view.View
import android.widget.LinearLayout
import com.galrania.amplatzer.R

val View.ll_related_products_container: LinearLayout
    get() = findViewById(R.id.ll_related_products_container)
