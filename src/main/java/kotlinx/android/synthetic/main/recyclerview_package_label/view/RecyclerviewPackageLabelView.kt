// Kept by hand in place of the Kotlin Android Extensions' generated view accessors of recyclerview_package_label.xml.
@file:JvmName("RecyclerviewPackageLabelView")

package kotlinx.android.synthetic.main.recyclerview_package_label.view

import android.view.View
import android.widget.ImageView
import com.galrania.amplatzer.R

val View.iv_label: ImageView
    get() = findViewById(R.id.iv_label)
