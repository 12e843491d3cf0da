// Kept by hand in place of the Kotlin Android Extensions' generated view accessors of fragment_search.xml.
@file:JvmName("FragmentSearchView")

package kotlinx.android.synthetic.main.fragment_search.view

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R

val View.et_search_input: EditText
    get() = findViewById(R.id.et_search_input)

val View.rv_product_search: RecyclerView
    get() = findViewById(R.id.rv_product_search)

val View.tv_no_results: TextView
    get() = findViewById(R.id.tv_no_results)

val View.tv_toolbar_title: TextView
    get() = findViewById(R.id.tv_toolbar_title)
