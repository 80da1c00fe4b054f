/* Stand-in for libgame.so, the cocos2d-x game's native library, which is not part of this
   repository: it only receives the results that NativeCallJava hands to the game. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_obvelia_jni_NativeCallJava_nativeJavaResult(
        JNIEnv *env, jclass cls, jint callbackId, jint callbackType, jint item, jint result) {
    fprintf(stderr, "game: result callbackId=%d callbackType=%d item=%d result=%d\n",
            callbackId, callbackType, item, result);
}
