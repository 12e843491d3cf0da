/*
 * Shows one size-entry row in a product-detail list. The item carries the entered value and two
 * optional captions, and its holder binds them into the row's views. Text typed into the field is
 * read as a float and passed to the SelectorAdapter, either by the select button or by the
 * keyboard's done action. When no value is bound, the field is cleared and the keyboard is opened
 * after a short delay.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.content.Context
import android.os.Handler
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.galrania.amplatzer.ui.productDetail.selector.SelectorAdapter
import com.galrania.amplatzer.ui.productDetail.selector.SelectorViewModel.Companion.NO_VALUE
import com.galrania.util.DecimalDigitsInputFilter
import com.google.android.material.button.MaterialButton
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * value is NO_VALUE when no size has been entered.
 */
data class SelectorItem(
    val value: Float, val deviceSelectorText: String?,
    val inputSelectorTitle1: String?
) : AbstractFlexibleItem<SelectorItem.SelectorHolder>() {

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: SelectorHolder?,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Payloads are ignored, so every bind resets all views and listeners, and a null holder
        // binds nothing.
        holder?.bind(value, deviceSelectorText, inputSelectorTitle1)
    }

    override fun createViewHolder(
        view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): SelectorHolder =
        SelectorHolder(view, adapter)

    /**
     * This layout must hold every id that SelectorHolder looks up, or findViewById fails when the
     * holder is built.
     */
    override fun getLayoutRes(): Int = R.layout.recyclerview_selector

    class SelectorHolder(
        view: View, private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter) {

        /**
         * Views are looked up once per holder and reused each time a recycled holder is bound
         * again.
         */
        private val selectButton: MaterialButton = itemView.findViewById(R.id.b_select)
        private val input: EditText = itemView.findViewById(R.id.ed_input)
        private val selectorText: TextView = itemView.findViewById(R.id.tv_selector_text)
        private val selectorImage: ImageView = itemView.findViewById(R.id.iv_info)
        private val selectorText1: TextView = itemView.findViewById(R.id.tv_selector_text1)
        private val millimeterText: TextView = itemView.findViewById(R.id.tv_millimeter)

        fun bind(
            value: Float, deviceSelectorText: String?, inputSelectorTitle1: String?,
        ) {
            // input filter
            input.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(1))
            // Setting the listener on each bind replaces the previous one, so a recycled row has a
            // single handler. Returning true for the done action consumes it, while false leaves
            // other actions to the default handling.
            input.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        search(); true
                    }
                    else -> {
                        false
                    }
                }
            }

            // The caption and its info icon are shown or hidden together, both keyed to
            // deviceSelectorText.
            if (deviceSelectorText.isNullOrEmpty()) {
                selectorText.visibility = View.GONE
                selectorImage.visibility = View.GONE
            } else {
                selectorText.visibility = View.VISIBLE
                selectorImage.visibility = View.VISIBLE
                selectorText.text = deviceSelectorText
            }
            // A null or empty title hides its view, so no stale text stays from an earlier bind.
            if (inputSelectorTitle1.isNullOrEmpty()) {
                selectorText1.visibility = View.GONE
            } else {
                selectorText1.visibility = View.VISIBLE
                selectorText1.text = inputSelectorTitle1
            }
            // NO_VALUE means no value: the field is cleared and focused for entry, while any other
            // value is shown as text, e.g. 12.5f becomes "12.5".
            if (value != NO_VALUE) {
                input.setText(value.toString())
            } else {
                input.setText("")
                focusInput()
            }

            // Tapping the millimetre label uses the same delayed focus and keyboard path as an
            // empty value.
            millimeterText.setOnClickListener {
                // On click of the millimetre button , the focus should get to the input field.
                focusInput()
            }

            selectButton.setOnClickListener {
                search()
            }
        }

        private fun search() {
            // The text is read at the moment of the click or done action, so it reflects whatever
            // the user typed after bind. The parsed number goes to the adapter's onSelectClicked,
            // which needs this holder's adapter to be a SelectorAdapter.
            val input = input.text.toString()
            // Empty text is sent as NO_VALUE, the same no-value marker bind() uses.
            val value: Float =
                if (input.isNotEmpty())
                    input.toFloat()
                else
                    NO_VALUE
            (adapter as SelectorAdapter<*>).onSelectClicked(
                value
            )
        }

        private fun focusInput() {
            // Focus and the soft keyboard are requested 100 ms after the call rather than during
            // bind. Each call posts its own runnable, so repeated calls each run.
            Handler().postDelayed({
                input.requestFocus()
                // Open keyboard
                val inputManager =
                    itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputManager?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
        }
    }
}
