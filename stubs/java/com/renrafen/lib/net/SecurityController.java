// Stand-in for the maker's utility library (com.renrafen.lib): net.SecurityController, written from its callers.
package com.renrafen.lib.net;

import com.renrafen.lib.security.NET;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Security flags of a request (distinct bits, OR them together) and how they map onto {@link NET}.
 */
public class SecurityController {

    /** Append {@code sign=NET.getSign([data or plain query], SIGN_V2)[0]}. */
    public static final int SIGN_V2 = 1;
    /** Send the query as one field {@code data=NET.encrypt(query, ENCRYPT_V2)}. */
    public static final int REQUEST_V2 = 1 << 1;
    /** The reply body is {@code NET.decrypt(body, DECRYPT_V2)}. */
    public static final int RESPONSE_V2 = 1 << 2;

    /**
     * The query string to send for the plain query q under the flags.
     */
    static String secureQuery(String q, int flags) throws UnsupportedEncodingException {
        String signed = q;
        String query = q;
        if ((flags & REQUEST_V2) != 0) {
            signed = NET.encrypt(q, NET.ENCRYPT_V2);
            query = "data=" + URLEncoder.encode(signed, "UTF-8");
        }
        if ((flags & SIGN_V2) != 0) {
            String sign = NET.getSign(new String[]{signed}, NET.SIGN_V2)[0];
            query = query + "&sign=" + URLEncoder.encode(sign, "UTF-8");
        }
        return query;
    }

    /**
     * The plain reply for the received body under the flags.
     */
    static String readReply(String body, int flags) {
        if ((flags & RESPONSE_V2) != 0) {
            return NET.decrypt(body.trim(), NET.DECRYPT_V2);
        }
        return body;
    }
}
