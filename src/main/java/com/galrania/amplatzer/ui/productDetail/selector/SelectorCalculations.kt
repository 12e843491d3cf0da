/*
 * Splits the rows of a product's model-info table into a chosen list and a remainder list, based
 * on one or more measurements and sometimes a country code. Each selector takes the first
 * ProductContent whose contentType is TYPE_MODEL_INFO, sorts its rows by one column, and reads
 * cells as numbers through toFloatRegEx. It then either walks the rows with a condition or looks
 * up fixed bands that name exact cell values, and returns Pair(chosen, rest). Several selectors
 * stop after one pick by testing modelList.isEmpty(). The band-based ones build the rest with
 * minus. Cells are read by position, so every row must have enough cells.
 */
package com.galrania.amplatzer.ui.productDetail.selector

import com.galrania.amplatzer.db.model.ContentType
import com.galrania.amplatzer.db.model.ProductContent
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.sqrt

/**
 * Sorts rows by column 4 in ascending order. It chooses the first row whose column 4 is at least
 * measurement + 2, plus any later rows with that same column-4 value. For example, measurement 5
 * with country "de" gives a threshold of 7, and column-4 values 6, 7, 7, 8 split into chosen [7,
 * 7] and rest [6, 8]. Every other row goes to the rest.
 */
fun List<ProductContent>.selectorPDA(measurement: Float, countryCode: String): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    // first throws NoSuchElementException when no content has TYPE_MODEL_INFO, so callers need
    // that entry to be present.
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            // Ascending order matters here. It makes the first qualifying row the smallest value
            // at or above the threshold, and it keeps ties next to each other so the equality
            // clause can pick them up. Cells without digits parse as 0 and sort first.
            it[4].toFloatRegEx()
        }.apply {
            // The country codes "us" and "pr" cap measurement at 8, and every other code caps it
            // at 12. Outside 2..cap the condition is never true, so every row lands in the rest.
            val maxDefaultDiameter = if (countryCode == "us" || countryCode == "pr") 8f else 12f
            forEach {
                // Before any pick, a row qualifies by the threshold. After the first pick, a row
                // qualifies only by matching the first pick's column 4 exactly.
                if (
                    ((it[4].toFloatRegEx() >= (measurement + 2) && modelList.isEmpty()) ||
                    (modelList.isNotEmpty() && modelList.firstOrNull()?.get(4)
                        .toFloatRegEx() == it[4].toFloatRegEx())) &&
                    (measurement >= 2) && (measurement <= maxDefaultDiameter)
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }

    return Pair(modelList, remList)
}

/**
 * Walks the rows in descending column-3 order and chooses only the first row whose column 3 does
 * not exceed floor(2 * measurement), which is the largest such value. For example, measurement
 * 12.3 gives floor(24.6) = 24, and values 18, 25, 30, 35 give chosen [18] and rest [25, 30, 35].
 */
fun List<ProductContent>.selectorPFO(measurement: Float): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.reversed().apply {
            forEach {
                // When measurement is 0 or negative, only rows whose column 3 parses to 0 or below
                // can qualify, and this includes cells with no digits.
                if (
                    floor(2 * measurement) >= it[3].toFloatRegEx() && modelList.isEmpty()
                    || (measurement <= 20 && floor(2 * measurement) >= it[3].toFloatRegEx() && modelList.isEmpty())
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }
    // asReversed gives reversed views of the two lists, so both come back in ascending column-3
    // order.
    return Pair(modelList.asReversed(), remList.asReversed())
}
/**
 * Compares value with the raw text of column 6 instead of the parsed number, so "25" does not
 * match "25 mm". At most one row is chosen: the first exact match in descending column-6 order.
 */
fun List<ProductContent>.selectorPFOUS(value: String): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    // The remainder is an empty list that is never added to, so callers get only the match, or two
    // empty lists.
    val remList = listOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[6].toFloatRegEx()
        }.reversed().apply {
            forEach {
                // There is no else branch. Rows that do not match are dropped and not collected.
                if (
                    value == it[6] && modelList.isEmpty()
                ) {
                    modelList.add(it)
                }
            }
        }
    return Pair(modelList.asReversed(), remList.asReversed())
}

/**
 * Chooses at most two rows, in ascending column-3 order, whose column 3 lies between measurement
 * and 1.5 × measurement inclusive. Nothing is chosen when measurement is below 3. For example,
 * measurement 10 gives the window 10..15, and values 8, 10, 12, 14 give chosen [10, 12]. 14 goes
 * to the rest because of the two-row limit.
 */
