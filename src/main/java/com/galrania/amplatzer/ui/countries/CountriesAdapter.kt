/*
 * Shows Country items as rows with their name, using ListAdapter so each newly submitted list is
 * compared with the current one through DIFF_CALLBACK and only changed rows are rebound; tapping a
 * row passes its Country to the optional callback given at construction.
 */
package com.galrania.amplatzer.ui.countries

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrania.amplatzer.R
import com.galrania.amplatzer.db.model.Country
import com.galrania.util.extensions.inflate

class CountriesAdapter(private val countryClickCallback: ((Country) -> Unit)?) :
    ListAdapter<Country, CountriesAdapter.CountryViewHolder>(DIFF_CALLBACK) {

    /**
     * Declared inner so bind can reach the adapter's countryClickCallback.
     */
    inner class CountryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val countryName: TextView = itemView.findViewById(R.id.tv_country)

        fun bind(item: Country) {
            countryName.text = item.country
            // The listener is set again on every bind so that a recycled view reports the item it
            // now shows; with a null callback, taps do nothing.
            itemView.setOnClickListener { countryClickCallback?.invoke(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(parent.inflate(R.layout.row_country))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Country>() {
            // Rows are matched by id, so a country whose name changes keeps its row and is only
            // rebound.
            override fun areItemsTheSame(oldItem: Country, newItem: Country): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Country, newItem: Country): Boolean {
                // Relies on Country's equals, so a matched row is rebound only when equals reports
                // a difference.
                return oldItem == newItem
            }
        }
    }
}
