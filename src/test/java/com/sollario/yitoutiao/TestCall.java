/*
 * Turns the callback-style request helpers into blocking test calls: run passes a new TestCall to
 * the request as its listener and runs the main looper until a callback has stored an answer, and
 * ok also asserts that no error came.
 */
package com.sollario.yitoutiao;

import com.sollario.yitoutiao.http.ExceptionHandle;
import com.sollario.yitoutiao.http.OnHttpParseResponse;

import java.util.function.Consumer;

import static org.junit.Assert.assertTrue;

/**
 * Sends one request through a *Moudle helper with this as its listener and waits for the answer.
 */
public final class TestCall<T> implements OnHttpParseResponse<T> {

    public T response;
    public ExceptionHandle.ResponeThrowable error;

    @Override
    public void onSuccessResponse(T response) {
        this.response = response;
    }

    @Override
    public void onErrorResponse(ExceptionHandle.ResponeThrowable responeThrowable) {
        error = responeThrowable;
    }

    public static <T> TestCall<T> run(Consumer<OnHttpParseResponse<T>> request) {
        TestCall<T> call = new TestCall<>();
        request.accept(call);
        // Both fields start null, so the first callback to arrive ends the wait; if none arrives
        // within AppHost.waitFor's ten seconds, the test fails here.
        assertTrue("answered", AppHost.waitFor(() -> call.response != null || call.error != null));
        return call;
    }

    /** The successful answer of the request. */
    public static <T> T ok(Consumer<OnHttpParseResponse<T>> request) {
        TestCall<T> call = run(request);
        assertTrue("no error: " + (call.error == null ? "" : call.error.message), call.error == null);
        return call.response;
    }
}
