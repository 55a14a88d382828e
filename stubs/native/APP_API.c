/*
 * Stand-in for the device maker's native P2P library APP_API behind com.p2p.AppAPI (not the real
 * library). No device can be reached through it: the library starts and takes its settings, but
 * a connect fails with ERR_APP_P2P_TIME_OUT (-3) and sending fails with ERR_APP_NOT_CONNECT
 * (-204), so the app falls back to its other ways of reaching a camera. As the real library does,
 * it reports the link's state (message 153, MSG_CONNECT_STATE) to the callback context: a peer it
 * cannot reach stays E_CONN_STATUS_CONNECTING (1).
 */
#include <jni.h>
#include <string.h>

#define ERR_APP_SUCCESS 0
#define ERR_APP_P2P_TIME_OUT (-3)
#define ERR_APP_NOT_CONNECT (-204)
#define MSG_CONNECT_STATE 153
#define MSG_CONNECT_STATE_LEN 56
#define E_CONN_STATUS_CONNECTING 1

/* The CallbackService the app registered (APP_setCallbackContext); messages go to it. */
static jobject callbackContext;

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APP_1init(JNIEnv *env, jclass cls, jobject env_)
{
    return ERR_APP_SUCCESS;
}

JNIEXPORT jint JNICALL Java_com_p2p_AppAPI_APP_1setCallbackContext(JNIEnv *env, jclass cls, jobject context, jint id)
{
    if (callbackContext != NULL) {
        (*env)->DeleteGlobalRef(env, callbackContext);
    }
    callbackContext = context != NULL ? (*env)->NewGlobalRef(env, context) : NULL;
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
    if (callbackContext != NULL) {
        /* onRecvMsgCallback(did, 153, state, 56, subDevId, camIndex, isSecDevice); status little-endian at 0 */
        jclass type = (*env)->GetObjectClass(env, callbackContext);
        jmethodID report = (*env)->GetMethodID(env, type, "onRecvMsgCallback", "(Ljava/lang/String;I[BILjava/lang/String;II)V");
        if (report != NULL) {
            jbyte state[MSG_CONNECT_STATE_LEN];
            memset(state, 0, sizeof(state));
            state[0] = E_CONN_STATUS_CONNECTING;
            jbyteArray data = (*env)->NewByteArray(env, MSG_CONNECT_STATE_LEN);
            (*env)->SetByteArrayRegion(env, data, 0, MSG_CONNECT_STATE_LEN, state);
            (*env)->CallVoidMethod(env, callbackContext, report, id, MSG_CONNECT_STATE, data, MSG_CONNECT_STATE_LEN,
                                   (*env)->NewStringUTF(env, ""), 0, 0);
            (*env)->DeleteLocalRef(env, data);
        } else {
            (*env)->ExceptionClear(env);
        }
    }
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
