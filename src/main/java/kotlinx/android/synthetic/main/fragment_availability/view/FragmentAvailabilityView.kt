// Kept by hand in place of the Kotlin Android Extensions' generated view accessors of fragment_availability.xml.
@file:JvmName("FragmentAvailabilityView")

package kotlinx.android.synthetic.main.fragment_availability.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galrania.amplatzer.R

val View.b_ok: Button
    get() = findViewById(R.id.b_ok)

val View.tv_countries: TextView
    get() = findViewById(R.id.tv_countries)
