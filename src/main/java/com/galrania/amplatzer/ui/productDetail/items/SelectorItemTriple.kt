/*
 * Renders a list row with three decimal entry fields, optional title labels and a select button,
 * and sends the entered numbers back to the list adapter. The item holds three starting values,
 * four texts and a product number, and bindViewHolder hands all of them to SelectorHolder.bind,
 * which fills the views and wires the listeners. Pressing the button, or the done key on the third
 * field, runs search, which reads all three fields and calls onSelectClicked on the adapter.
 * Tapping a unit label focuses its field and requests the keyboard after a short delay.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.app.Activity
import android.os.Handler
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
 * As a data class, two items with the same eight constructor values compare equal, productNumber
 * included.
 */
data class SelectorItemTriple(
        val value: Float,
        val value1: Float,
        val value2: Float,
        val deviceSelectorText: String?,
        val inputSelectorTitle1: String?,
        val inputSelectorTitle2: String?,
        val inputSelectorTitle3: String?,
        private val productNumber: String
) : AbstractFlexibleItem<SelectorItemTriple.SelectorHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_selector_triple
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SelectorHolder {
        return SelectorHolder(view, adapter)
    }

    /**
     * Position and payloads are ignored, so every bind redraws all views and re-registers every
     * listener in full.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: SelectorHolder?, position: Int, payloads: MutableList<Any>?) {
        holder?.bind(value, value1, value2, deviceSelectorText, inputSelectorTitle1, inputSelectorTitle2, inputSelectorTitle3, productNumber)
    }

    /**
     * The adapter is kept so that search can call back into it.
     */
    class SelectorHolder(view: View, private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {

        /**
         * Views are looked up once per holder and reused each time a recycled holder is bound
         * again.
         */
        private val selectButton: MaterialButton = itemView.findViewById(R.id.b_select)
        private val input: EditText = itemView.findViewById(R.id.ed_input)
        private val input1: EditText = itemView.findViewById(R.id.ed_input1)
        private val input2: EditText = itemView.findViewById(R.id.ed_input2)
        private val selectorText: TextView = itemView.findViewById(R.id.tv_selector_text)
        private val selectorImage: ImageView = itemView.findViewById(R.id.iv_info)
        private val selectorText1: TextView = itemView.findViewById(R.id.tv_selector_text1)
        private val selectorText2: TextView = itemView.findViewById(R.id.tv_selector_text2)
        private val selectorText3: TextView = itemView.findViewById(R.id.tv_selector_text3)
        private val millimeterText: TextView = itemView.findViewById(R.id.tv_millimeter)
        private val millimeterText1: TextView = itemView.findViewById(R.id.tv_millimeter1)
        private val millimeterText2: TextView = itemView.findViewById(R.id.tv_millimeter2)

        fun bind(value: Float, value1: Float, value2: Float, deviceSelectorText: String?,
                 inputSelectorTitle1: String?, inputSelectorTitle2: String?, inputSelectorTitle3: String?,
                 productNumber: String) {
            // Assigning a new array replaces any filters set earlier, so repeated binds do not
            // stack filters; all three fields get the same one.
            input.filters = arrayOf(DecimalDigitsInputFilter(1))
            input1.filters = arrayOf(DecimalDigitsInputFilter(1))
            input2.filters = arrayOf(DecimalDigitsInputFilter(1))
            // Only the third field reacts to the done action, and returning true consumes it. Any
            // other action returns false, so the keyboard's default handling still runs.
            input2.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        search()
                        return@OnEditorActionListener true
                    }
                    else -> return@OnEditorActionListener false
                }
            })

            // The first unit label reads kg only when productNumber is exactly "PDAP", otherwise
            // mm; the other two unit labels are never changed here.
            if(productNumber == "PDAP") millimeterText.text = itemView.context.getString(R.string.kg)
            else millimeterText.text = itemView.context.getString(R.string.mm)

            // The info icon is shown and hidden together with the device text; both null and ""
            // hide the pair.
            if (deviceSelectorText.isNullOrEmpty()) {
                selectorText.visibility = View.GONE
                selectorImage.visibility = View.GONE
            } else {
                selectorText.visibility = View.VISIBLE
                selectorImage.visibility = View.VISIBLE
                selectorText.text = deviceSelectorText
            }

            // Titles follow the same rule, and GONE means a hidden label takes up no space in the
            // row.
            if (inputSelectorTitle1.isNullOrEmpty()) selectorText1.visibility = View.GONE
            else {
                selectorText1.visibility = View.VISIBLE
                selectorText1.text = inputSelectorTitle1
            }

            if (inputSelectorTitle2.isNullOrEmpty()) selectorText2.visibility = View.GONE
            else {
                selectorText2.visibility = View.VISIBLE
                selectorText2.text = inputSelectorTitle2
            }

            if (inputSelectorTitle3.isNullOrEmpty()) selectorText3.visibility = View.GONE
            else {
                selectorText3.visibility = View.VISIBLE
                selectorText3.text = inputSelectorTitle3
            }

            // NO_VALUE is the "no value" marker, matching what search() sends for an empty field. Only
            // the first field is cleared and focused here; the other two keep whatever text they
            // already had when their value is NO_VALUE.
            if (value != NO_VALUE) {
                input.setText(value.toString())
            } else {
                input.setText("")
                focusInput(input)
            }

            if (value1 != NO_VALUE) {
                // Float.toString decides the shown text, so 12f appears as "12.0" and 12.5f as
                // "12.5".
                input1.setText(value1.toString())
            }
            if (value2 != NO_VALUE) {
                input2.setText(value2.toString())
            }

            // Each unit label works as a tap target for the field beside it.
            millimeterText.setOnClickListener { focusInput(input) }
            millimeterText1.setOnClickListener { focusInput(input1) }
            millimeterText2.setOnClickListener { focusInput(input2) }
            selectButton.setOnClickListener { search() }
        }

        /**
         * An empty field is sent as NO_VALUE, so bind() shows it empty again. The adapter is cast to
         * SelectorAdapter, so this item only works inside one.
         */
        private fun search() {
            val inputValue: String = input.text.toString()
            val inputValue1: String = input1.text.toString()
            val inputValue2: String = input2.text.toString()
            (adapter as SelectorAdapter<*>).onSelectClicked(
                    if (inputValue.isNotEmpty()) inputValue.toFloat() else NO_VALUE,
                    if (inputValue1.isNotEmpty()) inputValue1.toFloat() else NO_VALUE,
                    if (inputValue2.isNotEmpty()) inputValue2.toFloat() else NO_VALUE
            )
        }

        /**
         * The work is posted to run 100 ms later instead of at once; a null field skips the focus
         * request.
         */
        private fun focusInput(input: EditText?) {
            Handler().postDelayed(Runnable {
                input?.requestFocus()
                // If the service lookup gives null, the keyboard request is skipped; SHOW_IMPLICIT
                // marks it as an implicit request that the system may decline.
                val imm: InputMethodManager? = itemView.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
            }, 100)
        }
    }
}
