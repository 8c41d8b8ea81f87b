/*
 * Converts the download engine's local callback objects into AIDL binder stubs and back, so that a
 * DownloadTask's listeners, options and hooks can be used from another process. Going out,
 * createTaskStub exposes a task as a DownloadTaskAidl whose getters wrap each local hook in its
 * matching Stub. wrapCallback wraps listeners and can move delivery onto the main thread through
 * the shared mainHandler. Coming in, wrapListener and unwrapOptions turn remote interfaces back
 * into local ones that swallow RemoteException. syncListeners then uses a DownloadTaskAidl to
 * rebuild one listener list of a local task. Every wrap and unwrap method maps null to null.
 */
package com.we.modoo.download.ipc;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.we.modoo.aidl.ChunkCountCalculator;
import com.we.modoo.aidl.DownloadAidlListener;
import com.we.modoo.aidl.DownloadAidlMonitorDepend;
import com.we.modoo.aidl.DownloadCompleteAidlHandler;
import com.we.modoo.aidl.DownloadEventAdapter;
import com.we.modoo.aidl.DownloadEventListener;
import com.we.modoo.aidl.DownloadListener;
import com.we.modoo.aidl.DownloadCompleteHandler;
import com.we.modoo.aidl.DownloadOptions;
import com.we.modoo.aidl.DownloadOptionsCallback;
import com.we.modoo.aidl.FileUriProvider;
import com.we.modoo.aidl.InterceptorCallback;
import com.we.modoo.aidl.ListenerCallback;
import com.we.modoo.aidl.NotificationClickCallback;
import com.we.modoo.aidl.ProgressCallback;
import com.we.modoo.aidl.RetryDelayCalculator;
import com.we.modoo.constants.ListenerType;
import com.we.modoo.task.DownloadTask;
import com.we.modoo.task.DownloadTaskAidl;

public class DownloadIpcBridge {

