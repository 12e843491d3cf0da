/*
 * Shows a list row with two decimal entry fields, optional caption texts and unit labels, and
 * passes the two numbers to the owning adapter. The item only holds the values and titles, and
 * bindViewHolder hands all of them to SelectorHolder.bind. Because holders are reused, bind resets
 * filters, labels, visibility, field text and listeners on every call. The select button and the
 * keyboard Done action on the second field both call search, which reads both fields and hands
 * them to SelectorAdapter.onSelectClicked.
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
 * List item with two numeric entries. In value or value1, NO_VALUE means "no entry", which is also
 * what search() sends for an empty field.
 */
data class SelectorItemDouble(
    val value: Float,
    val value1: Float,
    val deviceSelectorText: String?,
    val inputSelectorTitle1: String?,
    val inputSelectorTitle2: String?,
    private val productNumber: String
) : AbstractFlexibleItem<SelectorItemDouble.SelectorHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_selector_double
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SelectorHolder {
        return SelectorHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SelectorHolder?, position: Int, payloads: MutableList<Any>) {
        // When the holder is null, nothing is bound; productNumber is passed only to choose the
        // second unit label.
        holder?.bind(value, value1, deviceSelectorText, inputSelectorTitle1, inputSelectorTitle2, productNumber)
    }

    /**
     * The adapter is kept so that search can cast it and report the entered values to it.
     */
    class SelectorHolder(view: View, private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {

        private val selectButton: MaterialButton = itemView.findViewById(R.id.b_select)
        private val input: EditText = itemView.findViewById(R.id.ed_input)
        private val input1: EditText = itemView.findViewById(R.id.ed_input1)
        private val selectorText: TextView = itemView.findViewById(R.id.tv_selector_text)
        private val selectorText1: TextView = itemView.findViewById(R.id.tv_selector_text1)
        private val selectorText2: TextView = itemView.findViewById(R.id.tv_selector_text2)
        private val selectorImage: ImageView = itemView.findViewById(R.id.iv_info)
        private val millimeterText: TextView = itemView.findViewById(R.id.tv_millimeter)
        private val millimeterText1: TextView = itemView.findViewById(R.id.tv_millimeter1)

        fun bind(
            value: Float,
            value1: Float,
            deviceSelectorText: String?,
            inputSelectorTitle1: String?,
            inputSelectorTitle2: String?,
            productNumber: String
        ) {

            // Assigning a new array replaces any earlier filters, so each rebind leaves exactly
            // one filter on each field instead of stacking them.
            input.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(1))
            input1.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(1))

            // Only the second field has this listener. Returning true consumes the Done action,
            // and any other action returns false so the default handling still runs.
            input1.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        search()
                        return true
                    }
                    return false
                }
            })

            // The second input is a weight for PDAP devices, a length otherwise
            if (productNumber == "PDAP")
                // The comparison is exact and case-sensitive, so "pdap" or " PDAP" gets the mm
                // label.
                millimeterText1.text = itemView.context.getString(R.string.kg)
            else
                millimeterText1.text = itemView.context.getString(R.string.mm)

            // The caption and its info icon are shown or hidden together. Both branches set
            // visibility because a reused holder may still hold the state of an earlier row.
            if (deviceSelectorText.isNullOrEmpty()) {
                selectorText.visibility = View.GONE
                selectorImage.visibility = View.GONE
            } else {
                selectorText.visibility = View.VISIBLE
                selectorImage.visibility = View.VISIBLE
                selectorText.text = deviceSelectorText
            }
            if (inputSelectorTitle1.isNullOrEmpty()) {
                selectorText1.visibility = View.GONE
            } else {
                selectorText1.visibility = View.VISIBLE
                selectorText1.text = inputSelectorTitle1
            }
            if (inputSelectorTitle2.isNullOrEmpty()) {
                selectorText2.visibility = View.GONE
            } else {
                selectorText2.visibility = View.VISIBLE
                selectorText2.text = inputSelectorTitle2
            }
            // The text comes from Float.toString, so 12.5f shows as "12.5" and 12f shows as
            // "12.0".
            if (value != NO_VALUE) {
                input.setText("$value")
            } else {
                input.setText("")
                // When the first field is empty, it gets focus and the soft keyboard so the user
                // can start typing there.
                focusInput(input)
            }
            // With NO_VALUE the second field is left as it is and keeps whatever text it already
            // holds.
            if (value1 != NO_VALUE) {
                input1.setText("$value1")
            }
            // Tapping a unit label focuses the field next to it and opens the keyboard.
            millimeterText.setOnClickListener {
                focusInput(input)
            }
            millimeterText1.setOnClickListener {
                focusInput(input1)
            }
            // Setting the listener replaces the one from an earlier bind, so each click runs
            // search once.
            selectButton.setOnClickListener {
                search()
            }
        }

        /**
         * An empty field is sent as NO_VALUE and any other text is parsed with toFloat. The adapter
         * must be a SelectorAdapter, or the cast throws ClassCastException.
         */
        private fun search() {
            // Both fields are read when search is called, so the values are what the user has
            // typed, not the value and value1 the item was bound with.
            val inputValue = input.text.toString()
            val inputValue1 = input1.text.toString()

            (adapter as SelectorAdapter<*>).onSelectClicked(
                if (inputValue.isNotEmpty()) inputValue.toFloat() else NO_VALUE,
                if (inputValue1.isNotEmpty()) inputValue1.toFloat() else NO_VALUE
            )
        }

        /**
         * The focus request and keyboard call run 100 ms later on the calling thread's Looper,
         * after bind has returned and setText has been applied.
         */
        private fun focusInput(input: EditText?) {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    input?.requestFocus()
                    // The service lookup is cast as nullable, so if no InputMethodManager is
                    // returned, focus still moves but no keyboard is requested.
                    val imm = itemView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
                }
            }, 100)
        }
    }
}
