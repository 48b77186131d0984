/*
 * Declares nothing beyond BaseModel, so it stands for a model with no requests of its own.
 */
package app.courier.contract;

import mvp.BaseModel;

public interface EmptyRequestView extends BaseModel {
}
