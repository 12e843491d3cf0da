// Kept by hand in place of the Kotlin Android Extensions' generated view accessors of fragment_main.xml.
@file:JvmName("FragmentMainView")

package kotlinx.android.synthetic.main.fragment_main.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrania.amplatzer.R

/**
 * Every accessor here runs findViewById over the receiver's subtree on each read and keeps
 * nothing, so code that reads one repeatedly, such as a bind step, can hold it in a local.
 */
val View.rv_product_categories: RecyclerView
    get() = findViewById(R.id.rv_product_categories)

val View.srl_progress: SwipeRefreshLayout
    get() = findViewById(R.id.srl_progress)

val View.btn_retry: Button
    get() = findViewById(R.id.btn_retry)

val View.iv_warning: ImageView
    get() = findViewById(R.id.iv_warning)

val View.tv_empty: TextView
    get() = findViewById(R.id.tv_empty)

val View.tv_toolbar_title: TextView
    get() = findViewById(R.id.tv_toolbar_title)

/**
 * The view with this id must be a ConstraintLayout; any other view type fails with a
 * ClassCastException where the value is used.
 */
val View.toolbar: ConstraintLayout
    get() = findViewById(R.id.toolbar)
