package com.galrania.amplatzer.ui.productDetail

/**
 * Callbacks the product detail adapter uses to report user actions back to its host.
 */
interface ProductAdapterContract {

    /**
     * When isi expanded
     */
    fun onIsiExpanded()

    /**
     * When any label selected
     * @param labelName
     */
    fun onLabelSelected(labelName: String)

    /**
     * When related product card is clicked
     * @param id
     * @param rowIndex
     * @param contentId
     */
    fun onRelatedProductsClicked(id: Int, rowIndex: Int, contentId: Int)

    /**
     * When mr conditional condition selected
     */
    fun onMrConditionalSelected()

    /**
     * When the sizing table is opened
     */
    fun onSizingTableOpened()

    /**
     * navigates to the note section of isi
     */
    fun onGotoNote()
}
