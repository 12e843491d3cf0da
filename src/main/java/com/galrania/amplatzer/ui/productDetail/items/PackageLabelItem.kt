/*
 * Shows one package label image, read from the app's bundled assets, inside a section headed by a
 * PackageLabelHeaderItem. On bind, the holder builds an asset URL from the label name, queues a
 * Coil request that loads it into the holder's ImageView, and sends clicks to the adapter, which
 * has to implement ProductAdapterContract.
 */
package com.galrania.amplatzer.ui.productDetail.items

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import com.galrania.amplatzer.R
import com.galrania.amplatzer.ui.productDetail.ProductAdapterContract

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

import kotlinx.android.synthetic.main.recyclerview_package_label.view.*

data class PackageLabelItem(
  val headerItem: PackageLabelHeaderItem,
  val labelName: String
) : AbstractSectionableItem<PackageLabelItem.Holder, PackageLabelHeaderItem>(headerItem) {

  override fun getLayoutRes(): Int {
    return R.layout.recyclerview_package_label
  }

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): Holder {
    return Holder(view, adapter)
  }

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    holder: Holder?,
    position: Int,
    payloads: MutableList<Any>?
  ) {
    holder?.bind(labelName)
  }

  class Holder(view: View, private val adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>) :
    FlexibleViewHolder(view, adapter, true) {

    private val imageView = view.iv_label

    fun bind(labelName: String) {
      with(imageView) {
        val url = "file:///android_asset/$labelName"
        val loader = Coil.imageLoader(context)
        val request = ImageRequest.Builder(context)
          .data(url)
          .target(imageView)
          .build()
        // enqueue loads in the background and sets the image on the target when it is ready, so
        // bind returns straight away.
        loader.enqueue(request)

        // The adapter must implement ProductAdapterContract, or the cast throws ClassCastException
        // when the label is tapped.
        setOnClickListener {
          (adapter as ProductAdapterContract).onLabelSelected(labelName)
        }
      }
    }
  }
}
