/*
 * Stand-in for libvlcjni, the JNI side of LibVLC behind org.videolan.libvlc (not the real library),
 * with libvlc.c and libc++_shared.c, the two libraries LibVLC.loadLibraries() loads before it (it
 * ends the process when one is missing). It is a player that never gets a picture: objects are
 * made and released, settings are taken, play and stop do nothing, and the player reports that
 * it is not playing, at time 0 of a media of no length.
 */
#include <jni.h>
#include <stddef.h>

JNIEXPORT void JNICALL Java_org_videolan_libvlc_LibVLC_nativeNew(JNIEnv *env, jobject self, jobjectArray a0, jstring a1) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_LibVLC_nativeRelease(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_org_videolan_libvlc_LibVLC_majorVersion(JNIEnv *env, jclass cls) { return 3; }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_VLCObject_nativeDetachEvents(JNIEnv *env, jobject self) { }
JNIEXPORT jlong JNICALL Java_org_videolan_libvlc_VLCObject_getInstance(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_Media_nativeNewFromPath(JNIEnv *env, jobject self, jobject a0, jstring a1) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_Media_nativeNewFromLocation(JNIEnv *env, jobject self, jobject a0, jstring a1) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_Media_nativeRelease(JNIEnv *env, jobject self) { }
JNIEXPORT jstring JNICALL Java_org_videolan_libvlc_Media_nativeGetMrl(JNIEnv *env, jobject self) { return NULL; }
JNIEXPORT jint JNICALL Java_org_videolan_libvlc_Media_nativeGetState(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jlong JNICALL Java_org_videolan_libvlc_Media_nativeGetDuration(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_Media_nativeAddOption(JNIEnv *env, jobject self, jstring a0) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_MediaPlayer_setRate(JNIEnv *env, jobject self, jfloat a0) { }
JNIEXPORT jfloat JNICALL Java_org_videolan_libvlc_MediaPlayer_getRate(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_org_videolan_libvlc_MediaPlayer_isPlaying(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jboolean JNICALL Java_org_videolan_libvlc_MediaPlayer_isSeekable(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_MediaPlayer_pause(JNIEnv *env, jobject self) { }
JNIEXPORT jint JNICALL Java_org_videolan_libvlc_MediaPlayer_getPlayerState(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_org_videolan_libvlc_MediaPlayer_getVolume(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_org_videolan_libvlc_MediaPlayer_setVolume(JNIEnv *env, jobject self, jint a0) { return 0; }
JNIEXPORT jlong JNICALL Java_org_videolan_libvlc_MediaPlayer_getTime(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jfloat JNICALL Java_org_videolan_libvlc_MediaPlayer_getPosition(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jlong JNICALL Java_org_videolan_libvlc_MediaPlayer_getLength(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jlong JNICALL Java_org_videolan_libvlc_MediaPlayer_nativeSetTime(JNIEnv *env, jobject self, jlong a0, jboolean a1) { return 0; }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_MediaPlayer_nativeSetPosition(JNIEnv *env, jobject self, jfloat a0, jboolean a1) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_MediaPlayer_nativeNewFromLibVlc(JNIEnv *env, jobject self, jobject a0, jobject a1) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_MediaPlayer_nativeRelease(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_MediaPlayer_nativeSetMedia(JNIEnv *env, jobject self, jobject a0) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_MediaPlayer_nativePlay(JNIEnv *env, jobject self) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_MediaPlayer_nativeStop(JNIEnv *env, jobject self) { }
JNIEXPORT jboolean JNICALL Java_org_videolan_libvlc_MediaPlayer_nativeSetAudioOutput(JNIEnv *env, jobject self, jstring a0) { return 0; }
JNIEXPORT jboolean JNICALL Java_org_videolan_libvlc_MediaPlayer_nativeSetAudioOutputDevice(JNIEnv *env, jobject self, jstring a0) { return 0; }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_AWindow_nativeOnMouseEvent(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2, jint a3, jint a4) { }
JNIEXPORT void JNICALL Java_org_videolan_libvlc_AWindow_nativeOnWindowSize(JNIEnv *env, jclass cls, jlong a0, jint a1, jint a2) { }
