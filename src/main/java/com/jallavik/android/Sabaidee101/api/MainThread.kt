package com.jallavik.android.Sabaidee101.api

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Delivers the requestors' callbacks on the main thread, where the screens touch their views. */
internal val mainThread = Executor { Handler(Looper.getMainLooper()).post(it) }