fun List<ProductContent>.selectorASD(measurement: Float): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.apply {
            forEach {
                if (
                    measurement >= 3 && measurement <= it[3].toFloatRegEx() && it[3].toFloatRegEx() <= 1.5f * measurement
                    && modelList.size < 2
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }
    return Pair(modelList, remList)
}

fun List<ProductContent>.selectorASDMF(measurement: Float,
                                       countryCode: String): Pair<List<List<String>>, List<List<String>>> {
    // The codes "us" and "pr" use a cap of 35, and all other codes use 40. This cap is compared
    // with twice the measurement.
    val maxDefaultDiameter = if (countryCode == "us" || countryCode == "pr") 35f else 40f
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    // Rows are walked in descending column-3 order, and only the first row that satisfies any of
    // the three clauses is chosen.
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.reversed().apply {
            forEach {
                // The first clause applies when 2 × measurement is over the cap and takes only a
                // row equal to the cap. The second applies when 2 × measurement equals the cap.
                // The third applies when measurement is under 20 and takes the largest row at or
                // below 2 × measurement. For example, non-US measurement 25 gives 50 > 40, so only
                // a row of exactly 40 can be chosen. Non-US 12 gives 24, so the largest row ≤ 24
                // is chosen.
                if (
                    (2 * measurement > maxDefaultDiameter && it[3].toFloatRegEx() == maxDefaultDiameter && modelList.isEmpty())
                    || (2 * measurement >= it[3].toFloatRegEx() && 2 * measurement == maxDefaultDiameter && maxDefaultDiameter == it[3].toFloatRegEx() && modelList.isEmpty())
                    || (measurement < 20 && 2 * measurement >= it[3].toFloatRegEx() && modelList.isEmpty())
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }
    // Both lists are reversed back into ascending column-3 order.
    return Pair(modelList.asReversed(), remList.asReversed())
}

/**
 * Unlike the others, this takes the list as a parameter instead of as a receiver. The length band
 * fixes the column-4 value (4 for length 0.1 up to 5, 6 for 5..12). The diameter band, and for
 * long lengths also the length, fixes the column-3 value. For example, diameter 3.0 and length 9
 * select rows with column 4 = 6 and column 3 = 5.
 */
fun selectorPDA2(
    list: List<ProductContent>,
    diameter: Float,
    length: Float
): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    list.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.apply {
            // A length of exactly 5 falls into the second branch because this one is open at 5.
            // Lengths under 0.1 or above 12 choose nothing.
            if (length >= 0.1f && length < 5f) {
                val lengthList = filter {
                    it[4].toFloatRegEx() == 4f
                }
                when {
                    diameter >= 0.1f && diameter < 2.5f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 3f })
                    diameter >= 2.5f && diameter < 3.6f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 4f })
                    diameter >= 3.6f && diameter < 4.6f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 5f })
                    diameter in 4.6f..5.5f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 6f })
                    else -> {}
                }
            } else if (length in 5f..12f) {
                val lengthList = filter {
                    it[4].toFloatRegEx() == 6f
                }
                when {
                    // For the smallest diameters, length alone steps the column-3 value from 3 up
                    // to 6 at 8.1, 10.1 and 11.1.
                    diameter >= 0.1f && diameter < 2.5f -> {
                        when {
                            length >= 5f && length < 8.1f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 3f })
                            length >= 8.1f && length < 10.1f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 4f })
                            length >= 10.1f && length < 11.1f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 5f })
                            length in 11.1f..12f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 6f })
                        }
                    }
                    diameter >= 2.5f && diameter < 3.6f -> {
                        when {
                            length >= 5f && length < 8.1f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 4f })
                            length >= 8.1f && length < 10.1f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 5f })
                            // There is no upper bound in this line because the outer branch
                            // already limits length to 12.
                            length >= 10.1f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 6f })
                        }
                    }
                    diameter >= 3.6f && diameter < 4.6f -> {
                        when {
                            length >= 5f && length < 10.1f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 5f })
                            length >= 10.1f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 6f })
                        }
                    }
                    diameter in 4.6f..5.5f -> {
                        when {
                            // Any diameter from 4.6 to 5.5 in this branch always asks for column 3
                            // = 6.
                            length >= 5f -> modelList.addAll(lengthList.filter { it[3].toFloatRegEx() == 6f })
                        }
                    }
                    else -> {}
                }
            }
            // minus removes every row equal to a chosen one, comparing cell by cell, so duplicate
            // copies of a chosen row are also left out of the rest.
            remList.addAll(minus(modelList))
        }
    return Pair(modelList, remList)
}

