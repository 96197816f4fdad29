/* The app's native "keys" library: the host URLs, which the build sets (HOST_URL, MAIN_HOST_URL). */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_jaltenor_sister_SplashActivity_gethosturl(JNIEnv *env, jobject activity) {
    return (*env)->NewStringUTF(env, HOST_URL);
}

JNIEXPORT jstring JNICALL Java_com_jaltenor_sister_ImageView_ImageDisplay_getMainhosturl(JNIEnv *env, jobject activity) {
    return (*env)->NewStringUTF(env, MAIN_HOST_URL);
}
