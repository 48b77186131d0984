package base;

import mvp.BaseModel;

/**
 * 接口访问的契约 (app.callback.*RequestApi) 的共同父接口
 */
public interface BaseRequestApi extends BaseModel {
}
