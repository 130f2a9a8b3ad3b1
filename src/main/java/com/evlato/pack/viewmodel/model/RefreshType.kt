/*
 * The three list filters HomeModel switches between, each with a numeric index.
 */
package com.evlato.pack.viewmodel.model

enum class RefreshType (val index: Int)  {
    IN_SHIPPING(0),
    ARCHIVED(1),
    ALL(2)
}