    /**
     * Bound to the main looper when the class loads, so anything posted to it runs on the main
     * thread. Every listener built by wrapCallback with runOnMain set shares this one handler.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Adapts a remote DownloadAidlListener into a local DownloadEventListener. Each of the twelve
     * event overrides is forwarded one to one to the remote method of the same name.
     */
    public static DownloadEventListener wrapListener(final DownloadAidlListener aidlListener) {
        return aidlListener == null ? null : new DownloadEventAdapter() {
            @Override
            public void onStart(DownloadInfo downloadInfo) {
                // A RemoteException, such as a DeadObjectException after the remote process has
                // died, is printed and dropped here and in every other override. The local engine
                // carries on, but the remote listener never sees that event.
                try {
                    aidlListener.onStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetry(DownloadInfo downloadInfo) {
                try {
                    aidlListener.onRetry(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPrepare(DownloadInfo downloadInfo) {
                try {
                    aidlListener.onPrepare(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDelete(DownloadInfo downloadInfo) {
                try {
                    aidlListener.onDelete(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
                try {
                    aidlListener.onFailed(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPause(DownloadInfo downloadInfo) {
                try {
                    aidlListener.onPause(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(DownloadInfo downloadInfo) {
                try {
                    aidlListener.onSuccess(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onWarning(DownloadInfo downloadInfo, BaseException baseException) {
                try {
                    aidlListener.onWarning(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(DownloadInfo downloadInfo) {
                try {
                    aidlListener.onCancel(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResume(DownloadInfo downloadInfo) {
                try {
                    aidlListener.onResume(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(DownloadInfo downloadInfo, BaseException baseException) {
                try {
                    aidlListener.onError(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                // Each progress event costs one binder call, so frequent updates mean frequent
                // cross-process calls.
                try {
                    aidlListener.onProgress(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Exposes local DownloadOptions as a binder stub, the inverse of unwrapOptions. Remote calls
     * reach downloadOptions directly on the thread that delivers the call. Exceptions thrown by
     * downloadOptions are not caught here.
     */
    public static DownloadOptionsCallback wrapOptions(final DownloadOptions downloadOptions) {
        return downloadOptions == null ? null : new DownloadOptionsCallback.Stub() {

            @Override
            public void onEvent(int i, DownloadInfo downloadInfo, String first, String second) throws RemoteException {
                downloadOptions.onEvent(i, downloadInfo, first, second);
            }

            @Override
            public boolean checkOption(boolean flag) throws RemoteException {
                return downloadOptions.checkOption(flag);
            }

            @Override
            public String getOptionValue() throws RemoteException {
                return downloadOptions.getOptionValue();
            }
        };
    }

    /**
     * Inverse of wrapOptions: gives local code a DownloadOptions backed by a remote callback. When
     * a remote call fails, an onEvent call is simply lost.
     */
    public static DownloadOptions unwrapOptions(final DownloadOptionsCallback downloadOptions) {
        return downloadOptions == null ? null : new DownloadOptions() {
            @Override
            public void onEvent(int i, DownloadInfo downloadInfo, String first, String second) {
                try {
                    downloadOptions.onEvent(i, downloadInfo, first, second);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean checkOption(boolean flag) {
                try {
                    return downloadOptions.checkOption(flag);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // On failure the answer is false whatever flag was passed in, not the flag
                    // itself.
                    return false;
                }
            }

            @Override
            public String getOptionValue() {
                try {
                    return downloadOptions.getOptionValue();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // On failure the value is null, so callers must handle a missing value.
                    return null;
                }
            }
        };
    }

    /**
     * Exposes a local DownloadEventListener as a DownloadAidlListener stub. Stub methods run on
     * whatever thread delivers the binder call. When runOnMain is true, each event is posted to
     * mainHandler and runs later on the main thread, in posting order, after the stub method has
     * already returned. Otherwise the listener runs at once on the calling thread.
     */
    public static DownloadAidlListener wrapCallback(final DownloadEventListener listener, final boolean runOnMain) {
        return listener == null ? null : new DownloadAidlListener.Stub() {

            @Override
            public void onStart(final DownloadInfo info) throws RemoteException {
                if (runOnMain) {
                    // info and the exception are final so that the posted Runnable can capture
                    // them. The listener receives the same DownloadInfo reference the stub was
                    // given.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(info);
                        }
                    });
                } else {
                    // Without runOnMain the listener runs before the stub method returns, so a
                    // slow listener holds the binder thread for as long as it runs.
                    listener.onStart(info);
                }
            }

            @Override
            public void onResume(final DownloadInfo info) throws RemoteException {
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResume(info);
                        }
                    });
                } else {
                    listener.onResume(info);
                }
            }

            @Override
            public void onDelete(final DownloadInfo info) throws RemoteException {
                // onDelete is delivered only when the listener is a DownloadEventAdapter. For any
                // other DownloadEventListener the event is dropped in both threading modes.
                if (listener instanceof DownloadEventAdapter) {
                    final DownloadEventAdapter eventAdapter = (DownloadEventAdapter) listener;
                    if (runOnMain) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                eventAdapter.onDelete(info);
                            }
                        });
                    } else {
                        eventAdapter.onDelete(info);
                    }
                }
            }

            // Identifies the wrapped listener by its hash code.
            @Override
            public int getState() throws RemoteException {
                // syncListeners uses this value as a SparseArray key. Two listeners with equal
                // hash codes therefore collapse into a single entry there.
                return listener.hashCode();
            }

            @Override
            public void onRetry(final DownloadInfo info) throws RemoteException {
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRetry(info);
                        }
                    });
                } else {
                    listener.onRetry(info);
                }
            }

            @Override
            public void onProgress(final DownloadInfo info) throws RemoteException {
                // With runOnMain, a burst of progress calls queues one Runnable per call on the
                // main thread. None of them are merged.
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(info);
                        }
                    });
                } else {
                    listener.onProgress(info);
                }
            }

            @Override
            public void onPrepare(final DownloadInfo info) throws RemoteException {
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPrepare(info);
                        }
                    });
                } else {
                    listener.onPrepare(info);
                }
            }

            @Override
            public void onFailed(final DownloadInfo info, final BaseException baseException) throws RemoteException {
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(info, baseException);
                        }
                    });
                } else {
                    listener.onFailed(info, baseException);
                }
            }

            @Override
            public void onPause(final DownloadInfo info) throws RemoteException {
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPause(info);
                        }
                    });
                } else {
                    listener.onPause(info);
                }
            }

            @Override
            public void onSuccess(final DownloadInfo info) throws RemoteException {
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(info);
                        }
                    });
                } else {
                    listener.onSuccess(info);
                }
            }

            @Override
            public void onWarning(final DownloadInfo info, final BaseException baseException) throws RemoteException {
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onWarning(info, baseException);
                        }
                    });
                } else {
                    listener.onWarning(info, baseException);
                }
            }

