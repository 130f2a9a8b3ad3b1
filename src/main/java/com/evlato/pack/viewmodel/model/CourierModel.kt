/*
 * Feeds the courier picker list. The search text drives a switchMap that loads either all couriers
 * or a query result, and a map turns that list into CourierItem rows. With a blank search it emits
 * a top section (detected couriers, or a fixed most-common list) followed by an alphabetical index
 * with letter headers and a "#" group. With a non-blank search it emits plain rows only.
 * onSearchChanged is how the text field updates search.
 */
package com.evlato.pack.viewmodel.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.evlato.pack.R
import com.evlato.pack.api.bean.DetectData
import com.evlato.pack.db.data.Courier
import com.evlato.pack.db.repository.CourierRepository
import com.evlato.pack.ui.adapter.bean.CourierItem
import com.evlato.pack.utils.getString

import java.util.Locale

import kotlin.text.Regex
import kotlin.text.RegexOption

class CourierModel(
    private val repository: CourierRepository,
    private val detectData: DetectData?
) : ViewModel() {

    val search = MutableLiveData("")
    /**
     * switchMap swaps to a new repository LiveData on each search change, so only the latest
     * query's results reach filterCouriers.
     */
    private val couriers: LiveData<List<Courier>> = search.switchMap {
        if (it.isBlank())
            repository.getAllCouriers()
        else
            repository.queryCourier(it)
    }

    val filterCouriers: LiveData<List<CourierItem>> = couriers.map {
        val items = mutableListOf<CourierItem>()
        // Branches on the current search value: blank input gets the sectioned layout, anything
        // else a flat result list.
        if (search.value.isNullOrBlank()) {
            items.addAll(getTopCommon())

            val letterPattern = Regex("^[a-z]$", RegexOption.IGNORE_CASE)
            val otherItems = mutableListOf<CourierItem>()
            val letterItems = mutableListOf<CourierItem>()
            var lastLetter: String? = null
            // A header is added only when the first letter differs from the previous courier's, so
            // grouping depends on the list arriving sorted by name. For example "Alpha", "Apex",
            // "Beta" gives header A, two rows, then header B and one row; a letter that reappears
            // later would get a second header.
            for (courier in it) {
                // Name must be non-empty, since substring(0, 1) throws on an empty string.
                // Locale.US keeps uppercasing independent of the device locale.
                val stringLetter = courier.name.substring(0, 1).uppercase(Locale.US)
                // The letter is already uppercase, so only A to Z match; digits, accented letters
                // and other scripts go to the "#" group.
                if (letterPattern.matches(stringLetter)) {
                    if (lastLetter != stringLetter) {
                        // type 3: letter index header
                        letterItems.add(CourierItem(type = CourierItem.TYPE_INDEX_TITLE, title = stringLetter))
                        letterItems.add(
                            CourierItem(
                                courier = courier
                            )
                        )
                    } else {
                        letterItems.add(
                            CourierItem(
                                courier = courier
                            )
                        )
                    }
                    lastLetter = stringLetter
                } else {
                    otherItems.add(CourierItem(courier = courier))
                }
            }
            // Non-letter couriers follow all letter groups under a single "#" header and keep
            // their arrival order; no header is added when there are none.
            if (otherItems.isNotEmpty()) {
                letterItems.add(
                    CourierItem(
                        type = CourierItem.TYPE_INDEX_TITLE,
                        title = "#"
                    )
                )
                letterItems.addAll(otherItems)
            }
            items.addAll(letterItems)
        } else {
            // Search results carry no top section and no index headers.
            items.addAll(it.map { CourierItem(courier = it) })
        }
        items
    }

    fun onSearchChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The template converts the CharSequence to a String, which triggers the switchMap above.
        search.value = "$s"
    }

    private fun getTopCommon(): List<CourierItem> {
        val items = mutableListOf<CourierItem>()
        // Detected couriers take priority only when detectData exists and its list is non-empty;
        // otherwise the fixed list below fills this section.
        if (!detectData?.couriers.isNullOrEmpty()) {
            // type 2: section header
            items.add(
                CourierItem(
                    type = CourierItem.TYPE_MOST_TITLE,
                    title = getString(R.string.preferred_couriers)
                )
            )
            // The isNullOrEmpty check above ensures both detectData and its couriers are non-null
            // here.
            items.addAll(detectData!!.couriers!!.map { CourierItem(courier = it.toCourier()) })
        } else {
            items.add(
                CourierItem(
                    type = CourierItem.TYPE_MOST_TITLE,
                    title = getString(R.string.most_common)
                )
            )
            items.addAll(getMostCommon().map { CourierItem(courier = it) })
        }
        return items
    }

    /**
     * Returns a fixed list of seven couriers, built anew on each call; it does not come from the
     * repository, so it appears even before any data loads.
     */
    private fun getMostCommon(): List<Courier> {
        return listOf(
            Courier(
                name = "USPS",
                code = "usps",
                phone = "1-800-275-8777",
                homepage = "https://www.usps.com/",
                type = "globalpost",
                picture = "//s.51tracking.com/images/icons/express/companylogo/21050.jpg",
                name_cn = "美国邮政"
            ),
            Courier(
                name = "Fedex",
                code = "fedex",
                phone = "1 800 247 4747",
                homepage = "http://www.fedex.com/",
                type = "express",
                picture = "//s.51tracking.com/images/icons/express/fedex.png",
                name_cn = "Fedex-联邦快递"
            ),
            Courier(
                name = "UPS",
                code = "ups",
                phone = "1 800 742 5877",
                homepage = "http://www.ups.com/",
                type = "express",
                picture = "//s.51tracking.com/images/icons/express/ups.png",
                name_cn = "UPS"
            ),
            Courier(
                name = "WishPost",
                code = "wishpost",
                phone = "13917283454",
                homepage = "https://www.wishpost.cn",
                type = "express",
                picture = "//s.51tracking.com/images/icons/express/wishpost.png",
                name_cn = "Wish邮"
            ),
            Courier(
                name = "Aliexpress Standard Shipping",
                code = "cainiao",
                phone = "400-6767-903",
                homepage = "https://global.cainiao.com/",
                type = "express",
                picture = "//s.51tracking.com/images/icons/express/cainiao.png",
                name_cn = "速卖通线上物流"
            ),
            Courier(
                name = "China Post",
                code = "china-post",
                phone = "86 20 11185",
                homepage = "http://yjcx.ems.com.cn/qps/yjcx",
                type = "globalpost",
                picture = "//s.51tracking.com/images/icons/express/companylogo/3010.jpg",
                name_cn = "中国邮政"
            ),
            Courier(
                name = "DHL",
                code = "dhl",
                phone = "1 800 225 5345",
                homepage = "http://www.dhl.com/",
                type = "express",
                picture = "//s.51tracking.com/images/icons/express/dhl.png",
                name_cn = "DHL"
            )
        )
    }
}
