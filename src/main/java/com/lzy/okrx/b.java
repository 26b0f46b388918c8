package com.lzy.okrx;

import com.lzy.okgo.model.Response;

import rx.Observable;
import rx.Subscriber;

/**
 * Turns a response into its body, or into an HttpException when the request was not successful.
 */
final class b<T> implements Observable.Operator<T, Response<T>> {
    /**
     * The operator keeps no state, so one shared instance serves every type and the unchecked cast
     * in a() holds.
     */
    private static final b<Object> a = new b<>();

    @SuppressWarnings("unchecked")
    static <R> b<R> a() {
        return (b<R>) a;
    }

    @Override
    public Subscriber<? super Response<T>> call(final Subscriber<? super T> subscriber) {
        return a(subscriber);
    }

    public Subscriber<? super Response<T>> a(final Subscriber<? super T> subscriber) {
        // Passing subscriber to the constructor shares its subscription, so unsubscribing
        // downstream also unsubscribes this wrapper.
        return new Subscriber<Response<T>>(subscriber) {
            @Override
            public void onNext(Response<T> response) {
                a(response);
            }

            public void a(Response<T> response) {
                // When response.isSuccessful() is false, no value is emitted and the stream ends with an
                // HttpException wrapping the response.
                if (response.isSuccessful())
                    subscriber.onNext(response.body());
                else
                    subscriber.onError(new HttpException(response));
            }

            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }
        };
    }
}
