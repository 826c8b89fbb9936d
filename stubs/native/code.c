/* Stand-in for the Kookong IR encoder library "code": the native methods of com.hzy.tvmao.ir.encode.CodeHelper.
 * initRemote keeps a remote's tags 1001-1009 (given as "tag|value"); enc builds one frame of bytes from them:
 *   1002  frame template: byte values, comma separated (decimal or 0x..)
 *   1001 power, 1003 temperature, 1004 mode, 1005 fan speed, 1006 left/right wind, 1007 up/down wind, 1009 key:
 *         "byte,shift,width[,offset]": value + offset goes into `width` bits of that byte, starting at bit `shift`
 *   1008  checksum "from,to,at": byte `at` = low byte of the sum of bytes from..to
 * CodeHelper turns the bytes into pulses with its lead/zero/one codes (tags 300-302).
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define MAX_REMOTES 8
#define MAX_BYTES 64
#define FIELDS 9 /* tags 1001..1009 */
#define CHECKSUM 7 /* 1008 */

struct remote {
	int used, id, length;
	int frame[MAX_BYTES];
	int field[FIELDS][4];
	int count[FIELDS];
};

static struct remote remotes[MAX_REMOTES];

static int parse(const char *text, int *out, int max) {
	int n = 0;
	char *end;
	while (*text && n < max) {
		long v = strtol(text, &end, 0);
		if (end == text) {
			text++;
		} else {
			out[n++] = (int) v;
			text = end;
		}
	}
	return n;
}

static struct remote *find(int id) {
	int i;
	for (i = 0; i < MAX_REMOTES; i++) {
		if (remotes[i].used && remotes[i].id == id) {
			return &remotes[i];
		}
	}
	return NULL;
}

static void put(unsigned char *frame, int length, const int *f, int count, int value) {
	int mask;
	if (count < 3 || f[0] < 0 || f[0] >= length) {
		return;
	}
	mask = ((1 << f[2]) - 1) << f[1];
	frame[f[0]] = (frame[f[0]] & ~mask) | (((value + (count > 3 ? f[3] : 0)) << f[1]) & mask);
}

JNIEXPORT jboolean JNICALL Java_com_hzy_tvmao_ir_encode_CodeHelper_init(JNIEnv *env, jclass cls, jobject context, jstring key) {
	return key != NULL && (*env)->GetStringUTFLength(env, key) > 0;
}

JNIEXPORT jint JNICALL Java_com_hzy_tvmao_ir_encode_CodeHelper_initRemote(JNIEnv *env, jclass cls, jint remoteId,
		jint preferredIndex, jobjectArray colorKeys) {
	struct remote *r = find(remoteId);
	int i, n = (*env)->GetArrayLength(env, colorKeys);
	for (i = 0; r == NULL && i < MAX_REMOTES; i++) {
		if (!remotes[i].used) {
			r = &remotes[i];
		}
	}
	if (r == NULL) {
		return -1;
	}
	memset(r, 0, sizeof *r);
	r->used = 1;
	r->id = remoteId;
	for (i = 0; i < n; i++) {
		jstring key = (jstring) (*env)->GetObjectArrayElement(env, colorKeys, i);
		const char *text = (*env)->GetStringUTFChars(env, key, NULL);
		const char *value = strchr(text, '|');
		int tag = atoi(text);
		if (value != NULL && tag == 1002) {
			r->length = parse(value + 1, r->frame, MAX_BYTES);
		} else if (value != NULL && tag >= 1001 && tag <= 1009) {
			r->count[tag - 1001] = parse(value + 1, r->field[tag - 1001], 4);
		}
		(*env)->ReleaseStringUTFChars(env, key, text);
		(*env)->DeleteLocalRef(env, key);
	}
	return n;
}

JNIEXPORT jobjectArray JNICALL Java_com_hzy_tvmao_ir_encode_CodeHelper_enc(JNIEnv *env, jclass cls, jint remoteId, jint power,
		jint mode, jint tempValue, jint fanLevel, jint property5, jint property6, jint functionId, jbyteArray bytes) {
	struct remote *r = find(remoteId);
	jclass byteArray = (*env)->FindClass(env, "[B");
	int values[FIELDS] = { power, 0, tempValue, mode, fanLevel, property5, property6, 0, functionId };
	unsigned char frame[MAX_BYTES];
	const int *sum;
	int i, total = 0;
	jbyteArray out;
	if (r == NULL || r->length == 0) {
		return (*env)->NewObjectArray(env, 0, byteArray, NULL);
	}
	for (i = 0; i < r->length; i++) {
		frame[i] = (unsigned char) r->frame[i];
	}
	for (i = 0; i < FIELDS; i++) {
		if (i != CHECKSUM) {
			put(frame, r->length, r->field[i], r->count[i], values[i]);
		}
	}
	sum = r->field[CHECKSUM];
	if (r->count[CHECKSUM] >= 3 && sum[0] >= 0 && sum[2] >= 0 && sum[2] < r->length) {
		for (i = sum[0]; i <= sum[1] && i < r->length; i++) {
			total += frame[i];
		}
		frame[sum[2]] = (unsigned char) total;
	}
	out = (*env)->NewByteArray(env, r->length);
	(*env)->SetByteArrayRegion(env, out, 0, r->length, (const jbyte *) frame);
	return (*env)->NewObjectArray(env, 1, byteArray, out);
}

JNIEXPORT void JNICALL Java_com_hzy_tvmao_ir_encode_CodeHelper_release(JNIEnv *env, jclass cls, jint remoteId) {
	struct remote *r = find(remoteId);
	if (r != NULL) {
		r->used = 0;
	}
}