/**
 * Chooses the first row whose column 3 equals the geometric mean of the two measurements rounded
 * up. For example, 4 and 9 give sqrt(36) = 6, and 5 and 6 give sqrt(30) ≈ 5.48, which also becomes
 * 6.
 */
fun List<ProductContent>.selectorVSDMEMB(measurement: Float,
                                         measurement2: Float): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    // A negative product makes sqrt return NaN. NaN never equals a parsed cell, so nothing is
    // chosen.
    val diam = ceil(sqrt(measurement * measurement2))
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.apply {
            forEach {
                if (
                    diam == it[3].toFloatRegEx() && modelList.isEmpty()
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }
    return Pair(modelList, remList)
}

/**
 * Chooses the smallest row, in ascending column-3 order, at or above a target derived from the
 * measurement. For "us" and "pr" the target is the measurement itself and there is an upper window
 * of 1.9. Elsewhere it is floor(measurement) + 3 with no upper window. For example, non-US 7.6
 * gives 10, so the smallest row ≥ 10 is chosen. US 7.6 gives the window 7.6..9.5.
 */
fun List<ProductContent>.selectorVSDMUSC(measurement: Float,
                                         countryCode: String): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    val isUS = countryCode == "us" || countryCode == "pr"
    val diam = if (isUS) {
        measurement
    } else {
        floor(measurement) + 3f
    }
    // Allowed size range above diam; 0 means no upper limit
    val maxDiam = if (isUS) {
        1.9f
    } else {
        0f
    }
    // Despite its name, this is a lower bound on the measurement itself and not on a row's value.
    // US measurements below 2.1 choose nothing.
    val minDiam = if (isUS) {
        2.1f
    } else {
        0.1f
    }
    // This is the upper bound on the measurement. Above it, every row goes to the rest.
    val maxMeasurement = if (isUS) {
        16.1f
    } else {
        15f
    }


    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.apply {
            forEach {
                // maxVal is only used by the first clause. With no upper limit, the second clause
                // ignores it.
                val maxVal = it[3].toFloatRegEx() <= (diam + maxDiam)
                if (
                    (maxVal && it[3].toFloatRegEx() >= diam && maxDiam != 0f && modelList.isEmpty() && measurement >= minDiam && measurement <= maxMeasurement) ||
                    (it[3].toFloatRegEx() >= diam && maxDiam == 0f && modelList.isEmpty() && measurement >= minDiam && measurement <= maxMeasurement)
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }
    return Pair(modelList, remList)
}

/**
 * Works like selectorVSDMUSC but with different targets. For "us" and "pr" the target is 3 + the
 * measurement rounded to the nearest whole number, with a window of 4 above it. Elsewhere it is
 * measurement + 3 without rounding and without a window. In both cases the measurement must be at
 * most 21. For example, US 14.4 rounds to 14, giving the window 17..21. Non-US 14.4 takes the
 * smallest row ≥ 17.4.
 */
fun List<ProductContent>.selectorVSDMUSCPI(measurement: Float,
                                           countryCode: String): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    val isUS = countryCode == "us" || countryCode == "pr"
    val diam = if (isUS) {
        // Math.round on a double returns a whole number that rounds halves up. For example, 12.5
        // becomes 13, so the target is 16.
        3f + Math.round(measurement.toDouble())
    } else {
        measurement + 3f
    }
    // Allowed size range above diam; 0 means no upper limit
    val maxDiam = if (isUS) {
        4f
    } else {
        0f
    }
    // The minimum is on the measurement: US values below 12 choose nothing.
    val minDiam = if (isUS) {
        12f
    } else {
        0.1f
    }

    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.apply {
            forEach {
                val maxVal = it[3].toFloatRegEx() <= (diam + maxDiam)
                if (
                    (maxVal && it[3].toFloatRegEx() >= diam && maxDiam != 0f && modelList.isEmpty() && measurement >= minDiam && measurement <= 21) ||
                    (it[3].toFloatRegEx() >= diam && maxDiam == 0f && modelList.isEmpty() && measurement >= minDiam && measurement <= 21)
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }
    return Pair(modelList, remList)
}

/**
 * Chooses every row whose column 2 lies between 130% and 150% of the measurement inclusive, with
 * no limit on how many. For example, measurement 20 gives the range 26..30, and values 24, 26, 28,
 * 30, 32 give chosen [26, 28, 30].
 */
fun List<ProductContent>.selectorAVP(measurement: Float): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[2].toFloatRegEx()
        }.apply {
            forEach {
                if (
                    it[2].toFloatRegEx() >= measurement + (measurement * 30f / 100) && it[2].toFloatRegEx() <= measurement + (measurement * 50f / 100)
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }
    return Pair(modelList, remList)
}

/**
 * Same as selectorAVP but with a 70% upper margin. For example, measurement 20 gives the range
 * 26..34.
 */
fun List<ProductContent>.selectorAVP3(measurement: Float): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[2].toFloatRegEx()
        }.apply {
            forEach {
                if (
                    it[2].toFloatRegEx() >= measurement + (measurement * 30f / 100) && it[2].toFloatRegEx() <= measurement + (measurement * 70f / 100)
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }
    return Pair(modelList, remList)
}

/**
 * Maps the measurement onto 2-wide bands starting at 12.6. Each band selects the rows whose column
 * 2 equals that band's lower edge plus 3.4, stepping from 16 to 30. For example, 17.0 falls in
 * 16.6..18.6 and picks column 2 = 20. Measurements below 12.6 or above 28.5 choose nothing.
 */
fun List<ProductContent>.selectorACP(measurement: Float): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[2].toFloatRegEx()
        }.apply {
            when {
                measurement >= 12.6f && measurement < 14.6f -> modelList.addAll(filter { it[2].toFloatRegEx() == 16f })
                measurement >= 14.6f && measurement < 16.6f -> modelList.addAll(filter { it[2].toFloatRegEx() == 18f })
                measurement >= 16.6f && measurement < 18.6f -> modelList.addAll(filter { it[2].toFloatRegEx() == 20f })
                measurement >= 18.6f && measurement < 20.6f -> modelList.addAll(filter { it[2].toFloatRegEx() == 22f })
                measurement >= 20.6f && measurement < 22.6f -> modelList.addAll(filter { it[2].toFloatRegEx() == 24f })
                measurement >= 22.6f && measurement < 24.6f -> modelList.addAll(filter { it[2].toFloatRegEx() == 26f })
                measurement >= 24.6f && measurement < 26.6f -> modelList.addAll(filter { it[2].toFloatRegEx() == 28f })
                measurement in 26.6f..28.5f -> modelList.addAll(filter { it[2].toFloatRegEx() == 30f })
                else -> {}
            }
            // The rest is every row not equal to a chosen one.
            remList.addAll(minus(modelList))
        }
    return Pair(modelList, remList)
}

/**
 * The two tests together keep every row whose column 3 lies between measurement + 3 and
 * measurement + 3 + constList inclusive. For example, measurement 15 gives 18..20, and measurement
 * 20 gives 23..26.
 */
fun List<ProductContent>.selectorACP2(measurement: Float): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.apply {
            forEach {
                // The width is 3 from a measurement of 19 upward and 2 below that. It is the same
                // for every row.
                val constList: Float =
                    if (measurement >= 19f) 3f else 2f
                if (3 + measurement - it[3].toFloatRegEx() <= 0 &&
                    abs(3 + measurement - it[3].toFloatRegEx()) <= constList
                ) {
                    modelList.add(it)
                } else {
                    remList.add(it)
                }
            }
        }
    return Pair(modelList, remList)
}

