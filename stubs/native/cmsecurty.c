/*
 * Stand-in for the native library cmsecurty used by
 * com.quadara.chimed.security.CMDecryptHelper. The real library keeps the database key out of the
 * Java code; this stand-in holds no key: getDYK returns NULL, so the app fetches the key from the
 * server, and getSIG returns the app signature read on the Java side by the static method
 * CMDecryptHelper.getSigFromJava().
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_quadara_chimed_security_CMDecryptHelper_getDYK(JNIEnv *env, jobject thiz, jobject context)
{
    (void) env;
    (void) thiz;
    (void) context;
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_quadara_chimed_security_CMDecryptHelper_getSIG(JNIEnv *env, jobject thiz, jobject context)
{
    jclass cls;
    jmethodID method;
    jobject result;

    (void) context;
    /* The class of the calling object, so the lookup uses the class loader that loaded it. */
    cls = (*env)->GetObjectClass(env, thiz);
    method = (*env)->GetStaticMethodID(env, cls, "getSigFromJava", "()Ljava/lang/String;");
    if (method == NULL) {
        return NULL; /* NoSuchMethodError is pending and is thrown on return to Java */
    }
    result = (*env)->CallStaticObjectMethod(env, cls, method);
    (*env)->DeleteLocalRef(env, cls);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    return (jstring) result;
}
