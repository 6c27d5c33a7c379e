package com.ixvivan.biz.util;

import android.os.Handler;
import android.os.Looper;

import com.ixvivan.biz.api.XHApi;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public abstract class FileUploader {
    /**
     * This Handler is bound to the main looper, so anything posted through it runs on the UI
     * thread whatever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 切换到 IO 调度器执行文件上传。
     */
    public static Object uploadFile(int maxCount, int maxSizeBytes, XHApi uploader, List files,
            Continuation continuation, Function1 onError) {
        // The upload runs on the IO dispatcher, and the caller suspends until it finishes.
        // maxCount and maxSizeBytes are passed on unchanged.
        return BuildersKt.withContext(Dispatchers.getIO(),
                new FileUploadHelper$uploadFile$2(maxCount, maxSizeBytes, uploader, files, null, onError),
                continuation);
    }
}
