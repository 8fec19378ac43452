/*
 * Stand-in for the native game library "game" that com.dy.loli.util.NativeMethods binds; the
 * game itself is not part of this project. Each function logs its name and arguments through
 * android.util.Log under the tag "game"; getUserInfo and getPayUrl answer plain values.
 */
#include <jni.h>
#include <stdio.h>

#define NATIVE(ret, name, ...) \
	JNIEXPORT ret JNICALL Java_com_dy_loli_util_NativeMethods_##name(JNIEnv *env, jclass cls, ##__VA_ARGS__)

static void logLine(JNIEnv *env, const char *line) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "game");
	jstring msg = (*env)->NewStringUTF(env, line);
	(*env)->CallStaticIntMethod(env, log, info, tag, msg);
	(*env)->DeleteLocalRef(env, msg);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

static void logInt(JNIEnv *env, const char *name, jint value) {
	char line[256];
	snprintf(line, sizeof line, "%s(%d)", name, (int) value);
	logLine(env, line);
}

static void logStrings(JNIEnv *env, const char *name, jstring first, jstring second) {
	char line[4096];
	const char *a = (*env)->GetStringUTFChars(env, first, NULL);
	if (second == NULL) {
		snprintf(line, sizeof line, "%s(%s)", name, a);
	} else {
		const char *b = (*env)->GetStringUTFChars(env, second, NULL);
		snprintf(line, sizeof line, "%s(%s, %s)", name, a, b);
		(*env)->ReleaseStringUTFChars(env, second, b);
	}
	(*env)->ReleaseStringUTFChars(env, first, a);
	logLine(env, line);
}

#define NO_ARGS(name) NATIVE(void, name) { logLine(env, #name "()"); }
#define INT_ARG(name) NATIVE(void, name, jint value) { logInt(env, #name, value); }
#define STRING_ARG(name) NATIVE(void, name, jstring value) { logStrings(env, #name, value, NULL); }

NO_ARGS(MoneyRechargeSaveFile)
NO_ARGS(AppIsFirstRun)
NO_ARGS(AppNoFirstRun)
NO_ARGS(calusomd5)
NO_ARGS(exitApp)
NO_ARGS(goBackToStateLogin)
NO_ARGS(moblielink)
NO_ARGS(nonelink)
NO_ARGS(wifilink)
INT_ARG(SetMyAppMainVerCode)
INT_ARG(setCLIENTVER)
INT_ARG(setDownResFileState)
INT_ARG(setChannel)
INT_ARG(shareWXOK)
STRING_ARG(setAppInstalledPath)
STRING_ARG(setMainExtFileName)
STRING_ARG(setPatchExtFileName)
STRING_ARG(setAppSdkLoadFileName)
STRING_ARG(webclientclick)

NATIVE(void, sendLoginRequest, jstring url, jstring data) {
	logStrings(env, "sendLoginRequest", url, data);
}

NATIVE(void, setIsUSEVERCHECK, jboolean value) {
	logLine(env, value ? "setIsUSEVERCHECK(true)" : "setIsUSEVERCHECK(false)");
}

NATIVE(jstring, getUserInfo, jint info) {
	char value[32];
	logInt(env, "getUserInfo", info);
	snprintf(value, sizeof value, "user%d", (int) info);
	return (*env)->NewStringUTF(env, value);
}

NATIVE(jstring, getPayUrl) {
	logLine(env, "getPayUrl()");
	return (*env)->NewStringUTF(env, "pay");
}