/**
 * Diameter fixes the column-3 value and length fixes the column-4 value, and only rows matching
 * both are chosen. For example, diameter 2.5 and length 5 choose rows with column 3 = 4 and column
 * 4 = 4.
 */
fun List<ProductContent>.selectorPDA2AS(
    diameter: Float,
    length: Float
): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.apply {
            val lengthList: List<List<String>> = when {
                // The bands are [1.2, 2.0], [2.1, 3.1) and [3.1, 4.0]. A diameter such as 2.05, or
                // any value outside them, gives an empty list, so nothing is chosen.
                diameter in 1.2f..2.0f -> {
                    filter {
                        it[3].toFloatRegEx() == 3f
                    }
                }
                diameter >= 2.1f && diameter < 3.1f -> {
                    filter {
                        it[3].toFloatRegEx() == 4f
                    }
                }
                diameter in 3.1f..4.0f -> {
                    filter {
                        it[3].toFloatRegEx() == 5f
                    }
                }
                else -> {
                    listOf()
                }
            }
            when {
                // Lengths below 3 or above 8 match no band, and every row goes to the rest.
                length >= 3f && length < 4.1f -> modelList.addAll(lengthList.filter { it[4].toFloatRegEx() == 2f })
                length >= 4.1f && length < 6.1f -> modelList.addAll(lengthList.filter { it[4].toFloatRegEx() == 4f })
                length in 6.1f..8f -> modelList.addAll(lengthList.filter { it[4].toFloatRegEx() == 6f })
            }
            remList.addAll(minus(modelList))
        }
    return Pair(modelList, remList)
}

