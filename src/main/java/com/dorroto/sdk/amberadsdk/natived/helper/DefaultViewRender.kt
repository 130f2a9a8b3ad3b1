/*
 * Holds two file-private constants: a log tag and a view id.
 */
package com.dorroto.sdk.amberadsdk.natived.helper

private const val TAG = "AdRender"

private const val ID_WRAPPING_FRAME = 1001
