/*
 * Shows a list row with an optional caption and a spinner of options, and reports a chosen option
 * to the owning SelectorAdapter. Each bind rebuilds the spinner's adapter with a blank first entry
 * and restores the stored value. Only after that does bind attach the selection listener, so
 * restoring the stored value is not reported as a user choice.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galrania.amplatzer.R
import com.galrania.amplatzer.ui.productDetail.selector.SelectorAdapter

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

data class SelectorItemDropdown(
    val value: String,
    val deviceSelectorText: String?,
    val dropdownOptions: List<String>
) : AbstractFlexibleItem<SelectorItemDropdown.SelectorHolder>() {
    override fun getLayoutRes(): Int {
        return R.layout.recyclerview_selector_dropdown
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>): SelectorHolder {
        return SelectorHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>, holder: SelectorHolder?, position: Int, payloads: MutableList<Any>) {
        holder?.bind(value, deviceSelectorText, dropdownOptions)
    }

    class SelectorHolder(view: View, private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) : FlexibleViewHolder(view, adapter) {

        private val dropdown: Spinner = itemView.findViewById(R.id.s_selector)
        private val selectorText: TextView = itemView.findViewById(R.id.tv_selector_text)

        fun bind(value: String, deviceSelectorText: String?, dropdownOptions: List<String>) {
            // The listener is cleared first so that swapping the adapter and restoring the
            // selection during bind are not reported through a listener left by an earlier bind.
            // It is attached again at the end of bind.
            dropdown.onItemSelectedListener = null
            if (deviceSelectorText.isNullOrEmpty()) {
                selectorText.visibility = View.GONE
            } else {
                selectorText.visibility = View.VISIBLE
                selectorText.text = deviceSelectorText
            }
            // A blank first entry stands for "nothing selected"
            val dropdownMenu: MutableList<String> = dropdownOptions.toMutableList()
            dropdownMenu.add(0, "")
            // The list is a copy, so adding the blank entry leaves dropdownOptions unchanged.
            val dataAdapter = ArrayAdapter(itemView.context, R.layout.dropdown_menu_popup_item, dropdownMenu)
            dropdown.adapter = dataAdapter
            dataAdapter.notifyDataSetChanged()
            if (value.isNotEmpty()) {
                // The +1 skips the blank entry. For options ["A","B"] and value "B", indexOf gives
                // 1 and the position is 2. A value not in the list gives -1 + 1 = 0, which is the
                // blank entry.
                dropdown.setSelection(dropdownOptions.indexOf(value) + 1, false)
            }
            dropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {}
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Position 0 is the blank entry, so choosing it reports nothing to the
                    // adapter.
                    if (position != 0) {
                        // The item is one of the option strings, so the adapter receives the
                        // option's text, not its position.
                        val inputValue = parent?.getItemAtPosition(position).toString()
                        (adapter as SelectorAdapter<*>).onItemSelected(inputValue)
                    }
                }
            }
        }
    }
}
