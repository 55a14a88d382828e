/*
 * Stand-in for the device maker's native P2P library APP_API behind com.p2p.AppAPI (not the real
 * library). No device can be reached through it: the library starts and takes its settings, but
 * a connect fails with ERR_APP_P2P_TIME_OUT (-3) and sending fails with ERR_APP_NOT_CONNECT
 * (-204), so the app falls back to its other ways of reaching a camera.
 */
#include <jni.h>
#include <string.h>

#define ERR_APP_SUCCESS 0
#define ERR_APP_P2P_TIME_OUT (-3)
#define ERR_APP_NOT_CONNECT (-204)

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APP_1init(JNIEnv *env, jclass cls, jobject env_)
{
    return ERR_APP_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APP_1setCallbackContext(JNIEnv *env, jclass cls, jobject context, jint id)
{
    return ERR_APP_SUCCESS;
}

JNIEXPORT void JNICALL Java_com_p2p_AppAPI_APP_1uninit(JNIEnv *env, jclass cls)
{
}

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APP_1setServInfo(JNIEnv *env, jclass cls, jstring ip, jstring key)
{
    return ERR_APP_SUCCESS;
}

JNIEXPORT void JNICALL Java_com_p2p_AppAPI_APP_1setLogFile(JNIEnv *env, jclass cls, jstring name)
{
}

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APP_1connect(JNIEnv *env, jclass cls, jstring id, jobject auth,
                                                       jint wait, jstring token)
{
    return ERR_APP_P2P_TIME_OUT;
}

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APP_1disconnect(JNIEnv *env, jclass cls, jstring id)
{
    return ERR_APP_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APP_1send(JNIEnv *env, jclass cls, jstring id, jstring hardId,
                                                    jint startCode, jbyteArray data, jint offset, jint len)
{
    return ERR_APP_NOT_CONNECT;
}

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APPT_1send(JNIEnv *env, jclass cls, jstring name, jbyteArray data,
                                                     jint offset, jint len)
{
    return ERR_APP_NOT_CONNECT;
}

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APPT_1recv(JNIEnv *env, jclass cls, jstring name, jbyteArray data,
                                                     jintArray len, jint offset, jintArray flag)
{
    return ERR_APP_NOT_CONNECT;
}

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APP_1getAPIVersion(JNIEnv *env, jclass cls)
{
    return 0;
}

/* Not used by the app; answers like a library without an MD5 routine. */
JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_UTI_1md5(JNIEnv *env, jclass cls, jbyteArray buf, jint size, jbyteArray out)
{
    return -1;
}