/**
 * Weight picks one of two band tables. A weight below 0.7 matches neither table and chooses
 * nothing. In each table, diameter fixes the column-3 value and length fixes the column-4 value.
 * For example, weight 1.5, diameter 2.0 and length 10 choose column 3 = 4 and column 4 = 2. Weight
 * 3 with the same sizes chooses nothing, because length 10 is past 8.1.
 */
fun List<ProductContent>.selectorPDAP(
    weight: Float,
    diameter: Float,
    length: Float
): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[3].toFloatRegEx()
        }.apply {
            when {
                weight in 0.7f..2.0f -> {
                    val lengthList: List<List<String>> = when {
                        // For the lighter weights the diameter edges are 1.8 and 3.3, while for
                        // heavier weights they are 2.1 and 3.1.
                        diameter >= 1.2f && diameter < 1.8f -> {
                            filter {
                                it[3].toFloatRegEx() == 3f
                            }
                        }
                        diameter >= 1.8f && diameter < 3.3f -> {
                            filter {
                                it[3].toFloatRegEx() == 4f
                            }
                        }
                        diameter >= 3.3f && diameter < 4.1f -> {
                            filter {
                                it[3].toFloatRegEx() == 5f
                            }
                        }
                        else -> {
                            listOf()
                        }
                    }
                    when {
                        length >= 3f && length < 12.1f -> modelList.addAll(lengthList.filter { it[4].toFloatRegEx() == 2f })
                        // This band has no upper bound on length, so any length from 12.1 upward
                        // asks for column 4 = 4.
                        length >= 12.1f -> modelList.addAll(lengthList.filter { it[4].toFloatRegEx() == 4f })
                    }
                }
                weight > 2f -> {
                    val lengthList: List<List<String>> = when {
                        diameter >= 1.2f && diameter < 2.1f -> {
                            filter {
                                it[3].toFloatRegEx() == 3f
                            }
                        }
                        diameter >= 2.1f && diameter < 3.1f -> {
                            filter {
                                it[3].toFloatRegEx() == 4f
                            }
                        }
                        diameter >= 3.1f && diameter < 4.1f -> {
                            filter {
                                it[3].toFloatRegEx() == 5f
                            }
                        }
                        else -> {
                            listOf()
                        }
                    }
                    when {
                        // Heavier weights split length into three bands that end at 8.1. Longer
                        // lengths choose nothing.
                        length >= 3f && length < 4.1f -> modelList.addAll(lengthList.filter { it[4].toFloatRegEx() == 2f })
                        length >= 4.1f && length < 6.1f -> modelList.addAll(lengthList.filter { it[4].toFloatRegEx() == 4f })
                        length >= 6.1f && length < 8.1f -> modelList.addAll(lengthList.filter { it[4].toFloatRegEx() == 6f })
                    }
                }
            }
            remList.addAll(minus(modelList))
        }
    return Pair(modelList, remList)
}

/**
 * Rounds both axes up to whole numbers and looks up the pair in a fixed table. Each cell of the
 * table names the column-1 and column-2 values to keep. For example, long axis 6.3 and short axis
 * 2.5 become 7 and 3, which keep rows with column 1 in 8..10 and column 2 in 3..4.
 */
