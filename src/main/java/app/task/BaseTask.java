package app.task;

import base.BasePresenter;

public abstract class BaseTask extends BasePresenter {

    protected BaseTask() {
        // The superclass always receives null here.
        super(null);
    }
}
