/*
 * Unit tests of the selector calculations on hand-built model rows. Each call returns a pair whose
 * first list holds the suggested rows. For PDA2, the second list holds the remaining rows in their
 * original order.
 */
package com.galrania.amplatzer.ui.productDetail.selector

import com.galrania.amplatzer.db.model.ContentType
import com.galrania.amplatzer.db.model.ProductContent
import com.galrania.amplatzer.db.model.TargetScreen
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectorCalculationsTest {

    /** Model rows: order number, -, -, column 3 (disc), column 4 (length). */
    private val rows = listOf(
        listOf("PDA2-03-04", "", "", "3", "4"),
        listOf("PDA2-04-04", "", "", "4", "4"),
        listOf("PDA2-04-06", "", "", "4", "6"),
        listOf("PDA2-05-06", "", "", "5", "6")
    )

    private val contents = listOf(
        ProductContent(1, 1, "Models", ContentType.TYPE_MODEL_INFO, TargetScreen.SCREEN_SELECTOR, null, null,
            "models", 0, null, emptyList(), emptyList(), rows)
    )

    @Test
    fun pda2SuggestsTheRowForTheMeasuredDiameterAndLength() {
        // Measured values of 3 and 4 give PDA2-04-04 (disc 4, length 4) rather than PDA2-03-04
        // (disc 3, length 4).
        val (suggested, others) = selectorPDA2(contents, 3f, 4f)
        assertEquals(listOf(rows[1]), suggested)
        assertEquals(listOf(rows[0], rows[2], rows[3]), others)
    }

    @Test
    fun asdMfAtExactlyHalfTheCountryCapPicksTheCapDevice() {
        val asdMfRows = listOf("35", "38", "40").map { listOf("9-ASD-MF-$it", "", "", it) }
        val asdMf = listOf(contents[0].copy(rows = asdMfRows))
        // With 20 in "be", the 40 row is expected rather than the 35 or 38 row.
        assertEquals(listOf(asdMfRows[2]), asdMf.selectorASDMF(20f, "be").first)
    }

    @Test
    fun pda2LongDuctusPicksTheLongerDevices() {
        // Values of 2 and 10.5 give only PDA2-05-06, the one row with disc 5 and length 6.
        assertEquals(listOf(rows[3]), selectorPDA2(contents, 2f, 10.5f).first)
    }
}
