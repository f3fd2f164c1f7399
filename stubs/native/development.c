/*
 * Stand-in for the app's native library "development" (loaded by Utils/Development.kt).
 * Each function that the app calls returns a URL on the stub server of stubs/server: the base
 * comes from the Java system property "stub.server.url", else the environment variable
 * STUB_SERVER_URL, else http://127.0.0.1:8089/ (read on each call).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring url(JNIEnv *env, const char *path) {
    char base[512] = "http://127.0.0.1:8089/";
    const char *fromEnv = getenv("STUB_SERVER_URL");
    if (fromEnv) snprintf(base, sizeof base, "%s", fromEnv);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring)(*env)->CallStaticObjectMethod(env, system, getProperty, (*env)->NewStringUTF(env, "stub.server.url"));
    if (value) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(base, sizeof base, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    char out[1024];
    size_t n = strlen(base);
    snprintf(out, sizeof out, "%s%s%s", base, (n && base[n - 1] == '/') ? "" : "/", path);
    return (*env)->NewStringUTF(env, out);
}

#define URL(name, path) \
    JNIEXPORT jstring JNICALL Java_com_velrovan_nivstudybibleandcommentary_Utils_Development_##name(JNIEnv *env, jobject self) { \
        return url(env, path); \
    }

URL(getSoicalLoginURL, "")
URL(getDevelopmentOlyBible, "")
URL(getLiveUrl, "")
URL(getOlyBible, "")
URL(getAdsManager, "")
URL(getReadingPlanUrl, "")
URL(getReadingPlanUrlplanDetailsbyPlanId, "api/v1/plan/plandetails")
URL(getcommentrybibleUrl, "")
URL(getFontUrl, "")
URL(bibleProduct, "")
URL(getMusicUrl, "")
URL(getskyraanappsApi, "")
URL(nearByChurchApi, "")
URL(getDevloperUrl, "developer")
URL(getShareUrl, "store/details?id=")
URL(getTalktoSupport, "support")
URL(getFAQUrl, "faq")
URL(getFeedbackUrl, "feedback")
URL(getBiblePrivacyPolicy, "privacy")
URL(getBibleTermsCondition, "terms")
