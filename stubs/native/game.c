/*
 * Stand-in for the game's native library (libgame.so, the C++ side of the game). Each native that
 * AndroidToCUtils declares hands its call on to the Java class libgame.NativeGame, which keeps the
 * game's state.
 */
#include <jni.h>

static jclass game(JNIEnv *env) {
    return (*env)->FindClass(env, "libgame/NativeGame");
}

static jmethodID method(JNIEnv *env, const char *name, const char *sig) {
    return (*env)->GetStaticMethodID(env, game(env), name, sig);
}

JNIEXPORT void JNICALL Java_com_dortatra_west_utils_AndroidToCUtils_updateUserData(JNIEnv *env, jclass cls, jint type, jint attrid, jstring data) {
    (*env)->CallStaticVoidMethod(env, game(env), method(env, "updateUserData", "(IILjava/lang/String;)V"), type, attrid, data);
}

JNIEXPORT jstring JNICALL Java_com_dortatra_west_utils_AndroidToCUtils_getUserData(JNIEnv *env, jclass cls, jint attrid) {
    return (jstring) (*env)->CallStaticObjectMethod(env, game(env), method(env, "getUserData", "(I)Ljava/lang/String;"), attrid);
}

JNIEXPORT void JNICALL Java_com_dortatra_west_utils_AndroidToCUtils_reportPayMode(JNIEnv *env, jclass cls, jint mode) {
    (*env)->CallStaticVoidMethod(env, game(env), method(env, "reportPayMode", "(I)V"), mode);
}

JNIEXPORT void JNICALL Java_com_dortatra_west_utils_AndroidToCUtils_reportPayResult(JNIEnv *env, jclass cls, jint gid, jint status, jstring data) {
    (*env)->CallStaticVoidMethod(env, game(env), method(env, "reportPayResult", "(IILjava/lang/String;)V"), gid, status, data);
}

JNIEXPORT void JNICALL Java_com_dortatra_west_utils_AndroidToCUtils_updateSoundStatus(JNIEnv *env, jclass cls, jint status) {
    (*env)->CallStaticVoidMethod(env, game(env), method(env, "updateSoundStatus", "(I)V"), status);
}

JNIEXPORT void JNICALL Java_com_dortatra_west_utils_AndroidToCUtils_updateGameStep(JNIEnv *env, jclass cls, jstring step) {
    (*env)->CallStaticVoidMethod(env, game(env), method(env, "updateGameStep", "(Ljava/lang/String;)V"), step);
}

JNIEXPORT void JNICALL Java_com_dortatra_west_utils_AndroidToCUtils_updateLimitShopData(JNIEnv *env, jclass cls, jstring d1, jstring d2, jstring d3, jstring d4) {
    (*env)->CallStaticVoidMethod(env, game(env), method(env, "updateLimitShopData",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V"), d1, d2, d3, d4);
}
