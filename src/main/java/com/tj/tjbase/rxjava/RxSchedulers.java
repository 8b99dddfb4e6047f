package com.tj.tjbase.rxjava;

import com.tj.tjbase.rxjava.http.ApiException;
import com.tj.tjbase.rxjava.http.BaseOldResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for requests: work on the io scheduler, results on the Android main thread.
 */
public class RxSchedulers {

    /**
     * Only switches threads; the caller reads the result itself.
     */
    public static <T> ObservableTransformer<T, T> handleOtherObservableResult() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unwraps the older envelope: suc 1 with data emits the data, anything else ends in an
     * ApiException carrying the server message and suc.
     */
    public static <T> ObservableTransformer<BaseOldResponse<T>, T> handleObservableOldResult() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    if (response.getSuc() == 1 && response.getData() != null) {
                        return Observable.just(response.getData());
                    }
                    String message = response.getMessage() != null ? response.getMessage() : "请求失败";
                    return Observable.<T>error(new ApiException(message, response.getSuc()));
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
