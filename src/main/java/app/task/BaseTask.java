/*
 * Abstract base for tasks: a BasePresenter built with a null constructor argument.
 */
package app.task;

import mvp.BasePresenter;

public abstract class BaseTask extends BasePresenter {

    protected BaseTask() {
        super(null);
    }
}
