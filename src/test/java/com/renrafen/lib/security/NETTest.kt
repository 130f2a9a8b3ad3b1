package com.renrafen.lib.security

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class NETTest {
    @Test
    fun encryptDecryptAndSignThroughTheNativeLibrary() {
        NET.setDefaultId(NET.AppId.TRACK_PACK)
        val sealed = NET.encrypt("number=LX123&language=en", NET.ENCRYPT_V2)
        assertNotEquals("number=LX123&language=en", sealed)
        assertEquals("number=LX123&language=en", NET.decrypt(sealed, NET.DECRYPT_V2))
        val sign = NET.getSign(arrayOf("a", "b"), NET.SIGN_V2)
        assertEquals(sign[0], NET.getSign(arrayOf("a", "b"), NET.SIGN_V2)[0])
        assertNotEquals(sign[0], NET.getSign(arrayOf("a", "c"), NET.SIGN_V2)[0])
    }
}
