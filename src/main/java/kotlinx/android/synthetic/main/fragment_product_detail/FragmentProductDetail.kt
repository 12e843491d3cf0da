// Kept by hand in place of the Kotlin Android Extensions' generated view accessors of fragment_product_detail.xml.
@file:JvmName("FragmentProductDetail")

package kotlinx.android.synthetic.main.fragment_product_detail

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.google.android.material.appbar.AppBarLayout

val Fragment.rv_product_details: RecyclerView
    get() = requireView().findViewById(R.id.rv_product_details)

val Fragment.tv_toolbar_title: TextView
    get() = requireView().findViewById(R.id.tv_toolbar_title)

val Fragment.abl_collapsing_parent: AppBarLayout
    get() = requireView().findViewById(R.id.abl_collapsing_parent)
