package com.galneza.testing;

import com.galneza.http.ApiRequest;
import com.galneza.http.ApiRequestListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * A request listener a test waits on: keeps what the request layer delivered.
 */
public class Await implements ApiRequestListener {

	private final CountDownLatch done = new CountDownLatch(1);
	public volatile Object result;
	public volatile Integer error;

	@Override
	public void onSuccess(Object obj) {
		result = obj;
		done.countDown();
	}

	@Override
	public void onError(int statusCode) {
		error = statusCode;
		done.countDown();
	}

	/**
	 * Sends a request with this as its listener and waits for the answer.
	 */
	public Await run(java.util.function.Function<ApiRequestListener, ApiRequest> send) throws InterruptedException {
		send.apply(this);
		return await();
	}

	public Await await() throws InterruptedException {
		if (!done.await(10, TimeUnit.SECONDS)) {
			throw new AssertionError("no answer from the request layer");
		}
		return this;
	}

	/** Runs the main looper until the condition holds (requests answer on a worker thread). */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}
}
