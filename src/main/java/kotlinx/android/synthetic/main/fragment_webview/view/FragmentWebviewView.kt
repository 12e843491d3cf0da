// Kept by hand in place of the Kotlin Android Extensions' generated view accessors of fragment_webview.xml.
@file:JvmName("FragmentWebviewView")

package kotlinx.android.synthetic.main.fragment_webview.view

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.galrania.amplatzer.R

val View.iv_toolbar_up: ImageView
    get() = findViewById(R.id.iv_toolbar_up)

val View.tv_toolbar_title: TextView
    get() = findViewById(R.id.tv_toolbar_title)

val View.wv_content: WebView
    get() = findViewById(R.id.wv_content)
