package com.calvalia.app.android.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the presenter's subscriptions; detachView unsubscribes them all.
 */
public abstract class RxPresenter<T> implements BasePresenter<T>
{
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    protected void addSubscrebe(Subscription subscription)
    {
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void attachView(T t)
    {
        // The subclasses take their view in the constructor.
    }

    @Override
    public void detachView()
    {
        mCompositeSubscription.clear();
    }
}
