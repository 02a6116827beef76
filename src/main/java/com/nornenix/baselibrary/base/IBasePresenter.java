package com.nornenix.baselibrary.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * What the view bases need of a presenter: to be attached to its view and host activity, and to
 * be detached when the view goes away.
 */
public interface IBasePresenter {

    void attachView(IBaseView view, RxAppCompatActivity activity);

    void detachView();

    /**
     * Creates the presenter named by the first type argument of the view's class hierarchy, for
     * example LoginPresenter for {@code ToolbarActivity<LoginPresenter>}. A raw subclass names none,
     * and then this returns null.
     */
    @SuppressWarnings("unchecked")
    static <P extends IBasePresenter> P create(Object view) {
        for (Class<?> c = view.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && IBasePresenter.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("Cannot create " + arg, e);
                    }
                }
            }
        }
        return null;
    }
}
