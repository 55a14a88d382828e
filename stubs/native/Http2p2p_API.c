/*
 * Stand-in for the device maker's native local relay library Http2p2p_API behind
 * com.p2p.Http2P2pAPI (not the real library). Without the P2P transport there is nothing to
 * relay: init answers -1 and the other calls do nothing.
 */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_p2p_Http2P2pAPI_localRly_1init(JNIEnv *env, jobject self, jstring name, jint port)
{
    return -1;
}

JNIEXPORT void JNICALL Java_com_p2p_Http2P2pAPI_localRly_1launch(JNIEnv *env, jobject self)
{
}

JNIEXPORT void JNICALL Java_com_p2p_Http2P2pAPI_localRly_1deinit(JNIEnv *env, jobject self, jstring name)
{
}

JNIEXPORT void JNICALL Java_com_p2p_Http2P2pAPI_localRly_1startAPPT(JNIEnv *env, jobject self, jstring name)
{
}

JNIEXPORT void JNICALL Java_com_p2p_Http2P2pAPI_localRly_1stopAPPT(JNIEnv *env, jobject self, jstring name)
{
}