fun List<ProductContent>.selectorAPVL3(longAxis: Float,
                                       shortAxis: Float): Pair<List<List<String>>, List<List<String>>> {
    val modelList = arrayListOf<List<String>>()
    val remList = arrayListOf<List<String>>()
    this.first { it.contentType == ContentType.TYPE_MODEL_INFO }
        .rows.sortedBy {
            it[1].toFloatRegEx()
        }.apply {
            // Rounding up means 6.01 becomes 7 while 6.0 stays 6. The exact comparisons in the
            // when blocks below rely on these whole-number results.
            val longAxisSize = ceil(longAxis)
            val shortAxisSize = ceil(shortAxis)

            // After rounding, pairs outside long 2..14 or short 2..4 choose nothing. For example,
            // a short axis of 0.5 becomes 1 and falls outside.
            if (longAxisSize in 2f..14f && shortAxisSize in 2f..4f) {
                when (longAxisSize) {
                    2f -> {
                        when (shortAxisSize) {
                            2f, 3f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() == 4f && it[2].toFloatRegEx() == 2f
                            })
                            4f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() == 6f && it[2].toFloatRegEx() == 3f
                            })
                        }
                    }
                    3f -> {
                        when (shortAxisSize) {
                            2f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() == 4f && it[2].toFloatRegEx() == 2f
                            })
                            3f, 4f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() == 6f && it[2].toFloatRegEx() == 3f
                            })
                        }
                    }
                    4f -> {
                        when (shortAxisSize) {
                            2f, 3f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() == 6f && it[2].toFloatRegEx() == 3f
                            })
                            4f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() == 8f && it[2].toFloatRegEx() == 4f
                            })
                        }
                    }
                    5f -> {
                        when (shortAxisSize) {
                            2f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() == 6f && it[2].toFloatRegEx() == 3f
                            })
                            3f, 4f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() == 8f && it[2].toFloatRegEx() == 4f
                            })
                        }
                    }
                    6f -> {
                        when (shortAxisSize) {
                            2f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 6f && it[2].toFloatRegEx() == 3f
                        })
                            3f -> modelList.addAll(filter {
                            // Range cells can keep several rows at once, because every row with
                            // column 1 from 8 to 10 and column 2 from 3 to 4 matches.
                            it[1].toFloatRegEx() in 8f..10f && it[2].toFloatRegEx() in 3f..4f
                        })
                            4f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 8f && it[2].toFloatRegEx() == 4f
                        })
                        }
                    }
                    7f -> {
                        when (shortAxisSize) {
                            2f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() == 8f && it[2].toFloatRegEx() == 4f
                            })
                            3f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() in 8f..10f && it[2].toFloatRegEx() in 3f..4f
                            })
                            4f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 10f && it[2].toFloatRegEx() == 5f
                        })
                        }
                    }
                    8f -> {
                        when (shortAxisSize) {
                            2f, 3f -> modelList.addAll(filter {
                                it[1].toFloatRegEx() in 8f..10f && it[2].toFloatRegEx() in 3f..4f
                            })
                            4f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 10f && it[2].toFloatRegEx() == 5f
                        })
                        }
                    }
                    9f -> {
                        when (shortAxisSize) {
                            2f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 10f && it[2].toFloatRegEx() == 3f
                        })
                            3f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 12f && it[2].toFloatRegEx() == 3f
                        })
                            4f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 10f && it[2].toFloatRegEx() == 5f
                        })
                        }
                    }
                    10f -> {
                        when (shortAxisSize) {
                            2f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 10f && it[2].toFloatRegEx() == 3f
                        })
                            3f, 4f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 10f && it[2].toFloatRegEx() == 5f
                        })
                        }
                    }
                    11f -> {
                        when (shortAxisSize) {
                            2f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 12f && it[2].toFloatRegEx() == 3f
                        })
                            3f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 14f && it[2].toFloatRegEx() == 3f
                        })
                            4f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 12f && it[2].toFloatRegEx() == 5f
                        })
                        }
                    }
                    12f -> {
                        when (shortAxisSize) {
                            2f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 12f && it[2].toFloatRegEx() == 3f
                        })
                            3f, 4f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 14f && it[2].toFloatRegEx() == 5f
                        })
                        }
                    }
                    13f -> {
                        when (shortAxisSize) {
                            2f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 14f && it[2].toFloatRegEx() == 3f
                        })
                            3f, 4f -> modelList.addAll(filter {
                            it[1].toFloatRegEx() == 14f && it[2].toFloatRegEx() == 5f
                        })
                        }
                    }
                    // For a long axis of 14, the short axis is not consulted, and any short value
                    // from 2 to 4 gives the same pick.
                    14f -> {
                        modelList.addAll(filter {
                            it[1].toFloatRegEx() == 14f && it[2].toFloatRegEx() == 5f
                        })
                    }
                }
            }
            // The rest is every row not equal to a chosen one, in column-1 order.
            remList.addAll(minus(modelList))
        }
    return Pair(modelList, remList)
}

// Parses the first number found in the text, or 0 if there is none.
private fun String?.toFloatRegEx(): Float {
    // Only digits and a dot-decimal part are matched. So "-4" parses as 4, "3,5" as 3, "1.5.2" as
    // 1.5, and a null or digit-free cell as 0.
    return Regex("\\d+(\\.\\d+)?").find(this ?: "")?.value?.toFloat() ?: 0f
}
