package com.brirafen.dynetlib.monitor.inter;

import android.content.Context;

import com.brirafen.dynetlib.bean.db.MonitorVo;
import com.brirafen.dynetlib.bean.request.MonitorParams;
import com.brirafen.dynetlib.bean.request.StarMonitorRequest;

/**
 * @Description 性能监听类
 */
public interface IMonitor {

    /**
     * 初始化监听Service
     *
     * @param applicationContext
     * @return
     */
    Integer init(Context applicationContext, String recId, StarMonitorRequest monitorRequest, boolean isDebug);

    /**
     * @Description 重置app线上监听数据
     *
     * @param param
     */
    void resetBaseParam(MonitorParams param);


    /**
     * 创建http请求是监听失败数据
     *
     * @param vo
     */
    void createHttpMonitorEvent(final MonitorVo vo);

    /**
     * 创建应用内异常收集
     * @param code
     * @param msg
     */
    void createAppNonitorEvent(String funcName, long startTime, long endTime, int code, String msg);

    /**
     * 停止监听
     */
    void unInit();
}
