/*
 * Stand-in for the maker's native security library libamber_security, which
 * com.renrafen.lib.security.NET loads. It is a plain, non-secret stand-in:
 *  - encrypt: each UTF-8 byte XOR (id * 16 + version), written as lower-case hex;
 *  - decrypt: the reverse of encrypt;
 *  - getSign: { hex FNV-1a 64 of "version|id|arg0|arg1|..." }.
 * The tracking server stand-in (stubs/java/.../TrackingServer) reads the same encoding.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>

static unsigned char key_of(jint version, jint id) { return (unsigned char)(id * 16 + version); }

JNIEXPORT jstring JNICALL Java_com_renrafen_lib_security_NET_encrypt(
        JNIEnv *env, jclass cls, jstring data, jint version, jint id, jbyteArray salt) {
    if (data == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, data, NULL);
    size_t n = strlen(in);
    char *out = malloc(n * 2 + 1);
    unsigned char k = key_of(version, id);
    for (size_t i = 0; i < n; i++) sprintf(out + i * 2, "%02x", (unsigned char)in[i] ^ k);
    out[n * 2] = 0;
    (*env)->ReleaseStringUTFChars(env, data, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

JNIEXPORT jstring JNICALL Java_com_renrafen_lib_security_NET_decrypt(
        JNIEnv *env, jclass cls, jstring value, jint version, jint id) {
    if (value == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, value, NULL);
    size_t n = strlen(in) / 2;
    char *out = malloc(n + 1);
    unsigned char k = key_of(version, id);
    for (size_t i = 0; i < n; i++) {
        unsigned int b = 0;
        sscanf(in + i * 2, "%2x", &b);
        out[i] = (char)(b ^ k);
    }
    out[n] = 0;
    (*env)->ReleaseStringUTFChars(env, value, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

static uint64_t fnv(uint64_t h, const char *s) {
    for (; *s; s++) { h ^= (unsigned char)*s; h *= 1099511628211ULL; }
    return h;
}

JNIEXPORT jobjectArray JNICALL Java_com_renrafen_lib_security_NET_getSign(
        JNIEnv *env, jclass cls, jobjectArray args, jint version, jint id) {
    char head[32];
    snprintf(head, sizeof head, "%d|%d", version, id);
    uint64_t h = fnv(14695981039346656037ULL, head);
    jsize count = args == NULL ? 0 : (*env)->GetArrayLength(env, args);
    for (jsize i = 0; i < count; i++) {
        jstring a = (jstring)(*env)->GetObjectArrayElement(env, args, i);
        h = fnv(h, "|");
        if (a != NULL) {
            const char *s = (*env)->GetStringUTFChars(env, a, NULL);
            h = fnv(h, s);
            (*env)->ReleaseStringUTFChars(env, a, s);
        }
    }
    char sign[17];
    snprintf(sign, sizeof sign, "%016llx", (unsigned long long)h);
    jobjectArray result = (*env)->NewObjectArray(env, 1, (*env)->FindClass(env, "java/lang/String"), NULL);
    (*env)->SetObjectArrayElement(env, result, 0, (*env)->NewStringUTF(env, sign));
    return result;
}