            @Override
            public void onCancel(final DownloadInfo info) throws RemoteException {
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancel(info);
                        }
                    });
                } else {
                    listener.onCancel(info);
                }
            }

            @Override
            public void onError(final DownloadInfo info, final BaseException baseException) throws RemoteException {
                if (runOnMain) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(info, baseException);
                        }
                    });
                } else {
                    listener.onError(info, baseException);
                }
            }
        };
    }

    /**
     * Exposes one DownloadTask to another process. Each getter reads the task's field at call
     * time. When the field is set, it is wrapped in a new stub of the matching type, so repeated
     * calls return distinct binder objects. An unset field yields null.
     */
    public static DownloadTaskAidl createTaskStub(final DownloadTask taskManager) {
        return new DownloadTaskAidl.Stub() {
            @Override
            public DownloadInfo getDownloadInfo() throws RemoteException {
                return taskManager.downloadInfo;
            }

            @Override
            public ChunkCountCalculator getChunkCountCalculator() throws RemoteException {
                return taskManager.chunkStrategy == null ? null : new LongArgStub(taskManager.chunkStrategy);
            }

            @Override
            public InterceptorCallback getInterceptor() throws RemoteException {
                return taskManager.interceptor == null ? null : new TagInterceptorStub(taskManager.interceptor);
            }

            @Override
            public FileUriProvider getFileUriProvider() throws RemoteException {
                return taskManager.uriProvider == null ? null : new UriStub(taskManager.uriProvider);
            }

            @Override
            public ProgressCallback getProgressCallback() throws RemoteException {
                return taskManager.progressProvider == null ? null : new ProgressCallbackStub(taskManager.progressProvider);
            }

            @Override
            public NotificationClickCallback getNotificationClickCallback() throws RemoteException {
                return taskManager.clickHandler == null ? null : new DownloadInfoCheckStub(taskManager.clickHandler);
            }

            @Override
            public RetryDelayCalculator getRetryDelayCalculator() throws RemoteException {
                return taskManager.segmentCalculator == null ? null : new LongIntStub(taskManager.segmentCalculator);
            }

            @Override
            public DownloadAidlMonitorDepend getMonitorDepend() throws RemoteException {
                return taskManager.jsonEntity == null ? null : new JsonListenerStub(taskManager.jsonEntity);
            }

            @Override
            public ListenerCallback getListenerCallback() throws RemoteException {
                return taskManager.marker == null ? null : new ListenerAdapterStub(taskManager.marker);
            }

            @Override
            public DownloadListener getDownloadListener() throws RemoteException {
                return taskManager.errorListener == null ? null : new ErrorCallbackStub(taskManager.errorListener);
            }

            @Override
            public DownloadOptionsCallback getOptionsCallback() throws RemoteException {
                // Reuses wrapOptions, which already maps a null downloadOptions to null.
                return wrapOptions(taskManager.downloadOptions);
            }

            @Override
            public int getCompleteHandlerCount() throws RemoteException {
                return taskManager.completeHandlers.size();
            }

            @Override
            public int getListenerCount(int i) throws RemoteException {
                // Counts the listeners of one type under the array's own lock. A type with no
                // array gives 0.
                int count = 0;
                // IpcUtils.toListenerType converts the integer received over binder back into a
                // ListenerType before the lookup.
                SparseArray<DownloadEventListener> listeners = taskManager.getListeners(IpcUtils.toListenerType(i));
                if (listeners != null) {
                    synchronized (listeners) {
                        count = listeners.size();
                    }
                }
                return count;
            }

            @Override
            public DownloadAidlListener getSingleListener(int i) throws RemoteException {
                // Type index 1 is delivered on the calling thread; every other index is posted to
                // the main thread. getListener applies the same rule. A missing single listener
                // comes back as null through wrapCallback.
                return wrapCallback(taskManager.singleListeners.get(IpcUtils.toListenerType(i)), i != 1);
            }

            @Override
            public DownloadAidlListener getListener(int i, int index) throws RemoteException {
                SparseArray<DownloadEventListener> listeners = taskManager.getListeners(IpcUtils.toListenerType(i));
                DownloadEventListener downloadEventListener = null;
                // Negative indices and indices at or past the current size yield null instead of
                // throwing. For example, with three listeners, index 3 gives null.
                if (listeners != null && index >= 0) {
                    synchronized (listeners) {
                        // The bounds check and the read happen in one synchronized block, so both
                        // see the same size.
                        if (index < listeners.size()) {
                            // The index is a position, not a key. keyAt walks the keys in
                            // ascending order, so with keys 7, 20 and 42, index 1 selects the
                            // listener stored under 20.
                            downloadEventListener = listeners.get(listeners.keyAt(index));
                        }
                    }
                }
                return wrapCallback(downloadEventListener, i != 1);
            }

            @Override
            public DownloadCompleteAidlHandler getCompleteHandler(int i) throws RemoteException {
                DownloadCompleteHandler completeHandler;
                synchronized (taskManager.completeHandlers) {
                    // An index at or beyond the list size gives null. A null entry also yields
                    // null rather than a wrapper.
                    completeHandler = i < taskManager.completeHandlers.size() ? taskManager.completeHandlers.get(i) : null;
                }
                // A new DownloadCompleteHandlerImpl is built on every call.
                return completeHandler != null ? new DownloadCompleteHandlerImpl(completeHandler) : null;
            }

        };
    }

    /**
     * Rebuilds one listener list of a local task from a DownloadTaskAidl. Each listener the stub
     * returns is wrapped with wrapListener and keyed by its getState value. The new array then
     * replaces the matching list of the task.
     */
    public static void syncListeners(DownloadTask taskManager, DownloadTaskAidl stub, ListenerType eventType) throws RemoteException {
        // Built fresh, so the task's current list is not touched until every remote read has
        // finished.
        SparseArray<DownloadEventListener> newListeners = new SparseArray<>();
        // getListenerCount is called again before every pass, so each iteration costs an extra
        // binder call and follows whatever count the stub reports at that moment.
        for (int i = 0; i < stub.getListenerCount(eventType.ordinal()); i++) {
            DownloadAidlListener callback = stub.getListener(eventType.ordinal(), i);
            // getListener returns null for an out-of-range index, and such entries are skipped
            // rather than stored.
            if (callback != null) {
                // put replaces any earlier entry under the same key, so listeners whose getState
                // values match keep only the last one. With keys 5, 9 and 5, the array ends with
                // two entries.
                newListeners.put(callback.getState(), DownloadIpcBridge.wrapListener(callback));
            }
        }
        // The remote reads above run outside any lock; only the replacement runs under the target
        // list's monitor. A RemoteException from the collection loop propagates to the caller. Any
        // Throwable from the replacement is printed and swallowed.
        try {
            if (eventType == ListenerType.MAIN) {
                synchronized (taskManager.mainListeners) {
                    taskManager.replaceListeners(taskManager.mainListeners, newListeners);
                }
            } else if (eventType == ListenerType.SUB) {
                synchronized (taskManager.subListeners) {
                    taskManager.replaceListeners(taskManager.subListeners, newListeners);
                }
            } else if (eventType == ListenerType.NOTIFICATION) {
                synchronized (taskManager.notificationListeners) {
                    taskManager.replaceListeners(taskManager.notificationListeners, newListeners);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
