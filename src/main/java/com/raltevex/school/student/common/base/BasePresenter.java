package com.raltevex.school.student.common.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter base: holds the attached view and runs requests off the main thread, delivering
 * results on it. Requests still running when the view detaches are disposed.
 */
public abstract class BasePresenter<V> implements MvpPresenter<V> {

    protected V mvpView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        mvpView = view;
    }

    @Override
    public void detachView() {
        disposables.clear();
        mvpView = null;
    }

    protected <T> void startTask(Observable<T> task, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        disposables.add(task.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }
}
