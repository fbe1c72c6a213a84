/* native-lib: the service URLs that Splash declares as native methods. */
#include <jni.h>

#define SERVICE "http://203.0.113.10/static_store/service/"

JNIEXPORT jstring JNICALL Java_elderex_hindi_hindisaxshayari_Splash_AdUrl(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, SERVICE "ads");
}

JNIEXPORT jstring JNICALL Java_elderex_hindi_hindisaxshayari_Splash_getCata(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, SERVICE "category");
}

JNIEXPORT jstring JNICALL Java_elderex_hindi_hindisaxshayari_Splash_getShayriById(JNIEnv *env, jclass clazz) {
    return (*env)->NewStringUTF(env, SERVICE "shayri_by_id");
}
