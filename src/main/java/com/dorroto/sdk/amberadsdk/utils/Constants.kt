/*
 * Holds key-name constants for an ad id and a Firebase id.
 */
package com.dorroto.sdk.amberadsdk.utils

object Constants {
    const val KEY_AD_ID = "_ad_id"
    const val KEY_FIREBASE_ID = "_firebase_id"
}
