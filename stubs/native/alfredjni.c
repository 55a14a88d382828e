/*
 * Stand-in for the native alfredjni library behind com.elrifen.iot.jni.JNIUtils (not the real
 * library). Each native method forwards to the static method of the same name in the Java
 * stand-in com.elrifen.iot.jni.AlfredJniStandIn, which does the work.
 */
#include <jni.h>
#include <stdarg.h>

static jbyteArray forward(JNIEnv *env, const char *name, const char *sig, ...)
{
    jclass cls = (*env)->FindClass(env, "com/elrifen/iot/jni/AlfredJniStandIn");
    if (cls == NULL)
        return NULL;
    jmethodID method = (*env)->GetStaticMethodID(env, cls, name, sig);
    if (method == NULL)
        return NULL;
    va_list args;
    va_start(args, sig);
    jobject result = (*env)->CallStaticObjectMethodV(env, cls, method, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, cls);
    return (jbyteArray) result;
}

#define NO_ARG(m) JNIEXPORT jbyteArray JNICALL Java_com_elrifen_iot_jni_JNIUtils_##m(JNIEnv *env, jclass c) \
    { return forward(env, #m, "()[B"); }
#define ONE_ARG(m) JNIEXPORT jbyteArray JNICALL Java_com_elrifen_iot_jni_JNIUtils_##m(JNIEnv *env, jclass c, jbyteArray a) \
    { return forward(env, #m, "([B)[B", a); }
#define TWO_ARGS(m) JNIEXPORT jbyteArray JNICALL Java_com_elrifen_iot_jni_JNIUtils_##m(JNIEnv *env, jclass c, jbyteArray a, jbyteArray b) \
    { return forward(env, #m, "([B[B)[B", a, b); }

NO_ARG(getSSHKey)
ONE_ARG(decryptText)
ONE_ARG(encryptText)
ONE_ARG(encryptBody)
NO_ARG(getNaclPrivateKey)
NO_ARG(getNaclPublicKey)
TWO_ARGS(decryptPayload)
TWO_ARGS(encryptPayload)
TWO_ARGS(signature)
ONE_ARG(signatureSMS)
